/*
 * Opens the full-screen photo preview for an H5 request. Repeated taps are dropped and the JSON is
 * parsed into JsNativeBean<JnPhotoViewerBean>. PreviewActivity then starts at the given position
 * when a photo list is present.
 */
package app.bridge.actions

import android.util.Log
import app.util.DebounceState
import bridge.js.action.JsAction
import bridge.js.action.JsActionCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldavik.bridge.js.entity.JsNativeBean
import com.aldavik.common.js.entity.JnPhotoViewerBean
import com.aldavik.common.mvp.ui.activity.PreviewActivity

class JsPhotoViewerAction : JsAction {
    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        // This check runs before the null test, so a fast repeat returns null with no log and no
        // toast.
        if (DebounceState.isFastClick()){
            return null
        }
        Log.d("JsPhotoViewerAction", "js call native 大图查看 JSON：$json")
        if (json.isNullOrEmpty()) {
            callBack?.showToast("查看大图参数null")
            return null
        }
        val jsNativeBean = Gson().fromJson<JsNativeBean<JnPhotoViewerBean>>(
            json,
            PhotoViewerTypeToken().type
        )
        if (jsNativeBean?.data?.photos.isNullOrEmpty()) {
            callBack?.showToast("查看大图参数错误")
            return null
        }
        // Nothing launches if the callback, its fragment or the fragment's activity is null; the
        // !! calls depend on the photos check above.
        callBack?.fragment?.activity?.let {
            PreviewActivity.Navigator.launch(
                activity = it,
                pathList = jsNativeBean.data!!.photos,
                position = jsNativeBean.data!!.position
            )
        }
        return null
    }

    private class PhotoViewerTypeToken : TypeToken<JsNativeBean<JnPhotoViewerBean>>()

    override fun clear() {}
}
