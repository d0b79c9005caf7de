/*
 * Loads a report by inspect id and exposes it on reportDetailLiveData. A null response body is
 * skipped, so the last value stays. Errors go to RxHttpObserver's default handling because onError
 * is not overridden.
 */
package cn.welvivex.device.blood.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.observer.RxHttpObserver
import app.nullsafe.bindToViewModel
import cn.welvivex.device.blood.model.ReportDetailModel
import cn.welvivex.device.net.DeviceApiModel
import com.aldavik.base.mvvm.viewmodel.BaseViewModel

class ReportDetailViewModel : BaseViewModel() {

	val reportDetailLiveData = MutableLiveData<ReportDetailModel>()

	fun getReportDetail(inspectId: String) {
		DeviceApiModel()
				.getReportDetail(inspectId)
				.bindToViewModel(this)
				.subscribe(object : RxHttpObserver<ReportDetailModel?>() {
					override fun onSuccess(model: ReportDetailModel?) {
						model?.let {
							reportDetailLiveData.value = it
						}

					}

				})
	}

}
