package app.range

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
class UIntRange(start: UInt, endInclusive: UInt) : UIntProgression(start, endInclusive, 1), ClosedRange<UInt>, OpenEndRange<UInt> {

    companion object {
        /** An empty range of values of type UInt. */
        val EMPTY: UIntRange = UIntRange(UInt.MAX_VALUE, UInt.MIN_VALUE)
    }

    override val start: UInt
        get() = first

    override val endInclusive: UInt
        get() = last

    /**
     * The endExclusive value of the range.
     * There is no value of type UInt greater than UInt.MAX_VALUE,
     * so it's not possible to represent range exclusive over UInt.MAX_VALUE.
     *
     * @throws [IllegalStateException] if the range includes the UInt.MAX_VALUE
     */
    @Deprecated(message = "Can throw an exception when it's impossible to represent the value with UInt type, for example, when the range includes MAX_VALUE. It's recommended to use 'endInclusive' property that doesn't throw.")
    @SinceKotlin("1.7")
    @ExperimentalStdlibApi
    override val endExclusive: UInt
        get() {
            // Without this check, last + 1u would wrap from MAX_VALUE to 0 and report a wrong
            // bound.
            check(last != UInt.MAX_VALUE) { "Cannot return the exclusive upper bound of a range that includes MAX_VALUE." }
            return last + 1u
        }

    override fun contains(value: UInt): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * Every empty range equals every other empty range, whatever its bounds.
     */
    override fun equals(other: Any?): Boolean =
        other is UIntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Empty ranges share -1 so that ranges equal under equals() also hash alike.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first.toInt() + last.toInt())

    override fun toString(): String = "$first..$last"
}
