/*
 * Adapts a View's attach and detach events to suspend handlers. Each setter stores one handler and
 * replaces any earlier one. Each event launches its stored handler, with the view, in a new
 * GlobalScope coroutine on the given context. An event with no handler does nothing.
 */
package anko.viewlisteners

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ViewAttachListener(val context: CoroutineContext) : View.OnAttachStateChangeListener {
    private var attachListener: (suspend CoroutineScope.(View) -> Unit)? = null
    private var detachListener: (suspend CoroutineScope.(View) -> Unit)? = null

    fun setAttachListener(listener: suspend CoroutineScope.(View) -> Unit) {
        attachListener = listener
    }

    fun setDetachListener(listener: suspend CoroutineScope.(View) -> Unit) {
        detachListener = listener
    }

    override fun onViewAttachedToWindow(v: View) {
        attachListener?.let {
            // launch returns without waiting, so this callback ends before the handler's
            // suspending work does.
            GlobalScope.launch(context) { it(v) }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        detachListener?.let {
            GlobalScope.launch(context) { it(v) }
        }
    }
}
