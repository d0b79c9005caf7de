/*
 * Declares label operations that show a list, select a label by id and add a label by name. Its
 * view callbacks report the label list, a result message and removal.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.LabelBean
import com.aldavik.working.entity.res.LabelListResBean

class LabelContract {
    interface View2:BaseView{
        fun onLabelsLoaded(success: Boolean, data: LabelListResBean?)
        fun onLabelResult(success: Boolean, msg: String)
        fun onLabelRemoved(success: Boolean)
    }
    interface Presenter{
        fun showLabels(labels: List<LabelBean>)
        fun selectLabel(labelId: Int)
        fun addLabel(label: String)
    }
}
