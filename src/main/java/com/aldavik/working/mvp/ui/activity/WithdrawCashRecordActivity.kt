/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more, and lets the user
 * open a record's details or act on a record whose status is 2. Swipe gestures and autoRefresh
 * call the presenter, and results come back through onWithdrawsLoaded, which resets or extends
 * withdrawList and redraws the adapter. The adapter and holder are inner classes that read that
 * same list, and each holder keeps its last bound position so its click handlers can find the
 * record. A non-blank payUrl in onWithdrawStatusChanged opens a web page and marks the list to
 * reload on the next onResume.
 */
package com.aldavik.working.mvp.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clinic.mvp.WithdrawRecordContract
import app.presenter3.WithdrawPresenter
import app.router.WebRoutes
import app.util.DateUtils
import app.util.DebounceState
import org.jetbrains.anko.internals.AnkoInternals
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.WithdrawBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class WithdrawCashRecordActivity: CommonActivity<WithdrawPresenter>(), WithdrawRecordContract.View2 {

    /**
     * Backs the adapter and changes only through clear and addAll in onWithdrawsLoaded, each
     * followed by notifyDataSetChanged.
     */
    private val withdrawList: MutableList<WithdrawBean> = mutableListOf()

    override fun initViews() {

        findViewById<TitleTextBarView>(R.id.wt_act_wcr_title_bar)
            .setTitle("提现记录")
            .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }
            })

        // onLoadMore passes true and onRefresh passes false to setRefreshing, and
        // onWithdrawsLoaded's isLoadMore flag decides which indicator it stops.
        findViewById<SmartRefreshLayout>(R.id.wt_act_wcr_title_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //加载更多
                presenter?.setRefreshing(true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                //刷新
                presenter?.setRefreshing(false)
            }
        })

        // Hidden until the first result comes in; onWithdrawsLoaded shows it only when the list
        // ends up empty.
        findViewById<LinearLayout>(R.id.wt_act_wcr_null_view).visibility = View.GONE

        findViewById<RecyclerView>(R.id.wt_act_wcr_title_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.wt_act_wcr_title_recycler).adapter = WCRecordListAdapter()
    }

    override fun getLayoutId(): Int = R.layout.wt_activity_withdraw_cash_record

    override fun createPresenter(): WithdrawPresenter? {
        return WithdrawPresenter(this)
    }

    /**
     * The indicator is stopped before the flag check so a failed request doesn't leave the spinner
     * running. On failure the list and the empty view stay as they were.
     */
    override fun onWithdrawsLoaded(flag: Boolean, isLoadMore: Boolean, data: ArrayList<WithdrawBean>?) {
        if (isLoadMore) {
            findViewById<SmartRefreshLayout>(R.id.wt_act_wcr_title_refresh).finishLoadMore()
        } else {
            findViewById<SmartRefreshLayout>(R.id.wt_act_wcr_title_refresh).finishRefresh()
        }

        if (!flag) {
            //加载不成功
            return
        }

        // A refresh replaces the list and a load-more appends to it.
        if (!isLoadMore) {
            withdrawList.clear()
        }
        if (data != null) {
            withdrawList.addAll(data)
        }
        findViewById<RecyclerView>(R.id.wt_act_wcr_title_recycler)?.adapter?.notifyDataSetChanged()

        // A page with fewer than 20 items counts as the last one. For example, 15 items turns off
        // further load-more, while exactly 20 turns it back on. A null or empty page also ends
        // loading.
        if (data.isNullOrEmpty() || data.size < 20) {
            findViewById<SmartRefreshLayout>(R.id.wt_act_wcr_title_refresh).finishLoadMoreWithNoMoreData()
        } else {
            findViewById<SmartRefreshLayout>(R.id.wt_act_wcr_title_refresh).setNoMoreData(false)
        }

        if (withdrawList.isEmpty()) {
            findViewById<LinearLayout>(R.id.wt_act_wcr_null_view).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.wt_act_wcr_null_view).visibility = View.GONE
        }
    }

    /**
     * Set only when a pay page is opened, so the list reloads once when the user comes back.
     */
    private var needReload = false
    override fun onWithdrawStatusChanged(flag: Boolean, data: Int, payUrl: String?) {
        // Loading is hidden for every result, including failure. The web page opens only when the
        // flag is true and the url is not blank.
        showLoading(false)
        if (flag && payUrl != null && !payUrl.isBlank()) {
            needReload = true
            WebRoutes.openWeb(url = payUrl, title = "提现")
        }
    }

    override fun initData() {
        // autoRefresh starts the refresh animation and fires the onRefresh callback above, which
        // requests the first page.
        findViewById<SmartRefreshLayout>(R.id.wt_act_wcr_title_refresh).autoRefresh()
    }

    override fun <T> bindLifecycle() = this.bindToLifecycle<T>()

    override fun onResume() {
        super.onResume()
        if (needReload) {
            // Cleared before refreshing so that later resumes without a new pay page don't reload
            // again.
            needReload = false
            findViewById<SmartRefreshLayout>(R.id.wt_act_wcr_title_refresh).autoRefresh()
        }
    }

    inner class WCRecordListAdapter: RecyclerView.Adapter<WCRecordItemView>() {
        override fun onBindViewHolder(holder: WCRecordItemView, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WCRecordItemView {
            return WCRecordItemView(LayoutInflater.from(parent.context).inflate(R.layout.wt_holder_withdraw_cash_record_item, parent, false))
        }

        override fun getItemCount(): Int = withdrawList.size
    }

    inner class WCRecordItemView(view: View): RecyclerView.ViewHolder(view) {
        val moneyView: TextView by lazy { view.findViewById(R.id.wt_holder_wcr_item_money) }

        val statusView: TextView by lazy { view.findViewById(R.id.wt_holder_wcr_item_status) }

        val statusBtnView: TextView by lazy { view.findViewById(R.id.wt_holder_wcr_item_status_btn) }

        val timeView: TextView by lazy { view.findViewById(R.id.wt_holder_wcr_item_time) }

        /**
         * Listeners are set once per holder and read itemIndex when tapped, so they follow
         * whatever position the holder is rebound to. Touching statusBtnView here runs its lazy
         * lookup at construction.
         */
        init {
            view.setOnClickListener { onItemClick(this@WithdrawCashRecordActivity, this, it) }
            statusBtnView.visibility = View.GONE
            statusBtnView.setOnClickListener { onStatusButtonClick(this@WithdrawCashRecordActivity, this, it) }
        }

        private fun onItemClick(activity: WithdrawCashRecordActivity, holder: WCRecordItemView, view: View) {
            // The tap is ignored while DebounceState reports it as debounced.
            if (DebounceState.isDebounced()) {
                return
            }
            // Passes the record's id to the details screen under the key "id".
            AnkoInternals.internalStartActivity(activity, WithdrawCashDesActivity::class.java,
                arrayOf<Pair<String, Any?>>("id" to withdrawList[holder.itemIndex].id)
            );
        }

        private fun onStatusButtonClick(activity: WithdrawCashRecordActivity, holder: WCRecordItemView, view: View) {
            if (DebounceState.isDebounced()) {
                return
            }
            // The loading view stays shown until onWithdrawStatusChanged turns it off.
            activity.showLoading(true)
            presenter?.loadWithdraws(withdrawList[holder.itemIndex].id)
        }

        /**
         * Holds the position from the latest bind and stays 0 until the first bind.
         */
        var itemIndex: Int = 0

        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            this.itemIndex = position
            val bean = withdrawList[position];
            moneyView.text = "${bean.withdrawAmount}元"
            // Cleared first so a recycled holder doesn't keep the previous record's time when
            // applyTime is null or blank.
            timeView.text = ""
            bean.applyTime?.let {
                if (!it.isBlank()) {
                    // applyTime is a numeric string that is parsed to Long before formatting.
                    timeView.text = DateUtils.formatDateTimeDash(it.toLong())
                }
            }
            statusView.text = bean.statusStr
            statusView.setTextColor(Color.parseColor(bean.statusColor))
            // Only status 2 shows the action button, and null or any other value hides it. Setting
            // visibility both ways also resets it on recycled holders.
            if (bean.status == null || bean.status != 2) {
                statusBtnView.visibility = View.GONE
            } else {
                statusBtnView.visibility = View.VISIBLE
            }
        }
    }
}
