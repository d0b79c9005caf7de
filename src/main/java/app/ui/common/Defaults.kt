/*
 * Declares two top-level compile-time integer constants, MODE_DEFAULT and MAX_COUNT.
 */
package app.ui.common

const val MODE_DEFAULT = 1

const val MAX_COUNT = 10
