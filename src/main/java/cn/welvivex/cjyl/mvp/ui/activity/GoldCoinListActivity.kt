/*
 * Shows the user's gold coin total and a paged coin record list inside a pull-to-refresh layout.
 * The total starts from the "totalNum" extra passed by Launcher.start and is replaced whenever
 * showMyCoin receives a bean. A refresh calls loadMyCoin, and a load-more calls loadCoins(true).
 * showCoins either appends a page, or resets the adapter with the current total and the first
 * page. It then asks the adapter whether more pages exist.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.adapter.GoldCoinListAdapter
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.CoinBean
import com.aldavik.common.entity.MyCoinBean
import com.aldavik.common.widgets.TitleTextBarView
import contract.CoinContract
import kotlinx.android.synthetic.main.activity_gold_coin_list.*
import app.navigation.H5Router
import app.presenter2.CoinRecordPresenter
import app.util.DebounceState
import com.trello.rxlifecycle3.LifecycleTransformer
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 我的金币
 */
class GoldCoinListActivity : CommonActivity<CoinRecordPresenter>(), CoinContract.CoinView {

    /** 用户金币汇总 */
    private var goldCoinTotal: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_gold_coin_list
    }

    override fun initViews() {
        act_gold_coin_list_title.setTitle("我的金币")
        act_gold_coin_list_title.setOnTitleTextBarViewCallBack(
            object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }

                override fun onMenuClick() {
                }
            })

        act_gold_coin_list_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pulling down asks only for the coin summary; the record list is reset when
                // showCoins arrives with isMore false.
                presenter?.loadMyCoin()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter?.loadCoins(true)
            }
        })

        act_gold_coin_list_recycler.layoutManager = LinearLayoutManager(this)
        act_gold_coin_list_recycler.adapter = GoldCoinListAdapter()

        // Starts with the empty tip hidden, until a first page reports a total of 0.
        onShowNoData()
        act_gold_coin_list_null_tip_btn.setOnClickListener { view -> onEmptyTipButtonClick(view) }
    }

    override fun initData() {
        goldCoinTotal = intent.getStringExtra("totalNum")
        // Starts a refresh after a 100 ms delay, which runs onRefresh and so loadMyCoin.
        act_gold_coin_list_refresh.autoRefresh(100)
    }

    /**
     * 空提示事件
     */
    private fun onEmptyTipButtonClick(view: View) {
        if (DebounceState.isFastClick()) {
            return
        }
        startSignIn()
    }

    /**
     * 开启签到功能
     */
    private fun startSignIn() {
        H5Router.openSignIn()
    }

    override fun showMyCoin(bean: MyCoinBean?) {
        if (bean != null) {
            // Stored as text so that resetItems can take it; only the next reset shows it, not the
            // list already on screen.
            goldCoinTotal = "${bean.goldCoin}"
        }
    }

    /**
     * 隐藏无数据提示
     */
    private fun onShowNoData() {
        act_gold_coin_list_null_tip.visibility = View.GONE
    }

    override fun showCoins(
        success: Boolean,
        isMore: Boolean,
        rows: List<CoinBean>?,
        total: Int?
    ) {
        // Both indicators are stopped whichever request returned, failures included.
        act_gold_coin_list_refresh.finishRefresh()
        act_gold_coin_list_refresh.finishLoadMore()

        // On failure the list and the load-more state stay as they were.
        if (!success) {
            return
        }
        if (isMore) {
            // 加载更多
            val adapter = act_gold_coin_list_recycler.adapter as GoldCoinListAdapter
            adapter.addCoins(rows)
        } else {
            (act_gold_coin_list_recycler.adapter as GoldCoinListAdapter).resetItems(
                goldCoinTotal ?: "0",
                rows
            )
            // Only an exact total of 0 shows the empty tip; a null total hides it.
            if (total == 0) {
                act_gold_coin_list_null_tip.visibility = View.VISIBLE
            } else {
                onShowNoData()
            }
        }
        // 设置加载更多
        val adapter = act_gold_coin_list_recycler.adapter as GoldCoinListAdapter
        // canLoadMore(total) decides whether another page is requested; otherwise the footer is
        // switched to the no-more-data state.
        if (adapter.canLoadMore(total)) {
            // 开启加载更多
            act_gold_coin_list_refresh.setEnableLoadMore(true)
        } else {
            act_gold_coin_list_refresh.finishLoadMoreWithNoMoreData()
        }
    }

    override fun createPresenter(): CoinRecordPresenter {
        return CoinRecordPresenter(this)
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    companion object Launcher {
        /**
         * 开启Activity
         */
        fun start(context: Context, totalNum: String) {
            // Passes totalNum under the "totalNum" key that initData reads.
            AnkoInternals.internalStartActivity(
                context, GoldCoinListActivity::class.java,
                arrayOf(Pair("totalNum", totalNum))
            )
        }
    }
}
