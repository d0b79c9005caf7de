package cn.welvivex.device.bigtree.model

/**
 * 大树设备报告中的一项指标；up：1 偏高，-1 偏低，0 正常。
 */
data class BigTreeReportItemModel(
    var chName: String = "",
    var value: String = "",
    var scope: String = "",
    var unit: String = "",
    var up: Int = 0
)
