package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.LabelBean

class LabelListContract {
    interface LabelListView : BaseView {
        /**
         * The list is nullable, so check it before iterating.
         */
        fun onLabelsLoaded(success: Boolean, labels: ArrayList<LabelBean>?)
    }

    interface LabelListPresenter {
        fun setLabelEnabled(status: Boolean)
    }
}
