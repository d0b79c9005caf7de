/*
 * Declares the presenter requests for sending chat content as text, a picture path, a file upload
 * or a ready IMMessage, and the view callbacks that report their results.
 */
package app.clinic.mvp

import base.mvp.BaseView
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.File

class ChatMessageContract {
    interface View2 : BaseView {
        fun onFileUploaded(success: Boolean)
        /**
         * This callback is handed a non-null IMMessage along with the flag, so each result can be
         * tied to the message it concerns.
         */
        fun onMessageResult(success: Boolean, message: IMMessage)
    }

    interface Presenter {
        fun sendPicture(filePath: String?, isOriginal: Boolean)
        fun uploadFile(file: File, message: IMMessage)
        fun sendMessage(message: IMMessage)
        fun sendText(text: String)
    }
}
