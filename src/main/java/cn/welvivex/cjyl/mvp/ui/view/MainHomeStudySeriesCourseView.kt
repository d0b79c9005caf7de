/*
 * Shows a home-screen block listing the courses of one recommended channel and hides itself when
 * that channel has no courses. bindChannel stores the whole channel bean and asks the adapter to
 * redraw. The adapter and its holders read the course list through that stored bean on every
 * count, bind and tap. The header tap opens the channel's subject list by channel id, and a row
 * tap passes the course at the holder's last bound position to CourseNavigator.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.activity.SubjectListActivity
import com.aldavik.course.entity.ChannelRecommendBean
import app.course.CourseNavigator
import app.image.loadUrl
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils

class MainHomeStudySeriesCourseView : FrameLayout {

    /**
     * Stays null until the first bindChannel with courses, and the adapter counts null as zero
     * items.
     */
    private var channel: ChannelRecommendBean? = null


    /**
     * Each constructor does the same setup: inflate into this FrameLayout, wire the header tap,
     * and attach a vertical layout manager and adapter. Nothing is listed until bindChannel is
     * called.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_main_home_study_series_course, this)
        findViewById<LinearLayout>(R.id.view_main_home_study_series_course_more).setOnClickListener { onMoreClick(it) }
        findViewById<RecyclerView>(R.id.view_main_home_study_series_course_recycler).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.view_main_home_study_series_course_recycler).adapter = SeriesCourseListAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_main_home_study_series_course, this)
        findViewById<LinearLayout>(R.id.view_main_home_study_series_course_more).setOnClickListener { onMoreClick(it) }
        findViewById<RecyclerView>(R.id.view_main_home_study_series_course_recycler).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.view_main_home_study_series_course_recycler).adapter = SeriesCourseListAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_main_home_study_series_course, this)
        findViewById<LinearLayout>(R.id.view_main_home_study_series_course_more).setOnClickListener { onMoreClick(it) }
        findViewById<RecyclerView>(R.id.view_main_home_study_series_course_recycler).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.view_main_home_study_series_course_recycler).adapter = SeriesCourseListAdapter()
    }


    /**
     * A null bean, or a null or empty course list, hides the view and returns before channel is
     * assigned, so any previously bound channel is kept.
     */
    fun bindChannel(bean: ChannelRecommendBean?) {
        if (bean?.collgCourseVoList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        this.channel = bean
        findViewById<RecyclerView>(R.id.view_main_home_study_series_course_recycler).adapter?.notifyDataSetChanged()
    }

    private fun onMoreClick(view: View) {
        // ignore repeated taps
        if (DebounceState.isFastClick()) return
        // Returns quietly when no channel is bound or it has no channel id. Otherwise the subject
        // list opens with a fixed title and that id.
        val id = channel?.courseChannelId ?: return
        SubjectListActivity.start(context, "系列课程", id)
    }


    //课程系列
    inner class SeriesCourseListAdapter : RecyclerView.Adapter<SeriesCourseListAdapter.SeriesCourseItemView>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesCourseItemView {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_main_home_study_series_course, parent, false)
            return SeriesCourseItemView(view)
        }

        override fun onBindViewHolder(holder: SeriesCourseItemView, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return channel?.collgCourseVoList?.size ?: 0
        }


        inner class SeriesCourseItemView(rootView: View) : RecyclerView.ViewHolder(rootView) {
            /**
             * Set on every bind and read by the click listener, which is attached only once in
             * init. This lets a recycled holder report the row it currently shows.
             */
            private var position: Int = 0
            val cardView by lazy { rootView.findViewById<CardView>(R.id.holder_main_home_study_series_series_cover_card) }
            val nameView by lazy { rootView.findViewById<TextView>(R.id.holder_main_home_study_series_course_name) }
            val desView by lazy { rootView.findViewById<TextView>(R.id.holder_main_home_study_series_course_des) }
            val coverView by lazy { rootView.findViewById<ImageView>(R.id.holder_main_home_study_series_course_cover) }

            /**
             * Sizing runs once per holder, because it depends only on the screen width and not on
             * the bound item.
             */
            init {
                // cover card width is a fixed share of the screen width, with an 81:44 aspect ratio
                val width = ((ScreenUtils.screenWidth1 - DimensionUtils.dpToPx(30f)) * 0.23275863f).toInt()
                cardView.layoutParams.width = width
                // The height uses integer arithmetic and truncates: a width of 250 px gives 11000
                // / 81 = 135 px.
                cardView.layoutParams.height = width * 44 / 81

                rootView.setOnClickListener { onItemClick(it) }
            }

            fun bind(position: Int) {
                this.position = position
                // Returns early, leaving the views unchanged, when the channel, its list or the
                // element at this position is null.
                val item = channel?.collgCourseVoList?.get(position) ?: return
                nameView.text = item.name
                desView.text = item.remark
                coverView.loadUrl(item.getItemCoverUrl())
            }

            private fun onItemClick(view: View) {
                if (DebounceState.isFastClick()) return
                // The item is looked up again at tap time from the stored position. It therefore
                // reflects the currently bound channel and can be null when the channel or its
                // list is null.
                CourseNavigator.openCourse(context, channel?.collgCourseVoList?.get(position))
            }
        }
    }
}
