/*
 * Binds a device by serial number through DeviceApiModel. It turns the shared loading state on
 * around the request and publishes true or false on bindResultLiveData so the view can react to
 * the outcome.
 */
package cn.welvivex.device.currency.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.observer.RxHttpObserver
import app.nullsafe.bindLifecycle
import cn.welvivex.device.net.DeviceApiModel
import com.aldavik.base.mvvm.viewmodel.BaseViewModel
import loading.LoadingConfig
import net.ApiException

class DeviceDetailViewModel : BaseViewModel() {

    private val apiModel: DeviceApiModel = DeviceApiModel()

   /**
    * Holds only the latest outcome: true after the server accepts the bind, false on any
    * ApiException.
    */
   val bindResultLiveData = MutableLiveData<Boolean>()

    /**
     * Loading is shown before subscribing, and both callbacks clear it, so a call that ends in
     * success or error leaves loading off.
     */
    fun bindDevice(deviceSerialNo: String) {
        loadingModel.value = LoadingConfig(true)
        bindLifecycle(apiModel.bindDevice(deviceSerialNo = deviceSerialNo), this).subscribe(
            object : RxHttpObserver<Unit>() {
                override fun onSuccess(t: Unit?) {
                    bindResultLiveData.value = true
                    loadingModel.value = LoadingConfig(false)
                }

                override fun onError(e: ApiException) {
                    bindResultLiveData.value = false
                    loadingModel.value = LoadingConfig(false)
                }
            })
    }
}
