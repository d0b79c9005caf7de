/*
 * Requests one page of reports filtered by status and search text. The outcome is split into two
 * LiveData streams, one for page data and one for errors, so the view can observe each separately.
 */
package cn.welvivex.device.currency.viewmodel

import net.ApiException
import androidx.lifecycle.MutableLiveData
import app.net.observer.RxHttpObserver
import app.nullsafe.bindToViewModel
import cn.welvivex.device.currency.model.ReportModel
import cn.welvivex.device.net.DeviceApiModel
import com.aldavik.base.mvvm.viewmodel.BaseViewModel
import com.aldavik.common.entity.res.ListResBean

/**
 * 描述：报告列表
 */
class ReportListViewModel : BaseViewModel() {

    /**
     * Created on the first call to getReportList.
     */
    private val mDeviceModel: DeviceApiModel by lazy {
        DeviceApiModel()
    }

    val reportListLiveData = MutableLiveData<ListResBean<ReportModel>>()
    val reportListErrorLiveData = MutableLiveData<Throwable>()

    /**
     * A status of -1 means no status filter, because DeviceApiModel then leaves that key out of
     * the body; searchString defaults to empty.
     */
    fun getReportList(pageNo: Int, pageSize: Int, status: Int, searchString: String = "") {

        mDeviceModel.getReportList(
                pageNo = pageNo,
                pageSize = pageSize,
                status = status,
                searchString = searchString
            ).bindToViewModel(this).subscribe(object : RxHttpObserver<ListResBean<ReportModel>>() {
            override fun onSuccess(bean: ListResBean<ReportModel>?) {

                // A null page body is dropped, so reportListLiveData gets no update for it.
                bean?.let {
                    reportListLiveData.postValue(it)
                }
            }

            override fun onError(e: ApiException) {
                reportListErrorLiveData.postValue(e)
            }
        })
    }
}
