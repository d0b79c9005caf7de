/*
 * Pages through a caller-supplied list of views, adding and removing the same instances by
 * position instead of creating new ones. The key returned for a page is the view itself.
 */
package cn.welvivex.cjyl.guide

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * 引导页面PagerAdapter
 */
class GuideAdapter constructor(
    views: List<View>,
) : PagerAdapter() {

    /**
     * 当前要显示的View
     */
    var views: List<View>? = views

    /**
     * A null list gives zero pages.
     */
    override fun getCount(): Int = views?.size ?: 0


    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    /**
     * The view is looked up again by position, not taken from `object`. Both refer to the same
     * instance, since instantiateItem returns it.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val currentViews = views
        if (null != currentViews && currentViews.isNotEmpty()) {
            container.removeView(currentViews[position])
        } else {
            super.destroyItem(container, position, `object`)
        }
    }

    /**
     * An existing view is reused, so it must not already have a parent when it is added.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val currentViews = views
        if (null != currentViews && currentViews.isNotEmpty()) {
            val view = currentViews[position]
            container.addView(view)
            return view
        } else {
            return super.instantiateItem(container, position)
        }
    }
}
