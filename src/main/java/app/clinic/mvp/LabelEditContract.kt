/*
 * Declares saving a label with a title, an id and optional picture, detail and user ids, or
 * cancelling the edit. The view receives the save result and the label list.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.aldavik.working.entity.res.LabelListResBean

class LabelEditContract {
    interface View2:BaseView{
        fun onLabelSaved(success:Boolean, msg:String?)
        fun onLabelListLoaded(
            success:Boolean,
            data: LabelListResBean?
        )
    }
    interface Presenter{
        fun saveLabel(title: String, id: Int, pic: String?, detail: String?, userIds: List<String>?)
        fun cancelEdit()
    }
}
