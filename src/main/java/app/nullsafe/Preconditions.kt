/*
 * Returns the value if it is non-null, and otherwise throws NullPointerException carrying the
 * message.
 */
package app.nullsafe

import java.util.Objects

object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(
        any: T?,
        message: String
    ): T {
        return Objects.requireNonNull(any, message) as T
    }
}
