/*
 * Shows one inspection report, fetched by the id in the launching intent, and lets the user print
 * it or save it as a PNG image. afterCreate wires the observer, the on-screen list and the
 * buttons, then asks the view model for the detail. Each emitted detail fills the header fields
 * and the result list, and is kept in reportDetail. Printing and saving both use getReportBitmap,
 * which builds a separate template view from reportDetail, captures it and scales it into a
 * bounding box.
 */
package cn.welvivex.device.bigtree.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.activity.viewModels

import app.click.saveBitmapAsPng
import app.navigation.AppPrefs
import app.ui.common.formatDateTime
import app.ui.common.genderLabel
import app.ui.common.gone
import app.ui.common.setVisible
import app.ui.common.setOnSafeClick as singleClick
import app.ui.common.visible

import cn.welvivex.device.R
import cn.welvivex.device.bigtree.model.BigTreeReportItemModel
import cn.welvivex.device.bigtree.viewmodel.BigTreeReportDetailViewModel
import cn.welvivex.device.blood.model.ReportDetailModel
import cn.welvivex.device.databinding.ActivityBigTreeReportDetailBinding
import cn.welvivex.device.databinding.ItemCheckItemsBinding
import cn.welvivex.device.databinding.ItemCheckListBinding
import cn.welvivex.device.databinding.ViewBigTreeReportTemplateBinding
import cn.welvivex.device.printer.utils.PrinterManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.aldavik.base.mvvm.page.BaseActivity

import loading.LoadingConfig

/**
 * 报告详情 页面Activity
 */
@Route(path = "/device/BigTreeReportDetailActivity")
class BigTreeReportDetailActivity : BaseActivity() {

