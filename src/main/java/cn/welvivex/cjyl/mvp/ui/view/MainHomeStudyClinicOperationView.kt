/*
 * Shows a home section with one large cover course, a two-column grid of further courses and a
 * "more" link, all filled from a ChannelRecommendBean. On construction the layout is inflated and
 * the cover card is sized from the screen width. The shared courses list is filled with three
 * empty placeholders, and the inner adapter is attached. bindData hides the view when there is no
 * course list. Otherwise it puts the first course on the cover and, when there are at least two,
 * swaps the rest into the shared list and refreshes the grid. The adapter and its holders read
 * that outer list by position.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.course.CourseNavigator
import app.image.loadImage
import app.image.loadResourceAnimated
import app.image.loadUrl
import app.image.loadUrlWithPlaceholder
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils

import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.activity.SubjectListActivity

import com.aldavik.course.entity.ChannelRecommendBean
import com.aldavik.course.entity.Course

import kotlinx.android.synthetic.main.holder_main_home_study_clinic_operation.view.*
import kotlinx.android.synthetic.main.view_main_home_study_clinic_operation.view.*

open class MainHomeStudyClinicOperationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // Shared by the adapter and every holder. Since getItemCount caps at 2, the three startup
    // placeholders show as two empty cells until real data arrives.
    private val courses = mutableListOf<Course>()

    // Stays null until bindData receives a non-empty list, and the "more" click does nothing while
    // it is null.
    var mChannelId: Int? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_main_home_study_clinic_operation, this)

        view_main_home_study_clinic_operation_recommend_1.text = "— 主编力荐 —"

        view_main_home_study_clinic_operation_more.setOnClickListener {
            if (DebounceState.debouncer.isFastClick()) return@setOnClickListener
            val safeChannelId = mChannelId ?: return@setOnClickListener
            SubjectListActivity.start(context, "店铺经营", safeChannelId)
        }

        // Keeps the cover at a 345:185 ratio of the screen width minus 30dp, using integer math.
        // For example, a 1080px screen where 30dp is 90px gives 990 * 185 / 345 = 530px.
        view_main_home_study_clinic_operation_cover_card.layoutParams.height = (ScreenUtils.screenWidth1 - DimensionUtils.dpToPx(30f)) * 185 / 345

        initPlaceholders()

        view_main_home_study_clinic_operation_recycler.layoutManager = GridLayoutManager(context, 2)
        view_main_home_study_clinic_operation_recycler.adapter = ClinicOperationListAdapter()
    }

    // Runs from init before the adapter is attached. Because it is public, calling it again
    // appends three more placeholders rather than resetting the list.
    fun initPlaceholders() {
        courses.add(Course())
        courses.add(Course())
        courses.add(Course())

        view_main_home_study_clinic_operation_cover_img.loadResourceAnimated(R.drawable.common_shape_placeholder_bg)
    }

    fun bindData(channelRecommendBean: ChannelRecommendBean?) {
        // A null bean or an empty list only hides the view, leaving the previous channel id, cover
        // and grid contents untouched.
        if (channelRecommendBean == null || channelRecommendBean.collgCourseVoList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        mChannelId = channelRecommendBean.courseChannelId

        visibility = View.VISIBLE
        // Captured by the cover click listener, which is replaced on each bind.
        val firstCourse = channelRecommendBean.collgCourseVoList!![0]
        view_main_home_study_clinic_operation_cover_img.setOnClickListener {
            if (DebounceState.debouncer.isFastClick()) return@setOnClickListener
            val courseId = firstCourse.id
            if (courseId == null || courseId.isBlank()) return@setOnClickListener
            CourseNavigator.openCourse(context, firstCourse)
        }
        view_main_home_study_clinic_operation_cover_img.loadUrl(firstCourse.getItemCoverUrl(), true)
        holder_main_home_study_new_lessons_t_head.loadImage(firstCourse.expertVo?.avatarPath, R.mipmap.base_default_avatar, true)
        view_main_home_study_clinic_operation_recommend_2.text = firstCourse.name
        // A missing expert name leaves the text starting with the separator.
        holder_main_home_study_new_lessons_t_name.text = (firstCourse.expertVo?.name ?: "") + "  |  " + firstCourse.learnCount + "人已学"

        // With exactly one course the grid is only hidden, so courses keeps whatever it held
        // before, either placeholders or earlier data.
        if (channelRecommendBean.collgCourseVoList!!.size < 2) {
            view_main_home_study_clinic_operation_recycler.visibility = View.GONE
        } else {
            view_main_home_study_clinic_operation_recycler.visibility = View.VISIBLE
            courses.clear()
            courses.addAll(channelRecommendBean.collgCourseVoList!!)
            // The first course is shown as the cover, the rest go to the grid
            courses.removeAt(0)
            // A list of 5 leaves 4 in courses, but the grid shows only indices 0 and 1.
            view_main_home_study_clinic_operation_recycler.adapter?.notifyDataSetChanged()
        }
    }

    inner class ClinicOperationListAdapter : RecyclerView.Adapter<ClinicOperationListAdapter.ClinicOperationItemView>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClinicOperationItemView {
            return ClinicOperationItemView(LayoutInflater.from(parent.context).inflate(R.layout.holder_main_home_study_clinic_operation, parent, false))
        }

        override fun getItemCount(): Int {
            // Never more than two cells, whatever the size of courses.
            return if (courses.size > 2) 2 else courses.size
        }

        override fun onBindViewHolder(holder: ClinicOperationItemView, position: Int) {
            holder.bind(position)
        }

        inner class ClinicOperationItemView(view: View) : RecyclerView.ViewHolder(view) {

            /**
             * Updated on every bind, so the click listener attached once in init opens the course
             * currently in this holder's slot.
             */
            private var position: Int = 0

            val coverImage by lazy { itemView.holder_main_home_study_clinic_operation_cover }

            val titleView by lazy { itemView.holder_main_home_study_clinic_operation_name }

            val headView by lazy { itemView.holder_main_home_study_clinic_operation_t_head }

            val teacherNameView by lazy { itemView.holder_main_home_study_clinic_operation_t_name }

            val learnView by lazy { itemView.holder_main_home_study_new_clinic_operation_learn }

            init {
                // Each card is half of the screen width minus 42dp, at a 168:91 ratio. The halving
                // happens before the multiply, so its integer truncation comes first.
                view.holder_main_home_study_clinic_operation_card.layoutParams.height = (ScreenUtils.screenWidth1 - DimensionUtils.dpToPx(42f)) / 2 * 91 / 168
                coverImage.loadResourceAnimated(R.drawable.common_shape_placeholder_bg)
                view.setOnClickListener {
                    onItemClick(it)
                }
            }

            private fun onItemClick(view: View) {
                if (DebounceState.debouncer.isFastClick()) return
                val courseId = courses[position].id
                // Courses with a null or blank id, as placeholder entries may have, make the click
                // a no-op.
                if (courseId == null || courseId.isBlank()) return
                CourseNavigator.openCourse(context, courses[position])
            }

            fun bind(position: Int) {
                this.position = position
                val course = courses[position]
                coverImage.loadUrlWithPlaceholder(course.getItemCoverUrl(), R.drawable.common_shape_placeholder_bg,true)
                titleView.text = course.name
                headView.loadImage(course.expertVo?.avatarPath, R.mipmap.base_default_avatar, true)
                teacherNameView.text = course.expertVo?.name
            }
        }
    }

}
