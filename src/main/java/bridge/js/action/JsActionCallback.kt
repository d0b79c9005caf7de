package bridge.js.action

import android.content.ContentResolver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.aldavik.bridge.js.entity.JnGalleryBean

/**
 * Js call Native 方法回调接口
 */
interface JsActionCallback {

    /**
     * toast 提示
     */
    fun showToast(message: String)

    /**
     * 设置下拉刷新是否生效
     */
    fun setRefreshEnabled(enabled: Boolean)

    /**
     * 获取 Fragment
     */
    val fragment: Fragment?

    /**
     * 关闭页面
     */
    fun closePage()

    /**
     * 返回数据
     */
    fun sendResult(result: String?)

    /**
     * 选择图片
     */
    fun openGallery3(bean: JnGalleryBean, listener: ImageSelectListener)

    /**
     * 权限请求
     */
    fun requestPermissions(permissions: Array<out String>, pointMsg: String, callback: PermissionCallback)

    /**
     * 获取 SupportFragmentManager
     */
    val fragmentManager: FragmentManager?

    /**
     * 显示加载框
     */
    fun showLoadingDialog(show: Boolean, delay: Boolean = false)

    /**
     * 获取 ContentResolver
     */
    fun getContentResolver(): ContentResolver?
}
