/*
 * Copies text from the page to the system clipboard as a plain-text clip and confirms with a
 * toast; nothing is sent back to the page.
 */
package bridge.js.action

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.google.gson.Gson
import com.aldavik.bridge.js.entity.JnCopyTextBean
import com.aldavik.bridge.js.entity.JsNativeBean
import config.AppContextHolder

/**
 * 复制内容到粘贴板
 */
class ClipboardAction : JsAction {

    @Override
    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        val bean = Gson().fromJson<JsNativeBean<JnCopyTextBean?>>(json, ClipboardTypeToken().type)

        // 得到剪贴板管理器
        val cmb = AppContextHolder.getInstance().getContext()!!
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        cmb!!.setPrimaryClip(ClipData.newPlainText("demoapp", bean.getData()?.getContent()))
        // The toast appears whenever a callback exists, even when the request carried no content
        // to copy.
        if (callBack != null) {
            callBack.showToast("已复制到粘贴板")
        }
        return null
    }

    @Override
    override fun clear() {
    }
}
