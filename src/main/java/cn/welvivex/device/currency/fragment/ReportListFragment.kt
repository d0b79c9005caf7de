/*
 * Shows a paged list of inspection reports for one status tab, using a BRV RecyclerView inside a
 * page refresh layout. initView registers the observers first, then sets up the list and the
 * refresh and load-more callbacks, then requests page 1 with 10 rows. Each request sends the
 * shared mPageNo to the view model. Results come back through LiveData, are filtered by status and
 * are appended to the refresh layout, while an error undoes the page step. Rows with status 2 show
 * a report button that opens one of two report screens, chosen by the inspection item id.
 */
package cn.welvivex.device.currency.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import cn.welvivex.device.R
import cn.welvivex.device.blood.activity.BloodReportDetailActivity
import cn.welvivex.device.currency.model.ReportModel
import cn.welvivex.device.currency.viewmodel.ReportListViewModel
import cn.welvivex.device.databinding.FragmentReportListBinding
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.aldavik.base.extensions.FragmentBindingDelegate
import com.aldavik.base.mvvm.page.BaseFragment
import app.ui.common.formatYuan
import app.ui.common.genderLabel
import app.ui.common.setOnSafeClick as singleClick
import app.router.DeviceRoutes

class ReportListFragment : BaseFragment(R.layout.fragment_report_list) {
    private val mBinding: FragmentReportListBinding by FragmentBindingDelegate(FragmentReportListBinding::class.java)
    private val mViewModel by viewModels<ReportListViewModel>()

    /**
     * TYPE_ALL is used only when the fragment has no arguments; with arguments but no "type" key,
     * getInt falls back to 0, which is TYPE_WAIT_PAY.
     */
    private val mType by lazy { arguments?.getInt("type", 0) ?: TYPE_ALL }
    /**
     * This is the page last requested. Refresh resets it to 1, load-more increments it, and an
     * error rolls it back.
     */
    private var mPageNo = 1

    companion object {
        /**
         * The tab status is stored under "type" so that mType can read it lazily after the
         * fragment is recreated.
         */
        fun newInstance(type: Int): ReportListFragment {
            val fragment = ReportListFragment()
            val bundle = Bundle().apply {
                putInt("type", type)
            }
            fragment.arguments = bundle
            return fragment
        }

        const val TYPE_ALL = -1
        const val TYPE_WAIT_PAY = 0
        const val TYPE_WAIT_CHECK = 1
        const val TYPE_COMPLETE = 2
        const val TYPE_CANCEL = 3
    }

    /**
     * Observers are registered before the first request so the first result is not missed.
     */
    override fun initView() {
        initObserver()
        initList()
        initData()
    }

    private fun initData() {
        mViewModel.getReportList(mPageNo, 10, mType)
    }

    @SuppressLint("SetTextI18n")
    private fun initList() {
        mBinding.rvList.linear().setup {
            addType<ReportModel>(R.layout.item_report)
            onBind {
                val item = getModel<ReportModel>()
                findView<TextView>(R.id.tvName).text = item.patientName
                findView<TextView>(R.id.tvUserInfo).text =
                    "${item.patientGender.genderLabel()}｜${item.patientAge.toString()}岁"
                findView<TextView>(R.id.tvStatus).text = item.statusDesStr
                findView<TextView>(R.id.tvCheckItem).text = "检查项目：${item.inspectItemName}"
                findView<TextView>(R.id.tvCheckCharge).text =
                    "检查费用：${item.inspectPrice.formatYuan()}"
                findView<TextView>(R.id.tvCreateTime).text = "开单时间：${TimeUtils.millis2String(item.inspectTime)}"
                val tvLookReport = findView<TextView>(R.id.tvLookReport)
                // Status 2 has the same value as TYPE_COMPLETE; other statuses keep the button's
                // space but hide it.
                if(item.inspectStatus == 2){
                    tvLookReport.visibility = View.VISIBLE
                    // 查看报告按钮点击事件
                    tvLookReport.singleClick(1000L) {
                        // Item ids 5 and 6 open the report through DeviceRoutes; every other id
                        // opens BloodReportDetailActivity.
                        if(item.inspectItemId != 5 && item.inspectItemId != 6){
                            BloodReportDetailActivity.start(item.inspectNo)
                        }else{
                            DeviceRoutes.BigTreeReportRoutes.openBigTreeReport(item.inspectNo)
                        }
                    }
                }else{
                    tvLookReport.visibility = View.INVISIBLE
                }

            }
        }

        mBinding.mPageRefreshLayout.onRefresh {
            mPageNo = 1
            mViewModel.getReportList(mPageNo, 10, mType)
        }
        mBinding.mPageRefreshLayout.onLoadMore {
            mPageNo += 1
            mViewModel.getReportList(mPageNo, 10, mType)
        }
    }


    private fun initObserver() {
        mViewModel.reportListLiveData.observe(viewLifecycleOwner) {
            // Rows are filtered on the client: with mType 1, only rows whose inspectStatus is 1
            // are added. With TYPE_ALL (-1), every row is kept.
            mBinding.mPageRefreshLayout.addData(
                it.rows?.filter {
                    if (mType >= 0)
                        it.inspectStatus == mType
                    else
                        true
                },
                hasMore = {
                    !it.rows?.filter {
                        if (mType >= 0)
                            it.inspectStatus == mType
                        else
                            true
                    }.isNullOrEmpty()
                }
            )
        }
        mViewModel.reportListErrorLiveData.observe(viewLifecycleOwner) {
            // If loading page 3 fails, mPageNo returns to 2, so the next load-more asks for page 3
            // again; it never drops below 1.
            if (mPageNo > 1) mPageNo -= 1
            mBinding.mPageRefreshLayout.finishRefresh()
            mBinding.mPageRefreshLayout.finishLoadMore(false)
            // The error view is shown only when nothing is listed; otherwise the existing rows
            // stay visible.
            if (mBinding.rvList.bindingAdapter.models.isNullOrEmpty()) {
                mBinding.mPageRefreshLayout.showError()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
