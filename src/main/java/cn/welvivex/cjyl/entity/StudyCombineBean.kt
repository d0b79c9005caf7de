/*
 * Holds one result for each section of the study page so they can be handed over together, and any
 * part may be null.
 */
package cn.welvivex.cjyl.entity

import com.aldavik.common.entity.AdBean
import com.aldavik.common.entity.res.NewsListResBean
import com.aldavik.course.entity.ChannelRecommendBean
import com.aldavik.course.entity.Course

/**
 * 学习页合并数据：顶部广告、推荐位 4~8、直播广告、每日一课、资讯第一页
 */
class StudyCombineBean(
    bannerList: List<*>?,
    val channel4: ChannelRecommendBean?,
    val channel5: ChannelRecommendBean?,
    val channel6: ChannelRecommendBean?,
    val channel7: ChannelRecommendBean?,
    val channel8: ChannelRecommendBean?,
    val liveBean: AdBean?,
    val oneDayCourse: Course?,
    val newsList: NewsListResBean?
) {
    /**
     * The cast is unchecked: elements are not verified, so an element that is not an AdBean fails
     * only when it is read as one.
     */
    @Suppress("UNCHECKED_CAST")
    val bannerList: List<AdBean>? = bannerList as List<AdBean>?
}
