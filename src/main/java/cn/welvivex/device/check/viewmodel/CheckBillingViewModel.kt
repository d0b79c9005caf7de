/*
 * Fetches the project list through the device API and publishes it to observers through
 * deviceListViewModel. The request is bound to this view model's lifecycle, and results arrive
 * through the observer's onSuccess.
 */
package cn.welvivex.device.check.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.welvivex.device.check.model.SelectDeviceModel
import cn.welvivex.device.net.DeviceApiManager
import com.aldavik.base.mvvm.viewmodel.BaseViewModel
import app.net.observer.RxHttpObserver
import app.nullsafe.bindToViewModel

class CheckBillingViewModel : BaseViewModel() {
    val deviceListViewModel = MutableLiveData<List<SelectDeviceModel>>()

    fun getDeviceAndProjectInfo() {
        DeviceApiManager.deviceApi.getProjectList().bindToViewModel(this).subscribe(object : RxHttpObserver<List<SelectDeviceModel>?>() {
            override fun onSuccess(data: List<SelectDeviceModel>?) {
                // A null body leaves the LiveData unchanged, so observers keep the previous list.
                data?.let { deviceListViewModel.value = it }
            }
        })
    }
}
