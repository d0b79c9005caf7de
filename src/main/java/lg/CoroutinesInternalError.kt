/*
 * Internal Error type that always carries both a message and a cause.
 */
package lg

internal class CoroutinesInternalError(message: String, cause: Throwable) : Error(message, cause)
