/*
 * Mutable pair of a state view and the custom tag shown with it.
 */
package app.statelayout

import android.view.View

data class StatusInfo(
    /** 状态视图 */
    var view: View,

    /** 视图的自定义标签 */
    var tag: Any?

) {
}
