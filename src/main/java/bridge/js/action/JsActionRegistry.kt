/*
 * Dispatches page calls by function name. The name is looked up in a built-in table merged with
 * app-supplied entries, and the class is created by reflection once and cached per name. Its
 * execute then receives the JSON and the shared callback.
 */
package bridge.js.action

import android.content.pm.PackageManager
import androidx.collection.ArrayMap
import config.AppContextHolder
import java.util.concurrent.ExecutionException

/**
 * Js 调用 Android 方法注册表
 */
class JsActionRegistry(private var callback: JsActionCallback?) {

    /**
     * Null until the first lookup and again after release. A later lookup recreates it, but
     * actions then get a null callback.
     */
    private var actionCache: ArrayMap<String, JsAction?>? = null

    /**
     * 执行
     */
    @Throws(
        PackageManager.NameNotFoundException::class, ClassNotFoundException::class, IllegalAccessException::class,
        InstantiationException::class, InterruptedException::class, ExecutionException::class
    )
    fun callAction(funName: String, json: String?): String? {
        val act = getOrCreateAction(funName)
        return act?.execute(json, callback)
    }

    /**
     * 释放
     */
    fun release()  {
        actionCache?.values?.forEach { action ->
            action?.clear()
        }
        actionCache?.clear()
        actionCache = null
        callback = null
    }

    /**
     * 获取 create Action
     */
    @Synchronized
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    fun getOrCreateAction(funName: String): JsAction? {
        if (actionCache == null) {
            actionCache = ArrayMap()
        }
        // A cache hit skips the name table, so a later entry under the same name does not replace
        // an action already created.
        var action = actionCache?.get(funName)
        if (action != null) {
            return action
        }
        val className = getActionClassNames()[funName]
        if (className == null || className.isEmpty()) {
            // Nothing is cached for an unknown name, so each such call repeats the toast and makes
            // callAction return null.
            callback?.showToast("未找到此方法")
            return null
        }
        val clazz = Class.forName(className)
        // The class needs a no-argument constructor, and a class that is not a JsAction fails this
        // cast with ClassCastException.
        action = clazz.newInstance() as JsAction
        actionCache!!.put(funName, action)
        return action
    }

    companion object {

        private val actionClassNames: Map<String, String> = mapOf(
            "getLocation" to LocationAction::class.java.name,           // 获取定位
            "chooseImage" to GalleryAction::class.java.name,            // 选择图片
            "closePage" to EmptyAction::class.java.name,                // 关闭页面
            "getContacts" to ContactsAction::class.java.name,           // 获取所有联系人
            "getDeviceId" to DeviceIdAction::class.java.name,           // 获取设备号
            "setStorage" to SetStorageAction::class.java.name,          // 设置缓存
            "getStorage" to GetStorageAction::class.java.name,          // 获取缓存
            "removeStorage" to RemoveStorageAction::class.java.name,    // 清除缓存
            "clearStorage" to StorageClearAction::class.java.name,      // 清空缓存
            "saveImageToPhotosAlbum" to SavePictureAction::class.java.name, // 保存图片到相册
            "getAppVersion" to AppVersionAction::class.java.name,       // 获取 APP 版本号
            "emitEvent" to EmitEventAction::class.java.name,            // 发布事件
            "refreshable" to RefreshAction::class.java.name,            // 下拉刷新
            "pasteContent" to ClipboardAction::class.java.name          // 复制粘贴板
        )

        /**
         * 获取 ActionImpl 类名集合
         */
        fun getActionClassNames(): Map<String, String>  {
            // With Map plus, entries from the right map win, so an app-supplied name replaces a
            // built-in one; the merged map is rebuilt on each call.
            return actionClassNames + AppContextHolder.getInstance().actions
        }
    }
}
