/*
 * Extension that builds a ShapeBuilder for this view, runs the lambda on it and applies the result
 * immediately.
 */
package app.ui.shape

import android.view.View

fun View.buildShape(setShapeAttr: ShapeBuilder.() -> Unit) {
    val builder = ShapeBuilder(this)
    setShapeAttr(builder)
    builder.apply()
}