    /**
     * The first access inflates the layout and calls setContentView, so the first use in
     * afterCreate also installs the screen.
     */
    private val mBinding by lazy {
        ActivityBigTreeReportDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val mViewModel by viewModels<BigTreeReportDetailViewModel>()

    /**
     * Stays null until the first emission from reportDetailLiveData; getReportBitmap reads it with
     * safe calls, so a bitmap made before that has null values in its text.
     */
    private var reportDetail: ReportDetailModel? = null

    /**
     * 检查ID
     */
    private val inspectId by lazy { intent.getStringExtra("extra_inspect_id") ?: "" }

    /**
     * The observer and list setup run before getReportDetail is called, so the result has
     * somewhere to land when it arrives.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        mBinding.titleBar.showTitleWithBack("报告详情")
        initObserver()
        initItems()
        mBinding.stvPrinter.singleClick { printerReport() }
        mBinding.stvSave.singleClick { saveReport() }

        mViewModel.getReportDetail(inspectId)
    }

    /**
     * 填充检测项目
     */
    private fun fillCheckItems(model: ReportDetailModel) {
        // A header row is always placed at index 0, so the real indicators start at position 1;
        // the binders rely on this.
        val list = mutableListOf<BigTreeReportItemModel>(BigTreeReportItemModel(chName = "项目名称", value = "结果", scope = "参考范围", unit = "单位"))
        model.inspectResult?.indicators?.let { list.addAll(it) }
        mBinding.rvCheckResult.models = list
    }

    /**
     * 填充报告详情信息
     */
    @SuppressLint("SetTextI18n")
    private fun fillReportInfo(model: ReportDetailModel) {
        mBinding.tvName.text = model.patientName
        mBinding.tvGender.text = model.patientGender.genderLabel()
        mBinding.tvAge.text = model.patientAge.toString() + "岁"
        mBinding.tvCheckItem.text = model.inspectItemName
        mBinding.tvChecklistNo.text = model.inspectNo
        mBinding.tvCheckMechanism.text = AppPrefs.clinicName
        mBinding.tvCheckDoctor.text = AppPrefs.userName
        mBinding.tvReportTime.text = model.inspectTime.formatDateTime()
    }

    /**
     * 初始化项目集合
     */
    private fun initItems() {
        // Binds each row and sets its background by parity, so the header (position 0) gets one
        // colour and the following rows alternate.
        mBinding.rvCheckResult.linear().setup {
            addType<BigTreeReportItemModel>(R.layout.item_check_list)
            onBind {
                val binding = getBinding<ItemCheckListBinding>()
                val item = getModel<BigTreeReportItemModel>()
                binding.tvName.text = item.chName
                // An up value of -1 gives a down arrow and 1 gives an up arrow; any other value
                // gives no mark.
                val symbolUnit = when (item.up) {
                    -1 -> "↓"
                    1 -> "↑"
                    else -> ""
                }
                // Position 0 is the header row, so it never gets an arrow.
                binding.tvResult.text = if (adapterPosition > 0) item.value + symbolUnit else item.value
                binding.tvRange.text = item.scope
                binding.tvCompany.text = item.unit
                binding.root.setBackgroundColor(ColorUtils.getColor(if (modelPosition % 2 == 0) R.color.c_F8F8F8 else R.color.white))
            }
        }
    }

    /**
     * 注册监听
     */
    private fun initObserver() {
        mViewModel.reportDetailLiveData.observe(this) {
            fillReportInfo(it)
            fillCheckItems(it)
            reportDetail = it
            // tvBlood is shown only when inspectItemId is 5 and hidden for any other id.
            if (it.inspectItemId == 5) {
                mBinding.tvBlood.visible()
            } else {
                mBinding.tvBlood.gone()
            }
        }
    }

    /**
     * 打印报告单
     */
    fun printerReport() {
        // Without a connection, printing stops here and no loading is shown.
        if (PrinterManager.isConnected().not()) {
            ToastUtils.showShort("请先连接打印机！")
            return
        }
        loadingWrapper.updateLoading(LoadingConfig(true, loadingContent = "准备打印中..."))
        // The loading indicator shown above is hidden in the callback whatever the result; the
        // toast appears only when the callback reports false.
        PrinterManager.doPrinter(getReportBitmap()) {
            loadingWrapper.updateLoading(LoadingConfig(false))
            if (it.not()) {
                ToastUtils.showShort("打印出错，请检查设备状态！")
            }
        }
    }

    /**
     * 保存报告单
     */
    fun saveReport() {
        // The bitmap is written only when getReportBitmap returns non-null.
        getReportBitmap()?.run {
            this.saveBitmapAsPng()
        }
        ToastUtils.showShort("报告单已保存到相册！")
    }

    /**
     * 获取打印的报告单图片
     */
    @SuppressLint("SetTextI18n")
    private fun getReportBitmap(): Bitmap? {
        // A fresh template is inflated on each call with no parent, so it is separate from the
        // on-screen layout.
        val binding = ViewBigTreeReportTemplateBinding.inflate(LayoutInflater.from(this), null, false)
        binding.tvReportTitle.text = AppPrefs.clinicName + "检验报告单"
        binding.tvName.text = "姓名：${reportDetail?.patientName}"
        binding.tvGender.text = "性别：${reportDetail?.patientGender?.genderLabel()}"
        binding.tvAge.text = "年龄：${reportDetail?.patientAge}岁"
        binding.tvDoctor.text = "检查医生：${AppPrefs.userName}"
        binding.tvProjectName.text = "检查项目：${reportDetail?.inspectItemName}"
        binding.tvInspectTime.text = "检查时间：${reportDetail?.inspectTime?.formatDateTime()}"
        binding.tvReportTime.text = "报告时间：${reportDetail?.inspectResultTime?.formatDateTime()}"

        // 针对血脂的特殊处理
        if (reportDetail?.inspectItemName == "血脂") {
            binding.tvHealthNotice.text =
                "健康小贴士：" +
                        "\n" +
                        "1、动脉硬化指数是国际医学界制定的一个衡量动脉硬化程度的指标。当动脉硬化指数大于4，提示中风风险提高。" +
                        "\n" +
                        "2、冠心病危险指数是衡量冠心病风险程度的重要指标。冠心病危险指数超过4.5，提示冠心病、心梗等风险增高。"
        } else {
            binding.tvHealthNotice.text = ""
        }

        // Same header-first list as on screen, but with a numbered column: position 0 shows the
        // header label, and each indicator shows its adapter position, so the first indicator is
        // numbered 1.
        val adapter = binding.rv.linear().setup {
            addType<BigTreeReportItemModel>(R.layout.item_check_items)
            onBind {
                val itemBinding = getBinding<ItemCheckItemsBinding>()
                (itemBinding.tvNo.layoutParams as ViewGroup.MarginLayoutParams).topMargin = if (adapterPosition <= 1) 14 else 0
                // The divider is visible only for the header and the first indicator, and the top
                // margin set above is 14 for those two rows and 0 for the rest.
                itemBinding.line.setVisible(adapterPosition <= 1)
                val item = getModel<BigTreeReportItemModel>()
                itemBinding.tvNo.text = if (adapterPosition == 0) "序号" else "$adapterPosition"
                itemBinding.tvName.text = item.chName
                itemBinding.tvCompany.text = item.unit
                val symbolUnit = when (item.up) {
                    -1 -> "↓"
                    1 -> "↑"
                    else -> ""
                }
                itemBinding.tvResult.text = if (adapterPosition > 0) item.value + symbolUnit else item.value
                itemBinding.tvRange.text = item.scope
            }
        }
        val list = mutableListOf<BigTreeReportItemModel>(BigTreeReportItemModel(chName = "项目名称", value = "结果", scope = "参考范围", unit = "单位"))
        reportDetail?.inspectResult?.indicators?.let { list.addAll(it) }
        // The models are set before the capture below so that the image includes the rows.
        adapter.models = list
        val bigTreeParamReportBitmap = ImageUtils.view2Bitmap(binding.root)

        // 按宽1680缩放，高度超过1180时改按高1180缩放
        var width = 1680
        // Integer arithmetic, multiplying before dividing. For example, 1000x500 gives height
        // 500*1680/1000 = 840, so the output is 1680x840.
        var height = bigTreeParamReportBitmap.height * 1680 / bigTreeParamReportBitmap.width
        if (height > 1180) {
            // For example, 800x600 first gives height 1260, which exceeds 1180, so width becomes
            // 800*1180/600 = 1573 (truncated) and the output is 1573x1180.
            width = bigTreeParamReportBitmap.width * 1180 / bigTreeParamReportBitmap.height
            height = 1180
        }
        return ImageUtils.scale(bigTreeParamReportBitmap, width, height)
    }
}
