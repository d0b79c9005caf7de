/*
 * Declares a view and presenter pair that add no methods.
 */
package app.clinic.mvp

import base.mvp.BaseView

class NoopContract {
    interface NoopView : BaseView
    interface NoopPresenter
}
