/*
 * Builds the background shape of a text view from XML attributes or chained setters and pushes it
 * into a ShapeBuilder bound to this view. The shape covers corner radii, stroke, solid fill,
 * gradient colors and per-state fill and stroke colors. refreshDrawable works out the full
 * appearance from the stored fields and applies it. The setters only store values unless
 * needRefresh is true, so a caller can chain several of them and refresh once. The enabled,
 * pressed and selected overrides patch only the fill and stroke on the builder, and only when a
 * color for that state was configured. Any color equal to Color.TRANSPARENT is treated as unset.
 */
package com.aldavik.base.mvvm.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.aldavik.base.R
import app.ui.shape.ShapeBuilder

/*******
 * 使用shape.xml默认属性，对于selected/enable/pressed 各种状态支持，某个属性没设置则回落到默认
 * 使用
 * `<com.aldavik.base.mvvm.widget.ShapeTextView
android:id="@+id/tv"
android:layout_width="100dp"
android:layout_height="wrap_content"
android:layout_margin="15dp"
android:gravity="center"
android:padding="10dp"
android:text="收藏"
android:textColor="#5b5d64"
android:textSize="20dp"
app:gradientOrientation="left_right"
app:leftBottomRadius="4dp"
app:leftTopRadius="4dp"
app:rightBottomRadius="4dp"
app:rightTopRadius="4dp"
app:strokeWidth="4dp"
app:strokeColor="@color/app_main"
app:solidColorPressed="#208E8E"
app:solidColor="#e8e8e8"
app:solidColorEnable="#a8a8a8"/>`
 */

class ShapeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DrawableText(context, attrs, defStyleAttr) {
    /**
     * All drawing goes through this builder; its settings take effect only when apply() is called.
     */
    private val shapeDrawable = ShapeBuilder(this)
    /**
     * These are the codes that getGradientOrientation compares against gradientOrientation: 0 is
     * left to right, and 1 to 7 map in order to top-bottom, right-left, bottom-top, TR_BL, BR_TL,
     * BL_TR and TL_BR.
     */
    private var defaultOrientation = 0
    private var orientationTopBottom = 1
    private var orientationRightLeft = 2
    private var orientationBottomTop = 3
    private var orientationTrBl = 4
    private var orientationBrTl = 5
    private var orientationBlTr = 6
    private var orientationTlBr = 7
    /**
     * Fallback for every corner whose own radius is 0 or less.
     */
    private var radius: Float = 0f
    private var leftTopRadius: Float = 0f
    private var rightTopRadius: Float = 0f
    private var leftBottomRadius: Float = 0f
    private var rightBottomRadius: Float = 0f
    private var solidColor: Int = Color.TRANSPARENT
    private var strokeWidth: Float = 0f
    private var strokeColor: Int = Color.TRANSPARENT
    private var gradientColorStart: Int = Color.TRANSPARENT
    private var gradientColorEnd: Int = Color.TRANSPARENT
    /**
     * A non-null value means a gradient is set, taken either from a color array resource or from
     * the start and end pair.
     */
    private var gradientColors: IntArray? = null
    private var gradientOrientation: Int = 0
    /**
     * These state colors stay transparent, and therefore inactive, unless an attribute sets them.
     */
    private var solidColorEnable = Color.TRANSPARENT
    private var solidColorSelected = Color.TRANSPARENT
    private var solidColorPressed = Color.TRANSPARENT
    private var strokeColorEnable = Color.TRANSPARENT
    private var strokeColorSelected = Color.TRANSPARENT
    private var strokeColorPressed = Color.TRANSPARENT

