/*
 * Shows a home-screen section of up to two course cards in a two-column grid, with a "more" link
 * that opens a subject list for the section's channel. Each constructor inflates the layout and
 * then calls setupViews. setupViews seeds two empty Course entries and attaches the adapter.
 * bindRecommend then either hides the section or replaces those entries with real data and
 * refreshes the grid. The inner adapter and its holders read the outer courses list directly, so
 * this list is the single state they share. Item clicks and the more link both skip rapid repeat
 * clicks through DebounceState and also skip when the needed id is missing.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.CourseNavigator
import app.image.loadImage
import app.image.loadResource as loadPlaceholder
import app.image.loadUrlWithPlaceholder
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.activity.SubjectListActivity
import com.aldavik.course.entity.ChannelRecommendBean
import com.aldavik.course.entity.Course

class MainHomeStudyNewLessonsView : FrameLayout {

    /**
     * Read directly by the adapter and holders; getItemCount shows at most the first two entries.
     */
    private val courses = mutableListOf<Course>()

    /**
     * Stays null until bindRecommend runs, and while it is null the more link does nothing.
     */
    private var courseChannelId: Int? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_main_home_study_new_lessons, this)

        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_main_home_study_new_lessons, this)

        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_main_home_study_new_lessons, this)

        setupViews()
    }

    /**
     * Must run after inflation, because it looks up child views of the inflated layout.
     */
    private fun setupViews() {
        findViewById<LinearLayout>(R.id.view_main_home_study_new_lessons_more).setOnClickListener { onMoreClick(it) }

        // Two empty entries are shown as placeholders until data is bound
        courses.add(Course())
        courses.add(Course())

        with(findViewById<RecyclerView>(R.id.view_main_home_study_new_lessons_recycler)) {
            layoutManager = GridLayoutManager(context, 2)
            adapter = NewLessonsListAdapter()
        }
    }

    private fun onMoreClick(view: View) {
        if (DebounceState.isFastClick()) {
            return
        }

        val channelId = this.courseChannelId ?: return
        SubjectListActivity.start(context, "好课上新", channelId)
    }

    /**
     * A null bean or an empty course list hides the whole section instead of leaving placeholders.
     * Otherwise the seeded placeholders are cleared before the new courses are added. If the bean
     * carries no channel id, the more link stays inactive.
     */
    fun bindRecommend(bean: ChannelRecommendBean?) {
        if (bean == null || bean.collgCourseVoList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        courseChannelId = bean.courseChannelId
        courses.clear()
        courses.addAll(bean.collgCourseVoList!!)
        findViewById<RecyclerView>(R.id.view_main_home_study_new_lessons_recycler).adapter?.notifyDataSetChanged()
    }

    inner class NewLessonsListAdapter : RecyclerView.Adapter<NewLessonsListAdapter.NewLessonsItemView>() {

        inner class NewLessonsItemView constructor(view: View) : RecyclerView.ViewHolder(view) {

            /**
             * Set only when a real course is bound, so a row bound as a placeholder keeps the
             * value it held before.
             */
            private var position = 0

            private val coverImage by lazy { itemView.findViewById<ImageView>(R.id.holder_main_home_study_new_lessons_cover) }
            private val headImage by lazy { itemView.findViewById<ImageView>(R.id.holder_main_home_study_new_lessons_head) }
            private val expertNameView by lazy { itemView.findViewById<TextView>(R.id.holder_main_home_study_new_lessons_lecturer) }
            private val courseNameView by lazy { itemView.findViewById<TextView>(R.id.holder_main_home_study_new_lessons_name) }
            private val learnCountView by lazy { itemView.findViewById<TextView>(R.id.holder_main_home_study_new_lessons_num) }
            private val extraView by lazy { itemView.findViewById<TextView>(R.id.holder_main_home_study_new_lessons_t_learn) }

            /**
             * Only the card height is set here. For example, with a width of 1080px and 42dp equal
             * to 126px, the width is (1080-126)/2 = 477 and the height is 477*91/168 = 258 after
             * integer division.
             */
            init {
                // Two columns with 42dp of total spacing; the card keeps a 168:91 aspect ratio
                val coverWidth = (ScreenUtils.screenWidth1 - DimensionUtils.dpToPx(42f)) / 2
                val coverHeight = coverWidth * 91 / 168
                view.findViewById<CardView>(R.id.holder_main_home_study_new_lessons_card).apply {
                    layoutParams.height = coverHeight
                }
                view.setOnClickListener { onItemClick(it) }
            }

            /**
             * Placeholder rows have no id, so tapping one returns here without navigating.
             */
            private fun onItemClick(view: View) {
                if (DebounceState.isFastClick()) {
                    return
                }
                val course = courses[position]
                val id = course.id
                if (id == null || id.isBlank()) {
                    return
                }

                CourseNavigator.openCourse(context, courses[position])
            }

            /**
             * For a blank id, only the cover is reset to a placeholder and the method returns
             * early. The text views and avatar keep whatever a previous bind set.
             */
            fun bind(position: Int) {
                val id = courses[position].id
                if (id == null || id.isBlank()) {
                    coverImage.loadPlaceholder(R.drawable.common_shape_placeholder_radius_bg)
                    return
                }
                this.position = position
                val course = courses[position]
                coverImage.loadUrlWithPlaceholder(course.getItemCoverUrl(), R.drawable.common_shape_placeholder_bg, true)

                val expert = course.expertVo
                headImage.loadImage(expert?.avatarPath, R.mipmap.base_default_avatar, true)
                // Falls back to an empty string when the course has no expert or the expert has no
                // name.
                expertNameView.text = course.expertVo?.name?.toString() ?: ""
                courseNameView.text = course.name
                // For example, a learnCount of 120 displays as "120人已学".
                learnCountView.text = StringBuilder(course.learnCount.toString()).append("人已学").toString()
            }

        }

        override fun onBindViewHolder(holder: NewLessonsListAdapter.NewLessonsItemView, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewLessonsListAdapter.NewLessonsItemView {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.holder_main_home_study_new_lessons, parent, false)
            return NewLessonsItemView(itemView)
        }

        /**
         * With five courses this returns 2. With the two seeded placeholders it also returns 2, so
         * placeholder cards show before any data arrives.
         */
        override fun getItemCount(): Int {
            return if (courses.size > 2) 2 else courses.size
        }

    }

}
