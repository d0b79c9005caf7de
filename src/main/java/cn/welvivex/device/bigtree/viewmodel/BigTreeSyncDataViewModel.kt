/*
 * Loads a report and uploads big-tree data for the same inspect id. Each call builds a fresh
 * DeviceApiModel request and reports back through its own LiveData.
 */
package cn.welvivex.device.bigtree.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.observer.RxHttpObserver
import app.nullsafe.bindToViewModel
import cn.welvivex.device.blood.model.ReportDetailModel
import cn.welvivex.device.net.DeviceApiModel
import com.aldavik.base.mvvm.viewmodel.BaseViewModel

class BigTreeSyncDataViewModel : BaseViewModel() {

	val reportDetailLiveData = MutableLiveData<ReportDetailModel>()
	/**
	 * Set to true on each successful upload and never to false, so observers treat any emission as
	 * success.
	 */
	val uploadBigTreeDataLiveData = MutableLiveData<Boolean>()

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

	/**
	 * data goes out untyped, and the response body is ignored. Errors fall to RxHttpObserver's
	 * default handling because onError is not overridden.
	 */
	fun uploadBigTreeData(inspectId: String, data: Any) {
		DeviceApiModel()
				.uploadBigTreeData(inspectId, data)
				.bindToViewModel(this)
				.subscribe(object : RxHttpObserver<Any?>() {
					override fun onSuccess(any: Any?) {
						uploadBigTreeDataLiveData.value = true
					}

				})
	}

}
