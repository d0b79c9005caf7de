/*
 * Implement onResult, the only method, to receive the outcome of a version check.
 */
package app.callback

import com.aldavik.update.entity.UpdateInfo

/**
 * 版本检查结果（主线程回调）；没有更新信息或请求失败时为 null
 */
interface UpdateCallback {
    fun onResult(upInfo: UpdateInfo?)
}
