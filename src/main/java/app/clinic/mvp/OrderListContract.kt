/*
 * Declares paged order loading by pageCount and an isLoadMore flag. The callback gets that flag
 * back with a nullable ListResBean of OrderBean.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.working.entity.OrderBean

class OrderListContract {
    interface View2:BaseView{
        fun onOrderPageLoaded(
            success:Boolean, isLoadMore:Boolean,
            data: ListResBean<OrderBean>?
        )
    }
    interface Presenter{
        fun loadOrderPage(pageCount:Int, isLoadMore:Boolean)
    }
}
