package cn.welvivex.cjyl.entity

import com.aldavik.common.entity.AdBean
import com.aldavik.course.entity.Course

/**
 * Contract for a business-college list item: a nullable view type plus optional banner,
 * recommended and famous course lists.
 */
interface BusiCollegeBean {
    fun viewType(): Int?
    fun banner(): List<AdBean>?
    fun recommend(): List<Course>?
    fun famous(): List<Course>?
}
