/*
 * Enumerates three layout arrangements: vertical, horizontal and grid.
 */
package app.view.config

enum class LayoutMode {
    VERTICAL,
    HORIZONTAL,
    GRID
}
