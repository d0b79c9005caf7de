/*
 * Shows a list of Course items in AudioHolder rows and lets callers apply like, favourite and
 * share changes by course id without a full refresh. Each update method changes the matching
 * Course in the shared list, then redraws only that row if its holder is currently attached. Rows
 * off screen show the new values on their next bind. Every holder receives the one
 * OnAudioActionListener passed in.
 */
package cn.welvivex.cjyl.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.adapter.holder.AudioHolder
import com.aldavik.course.entity.Course
import app.util.ToastUtils2

class AudioAdapter(
    data: List<Course>,
    listener: OnAudioActionListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var courses: List<Course>? = data
    private var listener: OnAudioActionListener? = listener

    override fun getItemCount(): Int {
        return courses?.size ?: 0
    }

    /**
     * Stops at the first course whose id matches, because the return leaves the whole method and
     * not just the lambda. A null id matches the first course whose id is also null, since
     * String?.equals treats two nulls as equal.
     */
    fun updatePraise(recyclerView: RecyclerView, id: String?) {
        courses?.forEachIndexed { index, course ->
            // 找到对应的个体，直接改数据。
            if (id.equals(course?.id)) {
                course?.isPraise = 1
                // A null count becomes 0 rather than 1, and a count of 4 becomes 5. Likes only
                // increase here, because isPraise is set to 1 with no toggle.
                course?.praiseCount = course?.praiseCount?.plus(1) ?: 0
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
                if (viewHolder is AudioHolder) {
                    viewHolder.updateLikeState(course)
                }
                return
            }
        }
    }
    fun updateFavorite(recyclerView: RecyclerView, id: String?, showTip: Boolean) {
        courses?.forEachIndexed { index, course ->
            // 找到对应的个体，直接改数据。
            if (id.equals(course?.id)) {
                // Toggles the state. A favourited course goes to 0 and loses one from its count (3
                // becomes 2); any other state becomes 1 and gains one. showTip decides whether a
                // toast confirms the change.
                if (course?.isFavorite == 1) {
                    // 已收藏
                    course?.isFavorite = 0
                    course?.favoriteCount = course?.favoriteCount?.minus(1) ?: 0
                    if (showTip)
                        ToastUtils2.show("取消收藏成功")
                } else {
                    course?.isFavorite = 1
                    course?.favoriteCount = course?.favoriteCount?.plus(1) ?: 0
                    if (showTip)
                        ToastUtils2.show("收藏成功")
                }
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
                if (viewHolder is AudioHolder) {
                    viewHolder.updateCollectionState(course)
                }
                return
            }
        }
    }

    fun updateShareCount(recyclerView: RecyclerView, id: String?) {
        courses?.forEachIndexed { index, course ->
            // 找到对应的个体，直接改数据。
            if (id.equals(course?.id)) {
                course?.shareCount = course?.shareCount?.plus(1) ?: 0
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
                if (viewHolder is AudioHolder) {
                    viewHolder.updateShareState(course)
                }
                return
            }
        }
    }

    interface OnAudioActionListener {
        fun onCourseClick(id: String?)
        fun onChannelClick(id: String?)
        fun onCourseSelected(courseName: String?, courseId: String?, courseChannelId: Int?)
        fun onFavoriteClick(course: Course?)
        fun onShareClick(course: Course?)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // onCreateViewHolder always builds an AudioHolder, so this cast holds for every holder the
        // adapter creates.
        if (courses == null || pos >= courses!!.size) return
        (holder as AudioHolder).bindCourse(courses?.get(pos), pos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_audio, parent, false)
        return AudioHolder(itemView, listener!!)
    }

}
