/*
 * Binds one workbench topic entry. setData hides the view when the entry or its itemBaseVo is
 * null. Otherwise it passes itemBaseVo and the entry's lists to the head, marketing, product and
 * topics child views, and shows a more button only when articles exist. The more handler
 * debounces, needs a non-blank id and stops if StoreGuard.checkOrJoinItem returns true, before
 * calling H5Router.openInvitationShare. Children are found through the same memoizing findViewById
 * cache as the marketing view.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.navigation.H5Router
import app.util.DebounceState as ClickGuardInstance
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.res.HomeItemIndexResBean
import ui.dialog.StoreGuard

/**
 * 工作台首页专题条目
 */
class WorkbenchHomeItemOneView : FrameLayout {

    /**
     * No sizing runs after inflation; setData binds everything.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.wt_home_item_one_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.wt_home_item_one_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.wt_home_item_one_layout, this)
    }

    /**
     * 布局缓存
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * 设置数据
     */
    fun setData(index: HomeItemIndexResBean.ItemIndex?) {
        val itemBaseVo = index?.itemBaseVo
        if (index == null || itemBaseVo == null) {
            this.visibility = View.GONE
            return
        }
        // 显示
        this.visibility = View.VISIBLE
        // 头部信息
        (findCachedView(R.id.wt_home_item_one_head_view) as WorkbenchHomeItemHeadView).bindItem(itemBaseVo, true)
        // 课程海报
        (findCachedView(R.id.wt_home_item_one_marketing_view) as WorkbenchHomeItemMarketingView).setData(itemBaseVo, index.courses,index.picPosters)
        // 产品
        (findCachedView(R.id.wt_home_item_one_product_view) as WorkbenchHomeItemProductView).setData(itemBaseVo, index.goods)
        // 专题
        (findCachedView(R.id.wt_home_item_one_topics_view) as WorkbenchHomeItemTopicsView).bind(itemBaseVo, index.articles)
        // Null or empty articles hide the more button. Any earlier listener stays set but cannot
        // be tapped while the button is hidden.
        if (index.articles.isNullOrEmpty()) {
            (findCachedView(R.id.wt_home_item_one_more_btn) as LinearLayout).visibility = View.GONE
        } else {
            (findCachedView(R.id.wt_home_item_one_more_btn) as LinearLayout).visibility = View.VISIBLE
            (findCachedView(R.id.wt_home_item_one_more_btn) as LinearLayout).setOnClickListener {
                // The listener captures this index, so each setData replaces it with one bound to
                // the new entry.
                onMoreClicked(index, this)
            }

        }
    }


    /**
     * 更多
     */
    private fun onMoreClicked(
        itemBean: HomeItemIndexResBean.ItemIndex,
        view: WorkbenchHomeItemOneView
    ) {
        // Checks run in order: a fast repeat click, a null itemBaseVo or blank id, then StoreGuard
        // returning true. Each one ends the click. The context cast throws if the host is not an
        // AppCompatActivity.
        if (ClickGuardInstance.isFastClick()) {
            return
        }
        val itemBaseVo = itemBean.itemBaseVo ?: return
        if (itemBaseVo.id.isNullOrBlank()) {
            return
        }
        if (StoreGuard.checkOrJoinItem(view.context as AppCompatActivity, itemBaseVo.id, itemBaseVo.isJoin )) {
            return
        }
        H5Router.openInvitationShare(itemBaseVo.id)
    }


    /**
     * 清除布局缓存
     */
    fun clearCache() {
        viewCache.clear()
    }

    /**
     * 优化findViewById查找耗时
     */
    fun findCachedView(id: Int): View? {
        // Only non-null lookups are cached. clearCache empties the map, so later calls search the
        // view tree again.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null ) {
                viewCache[id] = view
            }
        }
        return view
    }

}
