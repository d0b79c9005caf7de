/*
 * Links an open inspection to the BigTree instrument and uploads whatever data the instrument
 * returns. The inspection id comes from the launching intent. The view model loads the report
 * header shown at the top and uploads each data batch passed in by BigTreeManager's listener. A
 * BigTreeSyncEvent with true is posted when syncing starts. Every exit (title back, system back,
 * the cancel button, declining to print) posts it with false and stops syncing before finishing.
 */
package cn.welvivex.device.bigtree.activity

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.activity.addCallback
import androidx.activity.viewModels

import app.router.DeviceRoutes
import com.aldavik.base.extensions.activityViewBinding as bindings
import app.ui.common.genderLabel
import app.ui.common.setOnSafeClick as singleClick

import cn.welvivex.device.bigtree.event.BigTreeSyncEvent
import cn.welvivex.device.bigtree.utils.BigTreeManager
import cn.welvivex.device.bigtree.viewmodel.BigTreeSyncDataViewModel
import cn.welvivex.device.blood.model.ReportDetailModel
import cn.welvivex.device.databinding.ActivityBigTreeSyncDataBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.base.mvvm.page.BaseActivity
import com.aldavik.base.mvvm.pop.AlertPop

import org.greenrobot.eventbus.EventBus

@Route(path = "/device/BigTreeSyncDataActivity")
class BigTreeSyncDataActivity : BaseActivity() {

    private val mBinding: ActivityBigTreeSyncDataBinding by bindings()

    private val mViewModel: BigTreeSyncDataViewModel by viewModels()

    /**
     * Falls back to an empty string when the extra is missing, and that value is still used to
     * load the report and upload data.
     */
    val inspectId: String by lazy { intent.getStringExtra("extra_inspect_id") ?: "" }

    /**
     * Stays null until the report detail arrives. The print dialog reads the inspection number
     * from it.
     */
    var mReportModel: ReportDetailModel? = null

    /**
     * 填充页面信息
     */
    @SuppressLint("SetTextI18n")
    private fun fillReportInfo(model: ReportDetailModel) {
        mBinding.tvName.text = model.patientName
        mBinding.tvGender.text = model.patientGender.genderLabel()
        mBinding.tvAge.text = "${model.patientAge}岁"
        mBinding.tvChecklistNo.text = model.inspectNo
        mBinding.tvCheckItem.text = model.inspectItemName
    }

    /**
     * 初始化蓝牙通讯
     */
    private fun initDevice() {
        //设置数据回调监听
        BigTreeManager.setDeviceReturnDataListener { data ->
            mViewModel.uploadBigTreeData(inspectId, data)
        }

        // Posted before syncing starts and paired with the false events posted on every exit path.
        EventBus.getDefault().post(BigTreeSyncEvent(inspectId, true))

        BigTreeManager.startSyncData()
    }

    /**
     * 初始化livedata订阅回调
     */
    private fun initObserver() {
        //报告单信息
        mViewModel.reportDetailLiveData.observe(this) { model ->
            mReportModel = model
            fillReportInfo(model)
        }
        //上传检查结果
        mViewModel.uploadBigTreeDataLiveData.observe(this) {
            // A new dialog is built for each upload result, so several uploads can stack several
            // prompts.
            AlertPop(this)
                .setContent("报告已生成，现在打印报告？")
                .setOkButton {
                    // If the report detail has not arrived, OK does nothing, and the page stays
                    // open with syncing still running.
                    mReportModel?.inspectNo?.let { it1 -> DeviceRoutes.BigTreeReportRoutes.openBigTreeReport(it1) }
                }
                .setCancelButton {
                    // Declining to print cleans up exactly like the other exit paths.
                    EventBus.getDefault().post(BigTreeSyncEvent(inspectId, false))
                    BigTreeManager.stopSyncData()
                    finish()
                }
                .showPopupWindow()
        }
    }

    override fun afterCreate(savedInstanceState: Bundle?) {

        mBinding.titleBar.showTitleWithBack("同步数据")
        mBinding.titleBar.configureLeftOne {
            EventBus.getDefault().post(BigTreeSyncEvent(inspectId, false))
            BigTreeManager.stopSyncData()
            finish()
        }

        // System back goes through the same cleanup instead of simply finishing.
        onBackPressedDispatcher.addCallback(this) {
            EventBus.getDefault().post(BigTreeSyncEvent(inspectId, false))
            BigTreeManager.stopSyncData()
            finish()
        }

        initObserver()

        // The report header loads alongside the device sync, and uploads rely only on inspectId,
        // not on the loaded report.
        mViewModel.getReportDetail(inspectId)

        //初始化蓝牙
        initDevice()

        mBinding.tvCancelSync.singleClick {
            EventBus.getDefault().post(BigTreeSyncEvent(inspectId, false))
            BigTreeManager.stopSyncData()
            finish()
        }

    }
}
