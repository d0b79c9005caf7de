/*
 * Loads the profile screen: the unread message total, the user info and, once the user info
 * arrives, the account. The message and account repositories are created in initialize, while
 * saveProfile creates the user repository on first use. Unread totals are also posted on the
 * default EventBus, so subscribers outside this view receive them.
 */
package app.presenter2

import app.api2.UserApi
import app.api2.UserRemoteSource
import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.api3.MessageApi
import app.api3.MessageRepository
import app.net.observer.RxHttpObserver
import base.mvp.BasePresenter
import com.aldavik.common.entity.UserBean
import com.aldavik.working.entity.AccountBean
import com.aldavik.working.entity.MyMsgStatistics
import com.aldavik.working.event.MsgNumEvent
import contract.ProfileContract
import org.greenrobot.eventbus.EventBus
import net.ApiException
import io.reactivex.disposables.Disposable

class MinePresenter: BasePresenter<ProfileContract.ProfileView>,ProfileContract.ProfilePresenter{
    private var userRepository: UserApi? = null
    private var messageRepository: MessageApi? = null
    private var accountRepository: ClinicApi? = null

    constructor(iView: ProfileContract.ProfileView) : super(iView)

    override fun initialize() {
        messageRepository = MessageRepository()
        accountRepository = ClinicApiImpl()
    }

    override fun releaseResources() {
        userRepository = null
        messageRepository = null
    }

    /**
     * A public method rather than an override. saveProfile calls it after a user bean arrives, so
     * in that path the account is requested only after the user info.
     */
    fun loadAccount() {
        accountRepository?.getAccount()
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<AccountBean>() {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
                override fun onSuccess(t: AccountBean?) {
                    view?.showAccount(true,t)
                }

                override fun onError(e: ApiException) {
                    view?.showAccount(false,null)
                }

            })
    }

    override fun loadProfile() {

        messageRepository?.getMsgStatistics()
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<MyMsgStatistics>() {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(t: MyMsgStatistics?) {
                    // A null body is treated as zero unread messages, both for the view and for
                    // the posted event.
                    if(t==null){
                        view?.showProfileStatus(true,0)
                        EventBus.getDefault().post(MsgNumEvent(2,0))
                    }else{
                        view?.showProfileStatus(true,t.getAllUnreadNum())
                        EventBus.getDefault().post(MsgNumEvent(2,t.getAllUnreadNum()))
                    }
                }

                // No event is posted on failure; only the view gets false and 0.
                override fun onError(e: ApiException) {
                    view?.showProfileStatus(false,0)
                }

            })
    }

    override fun saveProfile() {
        // Created on first use and reused by later calls until releaseResources clears it.
        if (userRepository == null) {
            userRepository = UserRemoteSource()
        }
        userRepository?.getUserInfo()
            ?.compose(view?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<UserBean>(false) {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(bean: UserBean?) {
                    // A null bean neither updates the view nor triggers loadAccount. Errors are
                    // ignored as well.
                    bean?.let {
                        view?.showProfile(it)
                        loadAccount()
                    }
                }

                override fun onError(e: ApiException) {
                }
            })
    }

}
