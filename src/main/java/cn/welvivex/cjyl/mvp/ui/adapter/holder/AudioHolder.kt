/*
 * Binds one audio course to a timeline-style list row and routes taps on the row and its four
 * action areas to the adapter's listener. The constructor registers this holder as the click
 * listener for the whole row and for each area. bindCourse fills every text and icon, then calls
 * the three update methods, which can also be called alone to refresh counts and icons. The last
 * bound or updated course is kept in course, and each click handler reports from it, so clicks
 * before any bind report nulls.
 */
package cn.welvivex.cjyl.mvp.ui.adapter.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.audio.zsecToTime
import cn.welvivex.cjyl.mvp.ui.adapter.AudioAdapter
import com.aldavik.course.entity.Course
import app.image.loadResource as loadIcon
import java.text.SimpleDateFormat

class AudioHolder(itemView: View, listener: AudioAdapter.OnAudioActionListener) :
        RecyclerView.ViewHolder(itemView),View.OnClickListener{

    /**
     * Every callback goes through ?. so a null listener makes clicks do nothing.
     */
    var listener: AudioAdapter.OnAudioActionListener? = listener

    private var rootView:View?=null

    //发布日期
    private val dateFormat: SimpleDateFormat by lazy {
        // Created on first use, then reused for every bind of this holder.
        SimpleDateFormat("yyyy.MM.dd")
    }

    private var course:Course?=null

    init {
        rootView=itemView
        itemView.setOnClickListener(this)
        rootView?.findViewById<LinearLayout>(R.id.item_audio_play)?.setOnClickListener(this)
        rootView?.findViewById<LinearLayout>(R.id.item_audio_like)?.setOnClickListener(this)
        rootView?.findViewById<LinearLayout>(R.id.item_audio_collection)?.setOnClickListener(this)
        rootView?.findViewById<LinearLayout>(R.id.item_audio_share)?.setOnClickListener(this)
    }

    /**
     * A null course leaves the row showing whatever was bound before, though course is still set
     * to null.
     */
    fun bindCourse(course: Course?, position: Int){
        this.course=course
        if (course != null) {
            //圆圈上线
            rootView?.findViewById<View>(R.id.item_audio_line1)?.apply {
                // Only the first row hides the connector line above its circle, so the timeline
                // starts at the top item.
                visibility=if (position==0)
                    View.INVISIBLE
                else
                    View.VISIBLE
            }
            //日期
            rootView?.findViewById<TextView>(R.id.item_audio_quotes)?.text=course.getTime(course.effectiveStartTime,dateFormat).toString()
            //标题
            rootView?.findViewById<TextView>(R.id.item_audio_title)?.text=course.name
            //描述
            rootView?.findViewById<TextView>(R.id.item_audio_des)?.text=course.remark
            //时长
            rootView?.findViewById<TextView>(R.id.item_audio_duration)?.text ="音频时长${zsecToTime(course.fileLength)}"
            //已听
            rootView?.findViewById<TextView>(R.id.item_audio_leaned)?.apply {
                visibility=if (course.isStudyed==1)
                    View.VISIBLE
                else View.GONE

            }
            updateLikeState(course)
            updateCollectionState(course)
            updateShareState(course)

            rootView?.findViewById<TextView>(R.id.item_audio_play_text)?.text=course.playText()
            // The !! throws if playRes returns null.
            rootView?.findViewById<AppCompatImageView>(R.id.item_audio_play_imag)
                    ?.loadIcon(course.playRes()!!)
        }
    }

    override fun onClick(v: View?) {
        // Whole-row taps report name, id and channel id; the sub-areas are matched by looking each
        // view up again on every click.
        if (v == itemView){
            listener?.onCourseSelected(course?.name,course?.id,course?.courseChannelId)
        }else if (v==rootView?.findViewById<LinearLayout>(R.id.item_audio_play)){
            listener?.onShareClick(course)
        }else if (v==rootView?.findViewById<LinearLayout>(R.id.item_audio_like)){
            // A tap on the like area is ignored when isPraise is already 1.
            if (course?.isPraise ==1){
                return
            }
            listener?.onCourseClick(course?.id)
        }else if (v==rootView?.findViewById<LinearLayout>(R.id.item_audio_collection)){
            listener?.onChannelClick(course?.id)
        }else if (v==rootView?.findViewById<LinearLayout>(R.id.item_audio_share)){
            listener?.onFavoriteClick(course)
        }
    }

    /**
     * 更新点赞信息
     * [course]要修改的对象
     */
    fun updateLikeState(course: Course?) {
        // Storing the course here keeps later clicks in step with the refreshed state; with a null
        // course the count text becomes the string null.
        this.course = course
        if (course?.isPraise == 1) {
            rootView?.findViewById<AppCompatImageView>(R.id.item_audio_like_image)
                    ?.loadIcon(R.mipmap.course_thumbs_1_ic)
        } else {
            rootView?.findViewById<AppCompatImageView>(R.id.item_audio_like_image)
                    ?.loadIcon(R.mipmap.course_thumbs_ic)
        }
        rootView?.findViewById<TextView>(R.id.item_audio_like_text)?.text = course?.praiseCount.toString()
    }

    /**
     * 更新收藏
     *[course]要修改的对象
     */
    fun updateCollectionState(course: Course?){
        this.course=course
        if (course?.isFavorite==1){
            rootView?.findViewById<AppCompatImageView>(R.id.item_audio_collection_imag)
                    ?.loadIcon(R.mipmap.course_collect_1_ic)
        }else{
            rootView?.findViewById<AppCompatImageView>(R.id.item_audio_collection_imag)
                    ?.loadIcon(R.mipmap.course_collect_ic)
        }
        rootView?.findViewById<TextView>(R.id.item_audio_collection_text)?.text=course?.favoriteCount.toString()
    }

    /**
     * 更新分享数
     *[course]要修改的对象
     */
    fun updateShareState(course: Course?){
        // Only the count changes, since share has no icon state.
        this.course=course
        rootView?.findViewById<TextView>(R.id.item_audio_share_text)?.text=course?.shareCount.toString()
    }
}
