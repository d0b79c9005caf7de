/*
 * Marker view and presenter interfaces, where the view inherits only BaseView members.
 */
package app.clinic.mvp

import base.mvp.BaseView

class PlaceholderContract {
    interface PlaceholderView : BaseView
    interface PlaceholderPresenter
}
