/*
 * Fills the header of a project item and handles its special button. bindItem loads the background
 * and logo images, sets the name and description, shows empty text for null values, and replaces
 * the button's listener with one that holds the current bean. A null bean leaves the header
 * unchanged. The button handler debounces, asks StoreGuard.checkOrJoinItem with the item's id and
 * join flag, stops when it returns true, and otherwise opens the project centre page for that id.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.image.loadUrl
import app.navigation.H5Router
import app.util.DebounceState
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.ItemBean
import ui.dialog.StoreGuard

/**
 * 工作台首页项目头部视图
 */
class WorkbenchHomeItemHeadView : FrameLayout {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.wt_home_item_head_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.wt_home_item_head_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.wt_home_item_head_layout, this)
    }


    fun bindItem(
        bean: ItemBean?, isColor: Boolean = false
    ) {
        // Nothing is changed for a null bean, so the earlier images, text and listener stay.
        bean?.run {
            findViewById<ImageView>(R.id.wt_home_item_head_layout_bg).loadUrl(
                this.backgroundImage,
                true
            )
            findViewById<ImageView>(R.id.wt_home_item_head_layout_logo).loadUrl(
                this.logo,
                true
            )
            findViewById<TextView>(R.id.wt_home_item_head_layout_name).text = this.name ?: ""
            findViewById<TextView>(R.id.wt_home_item_head_layout_content).text =
                this.description ?: ""
            // Each bind sets a new listener, so a tap always acts on the bean from the most recent
            // bind.
            findViewById<TextView>(R.id.wt_home_item_head_special_btn).setOnClickListener {
                onSpecialButtonClick(this, it)
            }
        }
    }

    /**
     * 项目 - 专项按钮
     */
    private fun onSpecialButtonClick(bean: ItemBean, v: View) {
        if (DebounceState.isFastClick()) return
        // Needs a non-null bean.id, since !! throws otherwise, and an AppCompatActivity context
        // for the cast; a true result stops navigation.
        if (StoreGuard.checkOrJoinItem(
                context as AppCompatActivity,
                bean.id!!,
                bean.isJoin
            )
        ) {
            return
        }
        // Reached only after the debounce and checkOrJoinItem both let the tap through.
        H5Router.openProjectCenter(bean.id)
    }

}
