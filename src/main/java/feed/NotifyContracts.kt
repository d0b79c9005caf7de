/*
 * Pairs a notify view, told when a switch status changes, with an empty callback.
 */
package feed

import base.mvp.BaseView

class NotifyContracts {
    interface NotifyView : BaseView {
        fun onSwitchChanged(status:Boolean)
    }

    interface NotifyCallback
}
