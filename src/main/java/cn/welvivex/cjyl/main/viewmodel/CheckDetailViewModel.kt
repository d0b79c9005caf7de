/*
 * Loads one page of reports for a status and time range through DeviceApiModel. Successes are
 * published on reportListLiveData and ApiException failures on reportListErrorLiveData, so
 * observers must watch both streams.
 */
package cn.welvivex.cjyl.main.viewmodel

import net.ApiException
import androidx.lifecycle.MutableLiveData
import cn.welvivex.device.currency.model.ReportModel
import cn.welvivex.device.net.DeviceApiModel
import com.aldavik.base.mvvm.viewmodel.BaseViewModel
import com.aldavik.common.entity.res.ListResBean
import app.net.observer.RxHttpObserver
import app.nullsafe.bindToViewModel as bindLifecycle

class CheckDetailViewModel : BaseViewModel() {
    /**
     * Created on first use, then reused by every loadReportList call.
     */
    val mDeviceModel: DeviceApiModel by lazy { DeviceApiModel() }
    val reportListLiveData = MutableLiveData<ListResBean<ReportModel>>()
    val reportListErrorLiveData = MutableLiveData<Throwable>()

    /**
     * Requests one page of reports with the given status between startTime and endTime, sending an
     * empty search string.
     */
    fun loadReportList(pageNo: Int, pageSize: Int, status: Int, startTime: Long, endTime: Long) {
        mDeviceModel.getReportList(
            pageNo = pageNo,
            pageSize = pageSize,
            status = status,
            searchString = "",
            startTime = startTime,
            endTime = endTime)
                .bindLifecycle(this)
                .subscribe(object : RxHttpObserver<ListResBean<ReportModel>>() {
                    // A null body posts nothing, so neither stream hears about that response.
                    override fun onSuccess(bean: ListResBean<ReportModel>?) {
                        bean?.run {
                            // postValue works whatever thread this callback runs on, but several
                            // quick posts may collapse into only the last one.
                            reportListLiveData.postValue(this)
                        }
                    }

                    override fun onError(e: ApiException) {
                        reportListErrorLiveData.postValue(e)
                    }
                })
    }
}
