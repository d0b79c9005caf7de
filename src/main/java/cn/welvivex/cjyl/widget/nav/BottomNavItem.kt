/*
 * Shows one bottom navigation entry from an inflated layout that holds an icon, a name and a red
 * dot. A parent calls bind to set the icon, the label and the EnumNavType used to match this
 * entry. It then sets mSelected and must call refreshSelection, because changing mSelected alone
 * does not update the views.
 */
package cn.welvivex.cjyl.widget.nav

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.EnumNavType

import kotlinx.android.synthetic.main.view_bottom_nav_item_layout.view.*

/**
 * 自定义底部导航控件
 */
class BottomNavItem(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
    : LinearLayout(context, attrs, defStyleAttr) {
    var mNavType: EnumNavType? = null // 导航TYPE
    var mSelected = false // 选择状态

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bottom_nav_item_layout, this)
        bottom_nav_item_red_dot.visibility = View.GONE
    }

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    fun bind(iconRes: Int, name: String, navType: EnumNavType) {
        mNavType = navType
        bottom_nav_item_icon.setImageResource(iconRes)
        bottom_nav_item_name.text = name
    }

    // Only visibility changes: any count above zero, such as 1 or 99, shows the same dot, and zero
    // or a negative count hides it.
    fun setRedDotCount(count: Int) {
        if (count <= 0) {
            bottom_nav_item_red_dot.visibility = View.GONE
            return
        }
        bottom_nav_item_red_dot.visibility = View.VISIBLE
    }

    fun refreshSelection() {
        bottom_nav_item_icon.isSelected = mSelected
        bottom_nav_item_name.isSelected = mSelected
    }
}
