package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.databinding.HolderStudyGoldTeacherCourseItemBinding
import cn.welvivex.cjyl.databinding.HolderStudyGoldTeacherItemBinding
import cn.welvivex.cjyl.databinding.ViewMainHomeStudyGoldTeacherBinding
import com.aldavik.course.entity.ChannelRecommendBean
import com.aldavik.course.entity.Course
import app.course.CourseNavigator
import app.image.loadUrl
import app.util.DebounceState

/**
 * Home-page section of the gold teachers: the channel's courses grouped by their expert, one row
 * per expert with that expert's courses below. It hides itself when the channel has no courses.
 */
class MainHomeStudyGoldTeacherView : FrameLayout {

    private val binding = ViewMainHomeStudyGoldTeacherBinding.inflate(LayoutInflater.from(context), this, true)

    /** Courses of each expert, in the order the experts first appear in the channel. */
    private val teachers = mutableListOf<List<Course>>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        binding.teacherList.layoutManager = LinearLayoutManager(context)
        binding.teacherList.adapter = TeacherAdapter()
    }

    fun bindChannel(bean: ChannelRecommendBean?) {
        val courses = bean?.collgCourseVoList
        if (courses.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        teachers.clear()
        teachers.addAll(courses.groupBy { it.expertId ?: it.expertVo?.name }.values)
        binding.teacherList.adapter?.notifyDataSetChanged()
    }

    inner class TeacherAdapter : RecyclerView.Adapter<TeacherAdapter.TeacherHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeacherHolder =
            TeacherHolder(HolderStudyGoldTeacherItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: TeacherHolder, position: Int) {
            holder.bind(teachers[position])
        }

        override fun getItemCount(): Int = teachers.size

        inner class TeacherHolder(private val item: HolderStudyGoldTeacherItemBinding) : RecyclerView.ViewHolder(item.root) {
            private val courses = mutableListOf<Course>()

            init {
                item.recycler.layoutManager = LinearLayoutManager(item.root.context)
                item.recycler.adapter = CourseAdapter(courses)
                // The arrow shows or hides the expert's course list.
                item.arrowLayout.setOnClickListener {
                    if (DebounceState.isFastClick()) return@setOnClickListener
                    val open = item.recycler.visibility != View.VISIBLE
                    item.recycler.visibility = if (open) View.VISIBLE else View.GONE
                    item.arrow.rotation = if (open) 180f else 0f
                }
            }

            fun bind(list: List<Course>) {
                val expert = list.first().expertVo
                item.head.loadUrl(expert?.avatarPath)
                item.name.text = expert?.name
                item.position.text = expert?.title
                courses.clear()
                courses.addAll(list)
                item.recycler.adapter?.notifyDataSetChanged()
            }
        }
    }

    private inner class CourseAdapter(private val courses: List<Course>) : RecyclerView.Adapter<CourseAdapter.CourseHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseHolder =
            CourseHolder(HolderStudyGoldTeacherCourseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: CourseHolder, position: Int) {
            val course = courses[position]
            holder.item.name.text = course.name
            holder.item.learnName.text = course.subjectName
            holder.item.count.text = "${course.learnCount}人学习"
            holder.item.root.setOnClickListener {
                if (DebounceState.isFastClick()) return@setOnClickListener
                CourseNavigator.openCourse(context, course)
            }
        }

        override fun getItemCount(): Int = courses.size

        inner class CourseHolder(val item: HolderStudyGoldTeacherCourseItemBinding) : RecyclerView.ViewHolder(item.root)
    }
}
