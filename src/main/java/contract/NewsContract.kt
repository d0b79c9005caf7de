/*
 * The presenter refreshes news, opens a news url and fetches data. The view receives contents with
 * a hasMore flag, and the data result.
 */
package contract

import base.mvp.BaseView
import cn.welvivex.cjyl.entity.res.NewsDataResBean
import com.aldavik.common.entity.ContentBean

/**
 * 新闻
 */
object NewsContract {
    interface NewsView : BaseView {
        fun showNewsContents(success: Boolean, refresh: Boolean, contents: List<ContentBean?>?, hasMore: Boolean)
        fun showNewsData(success: Boolean, data: NewsDataResBean?)
    }

    interface NewsPresenter {
        fun onNewsRefresh(refresh: Boolean)
        fun openNews(url: String)
        fun getData()
    }
}
