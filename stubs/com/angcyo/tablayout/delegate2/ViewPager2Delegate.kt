// Stand-in for com.angcyo.tablayout.delegate2.ViewPager2Delegate (angcyo DslTabLayout, not served): keeps a ViewPager2 and a DslTabLayout on the same index both ways.
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout

class ViewPager2Delegate(val viewPager: ViewPager2, val dslTabLayout: DslTabLayout?) {

    init {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                dslTabLayout?.setCurrentItem(position, true, false)
            }
        })
        dslTabLayout?.onUserSelect = { index ->
            viewPager.setCurrentItem(index, true)
        }
    }

    companion object {
        @JvmStatic
        fun install(viewPager: ViewPager2, dslTabLayout: DslTabLayout?): ViewPager2Delegate {
            return ViewPager2Delegate(viewPager, dslTabLayout)
        }
    }
}
