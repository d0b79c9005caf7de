/*
 * Shows one item's header and its article topics, hiding itself when the item or its base info is
 * missing. setData binds both child views from the same itemBaseVo and ties the more button to
 * that ItemIndex. The click is debounced, needs a non-blank id and a false StoreGuard result, and
 * then opens the project list.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import app.router.AppRoutes
import app.util.DebounceState
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.res.HomeItemIndexResBean
import kotlinx.android.synthetic.main.wt_home_item_two_layout.view.*
import ui.dialog.StoreGuard

class WorkbenchHomeItemTwoView : FrameLayout {
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_home_item_two_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_home_item_two_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_home_item_two_layout, this)
    }

    /**
     * A null ItemIndex or itemBaseVo only hides the view; earlier bindings stay as they were.
     */
    fun setData(itemIndex: HomeItemIndexResBean.ItemIndex?) {
        if (itemIndex == null || itemIndex.itemBaseVo == null) {
            isVisible = false
            return
        }
        isVisible = true
        val headView = wt_home_item_two_head_view
        headView.bindItem(itemIndex.itemBaseVo)

        wt_home_item_two_topics_view.bind(itemIndex.itemBaseVo, itemIndex.articles, showTitle = false)

        wt_home_item_two_more_btn.setOnClickListener { view ->
            onMoreClick(itemIndex, view)
        }
    }

    private fun onMoreClick(itemIndex: HomeItemIndexResBean.ItemIndex, view: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        // The non-null assertion holds because the listener is attached only after setData has
        // checked itemBaseVo.
        val item = itemIndex.itemBaseVo!!
        if (item.id.isNullOrBlank()) {
            return
        }

        // The view must be hosted in an AppCompatActivity, or this cast throws.
        val activity = context as AppCompatActivity
        // Passes a fixed join flag of 1; a true result from the guard ends the click before
        // routing.
        if (StoreGuard.checkOrJoinItem(activity, item.id, 1)) {
            return
        }
        AppRoutes.openProjectList()
    }
}
