/*
 * Shows a pageable, pull-to-refresh list of orders of one type, and opens an order's details when
 * it is tapped. initData reads the type from the arguments that createInstance set, then starts an
 * automatic refresh. The refresh layout's listener asks the presenter for the first page or the
 * next page, and the presenter answers through onOrderPageLoaded. That callback stops the
 * animation, merges the rows into orders through the adapter, and shows or hides the empty view.
 * The adapter and every view holder read the fragment's orders list by position, so that one list
 * is the only store behind the rows.
 */
package com.aldavik.working.mvp.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clinic.mvp.OrderListContract
import app.image.loadImage
import app.image.loadRoundedUrlWithPlaceholder
import org.jetbrains.anko.internals.AnkoInternals
import app.presenter3.OrderListPresenter
import app.util.DebounceState
import app.util.DimensionUtils
import com.aldavik.common.CommonFragment
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.common.widgets.CircleImageView
import com.aldavik.working.R
import com.aldavik.working.entity.OrderBean
import com.aldavik.working.event.OrderListEvent
import com.aldavik.working.mvp.ui.activity.OrderDetailsActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.wt_fragment_order_manager.*
import kotlinx.android.synthetic.main.wt_fragment_order_manager.view.*
import kotlinx.android.synthetic.main.wt_holder_order_manager_item.view.*

