/*
 * Groups the college screens: three interfaces extend the empty CollegeBaseView to show business
 * colleges, learning colleges or college courses. CollegeActions carries user input for switching,
 * refreshing, filtering and paging.
 */
package contract

import base.mvp.BaseView
import cn.welvivex.cjyl.entity.BusiCollegeBean
import cn.welvivex.cjyl.entity.LearnCollegeBean
import com.aldavik.course.entity.Course

object CollegeContract {

    interface CollegeBaseView : BaseView {

    }

    interface BusiCollegePresenter : CollegeBaseView {
        fun showBusiColleges(colleges: List<BusiCollegeBean>?)
        /**
         * Unlike showCollegeCourses, this accepts a list whose entries may be null.
         */
        fun loadCollegeCourses(result: List<Course?>?, total: Int?)
    }

    interface LearnCollegeView : CollegeBaseView {
        fun showLearnColleges(colleges: List<LearnCollegeBean>?)
    }

    interface CollegeCourseView : CollegeBaseView {
        fun showCollegeCourses(result: List<Course>?, total: Int?)
    }

    interface CollegeActions{
        fun onCollegeSwitch(position: Int, tab: Int)
        fun onCollegeRefresh()
        fun onCollegeFilter(type: Int, value: Int)
        fun onCollegePaging(page: Int, type: Int, size: Int)
    }
}
