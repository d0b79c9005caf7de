package cn.welvivex.device.check.model

/**
 * 大树设备肝功能检测结果（上传的报告内容）。
 */
class LiverFunctionModel {
    var ALT: Double? = null
}
