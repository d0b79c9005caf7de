/*
 * Declares a parameterless order-count load, with a callback that receives a success flag and a
 * nullable OrderCountBean.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.OrderCountBean

class OrderCountContract {
    interface View2:BaseView{
        fun onOrderCountLoaded(
            success:Boolean,
            data: OrderCountBean?
        )
    }
    interface Presenter{
        fun loadOrderCount()
    }
}
