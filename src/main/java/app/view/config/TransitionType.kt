/*
 * Enumerates five transition kinds: alpha, scale, and slides named bottom, left and right.
 */
package app.view.config

enum class TransitionType {
    ALPHA, SCALE, SLIDE_BOTTOM, SLIDE_LEFT, SLIDE_RIGHT
}
