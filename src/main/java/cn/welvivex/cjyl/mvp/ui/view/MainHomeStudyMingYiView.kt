package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.activity.SubjectListActivity
import com.aldavik.course.entity.ChannelRecommendBean
import app.course.CourseNavigator
import app.image.loadUrl
import app.util.DebounceState

/**
 * Home-page section of the famous doctors' courses of one channel. It hides itself when the
 * channel has no courses.
 */
class MainHomeStudyMingYiView : FrameLayout {

    private var channel: ChannelRecommendBean? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_main_home_study_ming_yi, this)
        findViewById<View>(R.id.view_main_home_study_ming_yi_more).setOnClickListener { onMoreClick() }
        findViewById<RecyclerView>(R.id.view_main_home_study_ming_yi_recycler).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.view_main_home_study_ming_yi_recycler).adapter = MingYiAdapter()
    }

    fun bindChannel(bean: ChannelRecommendBean?) {
        if (bean?.collgCourseVoList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        this.channel = bean
        findViewById<RecyclerView>(R.id.view_main_home_study_ming_yi_recycler).adapter?.notifyDataSetChanged()
    }

    private fun onMoreClick() {
        if (DebounceState.isFastClick()) return
        val id = channel?.courseChannelId ?: return
        SubjectListActivity.start(context, "名医课堂", id)
    }

    inner class MingYiAdapter : RecyclerView.Adapter<MingYiAdapter.MingYiHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MingYiHolder =
            MingYiHolder(LayoutInflater.from(parent.context).inflate(R.layout.holder_main_home_study_ming_yi, parent, false))

        override fun onBindViewHolder(holder: MingYiHolder, position: Int) {
            val course = channel?.collgCourseVoList?.get(position) ?: return
            holder.itemView.findViewById<TextView>(R.id.holder_main_home_study_ming_yi_name).text = course.name
            holder.itemView.findViewById<TextView>(R.id.holder_main_home_study_ming_yi_expert).text = course.expertVo?.name
            holder.itemView.findViewById<ImageView>(R.id.holder_main_home_study_ming_yi_cover).loadUrl(course.getItemCoverUrl())
            holder.itemView.setOnClickListener {
                if (DebounceState.isFastClick()) return@setOnClickListener
                CourseNavigator.openCourse(context, course)
            }
        }

        override fun getItemCount(): Int = channel?.collgCourseVoList?.size ?: 0

        inner class MingYiHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
