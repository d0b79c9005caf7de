/*
 * Shows a paged list of inspection reports for a time window chosen by an intent extra, and lets
 * the user open finished reports. afterCreate sets up the list and the refresh callbacks,
 * subscribes to the view model, then requests page 1. Results from reportListLiveData are appended
 * to the refresh layout, and errors roll back the page counter. startTime, endTime and pageNum are
 * shared by the first load and by refresh and load-more.
 */
package cn.welvivex.cjyl.main.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import app.router.DeviceRoutes
import app.ui.common.setOnSafeClick
import app.ui.common.genderLabel
import app.ui.common.formatYuan
import app.util.DateUtils
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.databinding.ActivityChargeDetailBinding
import cn.welvivex.cjyl.main.viewmodel.CheckDetailViewModel
import cn.welvivex.device.blood.activity.BloodReportDetailActivity
import cn.welvivex.device.currency.model.ReportModel
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.aldavik.base.mvvm.page.BaseActivity

/**
 * 收费详情页
 */
class ChargeDetailActivity : BaseActivity() {

    companion object {
        const val EXTRA_DATE_TYPE = "intent_date_type"
    }

    /**
     * Window bounds in milliseconds. They stay 0 when dateType is not 0, 1 or 2, and every request
     * then uses a 0..0 window.
     */
    private var startTime = 0L
    private var endTime = 0L

    private val mBinding by lazy { ActivityChargeDetailBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    private val viewModel by viewModels<CheckDetailViewModel>()

    private val dateType by lazy { intent.getIntExtra(EXTRA_DATE_TYPE, 1) }

    /**
     * Page counter starting at 1. Load-more raises it before the request, and an error rolls it
     * back.
     */
    private var pageNum = 1

    override fun afterCreate(savedInstanceState: Bundle?) {
        setupList()
        initObserver()
        initData()
    }

    fun setupList() {
        mBinding.mTitleBar.setTitleText("收费详情")
        mBinding.rvList.linear().setup {
            addType<ReportModel>(R.layout.item_report)
            onBind {
                val item = getModel<ReportModel>()
                findView<TextView>(R.id.tvName).text = item.getPatientName()
                findView<TextView>(R.id.tvUserInfo).text = "${item.getPatientGender().genderLabel()}｜${item.getPatientAge()}岁"
                findView<TextView>(R.id.tvStatus).text = item.getStatusDesStr()
                findView<TextView>(R.id.tvCheckItem).text = "检查项目：${item.getInspectItemName()}"
                findView<TextView>(R.id.tvCheckCharge).text = "检查费用：${item.getInspectPrice().formatYuan()}"
                findView<TextView>(R.id.tvCreateTime).text = "开单时间：${TimeUtils.millis2String(item.getInspectTime())}"
                val tvLookReport = findView<TextView>(R.id.tvLookReport)
                // 只有状态为 2 时才允许查看报告
                val inspectStatus = item.getInspectStatus()
                // Only status 2 shows the button. INVISIBLE keeps the button's space, so every row
                // has the same layout.
                if (inspectStatus == 2) {
                    tvLookReport.visibility = View.VISIBLE
                    tvLookReport.setOnSafeClick {
                        // 5 和 6 这两个的跳转逻辑与其他的不一样
                        if (item.getInspectItemId() == 5 || item.getInspectItemId() == 6) {
                            DeviceRoutes.BigTreeReportRoutes.openBigTreeReport(item.getInspectNo())
                        } else {
                            BloodReportDetailActivity.start(item.getInspectNo())
                        }
                    }
                } else {
                    tvLookReport.visibility = View.INVISIBLE
                }
            }
        }
        mBinding.mPageRefreshLayout.onRefresh {
            // Refresh starts again at page 1. Each request asks for 10 rows over the same window,
            // with -1 as the third argument.
            pageNum = 1
            viewModel.loadReportList(pageNum, 10, -1, startTime, endTime)
        }
        mBinding.mPageRefreshLayout.onLoadMore {
            pageNum += 1
            viewModel.loadReportList(pageNum, 10, -1, startTime, endTime)
        }
    }

    fun initData() {
        when (dateType) {
            0 -> {
                startTime = DateUtils.getYesterdayStartMillis()
                endTime = DateUtils.getYesterdayEndMillis()
            }

            1 -> {
                startTime = DateUtils.getTodayStartMillis()
                endTime = DateUtils.getTodayEndMillis()
            }

            2 -> {
                // The !! throws if either month helper returns null.
                startTime = DateUtils.getMonthStartTimestamp()!!
                endTime = DateUtils.getMonthEndTimestamp()!!
            }
        }
        viewModel.loadReportList(pageNum, 10, -1, startTime, endTime)
    }

    fun initObserver() {
        viewModel.reportListLiveData.observe(this) { list ->
            mBinding.mPageRefreshLayout.addData(list.rows?.filter { item -> 1 == item.getInspectStatus() || 2 == item.getInspectStatus() }) {
                !list.rows?.filter { item -> 1 == item.getInspectStatus() || 2 == item.getInspectStatus() }.isNullOrEmpty()
            }
        }
        viewModel.reportListErrorLiveData.observe(this) {
            // Undoing the load-more increment makes a retry ask for the same page. Page 1 is left
            // as is.
            if (pageNum > 1) pageNum -= 1
            mBinding.mPageRefreshLayout.finishRefresh()
            mBinding.mPageRefreshLayout.finishLoadMore(false)
            // 首页数据没有就显示空数据
            if (mBinding.rvList.bindingAdapter.mutable.isNullOrEmpty()) {
                mBinding.mPageRefreshLayout.showEmpty()
            }
        }
    }

}
