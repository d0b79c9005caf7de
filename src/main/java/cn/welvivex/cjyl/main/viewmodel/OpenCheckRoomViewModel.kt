/*
 * Gathers a name and picked image paths for a qualification submission and checks the required
 * ones in a fixed order. It then compresses the images on a background thread and submits them
 * from the UI thread. Every outcome the screen must act on goes through resultLiveData as an
 * OpenResult, and loadingModel is toggled around the work. A separate call, loadClinicInfo, loads
 * the current clinic for display.
 */
package cn.welvivex.cjyl.main.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api3.ClinicApiImpl
import app.api3.DoctorAuthApiImpl
import app.navigation.AppPrefs
import app.net.observer.RxHttpObserver
import app.nullsafe.bindToViewModelWithLoading as bindIoWithLoading
import cn.welvivex.cjyl.YdbApplication
import com.aldavik.base.mvvm.viewmodel.BaseViewModel
import com.aldavik.common.entity.ClinicInfoBean
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import top.zibin.luban.Luban
import loading.LoadingConfig
import net.ApiException

class OpenCheckRoomViewModel : BaseViewModel() {

    /**
     * The caller fills these paths before openRoom; a blank path means no image. License, face and
     * emblem are required, while handheld and supplement are optional.
     */
    var licenseUrl = ""
    var handheldUrl = ""
    var faceUrl = ""
    var nationalEmblemUrl = ""
    var supplementUrl = ""

    private val openApiLazy = lazy {
        DoctorAuthApiImpl()
    }

    /**
     * Despite its name, this getter returns the DoctorAuthApiImpl used for the submission, whereas
     * clinicApiImpl below loads clinic info.
     */
    val clinicApi: DoctorAuthApiImpl
        get() = openApiLazy.value

    val resultLiveData = MutableLiveData<OpenResult>()

    private val clinicApiLazy = lazy {
        ClinicApiImpl()
    }

    val clinicApiImpl: ClinicApiImpl
        get() = clinicApiLazy.value

    val clinicLiveData = MutableLiveData<ClinicInfoBean>()

    fun loadClinicInfo() {
        // The clinic id is read from AppPrefs at the moment of the call, not when the ViewModel is
        // created.
        clinicApiImpl.getClinicInfo(clinicId = AppPrefs.clinicId)
            .bindIoWithLoading(this)
            .subscribe(object : RxHttpObserver<ClinicInfoBean>() {
                override fun onSuccess(clinicInfo: ClinicInfoBean?) {
                    clinicInfo?.run {
                        clinicLiveData.value = this
                    }
                }
            })
    }

    fun openRoom(name: String) {
        // Checks run in the order name, license, face, emblem. The first blank value posts a
        // failure message and returns before loading starts or any file is touched.
        if (name.isBlank()) {
            resultLiveData.value = OpenResult(false, "请填写姓名！")
            return
        }
        if (licenseUrl.isBlank()) {
            resultLiveData.value = OpenResult(false, "请上传医疗机构执业许可证！")
            return
        }
        if (faceUrl.isBlank()) {
            resultLiveData.value = OpenResult(false, "请上传身份证人像面！")
            return
        }
        if (nationalEmblemUrl.isBlank()) {
            resultLiveData.value = OpenResult(false, "请上传身份证国徽面！")
            return
        }
        // Set with value rather than postValue, so openRoom must be called on the main thread.
        loadingModel.value = LoadingConfig(true)
        doAsync({
            // A compression failure only logs and hides loading through postValue, since this runs
            // off the main thread. No OpenResult is posted.
            it.printStackTrace()
            loadingModel.postValue(LoadingConfig(false))
        }) {
            // Compress the picked images off the main thread before uploading
            val handheld = if (handheldUrl.isBlank()) null
            else Luban.with(YdbApplication.appContext).load(handheldUrl).ignoreBy(200).get().first()
            // Luban returns a list of files, and first() takes the single result. ignoreBy(200)
            // leaves images under 200 KB uncompressed.
            val face = Luban.with(YdbApplication.appContext).load(faceUrl).ignoreBy(200).get().first()
            val emblem =
                Luban.with(YdbApplication.appContext).load(nationalEmblemUrl).ignoreBy(200).get().first()
            val supplement =
                if (supplementUrl.isBlank()) null
                else Luban.with(YdbApplication.appContext).load(supplementUrl).ignoreBy(200).get().first()
            // The request is subscribed on the main thread: its loading state is LiveData.
            uiThread {
                // The license is sent as the raw licenseUrl string, while the other images go as
                // compressed files. Handheld and supplement may be null.
                clinicApi.submitQualification(
                    name,
                    licenseUrl,
                    handheld,
                    face,
                    emblem,
                    supplement
                ).bindIoWithLoading(this@OpenCheckRoomViewModel)
                    .subscribe(object : RxHttpObserver<Any?>() {
                        override fun onSuccess(any: Any?) {
                            // The opened state is recorded in AppPrefs before success is reported,
                            // and loading is then hidden.
                            AppPrefs.setCheckRoomOpened()
                            resultLiveData.value = OpenResult(true, "开通成功")
                            loadingModel.value = LoadingConfig(false)
                        }

                        override fun onError(e: ApiException) {
                            // Failure reporting is left to the base observer; this override only
                            // hides loading, so no failed OpenResult is posted.
                            super.onError(e)
                            loadingModel.value = LoadingConfig(false)
                        }
                    })
            }
        }
    }

    /**
     * Read-only pair carrying the outcome flag and the message the screen should show.
     */
    class OpenResult(val success: Boolean, val message: String)
}
