/*
 * Shows a course subject page using its own layout on top of SpecialBaseActivity. After the base
 * setup, it hides the sort bar and turns off load-more on the refresh view. Each non-null course
 * list from the base goes into the list view. A non-null course's subjectIntroduction, prefixed
 * with htmlHead, is rendered as HTML in the web view.
 */
package com.aldavik.course.mvp.ui.activity

import android.view.View
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.widgets.NoScrollWebView
import com.aldavik.course.R
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.htmlHead
import com.aldavik.course.mvp.ui.view.MingSpecialListView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

@Route(path = "/course/SpecialUnderLineActivity")
class  SpecialUnderLineActivity: SpecialBaseActivity() {

    override fun initViews() {
        // The base setup runs before these views are changed.
        super.initViews()
        findViewById<RelativeLayout>(R.id.course_view_ming_special_list_layout_sort).visibility = View.GONE
        // With load-more off, the refresh view cannot ask for further pages by scrolling to the
        // end.
        findViewById<SmartRefreshLayout>(R.id.course_activity_base_special_refresh_view).setEnableLoadMore(false)
    }
    override fun getContentLayoutId(): Int {
        return R.layout.course_activity_busi_special_underline
    }

    override fun showCourseList(result: List<Course>?, size:Int?) {
        super.showCourseList(result, size)
        result?.let {
            // The list is updated only for a non-null result. refreshMode is passed along with
            // each page.
            findViewById<MingSpecialListView>(R.id.course_activity_busi_special_underline_list)?.run {
                updateData(result, refreshMode)
            }
        }
    }

    override fun showCourseDetail(course: Course?) {
        super.showCourseDetail(course)
        course?.let {
            findViewById<NoScrollWebView>(R.id.course_activity_busi_special_underline_text).run {
                // The base URL is null and the history URL is empty, so the page is built only
                // from the HTML string.
                loadDataWithBaseURL(null,htmlHead+it.subjectIntroduction,"text/html", "UTF-8","")
            }
        }
    }

}
