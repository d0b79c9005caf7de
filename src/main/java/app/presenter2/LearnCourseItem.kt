/*
 * Wraps one course as a learn-college entry of view type 3, returned by recommend(). channel() and
 * banner() return null, and one entry is made per recommended course.
 */
package app.presenter2

import cn.welvivex.cjyl.entity.LearnCollegeBean
import com.aldavik.common.entity.AdBean
import com.aldavik.course.entity.Channel
import com.aldavik.course.entity.Course

class LearnCourseItem(private val course: Course) : LearnCollegeBean {
    override fun viewType(): Int? {
        return 3
    }

    override fun channel(): List<Channel>? {
        return null
    }

    override fun banner(): List<AdBean>? {
        return null
    }

    override fun recommend(): Course? {
        return course
    }

}
