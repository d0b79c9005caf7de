/*
 * Loads the device list from the server and adds the locally known printer as an extra entry, then
 * publishes the result through deviceListLiveData. If the request fails, the list holds only that
 * printer entry, or nothing when no printer name is known. Either way the view receives a list
 * rather than an error.
 */
package cn.welvivex.device.currency.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.observer.RxHttpObserver
import app.nullsafe.bindToViewModel
import cn.welvivex.device.currency.model.DeviceModel
import cn.welvivex.device.net.DeviceApiManager
import cn.welvivex.device.printer.utils.PrinterManager
import com.aldavik.base.mvvm.viewmodel.BaseViewModel

class DeviceListViewModel : BaseViewModel() {

    val deviceListLiveData = MutableLiveData<MutableList<DeviceModel?>>()

    fun getDeviceList() {
        DeviceApiManager.deviceApi.getDeviceList().bindToViewModel(this).subscribe(
            object : RxHttpObserver<MutableList<DeviceModel?>?>() {
                override fun onSuccess(list: MutableList<DeviceModel?>?) {
                    // A null body becomes an empty mutable list, so the printer entry can still be
                    // appended.
                    var deviceList: MutableList<DeviceModel?> = list ?: mutableListOf()
                    //获取打印机信息
                    val printerPair = PrinterManager.getLocalPrinter()
                    // An empty printer name means no printer entry is added. The pair's second
                    // element is used as the MAC, and isBind is 1 only while PrinterManager
                    // reports a connection, otherwise 0.
                    if (printerPair.first.isNotEmpty()) {
                        deviceList.add(
                            DeviceModel(
                                deviceName = printerPair.first,
                                deviceMac = printerPair.second,
                                isBind = if (PrinterManager.isConnected()) 1 else 0,
                                isZhPrinter = true
                            )
                        )
                    }
                    //直接赋值
                    deviceListLiveData.value = deviceList
                }

                // On failure the same printer entry is built on a fresh list; for example, a
                // failed request with a connected printer yields one item with isBind 1.
                override fun onError(e: Throwable) {
                    //绑定失败，网络问题模拟数据
                    var deviceList: MutableList<DeviceModel?> = mutableListOf()
                    //获取打印机信息
                    val printerPair = PrinterManager.getLocalPrinter()
                    //绑定失败，网络问题模拟数据
                    if (printerPair.first.isNotEmpty()) {
                        deviceList.add(
                            DeviceModel(
                                deviceName = printerPair.first,
                                deviceMac = printerPair.second,
                                isBind = if (PrinterManager.isConnected()) 1 else 0,
                                isZhPrinter = true
                            )
                        )
                    }
                    //直接赋值
                    deviceListLiveData.value = deviceList

                }
            })
    }

}