class OrderManagerFragment : CommonFragment<OrderListPresenter>(), OrderListContract.View2 {
    // Stays null until initData reads the arguments, and while it is null neither refresh nor
    // load-more sends a request.
    private var orderType: Int? = null
    private val orders: MutableList<OrderBean> = mutableListOf()
    // Counts refresh callbacks, not loaded pages. Successive refreshes see 0, 1 and 2 before their
    // increment, so only the third refresh and later ones pass page>1 and post OrderListEvent.
    private var page: Int = 0
    companion object {
        /**
         * The type is stored under the "type" key, which initData reads back.
         */
        fun createInstance(orderType: Int): OrderManagerFragment {
            val fragment = OrderManagerFragment()
            val args = Bundle()
            args.putInt("type", orderType)
            fragment.arguments = args
            return fragment
        }
    }
    // The refresh or load-more animation is finished before the success check, so a failed request
    // still stops the spinner while the rows and the no-more-data state stay as they were.
    override fun onOrderPageLoaded(isSuccess: Boolean, isLoadMore: Boolean, bean: ListResBean<OrderBean>?) {
        if (isLoadMore) {
            wt_fragment_order_manager_refresh.finishLoadMore()
        } else {
            wt_fragment_order_manager_refresh.finishRefresh()
        }
        if (!isSuccess)
            return
        // This is the OrderListAdapter installed in initViews.
        val adapter: OrderListAdapter = wt_fragment_order_manager_recycler.adapter as OrderListAdapter
        adapter.updateData(isLoadMore, bean?.rows)
        // A null bean or a null or false isHaveMore is treated as the last page.
        if (bean?.isHaveMore == true)
            wt_fragment_order_manager_refresh.setNoMoreData(false)
        else
            wt_fragment_order_manager_refresh.finishLoadMoreWithNoMoreData()
        // Emptiness is checked after updateData, so it reflects the merged list. For example, a
        // refresh that returns null rows clears orders and shows the empty view.
        if(orders.isEmpty()){
            wt_fragment_order_manager_null_view.visibility = View.VISIBLE
        }else{
            wt_fragment_order_manager_null_view.visibility = View.GONE
        }
    }
    override fun getLayoutId(): Int = R.layout.wt_fragment_order_manager
    override fun createPresenter(): OrderListPresenter? = OrderListPresenter(this)
    override fun initViews(inflateView: View) {
        inflateView.wt_fragment_order_manager_null_view.visibility = View.GONE
        inflateView.wt_fragment_order_manager_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                orderType?.let {
                    presenter?.loadOrderPage(it, true)
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                orderType?.let {
                    presenter?.loadOrderPage(it, false)
                }
                // every refresh after the first one announces that the order list changed
                if (page>1){
                    EventBus.getDefault().post(OrderListEvent())
                }
                page += 1
            }
        })
        val manager: RecyclerView = inflateView.wt_fragment_order_manager_recycler
        manager.layoutManager = LinearLayoutManager(manager.context)
        val adapter = OrderListAdapter()
        manager.adapter = adapter
    }
    override fun initData(savedInstanceState: Bundle?) {
        this.arguments?.let {
            // autoRefresh fires onRefresh, which loads the first page. Nothing is loaded when
            // arguments is null.
            orderType = it.getInt("type")
            wt_fragment_order_manager_refresh.autoRefresh()
        }
    }

    // Hands the presenter the transformer from bindToLifecycle, which ties the streams it wraps to
    // this fragment's lifecycle.
    override fun <T : Any?> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    inner class OrderListAdapter : RecyclerView.Adapter<OrderItemView>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemView {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.wt_holder_order_manager_item, parent, false)
            return OrderItemView(itemView)
        }

        override fun getItemCount(): Int = orders.size

        override fun onBindViewHolder(holder: OrderItemView, position: Int) {
            holder.bind(position)
        }

        /**
         * A refresh replaces the list and a load-more appends to it. A null list on refresh leaves
         * orders empty. notifyDataSetChanged then redraws every row.
         */
        fun updateData(isLoadMore: Boolean, list: List<OrderBean>?) {
            if (!isLoadMore)
                orders.clear()
            list?.let {
                orders.addAll(it)
            }
            this.notifyDataSetChanged()
        }
    }

    inner class OrderItemView(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView){
        /**
         * Holds the index of the last bind, so the click listener opens the order this holder
         * currently shows.
         */
        private var position: Int = 0
        /**
         * Each view is looked up once per holder, on its first access in bind.
         */
        private val headView: CircleImageView by lazy { itemView.wt_holder_order_item_head }
        private val picView: ImageView by lazy { itemView.wt_holder_order_item_pic }
        private val countView: TextView by lazy { itemView.wt_holder_order_item_count }
        private val nameView: TextView by lazy { itemView.wt_holder_order_item_name }
        private val priceView: TextView by lazy { itemView.wt_holder_order_item_price }
        private val patientNameView: TextView by lazy { itemView.wt_holder_order_item_patient_name }
        private val statusView: TextView by lazy { itemView.wt_holder_order_item_status }
        private val timeView: TextView by lazy { itemView.wt_holder_order_item_time }

        init {
            itemView.setOnClickListener {
                // ignore repeated taps in quick succession
                if (DebounceState.isDebounced()) return@setOnClickListener
                val order = orders[position]
                order.id?.let {
                    // A null or blank id opens nothing. Otherwise the id is passed to
                    // OrderDetailsActivity as the "order_id" extra.
                    if (!it.isBlank()){
                        AnkoInternals.internalStartActivity(itemView.context, OrderDetailsActivity::class.java, arrayOf("order_id" to order.id))
                    }
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            this.position = position
            val order = orders[position]
            // The default head image is used when the avatar cannot be loaded.
            headView.loadImage(order.patientAvatar, R.mipmap.common_head_def_ic, true)
            patientNameView.text = order.patientName
            picView.loadRoundedUrlWithPlaceholder(order.productPic, DimensionUtils.dpToPx(5f), null, true)
            nameView.text = order.productName
            priceView.text = order.price.toString()
            countView.text = "x${order.count}"
            timeView.text = "下单时间：${order.createTimeStr}"
            statusView.text = order.orderStatus
            // orderStatusColor must be a string that Color.parseColor accepts, such as "#RRGGBB".
            // Any other value, null included, throws while the row is being bound.
            statusView.setTextColor(Color.parseColor(order.orderStatusColor))
        }
    }
}
