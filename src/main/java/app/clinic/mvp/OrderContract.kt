/*
 * Declares loading one order by a nullable id, with a callback that receives a success flag and a
 * nullable OrderBean.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.OrderBean

class OrderContract {
    interface View2:BaseView{
        fun onOrderLoaded(
            success:Boolean,
            data: OrderBean?
        )
    }
    interface Presenter{
        fun loadOrder(id: String?)
    }
}
