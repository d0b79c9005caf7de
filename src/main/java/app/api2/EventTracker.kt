/*
 * Declares a single hook for recording an event id with string key-value properties.
 */
package app.api2

import kotlin.Pair

interface EventTracker {
    fun trackEvent(eid: String, vararg props: Pair<String, String>)
}
