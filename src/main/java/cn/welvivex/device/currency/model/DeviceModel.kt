package cn.welvivex.device.currency.model

/**
 * 诊所设备：服务端列表返回的检测设备，或本地保存的打印机（isZhPrinter）。
 * deviceStatus 为 1 表示已连接；打印机以 MAC 作为序列号，isBind 为 1 表示已连接。
 */
data class DeviceModel(
    var deviceId: String = "",
    var deviceName: String = "",
    var deviceSerialNo: String = "",
    var deviceMac: String = "",
    var deviceStatus: Int = 0,
    var isBind: Int = 0,
    var isZhPrinter: Boolean = false
) {
    init {
        if (isZhPrinter) {
            if (deviceSerialNo.isEmpty()) deviceSerialNo = deviceMac
            if (isBind == 1) deviceStatus = 1
        }
    }

    val isPrinter: Boolean
        get() = isZhPrinter
}
