/*
 * Loads the list of all patients and flattens the server's grouped response into one list for an
 * A–Z indexed view. Each group becomes a title row tagged with its head letter, followed by one
 * row per patient. The patient total is posted to countLiveData. The repository is created lazily
 * on the first load, and the request is passed through bindLifecycle with this ViewModel.
 */
package com.aldavik.working.mvp.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api3.PatientApi
import app.api3.PatientApi2
import app.net.observer.RxHttpObserver
import com.aldavik.base.mvvm.viewmodel.BaseViewModel
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.entity.AZItemEntity
import com.aldavik.working.entity.res.AZPatientsResBean
import app.nullsafe.bindToViewModel as bindLifecycle

class PatientListOfAllViewModel : BaseViewModel() {
    private val repository: PatientApi by lazy {
        PatientApi2()
    }
    val patientItemsLiveData = MutableLiveData<List<AZItemEntity<PatientBean>>>()
    val countLiveData = MutableLiveData<Int>()

    private fun buildPatientItems(list: ArrayList<AZPatientsResBean>?) {
        var countInt = 0
        // On a null or empty response, only an empty list is posted. countLiveData keeps whatever
        // value it held before.
        if (list.isNullOrEmpty()) {
            patientItemsLiveData.postValue(emptyList())
            return
        }
        val results = ArrayList<AZItemEntity<PatientBean>>()
        for (item in list) {
            // For example, groups of 3 and 2 patients give count 5 and 7 rows in total, 2 of them
            // titles.
            countInt += item.patientVo.size
            val titleItem = AZItemEntity<PatientBean>()
            titleItem.value = item.titleBean
            titleItem.isTitle = true
            titleItem.sortLetters = item.head
            results.add(titleItem)

            for (entity in item.patientVo) {
                val patientItem = AZItemEntity<PatientBean>()
                patientItem.value = entity
                results.add(patientItem)
            }
        }
        // postValue is used because it may be called from any thread and delivers the value on the
        // main thread.
        countLiveData.postValue(countInt)
        patientItemsLiveData.postValue(results)
    }

    fun loadPatients() {
        repository.getPatientList(0)
            .bindLifecycle(this)
            .subscribe(object : RxHttpObserver<ArrayList<AZPatientsResBean>>() {
                override fun onSuccess(t: ArrayList<AZPatientsResBean>?) {
                    buildPatientItems(t)
                }
            })
    }
}