    init {
        // Without attrs every field keeps its default, but refreshDrawable below still runs.
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView)
            radius = ta.getDimension(R.styleable.ShapeTextView_radius, radius)
            leftTopRadius = ta.getDimension(R.styleable.ShapeTextView_leftTopRadius, leftTopRadius)
            rightTopRadius =
                ta.getDimension(R.styleable.ShapeTextView_rightTopRadius, rightTopRadius)
            leftBottomRadius =
                ta.getDimension(R.styleable.ShapeTextView_leftBottomRadius, leftBottomRadius)
            rightBottomRadius =
                ta.getDimension(R.styleable.ShapeTextView_rightBottomRadius, rightBottomRadius)
            solidColor = ta.getColor(R.styleable.ShapeTextView_solidColor, solidColor)
            strokeWidth = ta.getDimension(R.styleable.ShapeTextView_strokeWidth, strokeWidth)
            strokeColor = ta.getColor(R.styleable.ShapeTextView_strokeColor, strokeColor)
            // An array resource wins; the start and end colors are read only when no array is
            // given.
            val colorsArray = ta.getResourceId(R.styleable.ShapeTextView_gradientColors, 0)
            if (colorsArray != 0) {
                gradientColors = ta.resources.getIntArray(colorsArray)
            } else {
                gradientColorStart =
                    ta.getColor(R.styleable.ShapeTextView_gradientColorStart, Color.TRANSPARENT)
                gradientColorEnd =
                    ta.getColor(R.styleable.ShapeTextView_gradientColorEnd, Color.TRANSPARENT)
                // Both ends must be non-transparent; with only a start color set, no gradient is
                // created.
                if (gradientColorStart != Color.TRANSPARENT && gradientColorEnd != Color.TRANSPARENT) {
                    gradientColors = intArrayOf(gradientColorStart, gradientColorEnd)
                }
            }

