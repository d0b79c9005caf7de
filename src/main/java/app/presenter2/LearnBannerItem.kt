/*
 * Wraps a list of ads as the learn-college entry of view type 1. banner() returns the ads, and
 * channel() and recommend() return null.
 */
package app.presenter2

import cn.welvivex.cjyl.entity.LearnCollegeBean
import com.aldavik.common.entity.AdBean
import com.aldavik.course.entity.Channel
import com.aldavik.course.entity.Course

class LearnBannerItem(private val banners: List<AdBean>) : LearnCollegeBean {
    override fun viewType(): Int? {
        return 1
    }

    override fun channel(): List<Channel>? {
        return null
    }

    override fun banner(): List<AdBean>? {
        return banners
    }

    override fun recommend(): Course? {
        return null
    }

}
