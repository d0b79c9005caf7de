/*
 * Text view that keeps its own tint for all four compound drawables and can replace only the
 * start-side drawable. The imageTintList setter stores the value and passes it straight to
 * TextViewCompat, and null clears the tint.
 */
package com.aldavik.base.mvvm.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * ShapeTextView 等文字控件的基类：可给四周的图标着色、单独设置左侧图标
 */
open class DrawableText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** 四周图标的着色，null 取消着色 */
    var imageTintList: ColorStateList? = null
        set(value) {
            field = value
            TextViewCompat.setCompoundDrawableTintList(this, value)
        }

    /** 只替换左侧图标，其余三侧保持不变 */
    fun setLeftCompoundDrawablesWithIntrinsicBounds(drawable: Drawable?) {
        // Relative order is start, top, end, bottom, so in right-to-left layouts slot 0 is the
        // right side.
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3])
    }
}
