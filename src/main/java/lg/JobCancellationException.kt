/*
 * A CancellationException that records the cancelled Job and can copy itself for rethrowing.
 */
package lg

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CopyableThrowable
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(ExperimentalCoroutinesApi::class)
internal class JobCancellationException(
    message: String,
    @JvmField public val job: Job?
) : CancellationException(message), CopyableThrowable<JobCancellationException> {

    constructor(message: String) : this(message, null)

    override fun createCopy(): JobCancellationException? {
        // The copy keeps the job, falls back to an empty message, and chains this exception as its
        // cause.
        return JobCancellationException(message ?: "", job).also { it.initCause(this) }
    }
}
