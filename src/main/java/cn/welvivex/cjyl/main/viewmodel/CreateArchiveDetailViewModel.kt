/*
 * Loads the patients for a department and speciality and flattens them into one list for a grouped
 * display, published through archiveList. fetchPatients starts the request, bound to this
 * ViewModel's lifecycle, and its success callback passes the response to buildGroupedItems. That
 * method drops each group with no displayable patient, then emits a header item for each remaining
 * group followed by its displayable patients.
 */
package cn.welvivex.cjyl.main.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api3.PatientApi2
import app.net.observer.RxHttpObserver
import com.aldavik.base.mvvm.viewmodel.BaseViewModel
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.entity.AZItemEntity
import com.aldavik.working.entity.res.AZPatientsResBean

/**
 * 创建档案 ViewModel
 */
class CreateArchiveDetailViewModel : BaseViewModel() {

    /**
     * Created on first use, so no client is built until fetchPatients runs.
     */
    private val apiService: Lazy<PatientApi2> = lazy { PatientApi2() }

    /** 患者列表数据（按分组展示） */
    val archiveList = MutableLiveData<ArrayList<AZItemEntity<PatientBean>>>()

    /*** 加载患者列表 */
    fun fetchPatients(departmentId: Long, specialityId: Long) {
        app.nullsafe
            .bindLifecycle(apiService.value.getPatientList(0, 0, departmentId, specialityId), this)
            .subscribe(object : RxHttpObserver<ArrayList<AZPatientsResBean>>() {
                override fun onSuccess(response: ArrayList<AZPatientsResBean>?) {
                    buildGroupedItems(response)
                }
            })
    }

    /**
     * 将接口返回数据转为列表，并过滤掉空分组
     */
    private fun buildGroupedItems(response: ArrayList<AZPatientsResBean>?) {
        // A null or empty response posts null rather than an empty list, so observers must handle
        // a null value.
        if (response.isNullOrEmpty()) {
            archiveList.postValue(null)
            return
        }

        val listAll = ArrayList<AZItemEntity<PatientBean>>()
        val listWithContent = ArrayList<AZPatientsResBean>()

        // 先过滤掉没有有效患者数据的分组
        for (group in response) {
            // A patient is displayable only with a non-empty userName and genderString and a
            // non-null patientAge; the same test is repeated in the second loop, so the two must
            // change together.
            val validPatients = ArrayList<PatientBean>()
            for (patient in group.patientVo) {
                if (!patient.userName.isNullOrEmpty()
                    && !patient.genderString.isNullOrEmpty()
                    && patient.patientAge != null
                ) {
                    validPatients.add(patient)
                }
            }
            if (validPatients.isNotEmpty()) {
                listWithContent.add(group)
            }
        }

        // 再按分组构建展示数据（包含分组头）
        for (group in listWithContent) {
            // Example: a group of three patients with one displayable yields two entries, this
            // header (titleBean as value, head as sort letters, title flag set) and then that
            // patient; a group with none yields nothing, not even a header.
            val headerItem = AZItemEntity<PatientBean>()
            headerItem.setValue(group.titleBean)
            headerItem.setTitle(true)
            headerItem.setSortLetters(group.head)
            listAll.add(headerItem)

            for (patient in group.patientVo) {
                if (!patient.userName.isNullOrEmpty()
                    && !patient.genderString.isNullOrEmpty()
                    && patient.patientAge != null
                ) {
                    val listItem = AZItemEntity<PatientBean>()

                    listItem.setValue(patient)
                    listAll.add(listItem)
                }
            }
        }
        archiveList.postValue(listAll)
    }
}
