/*
 * Connects the home page to its presenter, which loads or refreshes the page, switches tabs and
 * loads ads, news and clinic statistics. Every HomeView callback pairs a success flag with a
 * nullable result.
 */
package contract

import base.mvp.BaseView
import cn.welvivex.cjyl.entity.res.HomeItemIndexResBean
import com.aldavik.common.entity.AdBean
import com.aldavik.common.entity.UserBean
import com.aldavik.common.entity.res.NewsListResBean
import com.aldavik.working.entity.ClinicStatisticsBean

/**
 * 首页
 */
object HomeContract {
    interface HomeView : BaseView {
        fun showNewsList(success: Boolean, news: NewsListResBean?)

        fun showCount(success: Boolean, count: Int?)

        /**
         * Ads arrive through three separate callbacks, one each for the top, middle and bottom
         * positions.
         */
        fun showAdsTop(success: Boolean, ads: List<AdBean>?)

        fun showClinicStatistics(success: Boolean, statistics: ClinicStatisticsBean?)

        fun showUser(success: Boolean, user: UserBean?)

        fun showItemIndex(success: Boolean, index: HomeItemIndexResBean?)

        fun showAdsMiddle(success: Boolean, ads: List<AdBean>?)

        fun showAdsBottom(success: Boolean, ads: List<AdBean>?)
    }

    interface HomePresenter {

        fun loadHome()

        fun refreshHome()

        fun selectTab(index: Int)

        fun loadAds()

        fun loadNews()

        fun loadClinicStatistics()
    }
}
