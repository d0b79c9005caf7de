/*
 * Loads a blood test report by its inspection number and shows patient details, a result table and
 * a line chart, with buttons to print the report or save it as an image. afterCreate configures
 * the table adapter and chart, registers the observer and then asks the view model for the report.
 * Each emitted model is rendered by fillReportInfo, fillCheckItems and fillChartData, then cached
 * in reportDetail. printerReport and saveReport depend on that cache: getReportBitmap inflates a
 * separate template off-screen, repeats the table and chart setup, renders it to a bitmap and
 * scales it.
 */
package cn.welvivex.device.blood.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import app.click.saveBitmapAsPng
import app.navigation.AppPrefs
import app.ui.common.formatDateTime
import app.ui.common.genderLabel
import app.ui.common.setVisible
import app.ui.common.setOnSafeClick as singleClick
import cn.welvivex.device.R
import cn.welvivex.device.blood.model.ReportDetailModel
import cn.welvivex.device.blood.model.ReportItemModel
import cn.welvivex.device.blood.viewmodel.ReportDetailViewModel
import cn.welvivex.device.databinding.ActivityBloodReportDetailBinding
import cn.welvivex.device.databinding.ItemCheckItemsBinding
import cn.welvivex.device.databinding.ItemCheckListBinding
import cn.welvivex.device.databinding.ViewBloodReportTemplateBinding
import cn.welvivex.device.printer.utils.PrinterManager
import cn.welvivex.device.printer.widget.CustomXAxisRenderer
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.aldavik.base.mvvm.page.BaseActivity
import loading.LoadingConfig

/**
 * Registered under this ARouter path, so the screen can be opened by route as well as through
 * start below.
 */
@Route(path = "/device/BloodReportDetailActivity")
class BloodReportDetailActivity : BaseActivity() {

    /**
     * Accessing binding for the first time also calls setContentView; this first happens in
     * afterCreate through titleBar.
     */
    private val binding by lazy {
        ActivityBloodReportDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val viewModel by viewModels<ReportDetailViewModel>()

    /**
     * Stays null until the first report arrives; print and save both return early while it is
     * null.
     */
    private var reportDetail: ReportDetailModel? = null

    @SuppressLint("SetTextI18n")
    private fun fillReportInfo(model: ReportDetailModel) {
        binding.tvName.text = model.patientName
        binding.tvGender.text = model.patientGender.genderLabel()
        binding.tvAge.text = "${model.patientAge}岁"
        binding.tvChecklistNo.text = model.inspectNo
        binding.tvCheckItem.text = model.inspectItemName
        // Institution and doctor names come from app preferences, not from the report model.
        binding.tvCheckMechanism.text = AppPrefs.clinicName
        binding.tvCheckDoctor.text = AppPrefs.userName
        binding.tvReportTime.text = model.inspectResultTime.formatDateTime()
    }

    private fun fillCheckItems(model: ReportDetailModel) {
        // Row 0 is a header whose fields hold the column titles, and result rows follow it. If
        // details is null, the table shows only this header.
        val list = mutableListOf(
            ReportItemModel(
                name = "项目名称",
                value = "结果",
                scope = "参考范围",
                unit = "单位"
            )
        )
        model.inspectDetail?.details?.let { list.addAll(it) }
        binding.rvCheckResult.models = list
    }

    private fun initObserver() {
        // reportDetail is assigned only after rendering, so a model without inspectDetail throws
        // in fillChartData before it is cached.
        viewModel.reportDetailLiveData.observe(this) { model ->
            fillReportInfo(model)
            fillCheckItems(model)
            fillChartData(binding.chart, model)
            reportDetail = model
        }
    }

    private fun initItems() {
        binding.rvCheckResult.linear().setup {
            addType<ReportItemModel>(R.layout.item_check_list)
            onBind {
                val itemBinding = getBinding<ItemCheckListBinding>()
                val model = getModel<ReportItemModel>()
                itemBinding.tvName.text = model.name
                // up of 1 adds an up arrow, -1 adds a down arrow, and any other value adds no
                // marker.
                val symbol = when (model.up) {
                    1 -> "↑"
                    -1 -> "↓"
                    else -> ""
                }
                // Position 0 is the header and is shown unchanged. Other values are stored
                // multiplied by 100, so "1234" shows as "12.34". A value that is not numeric makes
                // toFloat throw NumberFormatException.
                itemBinding.tvResult.text =
                    if (adapterPosition > 0) "${model.value.toFloat() / 100}$symbol" else model.value
                itemBinding.tvRange.text = model.scope
                itemBinding.tvCompany.text = model.unit
                // Rows alternate by position: even rows, including the header, are light grey and
                // odd rows are white.
                itemBinding.root.setBackgroundColor(
                    ColorUtils.getColor(
                        if (modelPosition % 2 == 0) {
                            R.color.c_F8F8F8
                        } else {
                            R.color.white
                        }
                    )
                )
            }
        }
    }

    private fun initChartView(chart: LineChart) {
        chart.setBackgroundColor(Color.WHITE)     //图标背景色
        chart.setTouchEnabled(false)   //触摸事件
        chart.setPinchZoom(false)     //设置x轴和y轴能否同时缩放
        chart.setScaleEnabled(false)  //设置是否可以缩放
        chart.isDoubleTapToZoomEnabled = false  //设置是否可以通过双击屏幕放大图表
        chart.isDragEnabled = false    //是否可以拖拽
        val description = chart.description
        description.isEnabled = false  //描述文本
        chart.setDrawGridBackground(false)
        val legend = chart.legend
        legend.isEnabled = false  //是否启用图例

        // Replaces the default X axis renderer before the axis is configured, giving it the left
        // axis transformer.
        chart.setXAxisRenderer(
            CustomXAxisRenderer(chart.viewPortHandler, chart.xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT))
        )

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // With the axis running from 0 to 400, nine forced labels fall every 50 units. The
        // formatter blanks the odd ones, leaving 0, 100, 200, 300 and "fL".
        xAxis.setLabelCount(3 * 3, true)
        xAxis.setDrawGridLines(false)
        // Fixed at 400 to match the x scaling used in fillChartData.
        xAxis.axisMaximum = 400f
        xAxis.textColor = Color.BLACK
        xAxis.valueFormatter = getXAxisValueFormatter()
        xAxis.granularity = 1f
        xAxis.textSize = 11.5f

        val axisLeft = chart.axisLeft
        axisLeft.setLabelCount(5, false)
        // The Y range is fixed at 0–100 whatever the data holds, and labels are whole numbers.
        axisLeft.axisMaximum = 100f
        axisLeft.axisMinimum = 0f
        axisLeft.setDrawZeroLine(false)
        axisLeft.setDrawGridLines(false)
        axisLeft.textColor = Color.BLACK
        axisLeft.valueFormatter = DefaultValueFormatter(0)
        axisLeft.granularity = 1f

        val axisRight = chart.axisRight
        axisRight.isEnabled = false //设置不显示右边
    }

