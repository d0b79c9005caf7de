package bridge.js.action

import android.content.pm.PackageManager
import java.util.concurrent.ExecutionException

/**
 * Js 调用 Native 方法接口
 */
interface JsAction {

    /**
     * 操作执行
     */
    @Throws(PackageManager.NameNotFoundException::class, InterruptedException::class, ExecutionException::class)
    fun execute(json: String?, callBack: JsActionCallback?): String?

    /**
     * 操作结束
     */
    fun clear()

}
