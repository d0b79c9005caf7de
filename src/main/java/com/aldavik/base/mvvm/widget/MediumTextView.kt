/*
 * Gives text a medium stroke weight. On API 28 and above, initAttrs swaps in a typeface built at
 * the configured weight. Below 28, onDraw calls applyFakeBold before each draw, which strokes the
 * glyph outlines instead. The enableMedium flag, read from XML, gates both paths.
 */
package com.aldavik.base.mvvm.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.aldavik.base.R

open class MediumTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    var enableMedium: Boolean = true

    init {
        initAttrs(attrs, context)
    }

    /**
     * 读取属性，API 28及以上直接使用指定字重的字体
     */
    fun initAttrs(attrs: AttributeSet?, context: Context) {
        var mediumValue: Int? = null
        if (null != attrs) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.MediumTextView)
            // True only for MediumTextView itself, so subclasses stay regular unless their XML
            // sets enableMedium.
            val defEnableMediumValue: Boolean =
                javaClass.name == MediumTextView::class.java.name
            enableMedium = typedArray.getBoolean(
                R.styleable.MediumTextView_enableMedium,
                defEnableMediumValue
            )
            mediumValue =
                typedArray.getInteger(
                    R.styleable.MediumTextView_mediumValue,
                    600
                )
            typedArray.recycle()
        }
        // Without attrs the weight becomes 600 and enableMedium keeps its initializer value, true.
        mediumValue = mediumValue ?: 600
        if (enableMedium && Build.VERSION.SDK_INT >= 28) {
            // Resets the current family to NORMAL style first. The weight overload then builds,
            // for example, weight 600, not italic.
            var defaultTypeface =
                Typeface.create(typeface, Typeface.NORMAL)
            this.typeface =
                Typeface.create(defaultTypeface, mediumValue, false)
        }
    }

    fun applyFakeBold() {
        if (enableMedium && Build.VERSION.SDK_INT < 28) {
            // FILL_AND_STROKE with a 1.2-pixel stroke thickens each glyph's outline to look bold.
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.strokeWidth = 1.2f
        }
    }

    override fun onDraw(canvas: Canvas) {
        applyFakeBold()
        super.onDraw(canvas)
    }
}
