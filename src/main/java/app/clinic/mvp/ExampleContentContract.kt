/*
 * Declares a single request that selects a MsgTypeEnum, along with a view callback that receives a
 * success flag and a nullable ExampleContentRes.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.common.entity.type.MsgTypeEnum
import com.aldavik.working.entity.res.ExampleContentRes

class ExampleContentContract {
    interface View2:BaseView{
        fun onExampleContentLoaded(
            success:Boolean,
            data: ExampleContentRes?
        )
    }
    interface Presenter{
        fun selectMsgType(msgType: MsgTypeEnum)
    }
}
