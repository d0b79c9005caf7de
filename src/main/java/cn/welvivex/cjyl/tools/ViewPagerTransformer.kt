/*
 * A ViewPager page transformer that scales and shifts each page by how far its center sits from
 * the pager's visible center, and fades it by its position. Pages farther from the center get
 * smaller and are pulled inward by maxOffset times the same ratio.
 */
package cn.welvivex.cjyl.tools

import android.view.View
import androidx.viewpager.widget.ViewPager

class ViewPagerTransformer(maxOffset: Int, scaleRate: Float) : ViewPager.PageTransformer {

    /**
     * Set on the first transformPage call from the page's parent, which must be a ViewPager or the
     * cast throws.
     */
    private var viewPager: ViewPager? = null // 父容器

    private val minAlpha = 0.4f // item 的最小透明度，值越大相邻两页的差异越小

    private val maxOffset = maxOffset // item 的偏移量，值越大相邻两页的间距越大，也就是当前页和旁边两页的偏移量差越大

    private val scaleRate = scaleRate // item 的缩放比例，值越大偏移量差越大

    override fun transformPage(page: View, position: Float) {
        if (viewPager == null) {
            viewPager = page.parent as ViewPager
        }

        //view坐标的 中点x值 和 ViewPager坐标的 中点x值 差值
        val x =
            page.left - viewPager!!.scrollX + (page.measuredWidth / 2) - (viewPager!!.measuredWidth / 2)
        //差值和ViewPager的宽高比 = 缩放比例
        val sc =
            (x * scaleRate) / viewPager!!.measuredWidth //item的缩放比例和偏移量成 反比，所以是 1.0 - Math.abs(sc)
        // Example: pager width 1000, scaleRate 0.5, and a page offset of 500 give sc 0.25, so
        // scale is 0.75 and translationX is -0.25 * maxOffset.
        val scale = 1.0f - Math.abs(sc)

        // When the absolute value of sc is 1 or more, the page keeps its last scale and
        // translation.
        if (scale > 0) {
            page.scaleX = scale
            page.scaleY = scale
            page.translationX = -maxOffset * sc
        }

        if (position < -1.0f || position > 1.0f) {
            page.alpha = minAlpha
        } else if (position < 0.0f) {
            // Alpha is linear between the edge and the center: position -0.5 gives 0.4 + 0.5 * 0.6
            // = 0.7.
            page.alpha =  (minAlpha + (1.0f + position) * (1.0f - minAlpha))
        } else {
            page.alpha = (minAlpha + (1.0f - position) * (1.0f - minAlpha))
        }
    }

}
