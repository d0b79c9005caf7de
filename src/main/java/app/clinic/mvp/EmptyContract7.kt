/*
 * Declares a view and presenter pair with no methods beyond BaseView.
 */
package app.clinic.mvp

import base.mvp.BaseView

class EmptyContract7 {
    interface EmptyView : BaseView
    interface EmptyPresenter
}
