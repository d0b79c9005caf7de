package cn.welvivex.cjyl.entity.res

import com.aldavik.common.entity.AdBean
import com.aldavik.common.entity.res.NewsListResBean

/**
 * 资讯页数据：广告位列表与资讯第一页
 */
class NewsDataResBean(adList: List<*>?, val newsListRes: NewsListResBean?) {
    @Suppress("UNCHECKED_CAST")
    val adList: List<AdBean>? = adList as List<AdBean>?
}
