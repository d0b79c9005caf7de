/*
 * Interrupts a blocking thread when a coroutine Job starts cancelling and lets that thread undo
 * the interrupt afterwards. The thread is whichever one constructs the object. The call order is
 * register, then the blocking work, then dispose on that same thread. An atomic state settles the
 * race between invoke and dispose.
 */
package lg

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(InternalCoroutinesApi::class)
class BlockingInterrupter(@JvmField val job: Job) : (Throwable?) -> Unit {
    @JvmField
    val thread = Thread.currentThread()

    @JvmField
    var handle: DisposableHandle? = null

    // state machine:
    //   INITIAL -> FINISHED                     (dispose)
    //   INITIAL -> INTERRUPTING -> INTERRUPTED  (invoke)
    @Volatile
    private var _state = INITIAL

    private companion object {
        val stateUpdater = AtomicIntegerFieldUpdater.newUpdater(BlockingInterrupter::class.java, "_state")

        const val INITIAL = 0 // the thread may still be interrupted
        const val FINISHED = 1 // disposed, no more interruption
        const val INTERRUPTING = 2 // interruption in progress
        const val INTERRUPTED = 3 // the thread has been interrupted
    }

    /**
     * Because of invokeImmediately, an already-cancelling job runs invoke inside this call.
     * Calling register after dispose reaches invalidState.
     */
    fun register() {
        handle = job.invokeOnCompletion(
            onCancelling = true,
            invokeImmediately = true,
            handler = this
        )
        while (true) {
            val state = _state
            when (state) {
                INITIAL -> {
                    if (stateUpdater.compareAndSet(this, state, INITIAL)) return
                }
                INTERRUPTING, INTERRUPTED -> return
                else -> invalidState(state)
            }
        }
    }

    fun dispose() {
        while (true) {
            val state = _state
            when (state) {
                INITIAL -> {
                    if (stateUpdater.compareAndSet(this, state, FINISHED)) {
                        handle?.dispose()
                        return
                    }
                }
                // invoke has won but may not have called interrupt yet. Spinning until INTERRUPTED
                // stops the flag cleared below from being set again afterwards.
                INTERRUPTING -> continue
                INTERRUPTED -> {
                    // clear the interrupt flag left by invoke
                    Thread.interrupted()
                    return
                }
                else -> invalidState(state)
            }
        }
    }

    override fun invoke(cause: Throwable?) {
        while (true) {
            val state = _state
            when (state) {
                INITIAL -> {
                    // The INTERRUPTING step lets dispose see that an interrupt is still pending.
                    if (stateUpdater.compareAndSet(this, state, INTERRUPTING)) {
                        thread.interrupt()
                        _state = INTERRUPTED
                        return
                    }
                }
                FINISHED -> return
                INTERRUPTING, INTERRUPTED -> return
                else -> invalidState(state)
            }
        }
    }

    fun invalidState(state: Int): Nothing = error("Illegal state $state")
}
