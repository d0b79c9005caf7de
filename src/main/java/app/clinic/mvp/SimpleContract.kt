/*
 * Declares one parameterless load and one callback that reports only whether the data is ready.
 */
package app.clinic.mvp

import base.mvp.BaseView

class SimpleContract {
    interface View2:BaseView{
        fun onDataReady(success:Boolean)
    }
    interface Presenter{
        fun loadData()
    }
}
