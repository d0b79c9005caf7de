/*
 * Backs the main screen by fetching the user, unread message count, latest data review, bound
 * device, wallet and config through API objects created lazily on first use. Each success handler
 * ignores a null payload and otherwise publishes the result to its LiveData, and some handlers
 * also store it in AppPrefs. loadAll starts four of these requests together, while loadUser and
 * loadConfig are called on their own. The private device field caches the first device returned,
 * so later loadDevice calls replay it without a request until clear() drops it.
 */
package cn.welvivex.cjyl.main.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api3.ClinicApiImpl
import app.api3.MessageRepository
import app.api2.FileApiImpl
import app.api2.UserRemoteSource
import cn.welvivex.device.currency.model.DeviceModel
import cn.welvivex.device.net.DeviceApiManager
import cn.welvivex.wallet.model.WalletInfoModel
import cn.welvivex.wallet.net.WalletApiModel
import com.aldavik.base.mvvm.viewmodel.BaseViewModel
import com.aldavik.common.entity.ConfigBean
import com.aldavik.common.entity.UserBean
import com.aldavik.working.entity.DataReviewBean
import com.aldavik.working.entity.MyMsgStatistics
import com.aldavik.working.event.MsgNumEvent
import org.greenrobot.eventbus.EventBus
import app.ui.common.intOrZero
import app.net.observer.RxHttpObserver
import app.navigation.AppPrefs
import app.nullsafe.bindToViewModel as bindIo
import app.nullsafe.bindToViewModelWithLoading as bindIoWithLoading

class MainViewModel : BaseViewModel() {
    /**
     * Each API object is built only when its getter below is first read, so loaders that are never
     * called create nothing.
     */
    private val userApiLazy = lazy {
        UserRemoteSource()
    }
    private val cardApiLazy = lazy {
        MessageRepository()
    }
    private val walletApiLazy = lazy {
        WalletApiModel()
    }
    private val serviceLazy = lazy { ClinicApiImpl() }

    val service: ClinicApiImpl
        get() = serviceLazy.value

    private val paymentApiLazy = lazy {
        FileApiImpl()
    }

    val paymentApi: FileApiImpl
        get() = paymentApiLazy.value

    val userApi: UserRemoteSource
        get() = userApiLazy.value

    val walletApi: WalletApiModel
        get() = walletApiLazy.value

    val cardApi: MessageRepository
        get() = cardApiLazy.value

    val userLiveData = MutableLiveData<UserBean>()

    val msgNumLiveData = MutableLiveData<Int>()

    val deviceLiveData = MutableLiveData<DeviceModel>()

    val walletLiveData = MutableLiveData<WalletInfoModel>()

    val reviewLiveData = MutableLiveData<DataReviewBean>()

    /**
     * Only the device cache is dropped; deviceLiveData keeps its last value until the next
     * loadDevice call publishes a new one.
     */
    fun clear() {
        device = null
    }

    /**
     * Loads every section the main screen shows besides the user: unread messages, the latest data
     * review, the bound device and the wallet.
     */
    fun loadAll() {
        // The four requests start back to back without waiting on each other, so their results can
        // reach the LiveData fields in any order.
        loadMsgStatistics()
        loadReviewData()
        loadDevice()
        loadWalletInfo()
    }

    fun loadConfig() {
        paymentApi.getConfig().bindIo(this).subscribe(object : RxHttpObserver<List<ConfigBean>>() {
            override fun onSuccess(configBeans: List<ConfigBean>?) {
                // A null list is skipped, but a non-null one, even an empty one, is passed to
                // AppPrefs; this result never reaches a LiveData field.
                configBeans?.run {
                    AppPrefs.applyConfigParams(this)
                }
            }
        })
    }

    fun loadMsgStatistics() {
        cardApi.getMsgStatistics().bindIoWithLoading(this)
            .subscribe(object : RxHttpObserver<MyMsgStatistics>() {
                override fun onSuccess(data: MyMsgStatistics?) {
                    // data is nullable, so the safe call hands null to intOrZero instead of
                    // throwing when the response carries no body.
                    val num = data?.allUnreadNum.intOrZero()
                    msgNumLiveData.value = num
                    // The same count is broadcast as MsgNumEvent(2, num) for subscribers that do
                    // not observe this ViewModel.
                    EventBus.getDefault().post(MsgNumEvent(2, num))
                }
            })
    }

    fun loadReviewData() {
        service.getLatestDataReview().bindIo(this).subscribe(object : RxHttpObserver<DataReviewBean>() {
            override fun onSuccess(reviewBean: DataReviewBean?) {
                // A null review leaves the previously published review in place.
                reviewBean?.let {
                    reviewLiveData.value = it
                }
            }
        })
    }

    /**
     * Set only from a successful, non-empty device list, and reset to null by clear().
     */
    private var device: DeviceModel? = null

    fun loadDevice() {
        // On a cache hit the device is republished at once, and no network request is made.
        if (device != null) {
            deviceLiveData.value = device!!
        } else {
            DeviceApiManager.deviceApi.getDeviceList().bindIo(this)
                .subscribe(object : RxHttpObserver<List<DeviceModel?>?>() {
                    override fun onSuccess(data: List<DeviceModel?>?) {
                        // An empty or null list publishes nothing and caches nothing. If the first
                        // element is itself null, device stays null, so the next call requests the
                        // list again.
                        if (!data.isNullOrEmpty()) {
                            deviceLiveData.value = data[0]
                            device = data[0]
                        }
                    }
                })
        }

    }

    fun loadUser() {
        userApi.getUserInfo().bindIoWithLoading(this).subscribe(object : RxHttpObserver<UserBean?>() {
            override fun onSuccess(userBeans: UserBean?) {
                // A non-null user is persisted, set as AppPrefs.currentUserValue and then
                // published, in that order. A null response changes none of the three.
                if (userBeans != null) {
                    AppPrefs.saveUserInfo(userBeans)
                    AppPrefs.currentUserValue = userBeans
                    userLiveData.value = userBeans
                }
            }
        })
    }

    /**
     * successCallback runs from every onSuccess, including one with a null wallet. It is not
     * invoked from this observer's error path.
     */
    fun loadWalletInfo(successCallback: (() -> Unit)? = null) {
        walletApi.getWalletInfo().bindIo(this).subscribe(object : RxHttpObserver<WalletInfoModel>() {
            override fun onSuccess(walletInfoModel: WalletInfoModel?) {
                walletInfoModel?.let {
                    // A missing bank or account does not skip the save; their fields reach
                    // AppPrefs as null.
                    AppPrefs.saveWalletInfo(
                        it.merchantStatus,
                        it.bank?.bankCard,
                        it.bank?.bankName,
                        it.account?.balance,
                        it.account?.realBalance
                    )
                    walletLiveData.value = walletInfoModel
                }
                successCallback?.invoke()
            }
        })
    }
}
