/*
 * Loads the current user's info and uploads a photo file, then records the returned address as the
 * avatar, reporting each result to a UserContract view. userService is created in initialize,
 * while fileService and dataService are created lazily the first time an upload or avatar update
 * needs them; releaseResources clears all three. onLogoutResult(true) is sent before the upload,
 * and onLogoutResult(false) follows any failure or the end of the avatar update.
 */
package app.presenter3

import app.api2.FileApi
import app.api2.FileApiImpl
import app.api2.UserApi
import app.api2.UserRemoteSource
import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.clinic.mvp.UserContract
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.UserBean
import net.ApiException
import io.reactivex.disposables.Disposable
import java.io.File

class UserInfoPresenter(view: UserContract.View2) : BasePresenter<UserContract.View2>(view), UserContract.Presenter {

    private var fileService: FileApi? = null
    private var userService: UserApi? = null
    private var dataService: ClinicApi? = null


    override fun initialize() {
        userService = UserRemoteSource()
    }

    override fun releaseResources() {
        userService = null
        fileService = null
        dataService = null
    }

    override fun logout() {
        // Fetches the user info through userService; before initialize or after releaseResources
        // nothing is requested.
        userService?.getUserInfo()?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<UserBean>() {
            override fun onSuccess(data: UserBean?) {
                getView()?.onUserLoaded(true, data)
            }
            override fun onError(e: ApiException) {
                getView()?.onUserLoaded(false, null)
            }
            override fun onStart(d: Disposable) {
                addDisposable(d)
            }
        })
    }

    override fun requestSmsCode(cameraPath: String) {
        if (fileService == null) {
            fileService = FileApiImpl()
        }
        // Sent before the upload is subscribed; each later branch answers with
        // onLogoutResult(false), except a null upload result.
        getView()?.onLogoutResult(true)
        // Uploads a single file built from the given path, passing the type argument "8" as text.
        fileService?.uploadFiles(listOf(File(cameraPath)), 8.toString())?.compose(getView()?.bindLifecycle())
                ?.subscribe(object : RxHttpObserver<ArrayList<String>>(){
                    override fun onSuccess(list: java.util.ArrayList<String>?) {
                        // Only the first returned string is used as the avatar; a null list ends
                        // the chain with no further call to the view.
                        list?.get(0)?.let {
                            saveData(it)
                        }
                    }
                    override fun onError(e: ApiException) {
                        getView()?.onLogoutResult(false)
                    }
                    override fun onStart(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }


    private fun saveData(avatar: String?) {
        if (dataService == null) {
            dataService = ClinicApiImpl()
        }
        // avatar is non-null here because saveData is called only from the let block on a non-null
        // first element.
        dataService?.updateAvatar(avatar!!)?.compose(getView()?.bindLifecycle())?.subscribe(object : RxHttpObserver<Any>() {
            override fun onSuccess(data: Any?) {
                // onLogoutResult(false) comes before the onSmsSent result in both branches.
                getView()?.onLogoutResult(false)
                getView()?.onSmsSent(true, avatar)
            }

            override fun onError(e: ApiException) {
                getView()?.onLogoutResult(false)
                getView()?.onSmsSent(false, null)
            }

            override fun onStart(d: Disposable) {
                addDisposable(d)
            }
        })
    }

}
