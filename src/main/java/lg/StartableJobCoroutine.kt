/*
 * A Unit-returning coroutine whose block is created without running, with this object as both
 * receiver scope and completion. The block is started through startCoroutineCancellable only when
 * onStart runs.
 */
package lg

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import tg.startCoroutineCancellable

internal class StartableJobCoroutine(
    parentContext: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
) : AbstractJobCoroutine(parentContext, false) {

    private val continuation = block.createCoroutineUnintercepted(receiver = this, completion = this)

    override fun onStart() {
        continuation.startCoroutineCancellable(this)
    }
}
