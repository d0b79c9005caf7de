/*
 * Loads the clinic's info, its perfect rate and its custom menu settings in a fixed chain, then
 * saves menu on/off choices back to the server. refreshMenus starts the chain, and each step calls
 * the next only on success, so a failure stops loading after telling the view about that one step.
 * All calls go through the ClinicApi set in initialize and cleared in releaseResources; while it
 * is null every request is skipped. Each request is tied to the view's lifecycle and its
 * disposable is registered with the base presenter.
 */
package app.presenter3

import app.api3.ClinicApi
import app.api3.ClinicApiImpl
import app.clinic.mvp.ClinicMenuContract
import app.net.observer.RxHttpObserver
import app.navigation.AppPrefs
import base.mvp.BasePresenter
import com.aldavik.common.entity.ClinicInfoBean
import com.aldavik.working.R
import com.aldavik.working.entity.ClinicCustomSettingBean
import com.aldavik.working.entity.ClinicPerfectRateBean
import com.aldavik.working.entity.MyClinicMenuBean
import net.ApiException
import io.reactivex.disposables.Disposable

class ClinicMenuPresenter(view: ClinicMenuContract.View2) :
    BasePresenter<ClinicMenuContract.View2>(view), ClinicMenuContract.Presenter {

    private var service: ClinicApi? = null

    override fun refreshMenus() {
        // Uses the clinic id from AppPrefs; reloadPerfectRate runs only after this request
        // succeeds.
        service?.getClinicInfo(AppPrefs.clinicId)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<ClinicInfoBean>() {
                override fun onSuccess(data: ClinicInfoBean?) {
                    getView()?.onClinicInfoLoaded(true, data)
                    reloadPerfectRate()
                }

                override fun onError(e: ApiException) {
                    getView()?.onClinicInfoLoaded(false, null)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    private fun reloadPerfectRate() {
        service?.getPerfectRate()?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<ClinicPerfectRateBean>() {
                override fun onSuccess(data: ClinicPerfectRateBean?) {
                    getView()?.onPerfectRateLoaded(true, data)
                    // Custom menus load only after the rate loads, so the view gets menus only
                    // when both earlier steps succeeded.
                    reloadCustomMenus()
                }

                override fun onError(e: ApiException) {
                    getView()?.onPerfectRateLoaded(false, null)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    private fun reloadCustomMenus() {
        service?.getCustomSettings()?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<ArrayList<ClinicCustomSettingBean>>() {
                override fun onSuccess(data: ArrayList<ClinicCustomSettingBean>?) {
                    // A null or empty settings list is reported to the view as a failure rather
                    // than as an empty menu.
                    if (data.isNullOrEmpty()) {
                        getView()?.onMenusLoaded(false, null)
                        return
                    }
                    val menus = mutableListOf<MyClinicMenuBean>()
                    // Settings are matched by exact title against four known titles, each paired
                    // with its own icon and subtitle; any other title is dropped. Input order is
                    // kept, e.g. a known title, an unknown one and another known one give two
                    // menus in that order.
                    data.forEach { setting ->
                        when (setting.title) {
                            "健康问答" -> menus.add(
                                MyClinicMenuBean(
                                    R.mipmap.wt_my_clinic_switch_request_ic,
                                    "健康问答",
                                    "健康知识快速查看",
                                    setting
                                )
                            )

                            "儿童药箱" -> menus.add(
                                MyClinicMenuBean(
                                    R.mipmap.wt_my_clinic_switch_children_ic,
                                    "儿童药箱",
                                    "最全面的儿童小药箱",
                                    setting
                                )
                            )
                            "科普知识" -> menus.add(
                                MyClinicMenuBean(
                                    R.mipmap.wt_my_clinic_switch_register_ic,
                                    "科普知识", "云诊所的科普文章", setting
                                )
                            )
                            "药品禁忌" -> menus.add(
                                MyClinicMenuBean(
                                    R.mipmap.wt_my_clinic_switch_ban_ic,
                                    "药品禁忌", "常用药物的药品禁忌", setting
                                )
                            )
                        }
                    }
                    // When no title matches, the view still gets success with an empty list,
                    // unlike the null or empty input case above.
                    getView()?.onMenusLoaded(true, menus)
                }

                override fun onError(e: ApiException) {
                    getView()?.onMenusLoaded(false, null)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Must run before refreshMenus, saveMenus or updateMenu, or those calls do nothing.
     */
    override fun initialize() {
        service = ClinicApiImpl()
    }

    override fun releaseResources() {
        service = null
    }

    /**
     * menus holds mixed types; entries at index 0 to 2 are never cast, while every later entry
     * must be a MyClinicMenuBean or the cast throws ClassCastException. A list of five entries
     * sends the settings of entries 3 and 4.
     */
    override fun saveMenus(menus: List<Any>) {
        val customSettings = mutableListOf<ClinicCustomSettingBean>()
        // Only the entries after the first three are sent as custom settings
        menus.forEachIndexed { index, bean ->
            if (index > 2) {
                customSettings.add((bean as MyClinicMenuBean).setting)
            }
        }
        service?.saveCustomSettings(customSettings)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    getView()?.onMenuSaved(true)
                }

                override fun onError(e: ApiException) {
                    getView()?.onMenuSaved(false)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * The toggle is applied to menu's setting before the request, so the new state reaches the
     * server only if that setting is among list's entries from index 3 on.
     */
    override fun updateMenu(position: Int, menu: MyClinicMenuBean, isChecked: Boolean, list: List<Any>) {
        menu.setting.setOpenSign(isChecked)

        val saveList = mutableListOf<ClinicCustomSettingBean>()
        list.forEachIndexed { index, bean ->
            if (index > 2) {
                saveList.add((bean as MyClinicMenuBean).setting)
            }
        }

        service?.saveCustomSettings(saveList)?.compose(getView()?.bindLifecycle())
            ?.subscribe(object : RxHttpObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    getView()?.onMenuChanged(true, position, menu, isChecked)
                }

                override fun onError(e: ApiException) {
                    // On failure the setting is flipped back so local state matches what was last
                    // saved; the view still receives the requested isChecked together with the
                    // false flag.
                    menu.setting.setOpenSign(!isChecked)
                    getView()?.onMenuChanged(false, position, menu, isChecked)
                }

                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

}
