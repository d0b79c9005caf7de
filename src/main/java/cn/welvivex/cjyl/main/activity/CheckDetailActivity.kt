/*
 * Shows a paged list of inspection reports for yesterday, today or the current month, picked by an
 * intent extra. afterCreate first wires the adapter and the refresh and load-more callbacks, then
 * subscribes to the view model's LiveData, and only then computes the time window and requests
 * page 1. Results and errors come back through LiveData into handleReportList and handleLoadError,
 * which feed the refresh layout. The page counter and the startTime/endTime window are shared
 * state reused by every later refresh and load-more request.
 */
package cn.welvivex.cjyl.main.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.databinding.ActivityCheckDetailBinding
import cn.welvivex.cjyl.main.viewmodel.CheckDetailViewModel
import cn.welvivex.device.blood.activity.BloodReportDetailActivity
import cn.welvivex.device.currency.model.ReportModel
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.aldavik.base.mvvm.page.BaseActivity
import com.aldavik.common.entity.res.ListResBean
import app.ui.common.ClickGuard
import app.ui.common.formatYuan
import app.ui.common.genderLabel
import app.router.DeviceRoutes
import app.util.DateUtils

class CheckDetailActivity : BaseActivity() {

    companion object {
        /** 日期类型：0-昨日 1-今日 2-本月 */
        const val EXTRA_DATE_TYPE = "intent_date_type"
    }

    /**
     * The first access inflates the layout and sets it as the content view; setupList makes that
     * first access, so the screen's content is set there.
     */
    private val binding by lazy {
        ActivityCheckDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val viewModel: CheckDetailViewModel by viewModels()

    /**
     * Defaults to 1 (today) when the extra is absent; a value outside 0..2 matches no branch in
     * initData and leaves both times at 0.
     */
    private val dateType by lazy { intent.getIntExtra(EXTRA_DATE_TYPE, 1) }

    private var startTime: Long = 0L
    private var endTime: Long = 0L
    /**
     * One-based page number: load-more increments it, refresh resets it, and a failed load rolls
     * it back.
     */
    private var page: Int = 1

    override fun afterCreate(savedInstanceState: Bundle?) {
        setupList()
        initObserver()
        initData()
    }

    private fun initData() {
        when (dateType) {
            0 -> { // 昨日
                startTime = DateUtils.getYesterdayStartMillis()
                endTime = DateUtils.getYesterdayEndMillis()
            }
            1 -> { // 今日
                startTime = DateUtils.getTodayStartMillis()
                endTime = DateUtils.getTodayEndMillis()
            }
            2 -> { // 本月
                // The !! makes this throw if DateUtils returns null for the month bounds.
                startTime = DateUtils.getMonthStartTimestamp()!!
                endTime = DateUtils.getMonthEndTimestamp()!!
            }
        }
        // 拉取检测列表
        viewModel.loadReportList(page, 10, -1, startTime, endTime)
    }

    private fun initObserver() {
        // 检测列表
        viewModel.reportListLiveData.observe(this, ::handleReportList)

        // 错误
        viewModel.reportListErrorLiveData.observe(this, ::handleLoadError)
    }

    private fun handleReportList(bean: ListResBean<ReportModel>) {
        val list = bean.rows
        // Rows are kept only for status 1 or 2, and the addData lambda treats hasItems as "more
        // pages exist". A page of 10 rows all with other statuses adds nothing and stops
        // load-more, even if later pages hold matching rows.
        val hasItems = list?.any { it.inspectStatus in 1..2 } ?: false
        // 只展示状态为 1、2 的记录；过滤后没有数据时不再加载更多
        binding.mPageRefreshLayout.addData(list?.filter { it.inspectStatus in 1..2 }) {
            hasItems
        }
    }

    private fun handleLoadError(throwable: Throwable) {
        // Undoes the increment from load-more so the next attempt requests the same page; page 1
        // stays 1.
        if (page > 1) page--
        binding.mPageRefreshLayout.finishRefresh()
        // Passing false reports the load-more as failed rather than finished.
        binding.mPageRefreshLayout.finishLoadMore(false)

        // Existing rows stay on screen after a failed load; showEmpty runs only when the adapter holds
        // nothing.
        if (binding.rvList.bindingAdapter.mutable.isNullOrEmpty()) {
            binding.mPageRefreshLayout.showEmpty()
        }
    }

    private fun setupList() {
        binding.mTitleBar.setTitleText("检查详情")
        // 检测报告列表
        binding.rvList.linear().setup {
            addType<ReportModel>(R.layout.item_report)
            onBind {
                val itemData = getModel<ReportModel>()
                findView<TextView>(R.id.tvName).text = itemData.patientName
                findView<TextView>(R.id.tvUserInfo).text =
                    itemData.patientGender.genderLabel() + "｜" + itemData.patientAge + "岁"
                findView<TextView>(R.id.tvStatus).text = itemData.statusDesStr
                findView<TextView>(R.id.tvCheckItem).text = "检查项目：${itemData.inspectItemName}"
                findView<TextView>(R.id.tvCheckCharge).text =
                    "检查费用：${itemData.inspectPrice.formatYuan()}"
                findView<TextView>(R.id.tvCreateTime).text =
                    "开单时间：${TimeUtils.millis2String(itemData.inspectTime)}"
                // 查看报告
                val tvLookReport = findView<TextView>(R.id.tvLookReport)
                // Only status 2 gets the report link; INVISIBLE keeps the link's space in the row.
                if (itemData.inspectStatus == 2) {
                    tvLookReport.visibility = View.VISIBLE
                    tvLookReport.setOnClickListener {
                        // 同一控件 1000ms 内的重复点击不响应
                        if (tvLookReport.hashCode() != ClickGuard.lastViewHash) {
                            ClickGuard.lastViewHash = tvLookReport.hashCode()
                            ClickGuard.lastClickTime = System.currentTimeMillis()
                        } else {
                            if (System.currentTimeMillis() - ClickGuard.lastClickTime <= 1000L) {
                                return@setOnClickListener
                            }
                            ClickGuard.lastClickTime = System.currentTimeMillis()
                        }
                        // Item ids 5 and 6 open the report through DeviceRoutes; every other id
                        // opens BloodReportDetailActivity.
                        if (itemData.inspectItemId == 5 || itemData.inspectItemId == 6) {
                            DeviceRoutes.BigTreeReportRoutes.openBigTreeReport(itemData.inspectNo)
                            return@setOnClickListener
                        }
                        BloodReportDetailActivity.start(itemData.inspectNo)
                    }
                } else {
                    tvLookReport.visibility = View.INVISIBLE
                }
            }
        }

        // 下拉刷新
        binding.mPageRefreshLayout.onRefresh {
            // Refresh reloads from page 1 with the window computed once in initData.
            page = 1
            viewModel.loadReportList(page, 10, -1, startTime, endTime)
        }

        // 上拉加载
        binding.mPageRefreshLayout.onLoadMore {
            // The page advances before the request; handleLoadError reverts it if the request
            // fails.
            page++
            viewModel.loadReportList(page, 10, -1, startTime, endTime)
        }
    }
}
