package bridge.js.action

/**
 * 权限请求结果回调
 */
interface PermissionCallback {

    /**
     * granted 为 true 表示所有权限均已授予
     */
    fun onPermissionResult(granted: Boolean)
}
