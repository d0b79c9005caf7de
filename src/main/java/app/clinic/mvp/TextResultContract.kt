/*
 * Submits text to the presenter, and the view gets success and a nullable result string.
 */
package app.clinic.mvp

import base.mvp.BaseView

class TextResultContract {
    interface TextResultView : BaseView {
        fun onCheckResult(success: Boolean, result: String?)
    }

    interface TextResultPresenter {
        fun submitText(content: String)
    }
}
