/*
 * Pairs a presenter call that loads an aide with a view callback carrying success and a nullable
 * aide.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.AideBean

class AideContract {
    interface AideView : BaseView {
        fun onAideLoaded(success: Boolean, aide: AideBean?)
    }

    interface AidePresenter {
        fun loadAide()
    }
}
