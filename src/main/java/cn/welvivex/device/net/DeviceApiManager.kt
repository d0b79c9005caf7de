/*
 * Lazily creates one shared DeviceApi from ApiClient on first access.
 */
package cn.welvivex.device.net

import net.ApiClient

/**
 * 描述：提供 DeviceApi 实例
 */
internal object DeviceApiManager {

    val deviceApi: DeviceApi by lazy { ApiClient.instance.createService(DeviceApi::class.java)!! }

}
