/*
 * Fetches the data review for a caller-chosen time range and publishes any non-null result to
 * reviewLiveData. Each call is a new request through the lazily created ClinicApiImpl.
 */
package cn.welvivex.cjyl.main.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api3.ClinicApiImpl
import app.net.observer.RxHttpObserver
import app.nullsafe.bindToViewModelWithLoading as bindIoWithLoading
import com.aldavik.base.mvvm.viewmodel.BaseViewModel
import com.aldavik.working.entity.DataReviewBean

class WorkbenchViewModel : BaseViewModel() {

    private val workbenchApiLazy = lazy {
        ClinicApiImpl()
    }

    val workbenchApi: ClinicApiImpl
        get() = workbenchApiLazy.value

    val reviewLiveData = MutableLiveData<DataReviewBean>()

    val enabledLiveData = MutableLiveData<Boolean>()

    fun loadReviewData(timeBegin: Long, timeEnd: Long) {
        // timeBegin and timeEnd are passed through unchanged, so their unit and order are whatever
        // the API expects.
        workbenchApi.getDataReview(timeBegin, timeEnd)
            .bindIoWithLoading(this)
            .subscribe(object : RxHttpObserver<DataReviewBean>() {
                override fun onSuccess(reviewBean: DataReviewBean?) {
                    reviewBean?.let {
                        // postValue is safe from any thread, and a null review leaves the previous
                        // value in place.
                        reviewLiveData.postValue(it)
                    }
                }
            })
    }
}
