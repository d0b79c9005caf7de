/*
 * Hosts the order tabs: a ViewPager filled by OrderManagerFragmentAdapter and linked to the tab
 * row, with a custom view per tab showing its count. Shortly after startup, and whenever an
 * OrderListEvent arrives, OrderCountPresenter is asked for the counts. onOrderCountLoaded then
 * rebuilds the custom views for tabs 0 to 3 through the adapter's getTabView. Page changes recolor
 * the title inside those custom views, so highlightTab only has an effect once they exist.
 */
package com.aldavik.working.mvp.ui.activity

import android.graphics.Color
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.clinic.mvp.OrderCountContract
import app.presenter3.OrderCountPresenter
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.OrderCountBean
import com.aldavik.working.event.OrderListEvent
import com.aldavik.working.mvp.ui.adapter.OrderManagerFragmentAdapter
import kotlinx.android.synthetic.main.wt_activity_order_manager.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.trello.rxlifecycle3.LifecycleTransformer

class OrderManagerActivity : CommonActivity<OrderCountPresenter>(), OrderCountContract.View2 {
    /**
     * Log tag for the page-selection debug output.
     */
    val tag="OrderManagerActivity=="
    override fun getLayoutId(): Int {
        return R.layout.wt_activity_order_manager
    }

    override fun createPresenter(): OrderCountPresenter {
        return OrderCountPresenter(this)
    }

    override fun initViews() {
        wt_act_order_manager_title_bar.setTitle("订单管理")
        wt_act_order_manager_title_bar.setOnTitleTextBarViewCallBack(object :
            TitleTextBarView.TitleTextBarCallBack {
            override fun onBackClick() {
                finish()
            }
        })
        wt_act_order_manager_pager.adapter=OrderManagerFragmentAdapter(supportFragmentManager)
        // setupWithViewPager builds the tabs from the pager adapter. The custom views are attached
        // only once counts load.
        wt_act_order_manager_tab.setupWithViewPager(wt_act_order_manager_pager)
        wt_act_order_manager_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }
            override fun onPageSelected(position: Int) {
                highlightTab(position)
            }
        })
    }

    /**
     * Visits tabs 0 to 3 and skips any tab without a custom view; the labeled return acts as a
     * continue. The selected tab's title gets one color, and all others share a second color.
     */
    private fun highlightTab(position: Int) {
        var temp:TextView?=null
        (0..3).forEach { i->
            val customView=wt_act_order_manager_tab.getTabAt(i)?.customView ?: return@forEach
            temp=customView.findViewById<TextView>(R.id.wt_tab_item_order_title)
            if (position==i){
                Log.d(tag,position.toString())

                temp?.setTextColor(Color.parseColor("#E94544"))
            }else{
                temp?.setTextColor(Color.parseColor("#666666"))
            }

        }

    }

    override fun initData() {
        // Posting through the title bar delays the count request by 300 ms and runs it on the main
        // thread after this call returns.
        wt_act_order_manager_title_bar.postDelayed({refreshOrders()}, 300)
    }

    private fun refreshOrders() {
        presenter2?.loadOrderCount()
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return this.bindToLifecycle()
    }

    override fun onOrderCountLoaded(success: Boolean, count: OrderCountBean?) {
        // A failed load leaves the existing tab views untouched.
        if (!success)return
        // Read once, so every rebuilt tab view is given the same current page.
        val item=wt_act_order_manager_pager.currentItem
       (0..3).forEach { i->
           wt_act_order_manager_tab.getTabAt(i)?.customView?.apply {
               // The old custom view is taken out of its parent before the tab is given the new
               // one.
               if (this.parent != null) {
                   (this.parent as ViewGroup).removeView(this)
               }
           }
           // When count is null, or getCount gives null, the tab gets 0. A null bean therefore
           // shows zero on all four tabs.
           wt_act_order_manager_tab.getTabAt(i)?.customView =
               (wt_act_order_manager_pager.adapter as OrderManagerFragmentAdapter).getTabView(this,item,i,count?.getCount(i)?:0)
       }

    }

    /**
     * Runs on the main thread whenever an OrderListEvent is posted and reloads the counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: OrderListEvent){
        presenter2?.loadOrderCount()

    }

}
