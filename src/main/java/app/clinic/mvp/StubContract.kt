/*
 * Empty view and presenter interfaces, where the view extends only BaseView.
 */
package app.clinic.mvp

import base.mvp.BaseView

class StubContract {
    interface StubView : BaseView
    interface StubPresenter
}
