package cn.welvivex.device.check.model

/**
 * 大树设备血脂检测结果（上传的报告内容）。字段名即指标名。
 */
class BloodFatModel {
    var HDL_C: Double? = null
    var GLU: Double? = null
    var TC: Double? = null
    var TG: Double? = null
    var VLDL_C: Double? = null
    var LDL_C: Double? = null
    var R_CHD: Double? = null
    var AI: Double? = null
}
