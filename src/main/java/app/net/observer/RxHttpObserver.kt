/*
 * Adapts an RxJava observer of HttpResult into simpler callbacks: onNext passes the data to
 * onSuccess when the result reports success, and otherwise builds an ApiException from the
 * result's code and message, while onError wraps any Throwable in the same way. Both failure paths
 * end in handleError, which may show a toast, logs the exception and then calls the overridable
 * onError(ApiException). onSubscribe forwards the Disposable to onStart so subclasses can track
 * it.
 */
package app.net.observer

import android.text.TextUtils
import android.util.Log
import app.util.ToastUtils2
import com.aldavik.base.entity.HttpResult
import com.aldavik.base.event.AppOutEvent
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import net.ApiException
import org.greenrobot.eventbus.EventBus

/**
 * When isShowErrorToast is false, failures still get logged and reach onError(ApiException); only
 * the toast is skipped.
 */
abstract class RxHttpObserver<T>(private val isShowErrorToast: Boolean = true) : Observer<HttpResult<T>> {

    abstract fun onSuccess(result: T?)

    open fun onStart(d: Disposable) {}
    open fun onError(e: ApiException) {}

    /**
     * Order is toast, then log, then the subclass callback, so the user message appears even if
     * the subclass onError does nothing.
     */
    private fun handleError(apiException: ApiException) {
        if (isShowErrorToast) {
            apiException.displayMsg?.let {
                ToastUtils2.showMessage(it)
            }
        }
        apiException.logError()
        onError(apiException)
    }

    override fun onSubscribe(d: Disposable) {
        onStart(d)
    }

    override fun onNext(result: HttpResult<T>) {
        if (result.success) {
            onSuccess(result.data)
        } else {
            if(!TextUtils.isEmpty(result.code)){
                // Code 600 posts AppOutEvent first and then still falls through to the normal
                // error handling below.
                if(result.code?.toInt() == 600){
                    //退出登录
                    EventBus.getDefault().post(AppOutEvent())
                }
            }
            if (!TextUtils.isEmpty(result.code)) {
                handleError(ApiException(result.code!!.toInt(), result.msg))
            } else {
                // An empty or null code is reported with the fixed code -1024 and the server
                // message.
                handleError(ApiException(-1024, result.msg))
            }
        }
    }

    override fun onError(e: Throwable) {
        Log.e("HTTP RxObserver Error：", e.localizedMessage + " : " + e.message + " : " + e.stackTrace)
        // An ApiException is passed through as it is; any other Throwable is wrapped before
        // handling.
        handleError(if (e is ApiException) e else ApiException(e))
    }


    override fun onComplete() {

    }
}
