/*
 * Wraps a page of courses as the business-college entry of view type 3. famous() returns the
 * page's rows, and banner() and recommend() return null.
 */
package app.presenter2

import cn.welvivex.cjyl.entity.BusiCollegeBean
import com.aldavik.common.entity.AdBean
import com.aldavik.common.entity.ListResponse
import com.aldavik.course.entity.Course

/**
 * 名师开讲
 */
class FamousItem(private val response:ListResponse<Course>) : BusiCollegeBean {
    override fun viewType(): Int? {
        return 3
    }

    override fun famous(): List<Course>? {
        return response.rows
    }

    override fun banner(): List<AdBean>? {
        return null
    }

    override fun recommend(): List<Course>? {
        return null
    }

}
