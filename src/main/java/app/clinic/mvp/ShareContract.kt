/*
 * Declares one share request carrying article details, a channel, a target and recipient user ids.
 * Its callbacks mark the start and the end of a share and report a send.
 */
package app.clinic.mvp

import base.mvp.BaseView

class ShareContract {
    interface View2:BaseView{
        fun onSent(success: Boolean)
        fun onShareStarted()
        fun onShareFinished(success:Boolean)
    }
    interface Presenter{
        fun shareArticle(articleId:String?,title:String,desc:String,logo:String,
                         link:String,channel:String,target:String,userIds:List<String>)
    }
}
