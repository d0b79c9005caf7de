/*
 * The view's size is read on every call, so the outline follows resizes. Clipping to it also needs
 * clipToOutline to be set on the view.
 */
package app.ui.common

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * 按 View 当前宽高给出圆角矩形轮廓，radius 单位 px
 */
class RoundCornerOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}
