package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.LabelBean

class LabelListContract {
    interface LabelListView : BaseView {
        /**
         * The list and each entry are nullable, so iterate with null checks.
         */
        fun onLabelsLoaded(success: Boolean, labels: ArrayList<LabelBean?>?)
    }

    interface LabelListPresenter {
        fun setLabelEnabled(status: Boolean)
    }
}
