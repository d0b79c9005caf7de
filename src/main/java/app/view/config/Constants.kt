/*
 * Shared compile-time integer constants for mode values and for span, column, spacing and padding
 * sizes.
 */
package app.view.config

object Constants {
    const val MODE_NONE = 0
    const val MODE_ONE = 1
    const val MODE_TWO = 2

    const val MAX_SPAN: Int = 15
    const val GRID_SPAN: Int = 3

    const val COLUMN_COUNT: Int = 4
    const val SPACING_DP: Int = 8
    const val PADDING_DP: Int = 12
}
