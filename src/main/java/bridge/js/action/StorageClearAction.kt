/*
 * Synchronously clears every entry in the web storage preferences inherited from WebStorage2, then
 * replies null.
 */
package bridge.js.action

import android.annotation.SuppressLint
import android.util.Log

/**
 * 功能描述：H5清理缓存
 */
class StorageClearAction : WebStorage2(), JsAction {
    @SuppressLint("ApplySharedPref")
    override fun execute(json: String?, callBack: JsActionCallback?): String? {
        // When no context is available, preferences is null and nothing is cleared.
        preferences?.edit()?.clear()?.commit()
        Log.d("JsStorageClearAction", "js -> native：缓存清理完成")
        return null
    }

    override fun clear() {

    }
}
