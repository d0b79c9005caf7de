package cn.welvivex.device.blood.model

/**
 * 报告中的一项结果。value 为结果的百分之一（表头行为文字）；up：1 偏高，-1 偏低，0 正常。
 */
data class ReportItemModel(
    var name: String = "",
    var value: String = "",
    var scope: String = "",
    var unit: String = "",
    var up: Int = 0
)
