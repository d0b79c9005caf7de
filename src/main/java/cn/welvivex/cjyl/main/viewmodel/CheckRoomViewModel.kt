/*
 * Builds the check-room home list and pages of today's check items from DoctorAuthApiImpl.
 * loadHomeList zips the quick-check request with the first page of today's items, and zipResults
 * flattens both into one mixed list of header, title, data and placeholder items for listLiveData.
 * loadTodayCheckItems feeds todayCheckItemsLiveData separately for paging.
 */
package cn.welvivex.cjyl.main.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api3.DoctorAuthApiImpl
import com.aldavik.base.entity.HttpResult
import com.aldavik.base.mvvm.viewmodel.BaseViewModel
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.working.entity.TodayCheckItemBean
import app.ui.common.intOrZero
import app.net.observer.RxHttpObserver
import io.reactivex.Observable
import item.EmptyItem
import item.RoomHeaderItem
import item.RoomTitleItem
import app.nullsafe.bindToViewModel as applyLifecycle

class CheckRoomViewModel : BaseViewModel() {
    private val checkRoomModel: DoctorAuthApiImpl by lazy { DoctorAuthApiImpl() }
    val listLiveData = MutableLiveData<List<Any>>()
    val todayCheckItemsLiveData = MutableLiveData<List<TodayCheckItemBean>>()

    fun loadTodayCheckItems(pageNum: Int, pageSize: Int) {
        checkRoomModel.getTodayCheckItems(pageNum, pageSize)
                .applyLifecycle(this)
                .subscribe(object : RxHttpObserver<ListResBean<TodayCheckItemBean>>() {
                    override fun onSuccess(bean: ListResBean<TodayCheckItemBean>?) {
                        // A null body becomes an empty list, so observers always receive a list.
                        // Assigning value directly requires this callback to run on the main
                        // thread.
                        todayCheckItemsLiveData.value = bean?.rows ?: emptyList()
                    }
                })
    }

    fun loadHomeList() {
        val checkItemsLive = checkRoomModel.getQuickChecks()
        val todaionCheckItemsLive = checkRoomModel.getTodayCheckItems(1, 10)

        // zip emits only after both requests emit. An error from either ends the combined stream,
        // so neither half is shown alone.
        Observable.zip(checkItemsLive, todaionCheckItemsLive) { t1, t2 -> zipResults(t1, t2) }
                .applyLifecycle(this)
                .subscribe(object : RxHttpObserver<List<Any>>() {
                    override fun onSuccess(list: List<Any>?) {
                        list?.let {
                            listLiveData.value = it
                        }
                    }
                })

    }

    private fun zipResults(
        result: HttpResult<List<Any>>,
        result1: HttpResult<ListResBean<TodayCheckItemBean>>
    ): HttpResult<List<Any>> {
        val listResult = HttpResult<List<Any>>()
        // The combined code and success flag come only from the quick-check result. The status of
        // the today's-items result is not carried over.
        listResult.code = result.code
        listResult.success = result.success
        val list = mutableListOf<Any>()
        list.add(RoomHeaderItem())
        result.data?.run {
            list.add(RoomTitleItem("分钟快检"))
            list.addAll(this)
        }
        list.add(RoomTitleItem("今日开单"))
        // Rows are added only when total is above zero. Otherwise a single EmptyItem stands under
        // the second title, even if rows is non-empty.
        if (result1.data?.total.intOrZero() > 0) {
            list.addAll(result1.data?.rows?.toMutableList() ?: emptyList())
        } else {
            list.add(EmptyItem())
        }
        listResult.data = list
        return listResult
    }

}
