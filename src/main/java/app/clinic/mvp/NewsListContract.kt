/*
 * Declares a news list refresh that takes an isLoadMore flag. The view callback receives that flag
 * back along with a nullable NewsListResBean.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.common.entity.res.NewsListResBean

class NewsListContract {
    interface View2:BaseView{
        fun onNewsListLoaded(
            success:Boolean,
            isLoadMore:Boolean,
            data: NewsListResBean?
        )
    }
    interface Presenter{
        fun refreshNews(isLoadMore:Boolean)
    }
}
