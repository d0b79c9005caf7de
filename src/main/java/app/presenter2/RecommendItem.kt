/*
 * Wraps a list of recommended courses as the business-college entry of view type 2, returned by
 * recommend(). banner() and famous() return null.
 */
package app.presenter2

import cn.welvivex.cjyl.entity.BusiCollegeBean
import com.aldavik.common.entity.AdBean
import com.aldavik.course.entity.Course

/**
 * 推荐课程
 */
class RecommendItem(private val datas : List<Course>) : BusiCollegeBean {
    override fun viewType(): Int? {
        return 2
    }

    override fun recommend(): List<Course>? {
        return datas
    }

    override fun banner(): List<AdBean>? {
        return null
    }

    override fun famous(): List<Course>? {
        return null
    }

}
