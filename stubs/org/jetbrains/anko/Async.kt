// Stand-in for Anko Commons (org.jetbrains.anko, not served): doAsync / uiThread / runOnUiThread, the members the app calls.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Handed to a doAsync block: holds the receiver weakly, so a block that outlives its receiver
 * does not keep it alive.
 */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private object AnkoBackground {
    val executor: ExecutorService = Executors.newCachedThreadPool()
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
}

/**
 * Runs [task] on a background thread. An exception thrown by the task goes to [exceptionHandler]
 * (when given) and is not rethrown.
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return AnkoBackground.executor.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            exceptionHandler?.invoke(t)
        }
    }
}

/**
 * Runs [f] on the main thread with the receiver of doAsync. Returns false (and runs nothing) when
 * the receiver is gone or is a finishing activity.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (ref is Activity && ref.isFinishing) return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(ref)
    } else {
        AnkoBackground.mainHandler.post { f(ref) }
    }
    return true
}

/**
 * Runs [f] on the main thread with this context: at once when already there, else posted.
 */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f()
    } else {
        AnkoBackground.mainHandler.post { f() }
    }
}
