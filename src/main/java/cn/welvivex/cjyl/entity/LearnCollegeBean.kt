/*
 * Contract for a learning-college list item exposing view type, banners, channels and one
 * recommended course; hasRecommend returns false unless an implementer overrides it.
 */
package cn.welvivex.cjyl.entity

import com.aldavik.common.entity.AdBean
import com.aldavik.course.entity.Channel
import com.aldavik.course.entity.Course

interface LearnCollegeBean {
    fun viewType(): Int?
    fun banner(): List<AdBean>?
    fun channel(): List<Channel>?
    fun recommend(): Course?

    /** 是否有推荐课程 */
    fun hasRecommend() : Boolean = false
}
