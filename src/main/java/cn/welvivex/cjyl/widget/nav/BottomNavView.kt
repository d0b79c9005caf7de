/*
 * Builds a bottom bar of three BottomNavItem tabs, Home, Patient and Mine, and keeps one of them
 * marked selected. Each tab's click runs selectTab with its own type. selectTab refreshes every
 * tab and then tells the registered listener. Home is marked selected in init without calling any
 * listener, so a listener set later hears nothing until the next selectTab.
 */
package cn.welvivex.cjyl.widget.nav

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.EnumNavType

import kotlinx.android.synthetic.main.view_bottom_nav_layout.view.*

/**
 * 自定义底部导航
 */
class BottomNavView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
    : LinearLayout(context, attrs, defStyleAttr) {
    private var listener: OnNavViewListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bottom_nav_layout, this)
        bottom_nav_item_home.bind(R.drawable.app_btm_nav_icon_home, "工作台", EnumNavType.HOME)
        // Home starts selected, and its icon and name are shown in the selected state.
        bottom_nav_item_home.mSelected = true
        bottom_nav_item_home.refreshSelection()
        bottom_nav_item_home.setOnClickListener {
            selectTab(EnumNavType.HOME)
        }
        bottom_nav_item_patient.bind(R.drawable.app_btm_nav_icon_patient, "患者管理", EnumNavType.PATIENT)
        bottom_nav_item_patient.setOnClickListener {
            selectTab(EnumNavType.PATIENT)
        }
        bottom_nav_item_mine.bind(R.drawable.app_btm_nav_icon_mine, "我的", EnumNavType.MINE)
        bottom_nav_item_mine.setOnClickListener {
            selectTab(EnumNavType.MINE)
        }
    }

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    // Only the Mine tab carries a badge.
    fun setMineBadgeCount(count: Int) {
        bottom_nav_item_mine.setRedDotCount(count)
    }

    fun selectTab(type: EnumNavType) {
        val childCount = bottom_nav_item_root.childCount
        for (i in 0 until childCount) {
            // Every child of bottom_nav_item_root is cast to BottomNavItem, so any other kind of
            // view placed in that container throws ClassCastException here.
            val child = bottom_nav_item_root.getChildAt(i) as BottomNavItem
            // Matching compares the type given to bind. A child with no bound type never matches,
            // and selecting MINE marks Home and Patient unselected.
            child.mSelected = type == child.mNavType
            child.refreshSelection()
        }
        // The listener runs after the views update, and it also runs when the tapped tab is
        // already selected.
        listener?.onNavSelected(type)
    }

    fun setOnNavViewListener(callback: OnNavViewListener) {
        this.listener = callback
    }

    interface OnNavViewListener {
        fun onNavSelected(type: EnumNavType)
    }
}