    private fun getXAxisValueFormatter(): ValueFormatter = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return when {
                // The axis end at 400 shows the unit "fL", and values that are not multiples of
                // 100 get no label.
                value == 400f -> "fL"
                value % 100 != 0f -> ""
                else -> value.toInt().toString()
            }
        }
    }

    private fun fillChartData(chart: LineChart, model: ReportDetailModel) {
        val dataSets = ArrayList<ILineDataSet>()
        val values = ArrayList<Entry>()

        //计算每个x轴坐标点的y值
        var index = 0f
        // Sample i goes to x = 400*i/256, so 256 samples span 0 to 398.4375. y is the value
        // divided by 100, so "5000" plots at 50. The !! throws if inspectDetail is null.
        model.inspectDetail!!.pictValue.forEach {
            val data = it.toFloat()
            values.add(Entry(400 * index / 256, data / 100))
            index++
        }
        val personalSet = LineDataSet(values, "personalSet")
        personalSet.setDrawValues(false)
        personalSet.setDrawCircles(false) //不绘制实心点(设置为false，折线图更好看)
        personalSet.setDrawFilled(false)
        personalSet.color = Color.BLACK
        personalSet.disableDashedLine()
        personalSet.highLightColor = Color.BLACK
        // Highlight lines are drawn as dashes 10 long with gaps of 5.
        personalSet.enableDashedHighlightLine(10f, 5f, 0f)  //启用虚线模式
        // Only vertical highlight lines are drawn, so the highlights below appear as vertical
        // markers.
        personalSet.setDrawHorizontalHighlightIndicator(false)

        dataSets.add(personalSet)
        // Data must be set before highlightValues, because the highlights refer to data set index
        // 0, which is personalSet. The stored boundary values are divided by 100 before being used
        // as x positions.
        chart.data = LineData(dataSets)

        // Mark the three boundary positions with highlight lines
        chart.highlightValues(
            arrayOf(
                Highlight(model.inspectDetail.firstX / 100f, 0, -1),
                Highlight(model.inspectDetail.secondX / 100f, 0, -1),
                Highlight(model.inspectDetail.thirdX / 100f, 0, -1),
            )
        )
    }

    /**
     * Shows the loading overlay and builds the bitmap on the calling thread. The printer callback
     * hides the overlay and shows a toast when it reports false.
     */
    fun printerReport() {
        if (reportDetail == null) return
        if (!PrinterManager.isConnected()) {
            ToastUtils.showShort("请先连接打印机！")
            return
        }
        loadingWrapper.updateLoading(LoadingConfig(showLoading = true, loadingContent = "准备打印中..."))
        PrinterManager.doPrinter(getReportBitmap()) {
            loadingWrapper.updateLoading(LoadingConfig(showLoading = false))
            if (!it) {
                ToastUtils.showShort("打印出错，请检查设备状态！")
            }
        }
    }

    fun saveReport() {
        if (reportDetail == null) return
        // The report image is rebuilt from the cached model on every save.
        getReportBitmap()?.saveBitmapAsPng()
        ToastUtils.showShort("报告单已保存到相册！")
    }

    @SuppressLint("SetTextI18n")
    private fun getReportBitmap(): Bitmap {
        val view = ViewBloodReportTemplateBinding.inflate(LayoutInflater.from(this), null, false)
        view.tvReportTitle.text = "${AppPrefs.clinicName}检验报告单"
        view.tvName.text = "姓名：${reportDetail?.patientName}"
        view.tvGender.text = "性别：${reportDetail?.patientGender?.genderLabel()}"
        view.tvAge.text = "年龄：${reportDetail?.patientAge}岁"
        view.tvDoctor.text = "检查医生：${AppPrefs.userName}"
        view.tvProjectName.text = "检查项目：${reportDetail?.inspectItemName}"
        view.tvInspectTime.text = "检查时间：${reportDetail?.inspectTime?.formatDateTime()}"
        view.tvReportTime.text = "报告时间：${reportDetail?.inspectResultTime?.formatDateTime()}"
        view.rv.linear().setup {
            addType<ReportItemModel>(R.layout.item_check_items)
            onBind {
                val itemBinding = getBinding<ItemCheckItemsBinding>()
                (itemBinding.tvNo.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    if (adapterPosition <= 1) 14 else 0
                // Together with the margin above, positions 0 and 1 (the header and the first
                // result) get a top margin of 14 and a visible divider line; later rows get
                // neither.
                itemBinding.line.setVisible(adapterPosition <= 1)

                val model = getModel<ReportItemModel>()
                // The header shows the column title, and result rows are numbered by their
                // position, so the first result is 1.
                itemBinding.tvNo.text = if (adapterPosition == 0) "序号" else "$adapterPosition"
                itemBinding.tvName.text = model.name
                itemBinding.tvCompany.text = model.unit
                val symbol = when (model.up) {
                    1 -> "↑"
                    -1 -> "↓"
                    else -> ""
                }
                itemBinding.tvResult.text =
                    if (adapterPosition > 0) "${model.value.toFloat() / 100}$symbol" else model.value
                itemBinding.tvRange.text = model.scope
            }
        }.models = mutableListOf(
            ReportItemModel(
                name = "项目名称",
                value = "结果",
                scope = "参考范围",
                unit = "单位"
            )
        ).apply {
            // Same header-plus-details list as fillCheckItems, so both tables have the same rows.
            reportDetail?.inspectDetail?.details?.let { addAll(it) }
        }

        initChartView(view.chart)
        // Set after initChartView so the printed chart uses smaller text than the 11.5 shown on
        // screen.
        view.chart.xAxis.textSize = 8f
        // The !! relies on the callers having checked that reportDetail is not null.
        fillChartData(view.chart, reportDetail!!)
        val bitmap = ImageUtils.view2Bitmap(view.root)
        val maxWidth = 1680 //宽度设定
        var scaleWidth = maxWidth
        // Fits the bitmap inside 1680×1180 and keeps its aspect ratio using integer math. For
        // 840×1000 the height would be 2000, so it becomes 1180×991. For 1000×500 it becomes
        // 1680×840.
        var scaleHeight = maxWidth * bitmap.height / bitmap.width
        if (scaleHeight > 1180) {
            scaleHeight = 1180 //高度设定
            scaleWidth = 1180 * bitmap.width / bitmap.height
        }
        return ImageUtils.scale(bitmap, scaleWidth, scaleHeight)
    }


    /**
     * The observer, adapter and chart are set up before the request, so the response renders into
     * configured views. A missing extra is sent as an empty string.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        binding.titleBar.showTitleWithBack("报告详情")
        initObserver()
        initItems()
        initChartView(binding.chart)
        binding.stvPrinter.singleClick { printerReport() }
        binding.stvSave.singleClick { saveReport() }
        val inspectNo = intent.getStringExtra(EXTRA_INSPECT_ID)
        viewModel.getReportDetail(inspectNo ?: "")
    }

    companion object {
        const val EXTRA_INSPECT_ID = "extra_inspect_id"

        /**
         * Uses the current top activity as the context, so it can be called without an Activity
         * reference.
         */
        fun start(inspectNo: String) {
            val activity = ActivityUtils.getTopActivity()
            val intent = Intent(activity, BloodReportDetailActivity::class.java)
            intent.putExtra(EXTRA_INSPECT_ID, inspectNo)
            activity.startActivity(intent)
        }
    }
}
