/*
 * Declares the contracts for reporting item and live status to a view, and for passing item
 * actions and messages to a listener.
 */
package feed

import base.mvp.BaseView
import com.aldavik.common.entity.AdCourse
import com.aldavik.common.entity.LiveBean
import com.aldavik.common.entity.PushNewsBean
import org.json.JSONException

class ItemStatusContracts {
    interface ItemStatusView : BaseView {
        /**
         * adCourse and news default to null, so callers may pass only the two flags and the
         * message.
         */
        fun onItemStatus(
            flag1: Boolean,
            flag2: Boolean,
            msg: String,
            adCourse: AdCourse? = null,
            news: PushNewsBean? = null
        )
        fun onLiveStatus(onLine:Boolean,live: LiveBean?)
    }

    interface ItemActionListener {
        @Throws(JSONException::class)
        fun onItemAction(
            type: String,
            adCourse: AdCourse?,
            news: PushNewsBean?
        )
        fun onMessage(msg:String)
    }
}
