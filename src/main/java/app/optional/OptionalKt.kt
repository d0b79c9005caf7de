package app.optional

import java.util.Optional

/**
 * Creates a [Sequence] instance that wraps the Optional and yields the value of it if present.
 */
@SinceKotlin("1.7")
@ExperimentalStdlibApi
inline fun <T> Optional<out T>.toSequence(): Sequence<T> {
    val optionalOfT = this
    return when {
        // get() is only reached after isPresent, so it cannot throw NoSuchElementException.
        optionalOfT.isPresent -> sequenceOf(optionalOfT.get())
        else -> emptySequence()
    }
}

/**
 * Returns the wrapped value of this optional if present, or `defaultValue` otherwise.
 */
@SinceKotlin("1.7")
@ExperimentalStdlibApi
inline fun <R, T : R> Optional<T>.orElseDefault(defaultValue: R): R {
    // R is a supertype of T, so a wider default fits: an Optional<Int> with a Number default
    // yields a Number.
    val optionalOfT = this
    return when {
        optionalOfT.isPresent -> optionalOfT.get()
        else -> defaultValue
    }
}

/**
 * Returns the wrapped value of this optional if present, or the result of the `defaultValue` function otherwise.
 */
@SinceKotlin("1.7")
@ExperimentalStdlibApi
inline fun <R, T : R> Optional<T>.orElseCompute(defaultValue: () -> R): R {
    val optionalOfT = this
    return when {
        // defaultValue runs only when the optional is empty, so a costly default is not computed
        // for a present value.
        optionalOfT.isPresent -> optionalOfT.get()
        else -> defaultValue()
    }
}

/**
 * Returns the wrapped value of this optional if present, or `null` otherwise.
 */
@SinceKotlin("1.7")
@ExperimentalStdlibApi
inline fun <T> Optional<T>.orNull(): T? {
    val optionalOfT = this
    return when {
        // A present Optional never holds null, so a null result here always means empty.
        optionalOfT.isPresent -> optionalOfT.get()
        else -> null
    }
}

/**
 * Appends the wrapped value of the [Optional] instance to the given [destination].
 */
@SinceKotlin("1.7")
@ExperimentalStdlibApi
inline fun <T, C : MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
    val optionalOfT = this
    if (optionalOfT.isPresent) {
        // At most one element is added, and an empty optional leaves destination unchanged; the
        // same instance is returned either way.
        destination += optionalOfT.get()
    }
    return destination
}

/**
 * Returns a [List] containing the wrapped value of the optional, if available, or an empty list otherwise.
 */
@SinceKotlin("1.7")
@ExperimentalStdlibApi
inline fun <T> Optional<out T>.toList(): List<T> = when {
    isPresent -> listOf(get())
    else -> emptyList()
}

/**
 * Returns a [Set] containing the wrapped value of the optional, if available, or an empty set otherwise.
 */
@SinceKotlin("1.7")
@ExperimentalStdlibApi
inline fun <T> Optional<out T>.toSet(): Set<T> = when {
    isPresent -> setOf(get())
    else -> emptySet()
}
