/*
 * Sets a status from content and an integer code, and the view receives success and a nullable
 * status.
 */
package app.clinic.mvp

import base.mvp.BaseView

class StatusContract {
    interface StatusView : BaseView {
        fun onStatusUpdated(success: Boolean, status: Int?)
    }

    interface StatusPresenter {
        fun setStatus(content: String, status: Int)
    }
}
