/*
 * Fetches one report by its inspect id through DeviceApiModel and publishes a non-null result on
 * reportDetailLiveData for an observing screen.
 */
package cn.welvivex.device.bigtree.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.observer.RxHttpObserver
import app.nullsafe.bindToViewModel
import cn.welvivex.device.blood.model.ReportDetailModel
import cn.welvivex.device.net.DeviceApiModel
import com.aldavik.base.mvvm.viewmodel.BaseViewModel

class BigTreeReportDetailViewModel : BaseViewModel() {

	val reportDetailLiveData = MutableLiveData<ReportDetailModel>()

	fun getReportDetail(inspectId: String) {
		DeviceApiModel()
				.getReportDetail(inspectId)
				.bindToViewModel(this)
				.subscribe(object : RxHttpObserver<ReportDetailModel?>() {
					override fun onSuccess(model: ReportDetailModel?) {
						// A null body is dropped, so observers keep the last report they saw.
						model?.let {
							reportDetailLiveData.value = it
						}
					}

					override fun onError(e: Throwable) {
						// Runs the base error handling first, then prints the stack trace.
						super.onError(e)
						e.printStackTrace()
					}
				})
	}

}
