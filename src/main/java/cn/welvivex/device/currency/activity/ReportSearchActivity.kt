/*
 * Searches patient reports by name or phone number and shows the results as a paged list. Query
 * changes, the search button, pull-to-refresh and load-more each request a page from the view
 * model. The observer then feeds the returned rows into the refresh layout. The mPageNo counter is
 * shared by all these paths: every fresh query resets it to 1, and only load-more advances it.
 * Each row shows its patient and inspection details, and finished reports open in one of two
 * report screens.
 */
package cn.welvivex.device.currency.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import cn.welvivex.device.R
import cn.welvivex.device.blood.activity.BloodReportDetailActivity
import cn.welvivex.device.currency.model.ReportModel
import cn.welvivex.device.currency.viewmodel.ReportListViewModel
import cn.welvivex.device.databinding.ActivityReportSearchBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.aldavik.base.mvvm.page.BaseActivity
import app.ui.common.formatYuan
import app.ui.common.genderLabel
import app.ui.common.setOnSafeClick as singleClick
import app.ui.shape.SearchTextListener
import app.router.DeviceRoutes

class ReportSearchActivity : BaseActivity() {
    // Inflates the binding through its static inflate method and sets it as the content view
    private val mBinding by lazy {
        // The cast assumes the generated binding class has a static inflate method taking only a
        // LayoutInflater.
        val binding = ActivityReportSearchBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityReportSearchBinding
        setContentView(binding.root)
        binding
    }
    private val mViewModel by viewModels<ReportListViewModel>()
    /**
     * Holds the page sent with the next request; it is shared by search, refresh and load-more.
     */
    private var mPageNo = 1

    private fun initClick() {
        mBinding.ivBack.singleClick {
            finish()
        }
        mBinding.etInputNameNumber.setSearchChangeListener(object : SearchTextListener {
            override fun searchTextChange(search: String) {
                // Editing the text resets paging and empties the list, so results for the old
                // query never stay beside the new text.
                mPageNo = 1
                mBinding.rvReport.bindingAdapter.models = emptyList()
            }

            override fun searchTextSubmit(search: String) {
                //搜索
                mPageNo = 1
                mViewModel.getReportList(mPageNo, 10, -1, search)
            }
        })
        // 搜索
        mBinding.tvSearch.singleClick {
            // Focus is cleared and the keyboard is hidden before the request, so the list is not
            // covered.
            mBinding.etInputNameNumber.edit.clearFocus()
            KeyboardUtils.hideSoftInput(this@ReportSearchActivity)
            mPageNo = 1
            mViewModel.getReportList(mPageNo, 10, -1, mBinding.etInputNameNumber.searchText)
        }

    }

    private fun initList() {
        mBinding.rvReport.linear().setup {
            addType<ReportModel>(R.layout.item_report)
            onBind {
                //数据
                val model = _data as ReportModel
                //姓名
                this.findView<TextView>(R.id.tvName).text = model.patientName
                //基本信息
                this.findView<TextView>(R.id.tvUserInfo).text = model.patientGender.genderLabel() + "｜" + model.patientAge + "岁"
                //状态
                this.findView<TextView>(R.id.tvStatus).text = model.statusDesStr
                //检查项目
                this.findView<TextView>(R.id.tvCheckItem).text = "检查项目：" + model.inspectItemName
                //检查费用
                this.findView<TextView>(R.id.tvCheckCharge).text = "检查费用：" + model.inspectPrice.formatYuan()
                //开单时间
                this.findView<TextView>(R.id.tvCreateTime).text = "开单时间：" + TimeUtils.millis2String(model.inspectTime)

                //查看报告
                val tvLookReport = findView<TextView>(R.id.tvLookReport)
                // Only status 2 offers a report; other statuses use INVISIBLE, which keeps the row
                // layout from shifting.
                if (model.inspectStatus == 2) {
                    tvLookReport.visibility = View.VISIBLE
                    tvLookReport.singleClick {
                        // Items 5 and 6 open the other report route; any other id, such as 3,
                        // opens the blood report detail.
                        if (model.inspectItemId != 5 && model.inspectItemId != 6) {
                            BloodReportDetailActivity.start(model.inspectNo)
                        } else {
                            DeviceRoutes.BigTreeReportRoutes.openBigTreeReport(model.inspectNo)
                        }
                    }
                } else {
                    tvLookReport.visibility = View.INVISIBLE
                }

            }
        }

        mBinding.mPageRefreshLayout.onRefresh {
            mPageNo = 1
            mViewModel.getReportList(mPageNo, 10, -1, mBinding.etInputNameNumber.searchText)
        }
        mBinding.mPageRefreshLayout.onLoadMore {
            // The counter is incremented before the request, so after page 1 is shown, load-more
            // asks for page 2.
            mPageNo++
            mViewModel.getReportList(mPageNo, 10, -1, mBinding.etInputNameNumber.searchText)
        }

    }

    private fun initObserver() {
        mViewModel.reportListLiveData.observe(this) {
            mBinding.mPageRefreshLayout.addData(it.rows) {
                // This predicate tells the layout whether more pages may follow: a null or empty
                // page ends further loading.
                !it.rows.isNullOrEmpty()
            }
        }
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        // The first use of mBinding here inflates the layout and sets it as the content view. The
        // list is set up before the observer is attached.
        mBinding.etInputNameNumber.setSearchHint("输入患者姓名或手机号")
        initClick()
        initList()
        initObserver()
    }


}
