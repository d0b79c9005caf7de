package cn.welvivex.device.check.model

/**
 * 开单时可选的检测设备及其支持的检查项目。
 */
data class SelectDeviceModel(
    val deviceId: String = "",
    val deviceSerialNo: String = "",
    val deviceName: String = "",
    val items: List<SelectProjectModel>? = null,
    var isSelect: Boolean = false
)
