package cn.welvivex.cjyl.main.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.welvivex.device.currency.model.ReportModel
import cn.welvivex.device.net.DeviceApiModel
import com.aldavik.base.mvvm.viewmodel.BaseViewModel
import com.aldavik.common.entity.res.ListResBean
import app.net.observer.RxHttpObserver
import rx.bindLifecycle

class CheckDetailViewModel : BaseViewModel() {
    val mDeviceModel: DeviceApiModel by lazy { DeviceApiModel() }
    val reportListLiveData = MutableLiveData<ListResBean<ReportModel>>()
    val reportListErrorLiveData = MutableLiveData<Throwable>()

    /**
     * Requests one page of reports for deviceType between startTime and endTime, sending an empty
     * orderByColumn.
     */
    fun loadReportList(deviceType: Int, pageNum: Int, pageSize: Int, startTime: Long, endTime: Long) {
        mDeviceModel.getReportList(
            deviceType = deviceType,
            pageNum = pageNum,
            pageSize = pageSize,
            orderByColumn = "",
            startTime = startTime,
            endTime = endTime)
                .bindLifecycle(this)
                .b(object : RxHttpObserver<ListResBean<ReportModel>>() {
                    override fun onSuccess(bean: ListResBean<ReportModel>?) {
                        bean?.run {
                            // postValue allows delivery from any thread; a null response leaves
                            // the last posted page in place.
                            reportListLiveData.postValue(this)
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                })
    }
}
