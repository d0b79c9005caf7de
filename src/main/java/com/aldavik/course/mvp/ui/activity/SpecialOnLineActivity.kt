/*
 * Fills the base screen's content area with its own layout and passes each loaded page of courses
 * to the list there.
 */
package com.aldavik.course.mvp.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.course.R
import com.aldavik.course.entity.Course
import kotlinx.android.synthetic.main.course_activity_busi_special_online.*

@Route(path = "/course/SpecialOnLineActivity")
class SpecialOnLineActivity : SpecialBaseActivity() {
    override fun getContentLayoutId(): Int {
        return R.layout.course_activity_busi_special_online
    }

    // Base handling runs first; refreshMode then tells the list to replace or append.
    override fun showCourseList(result: List<Course>?, size: Int?) {
        super.showCourseList(result, size)
        result?.also {
            course_activity_busi_special_online_list?.updateData(it, refreshMode)
        }
    }
}
