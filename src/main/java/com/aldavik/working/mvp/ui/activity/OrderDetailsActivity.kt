/*
 * Displays one order's details, loaded through OrderDetailPresenter for the id in the "order_id"
 * extra. initData finishes on a null or blank id; otherwise it starts the pull-to-refresh, whose
 * listener calls loadOrder. onOrderLoaded ends the refresh and hands the order to bindOrder, which
 * fills the patient, product, status, comment and coupon views. Used coupons are shown by the
 * inner CouponListAdapter, which keeps its own copy of the coupon strings.
 */
package com.aldavik.working.mvp.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clinic.mvp.OrderContract
import app.image.loadImage
import app.image.loadRoundedUrlWithPlaceholder
import app.presenter3.OrderDetailPresenter
import app.util.DimensionUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.OrderBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.wt_activity_order_details.*
import kotlinx.android.synthetic.main.wt_holder_order_coupon_item.view.*
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * Registers this screen under an ARouter path so it can be opened by route. The caller must still
 * supply the order_id extra.
 */
@Route(path = "/wt/order_des")
class OrderDetailsActivity : CommonActivity<OrderDetailPresenter>(), OrderContract.View2 {
    /**
     * Set in initData from the intent and sent with every refresh request.
     */
    var orderId:String?=null
    var order:OrderBean?=null
    override fun getLayoutId(): Int {
        return R.layout.wt_activity_order_details
    }

    override fun createPresenter(): OrderDetailPresenter {
        return OrderDetailPresenter(this)
    }

    override fun initViews() {
        wt_act_order_des_title_bar.setTitle("订单详情").setOnTitleTextBarViewCallBack(object :
            TitleTextBarView.TitleTextBarCallBack {
            override fun onBackClick() {
                finish()
            }
        })
        // Load-more is turned off, leaving pull-to-refresh as the only way to reload the order.
        wt_act_order_des_refresh.setEnableLoadMore(false)
        wt_act_order_des_refresh.setOnRefreshListener { refreshLayout -> handleRefresh(refreshLayout) }//设置刷新事件监听
        // Stays hidden until bindOrder sees a non-blank comment.
        wt_act_order_des_comments_layout.visibility= View.GONE
        wt_act_order_des_coupon_recycler.layoutManager= LinearLayoutManager(this)
        wt_act_order_des_coupon_recycler.adapter=CouponListAdapter()

    }

    /**
     * The refresh animation is ended later, in onOrderLoaded, once the presenter replies.
     */
    private fun handleRefresh(refreshLayout: RefreshLayout) {
        presenter2?.loadOrder(orderId)
    }

    override fun initData() {
        orderId=intent.getStringExtra("order_id")
        if (orderId.isNullOrBlank()){
            finish()
            return
        }
        // Starts the refresh animation and fires the listener set in initViews, so the first load
        // goes through handleRefresh like a manual pull.
        wt_act_order_des_refresh.autoRefresh()

    }

    @SuppressLint("SetTextI18n")
    fun bindOrder(order: OrderBean?){
        // A null order leaves every view as it was, so an empty reply keeps whatever was shown
        // before.
        if (order!=null){
            wt_holder_order_item_head.loadImage(order.patientAvatar,R.mipmap.common_head_def_ic,true)
            wt_holder_order_item_patient_name.text=order.patientName
            wt_holder_order_item_pic.loadRoundedUrlWithPlaceholder(order.productPic,DimensionUtils.dpToPx(5f),null,true)
            wt_holder_order_item_name.text=order.productName
            wt_holder_order_item_price.text=order.price.toString()
            // A count of 2 reads as x2.
            wt_holder_order_item_count.text="x"+order.count
            wt_holder_order_item_time.text="下单时间："+order.createTimeStr
            wt_holder_order_item_status.text=order.orderStatus
            // Color.parseColor throws IllegalArgumentException when orderStatusColor is not a
            // color string it recognizes.
            wt_holder_order_item_status.setTextColor(Color.parseColor(order.orderStatusColor))
            // A null coupon list counts as zero, so no coupons shows 0 before the unit, and three
            // coupons show 3.
            wt_act_order_des_coupon_count.text=""+(order.usedCouponList?.size?:0)+"张"
            (wt_act_order_des_coupon_recycler.adapter as CouponListAdapter).updateCoupons(order.usedCouponList)
            if (order.comments.isNullOrBlank()){
                wt_act_order_des_comments_layout.visibility= View.GONE

            }else{
                wt_act_order_des_comments_layout.visibility= View.VISIBLE
                wt_act_order_des_comments.text=order.comments
            }
        }

    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return this.bindToLifecycle()
    }

    /**
     * The refresh ends on every reply, whether or not it succeeded. Whether anything is bound
     * depends only on whether order is null.
     */
    override fun onOrderLoaded(success: Boolean, order: OrderBean?) {
        wt_act_order_des_refresh.finishRefresh()
       bindOrder(order)
    }


    /**
     * Being an inner class, each adapter holds a reference to this activity.
     */
    inner class CouponListAdapter: RecyclerView.Adapter<CouponListAdapter.CouponItem>() {
        val coupons= mutableListOf<String>()
        override fun onBindViewHolder(holder: CouponItem, position: Int) {
           holder.bindCoupon(coupons[position])
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponItem {
            return CouponItem(LayoutInflater.from(parent.context).inflate(R.layout.wt_holder_order_coupon_item,parent,false))
        }
        /**
         * A null list leaves the current coupons in place. Any other list replaces them all and
         * redraws every row.
         */
        fun updateCoupons(temp:ArrayList<String>?){
            if (temp!=null){
                coupons.clear()
                coupons.addAll(temp)
                notifyDataSetChanged()
            }

        }
        override fun getItemCount(): Int {
            return coupons.size
        }

        inner class CouponItem(view: View): RecyclerView.ViewHolder(view){
            /**
             * Looked up on first bind and reused for later binds of this holder.
             */
            val couponNumView by lazy { view.wt_holder_order_coupon_num }
            fun bindCoupon(coupon: String) {
                // Paint.setFlags replaces all existing flags, so anti-aliasing is added back on
                // the next line after the strike-through is set.
                couponNumView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                couponNumView.getPaint().setAntiAlias(true);
                couponNumView.text=coupon

            }
        }
    }
}
