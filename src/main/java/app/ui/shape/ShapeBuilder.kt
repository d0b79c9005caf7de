/*
 * Collects GradientDrawable attributes for one view and writes them in a single apply call. The
 * setters only store values and return the builder for chaining. apply reuses the view's current
 * GradientDrawable background or makes a new one, then sets it back as the background. Stroke,
 * size and corner values are written only when positive, and the gradient is written only when
 * colors are set.
 */
package app.ui.shape

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * When view is null, apply and clearBackground do nothing.
 */
class ShapeBuilder(private val view: View?) {

    private var shape = GradientDrawable.RECTANGLE

    /**
     * Written on every apply, so the default 0 (fully transparent) replaces any existing fill.
     */
    private var solidColor = 0

    private var strokeWidth = 0
    private var strokeColor = 0

    private var width = 0
    private var height = 0

    private var cornerRadius =0f
    private var cornerRadii: FloatArray? = null

    /**
     * 0 is GradientDrawable.LINEAR_GRADIENT.
     */
    private var gradientType = 0

    private var colors: IntArray? = null
    private var orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT

    fun setCornerRadius(cornerRadius: Float): ShapeBuilder {
        this.cornerRadius = cornerRadius
        return this
    }

    fun setCornerRadii(
        leftTopRadius: Float,
        rightTopRadius: Float,
        rightBottomRadius: Float,
        leftBottomRadius: Float
    ): ShapeBuilder {
        // GradientDrawable expects eight values, an x and y radius per corner, clockwise from
        // top-left; repeating each radius gives circular corners, e.g. (8, 8, 0, 0) rounds only
        // the top edge.
        this.cornerRadii = floatArrayOf(
            leftTopRadius, leftTopRadius,
            rightTopRadius, rightTopRadius,
            rightBottomRadius, rightBottomRadius,
            leftBottomRadius, leftBottomRadius
        )
        return this
    }

    fun setColors(colors: IntArray?): ShapeBuilder {
        this.colors = colors
        return this
    }

    fun setOrientation(orientation: GradientDrawable.Orientation): ShapeBuilder {
        this.orientation = orientation
        return this
    }

    fun setGradientType(gradientType: Int): ShapeBuilder {
        this.gradientType = gradientType
        return this
    }

    fun setShape(shape: Int): ShapeBuilder {
        this.shape = shape
        return this
    }

    fun setSize(width: Int, height: Int): ShapeBuilder {
        this.width = width
        this.height = height
        return this
    }

    fun setSolidColor(solidColor: Int): ShapeBuilder {
        this.solidColor = solidColor
        return this
    }

    fun setStroke(strokeWidth: Int, strokeColor: Int): ShapeBuilder {
        this.strokeWidth = strokeWidth
        this.strokeColor = strokeColor
        return this
    }

    fun apply() {
        view ?: return
        val background = view.background
        // Reusing an existing GradientDrawable keeps any attribute this call skips, such as a
        // stroke left from earlier when strokeWidth is 0.
        val drawable = if (background is GradientDrawable) {
            background
        } else {
            GradientDrawable()
        }
        // Runs before the gradient step, so when colors are set they override this solid fill.
        drawable.setColor(solidColor)
        drawable.shape = shape
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor)
        }
        if (width > 0 && height > 0) {
            drawable.setSize(width, height)
        }
        if (cornerRadius > 0f) {
            drawable.cornerRadius = cornerRadius
        }
        // Written after cornerRadius, so per-corner radii win when both are set.
        if (cornerRadii != null) {
            drawable.cornerRadii = cornerRadii!!
        }
        if (colors != null) {
            drawable.gradientType = gradientType
            drawable.colors = colors
            drawable.orientation = orientation
        }
        view.background = drawable
    }

    /**
     * Followed by apply, this discards the old background so apply builds a fresh GradientDrawable
     * instead of reusing one.
     */
    fun clearBackground(): ShapeBuilder {
        view?.background = null
        return this
    }
}
