/*
 * Wraps a list of ads as the business-college entry of view type 1; banner() returns the ads, and
 * the two course lists are null.
 */
package app.presenter2

import cn.welvivex.cjyl.entity.BusiCollegeBean
import com.aldavik.common.entity.AdBean
import com.aldavik.course.entity.Course

class BannerItem(private val datas:List<AdBean>) : BusiCollegeBean {
    override fun banner(): List<AdBean>? {
        return datas
    }

    override fun viewType(): Int? {
        return 1
    }

    override fun famous(): List<Course>? {
        return null
    }

    override fun recommend(): List<Course>? {
        return null
    }

}
