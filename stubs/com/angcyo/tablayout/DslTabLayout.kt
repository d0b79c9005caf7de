// Stand-in for com.angcyo.tablayout.DslTabLayout (angcyo DslTabLayout, not served): a horizontal row of the tab views declared in it; a tap selects a tab, the selected child is marked isSelected and the config's onSelectIndexChange is told.
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

open class DslTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var tabLayoutConfig: DslTabLayoutConfig? = null

    /** Index of the selected tab, -1 before the first selection. */
    var currentItemIndex: Int = -1
        private set

    internal var onUserSelect: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        if (tabLayoutConfig == null) {
            tabLayoutConfig = DslTabLayoutConfig()
        }
        tabLayoutConfig?.config()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener {
            setCurrentItem(indexOfChild(it), true, true)
        }
        if (currentItemIndex < 0 && child === getChildAt(0)) {
            currentItemIndex = 0
            child.isSelected = true
        }
    }

    @JvmOverloads
    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index < 0 || index >= childCount) {
            return
        }
        val fromIndex = currentItemIndex
        val reselect = fromIndex == index
        currentItemIndex = index
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == index
        }
        if (notify) {
            tabLayoutConfig?.onSelectIndexChange?.invoke(fromIndex, listOf(index), reselect, fromUser)
        }
        if (fromUser && !reselect) {
            onUserSelect?.invoke(index)
        }
    }
}
