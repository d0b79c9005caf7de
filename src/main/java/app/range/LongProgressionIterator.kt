/*
 * Yields unsigned values from first toward last by a signed step; when the range is empty, hasNext
 * starts false and next() throws at once.
 */
package app.range

@SinceKotlin("1.3")
class LongProgressionIterator(first: ULong, last: ULong, step: Long) : Iterator<ULong> {

    /**
     * A negative step wraps to a large ULong, so adding it subtracts modulo 2^64; for example,
     * step -2 moves 10 to 8.
     */
    private val step = step.toULong()

    private val finalElement = last

    private var hasNext: Boolean = if (step > 0) first <= last else first >= last

    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): ULong {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
