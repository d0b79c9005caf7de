/*
 * Holds an empty base presenter and an empty base view that extends base.mvp.BaseView.
 */
package contract

object BaseContract {
    interface BasePresenter {

    }

    interface BaseView : base.mvp.BaseView {

    }
}