            gradientOrientation =
                ta.getInt(R.styleable.ShapeTextView_gradientOrientation, defaultOrientation)
            solidColorEnable =
                ta.getColor(R.styleable.ShapeTextView_solidColorEnable, Color.TRANSPARENT)
            solidColorSelected =
                ta.getColor(R.styleable.ShapeTextView_solidColorSelected, Color.TRANSPARENT)
            solidColorPressed =
                ta.getColor(R.styleable.ShapeTextView_solidColorPressed, Color.TRANSPARENT)
            strokeColorEnable =
                ta.getColor(R.styleable.ShapeTextView_strokeColorEnable, Color.TRANSPARENT)
            strokeColorSelected =
                ta.getColor(R.styleable.ShapeTextView_strokeColorSelected, Color.TRANSPARENT)
            strokeColorPressed =
                ta.getColor(R.styleable.ShapeTextView_strokeColorPressed, Color.TRANSPARENT)
            ta.recycle()
        }
        // The property initializers above run before this block, so shapeDrawable already exists
        // here.
        refreshDrawable()
    }

    private val getGradientOrientation: GradientDrawable.Orientation
        get() = when (gradientOrientation) {
            defaultOrientation -> GradientDrawable.Orientation.LEFT_RIGHT
            orientationTopBottom -> GradientDrawable.Orientation.TOP_BOTTOM
            orientationRightLeft -> GradientDrawable.Orientation.RIGHT_LEFT
            orientationBottomTop -> GradientDrawable.Orientation.BOTTOM_TOP
            orientationTrBl -> GradientDrawable.Orientation.TR_BL
            orientationBrTl -> GradientDrawable.Orientation.BR_TL
            orientationBlTr -> GradientDrawable.Orientation.BL_TR
            orientationTlBr -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }

    private fun sanitizeRadius(value: Float): Float {
        // For example, radius 8 with leftTop 0 and rightTop 4 gives corners of 8 and 4.
        return if (value > 0) {
            value
        } else {
            radius
        }
    }

    private fun refreshIfNeeded(needRefresh: Boolean) {
        if (needRefresh) {
            refreshDrawable()
        }
    }

    fun refreshDrawable() {
        shapeDrawable.setCornerRadii(
            sanitizeRadius(leftTopRadius),
            sanitizeRadius(rightTopRadius),
            sanitizeRadius(rightBottomRadius),
            sanitizeRadius(leftBottomRadius)
        )
        var strokeColor = this.strokeColor
        // The enabled color is checked first, and the selected color is used only when the enabled
        // branch doesn't apply: an enabled, selected view with strokeColorEnable set draws
        // strokeColorEnable.
        if (isEnabled && strokeColorEnable != Color.TRANSPARENT) {
            strokeColor = strokeColorEnable
        } else if (isSelected) {
            strokeColor =
                if (strokeColorSelected != Color.TRANSPARENT) strokeColorSelected else strokeColor
        }
        // The width is truncated to whole pixels, so 2.7 becomes 2.
        shapeDrawable.setStroke(strokeWidth.toInt(), strokeColor)

        var solidColor = this.solidColor
        if (isEnabled && solidColorEnable != Color.TRANSPARENT) {
            solidColor = solidColorEnable
        } else if (isSelected) {
            solidColor =
                if (solidColorSelected != Color.TRANSPARENT) solidColorSelected else solidColor
        }
        shapeDrawable.setSolidColor(solidColor)
        // Passes null when no gradient is set.
        shapeDrawable.setColors(gradientColors)
        shapeDrawable.setOrientation(getGradientOrientation)
        shapeDrawable.apply()
    }

    fun setRadii(
        leftTopRadius: Float,
        rightTopRadius: Float,
        rightBottomRadius: Float,
        leftBottomRadius: Float,
        needRefresh: Boolean = false
    ): ShapeTextView {
        // Zeroing the fallback means any corner given 0 here stays square: setRadii(4, 0, 0, 4)
        // rounds only the left corners.
        radius = 0f
        this.leftTopRadius = leftTopRadius
        this.rightTopRadius = rightTopRadius
        this.rightBottomRadius = rightBottomRadius
        this.leftBottomRadius = leftBottomRadius

        refreshIfNeeded(needRefresh)
        return this
    }

    /**
     * Only affects corners whose own radius is 0 or less; corners with a positive radius keep it.
     */
    fun setRadius(radius: Float, needRefresh: Boolean = false): ShapeTextView {
        this.radius = radius
        refreshIfNeeded(needRefresh)
        return this
    }

    fun setStroke(strokeWidth: Int, strokeColor: Int, needRefresh: Boolean = false): ShapeTextView {
        this.strokeWidth = strokeWidth.toFloat()
        this.strokeColor = strokeColor
        refreshIfNeeded(needRefresh)
        return this
    }

    /**
     * 优先级比gradient更高，设置后会覆盖gradient
     */
    fun setSolidColor(solidColor: Int, needRefresh: Boolean = false): ShapeTextView {
        // Any gradient state is wiped and the builder's background cleared before the new fill is
        // stored.
        if (gradientColors != null || gradientColorStart > 0 || gradientColorEnd > 0) {
            gradientColors = null
            gradientColorStart = 0
            gradientColorEnd = 0
            shapeDrawable.clearBackground()
        }
        this.solidColor = solidColor
        refreshIfNeeded(needRefresh)
        return this
    }

    fun setGradientColors(colors: IntArray, needRefresh: Boolean = false): ShapeTextView {
        // Leaves the solid color in place; both are passed to the builder on the next refresh.
        gradientColors = colors
        refreshIfNeeded(needRefresh)
        return this
    }

    override fun setEnabled(enabled: Boolean) {
        // Switching back to disabled restores the base solidColor and strokeColor, not the
        // selected colors; apply runs only if one of the two was patched.
        super.setEnabled(enabled)
        if (solidColorEnable != Color.TRANSPARENT) {
            shapeDrawable.setSolidColor(if (enabled) solidColorEnable else solidColor)
        }
        if (strokeColorEnable != Color.TRANSPARENT) {
            shapeDrawable.setStroke(
                strokeWidth.toInt(),
                if (enabled) strokeColorEnable else strokeColor
            )
        }
        if (solidColorEnable != Color.TRANSPARENT || strokeColorEnable != Color.TRANSPARENT)
            shapeDrawable.apply()
    }

    override fun setPressed(pressed: Boolean) {
        // Releasing the press restores the base fill and stroke, even if an enabled or selected
        // color was showing before the press.
        super.setPressed(pressed)
        if (solidColorPressed != Color.TRANSPARENT) {
            shapeDrawable.setSolidColor(if (pressed) solidColorPressed else solidColor)
        }
        if (strokeColorPressed != Color.TRANSPARENT) {
            shapeDrawable.setStroke(
                strokeWidth.toInt(),
                if (pressed) strokeColorPressed else strokeColor
            )
        }
        if (solidColorPressed != Color.TRANSPARENT || strokeColorPressed != Color.TRANSPARENT)
            shapeDrawable.apply()
    }

    override fun setSelected(selected: Boolean) {
        // Deselecting restores the base colors; apply is skipped when no selected color is
        // configured.
        super.setSelected(selected)
        if (solidColorSelected != Color.TRANSPARENT) {
            shapeDrawable.setSolidColor(if (selected) solidColorSelected else solidColor)
        }
        if (strokeColorSelected != Color.TRANSPARENT) {
            shapeDrawable.setStroke(
                strokeWidth.toInt(),
                if (selected) strokeColorSelected else strokeColor
            )
        }
        if (solidColorSelected != Color.TRANSPARENT || strokeColorSelected != Color.TRANSPARENT)
            shapeDrawable.apply()
    }
}
