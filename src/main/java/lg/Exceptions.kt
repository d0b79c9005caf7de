/*
 * Internal helpers that build a CancellationException with an attached cause and forward to
 * Throwable.addSuppressed.
 */
package lg

import java.util.concurrent.CancellationException

internal fun createCancellationException(message: String?, cause: Throwable?): 
        CancellationException = CancellationException(message).also { it.initCause(cause) }

@Suppress("NOTHING_TO_INLINE")
internal inline fun Throwable.addSuppressedThrowable(other: Throwable) = addSuppressed(other)
