/*
 * Scales each ViewPager page down, and shifts it toward the centre, according to how far its
 * centre lies from the pager's centre.
 */
package com.aldavik.working.utils

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * viewpager切换时缩放处理,比例和偏移量自定义
 * @property maxOffset Int
 * @property scaleRate Float
 */
class ViewPagerTransformer(private val maxOffset: Int, private val scaleRate: Float) :
    ViewPager.PageTransformer {
    private var viewPager: ViewPager? = null

    override fun transformPage(page: View, position: Float) {
        if (viewPager == null) {
            // The parent pager is cached on the first call, so this transformer serves one pager
            // only.
            viewPager = page.parent as ViewPager
        }

        val padding = viewPager!!.measuredWidth / 2
        val left = page.left - viewPager!!.scrollX
        // Example: pager width 1000, page left 1000, scrollX 0, page width 1000, scaleRate 0.2.
        // The distance is (1500-500)*0.2 = 200, the ratio 0.2 and the scale 0.8, and with
        // maxOffset 100 the translation is -20.
        val distance = (left + page.measuredWidth / 2 - padding) * scaleRate
        val ratio = distance / viewPager!!.measuredWidth
        val scale = 1 - abs(ratio)

        // When the scale is zero or less, the page keeps the values it was last given.
        if (scale > 0) {
            page.scaleX = scale
            page.scaleY = scale
            page.translationX = -maxOffset * ratio
        }
    }
}
