/*
 * Binds Course entries to a list row showing a rounded cover image, the course name, the expert's
 * name and title, and a learner count. Row clicks go to the optional listener, which can be
 * replaced at any time.
 */
package cn.welvivex.cjyl.mvp.ui.adapter

import android.widget.ImageView

import app.image.loadRoundedUrlWithPlaceholder

import cn.welvivex.cjyl.R

import com.aldavik.common.recyclerviewlib.BViewHolder
import com.aldavik.common.recyclerviewlib.BaseAdapter
import com.aldavik.course.entity.Course

class SubjectAdapter(data: MutableList<Course>?, listener: OnItemClickListener?) :
    BaseAdapter<Course, BViewHolder>(data, R.layout.item_college_ver_item) {

    /**
     * Read on each click, so setting a new listener or null changes how rows already on screen
     * behave.
     */
    var listener: OnItemClickListener? = listener

    interface OnItemClickListener {
        fun onItemClick(course: Course?)
    }

    override fun convert(holder: BViewHolder, item: Course) {
        val subjectImage = holder.getView<ImageView>(R.id.iv_subject_image)

        // Cover corners use a radius of 10, and a default image is shown as the placeholder.
        subjectImage?.also {
            it.loadRoundedUrlWithPlaceholder(item.getItemCoverUrl(),10,R.mipmap.common_default_news_ic)
        }

        item.getDisplayName()?.also {
            holder.setText2(R.id.tv_subject_name, it)
        }


        // An empty string is shown when the course has no expert.
        holder.setText2(R.id.tv_subject_people, item.expertVo?.name ?: "")
        item.expertVo?.also {
            it.title?.also { title ->
                holder.setText2(R.id.tv_subject_people_title,title)
            }
        }

        // The number of learners is followed by a fixed Chinese suffix.
        holder.setText2(R.id.tv_subject_count, item.learnCount.toString() + "人学过")
        holder.itemView.setOnClickListener {
            listener?.onItemClick(item)
        }
    }
}
