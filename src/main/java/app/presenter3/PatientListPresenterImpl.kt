/*
 * Loads the patient list and flattens the returned groups into one list of AZItemEntity rows for
 * an indexed view. Each kept group gets a title row carrying its title bean and head letter,
 * followed by one row per displayable patient. A patient is displayable only with a non-empty
 * name, a non-empty gender string and a non-null age, and groups with no such patient are dropped.
 * The view receives a success flag, two counts and the rows, or false, zeros and null on error.
 */
package app.presenter3

import com.aldavik.common.entity.PatientBean
import com.aldavik.working.entity.AZItemEntity
import com.aldavik.working.entity.res.AZPatientsResBean
import app.clinic.mvp.PatientListContract3 as PatientListContract
import base.mvp.BasePresenter
import io.reactivex.disposables.Disposable
import net.ApiException
import app.net.observer.RxHttpObserver
import app.api3.PatientApi
import app.api3.PatientApi2 as PatientApiImpl

/**
 * 患者列表数据处理类。负责患者的筛选、分组等操作。
 */
class PatientListPresenterImpl constructor(iView: PatientListContract.PatientListView) : BasePresenter<PatientListContract.PatientListView>(iView), PatientListContract.PatientListPresenter {

    private var patientModel: PatientApi? = null



    override fun initialize() {
        patientModel = PatientApiImpl();
    }

    /**
     * 加载患者。
     */
    override fun loadPatients(){
        // The argument 0 is passed as-is to getPatientList; nothing happens if initialize has not
        // run.
        patientModel?.getPatientList(0)
            ?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<ArrayList<AZPatientsResBean>>(){
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(t: ArrayList<AZPatientsResBean>?) {
                    groupPatients(t)
                }

                override fun onError(e: ApiException) {
                    getView()?.onPatientGroupsLoaded(false, 0, 0,null)
                }

            })
    }

    override fun releaseResources() {
        patientModel = null
    }

    private fun groupPatients(list: ArrayList<AZPatientsResBean>?){
        //若返回数据为空，回调空数据。
        if (list.isNullOrEmpty()) {
            getView()?.onPatientGroupsLoaded(true, 0, 0,null)
            return
        }

        // 数据转换：列表转换成（带索引等）分组列表数据。
        val sourceDatas = ArrayList<AZItemEntity<PatientBean>>()

        // 所有分组内的患者总数，回调时减一。
        var patientCount = 0
        // This counts every patient in every group, displayable or not, so it can exceed
        // addedAppSignCount; with groups of 3 and 2 patients the sum is 5, reported as 4.
        for(bean in list)
            patientCount += bean.patientVo.size

        patientCount -= 1

        // 筛选出含有可显示患者的分组
        val actualList = ArrayList<AZPatientsResBean>();
        for(bean in list){
            // A group is kept only when at least one of its patients passes the displayable check.
            val actualPatientVos =  bean.patientVo.filter {
                !it.userName.isNullOrEmpty() && !it.genderString.isNullOrEmpty() && it.patientAge != null
            };

            if (actualPatientVos.isNotEmpty()) {
                actualList.add(bean);
            }
        }

        //实际添加的患者数量
        var addedAppSignCount = 0;

        /*将数据添加到列表*/
        for (bean in actualList) {
            // 添加分组的标签，带分组标头。
            val entity = AZItemEntity<PatientBean>()
            entity.setValue(bean.titleBean)
            entity.setTitle(true)
            entity.setSortLetters(bean.head)
            sourceDatas.add(entity)

            // 添加每名可显示的患者
            for (patient in bean.patientVo) {
                // This repeats the filter used to keep groups, so only displayable patients get
                // rows; the two conditions must stay identical or a title row could appear with
                // nothing under it.
                if (!patient.userName.isNullOrEmpty() && !patient.genderString.isNullOrEmpty() && patient.patientAge != null) {
                    val entities = AZItemEntity<PatientBean>()
                    entities.setValue(patient)
                    sourceDatas.add(entities)
                    // This counts only rows actually added, so it equals the number of non-title
                    // entries in sourceDatas.
                    addedAppSignCount += 1;

                }
            }
        }
        /*回调，填充数据到显示的View。*/
        getView()?.onPatientGroupsLoaded(true, patientCount, addedAppSignCount, sourceDatas)

    }


}
