/*
 * Saves a draft from a string and an integer type, and the view learns of autoSync changes.
 */
package app.clinic.mvp

import base.mvp.BaseView

class SimpleStatusContract {
    interface SimpleStatusView : BaseView {
        fun onAutoSyncChanged(autoSync: Boolean)
    }

    interface SimpleStatusPresenter {
        fun saveDraft(booking: String, type: Int)
    }
}
