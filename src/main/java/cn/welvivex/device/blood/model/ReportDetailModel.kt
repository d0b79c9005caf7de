package cn.welvivex.device.blood.model

import cn.welvivex.device.bigtree.model.BigTreeReportItemModel

/**
 * 检测报告详情：患者信息、检查项目、时间（毫秒）及检测结果。
 * 血液类设备的结果在 inspectDetail（各项结果与曲线），大树设备的结果在 inspectResult（指标）。
 */
data class ReportDetailModel(
    val inspectNo: String? = null,
    val inspectItemName: String? = null,
    val inspectItemId: Int = 0,
    val inspectTime: Long = 0,
    val inspectResultTime: Long = 0,
    val patientName: String? = null,
    val patientGender: Int = 0,
    val patientAge: Int = 0,
    val inspectDetail: InspectDetail? = null,
    val inspectResult: InspectResult? = null
) {
    /**
     * pictValue：曲线各点的值（百分之一）；firstX/secondX/thirdX：三条分界线的横坐标（百分之一）。
     */
    data class InspectDetail(
        val details: List<ReportItemModel>? = null,
        val pictValue: List<String> = emptyList(),
        val firstX: Int = 0,
        val secondX: Int = 0,
        val thirdX: Int = 0
    )

    data class InspectResult(
        val indicators: List<BigTreeReportItemModel>? = null
    )
}
