/*
 * Loads the patient list grouped by initial letter and flattens it into title and patient rows for
 * the view. It also sends a selection of those rows either to a product shelf or as an article
 * message. Only the patient api is built in initialize. The shelf and message apis are built on
 * first use, and all three are cleared in releaseResources. Both send paths pass just the non-null
 * patient ids and clear PatientCache.patients when the request ends, whether it succeeded or
 * failed.
 */
package app.presenter3

import app.api3.MessageApi
import app.api3.MessageRepository
import app.api3.PatientApi
import app.api3.PatientApi2
import app.api3.ProductApi
import app.api3.ShopApi
import app.clinic.mvp.PatientListContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.PatientBean
import com.aldavik.common.entity.type.MsgTypeEnum
import com.aldavik.working.entity.AZItemEntity
import com.aldavik.working.entity.res.AZPatientsResBean
import app.cache.PatientCache
import net.ApiException
import io.reactivex.disposables.Disposable

class PatientListPresenter(iView: PatientListContract.View2) : BasePresenter<PatientListContract.View2>(iView), PatientListContract.Presenter {
    /**
     * Built on the first sendPatientList call rather than in initialize.
     */
    private var shelfModel: ProductApi? = null
    /**
     * Built on the first sharePatientArticles call rather than in initialize.
     */
    private var messageModel: MessageApi? = null
    private var azModel: PatientApi? = null
    override fun initialize() {
        azModel = PatientApi2()
    }

    override fun releaseResources() {
        azModel = null
        messageModel = null
        shelfModel = null
    }

    override fun sendPatientList(list: List<AZItemEntity<PatientBean>>, shelveId: String) {
        // A blank shelveId returns before any request or cache clearing, and the view gets no
        // callback.
        if (shelveId.isBlank()) {
            return
        }
        if (shelfModel == null) {
            shelfModel = ShopApi()
        }
        val arrayList = ArrayList<String>()
        // Any row whose value or id is null is skipped. For example, three rows where one has no
        // id send two ids.
        for (patient in list) {
            if (patient.value?.id!=null) {
                patient.value?.id?.let { arrayList.add(it)  }
            }
        }
        shelfModel?.pushProductShelve(shelveId, arrayList)
                ?.compose(view?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<Any>() {
                    override fun onSuccess(shelveSendPatientsBody: Any?) {
                        view?.onPatientShared(true)
                        // The cache is cleared on both outcomes, so a failed send also empties it.
                        PatientCache.patients?.clear()
                    }

                    override fun onError(e: ApiException) {
                        view?.onPatientShared(false)
                        PatientCache.patients?.clear()
                    }

                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    /**
     * Unlike sendPatientList, bizId is not checked, so a blank id still goes to pushMsg.
     */
    override fun sharePatientArticles(list: List<AZItemEntity<PatientBean>>, bizId: String, sourceType: Int?) {
        if (messageModel == null) {
            messageModel = MessageRepository()
        }
        val patients = ArrayList<String>()
        for (data in list) {
            if (data.value?.id!=null){
                data.value?.id?.let { patients.add(it) }

            }
        }
        // the second parameter is left at its default value
        messageModel?.pushMsg(MsgTypeEnum.PATIENT_ARTICLE, articleId = bizId, sendToPatientIdList = patients, articleSourceType = sourceType)
                ?.compose(view?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<Any>() {
                    override fun onSuccess(aVoid: Any?) {
                        // The outcome of the article push is reported through onPatientsDeleted.
                        view?.onPatientsDeleted(true)
                        PatientCache.patients?.clear()
                    }

                    override fun onError(e: ApiException) {
                        view?.onPatientsDeleted(false)
                        PatientCache.patients?.clear()
                    }

                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    override fun loadPatientList() {
        // only the second parameter is given, the others keep their defaults
        azModel?.getPatientList(type = 1)
                ?.compose(view?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<ArrayList<AZPatientsResBean>>() {
                    override fun onSuccess(patientsBeans: ArrayList<AZPatientsResBean>?) {
                        // Success does not notify the view here; buildAzList does, after
                        // flattening.
                        buildAzList(patientsBeans)
                    }

                    override fun onError(e: ApiException) {
                        view?.onPatientsLoaded(false, null)
                    }

                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    /**
     * Null or empty input counts as a successful load with a null list. Otherwise each group adds
     * one title row (isTitle true, value from titleBean, sortLetters from head), followed by one
     * row per patient in patientVo, in server order. For example, group A with two patients and
     * group B with one give five rows: A, patient, patient, B, patient.
     */
    private fun buildAzList(patientsBeans: ArrayList<AZPatientsResBean>?) {
        if (patientsBeans == null || patientsBeans.isEmpty())
        {
            view?.onPatientsLoaded(true, null)
        }else
        {
            val itemEntities = ArrayList<AZItemEntity<PatientBean>>()
            for (bean in patientsBeans) {
                val entity = AZItemEntity<PatientBean>()
                entity.value = bean.titleBean
                entity.isTitle = true
                entity.sortLetters=bean.head
                itemEntities.add(entity)

                for (patient in bean.patientVo) {
                    // Patient rows set neither isTitle nor sortLetters; only value is assigned.
                    val itemEntity = AZItemEntity<PatientBean>()
                    itemEntity.value = patient
                    itemEntities.add(itemEntity)

                }
            }
            view?.onPatientsLoaded(true,itemEntities)

        }
    }
}
