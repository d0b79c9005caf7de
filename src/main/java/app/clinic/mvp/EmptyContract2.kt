/*
 * Pairs a View2 that adds nothing to BaseView with an empty Presenter.
 */
package app.clinic.mvp

import base.mvp.BaseView

class EmptyContract2 {
    interface View2:BaseView
    interface Presenter{}
}
