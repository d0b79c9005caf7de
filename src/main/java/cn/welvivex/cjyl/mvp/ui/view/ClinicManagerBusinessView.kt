/*
 * Inflates the clinic manager's business panel, with entries for appointments, consultations and
 * the group assistant, and shows unread badges on the first two. init wires each entry to a click
 * handler. Every handler first drops too-fast taps through the shared DebounceState debouncer. The
 * group assistant handler also checks StoreGuard, then fetches the assistant data and opens one of
 * two activities depending on the result. The host pushes badge counts in through
 * setNewAppointmentNum, setConversationUnreadNum and refreshConsultationNum, and the last
 * consultation bean is kept so a refresh can reuse it. Child views are looked up once and then
 * cached by id in views.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api3.AideModeApiImpl
import org.jetbrains.anko.internals.AnkoInternals
import cn.welvivex.cjyl.R
import com.aldavik.common.entity.UserBean
import com.aldavik.working.entity.AideBean
import com.aldavik.working.entity.AssistantConsultationBean
import com.aldavik.working.mvp.ui.activity.GroupAssistantOneActivity
import com.aldavik.working.mvp.ui.activity.GroupAssistantTwoActivity
import app.cache.PatientCache
import app.util.DebounceState
import app.router.ClinicRoutes
import net.ApiException
import app.net.observer.RxHttpObserver
import io.reactivex.disposables.Disposable
import ui.dialog.StoreGuard
import java.util.LinkedHashMap

class ClinicManagerBusinessView : FrameLayout {
    /**
     * Cache of child views keyed by resource id, filled lazily by findCachedView and emptied by
     * clearViews.
     */
    private val views: MutableMap<Int, View> = LinkedHashMap()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }


    /**
     * Every constructor calls this. The layout is inflated into this view first, so the later
     * findCachedView lookups can find its children.
     */
    private fun init() {
        LayoutInflater.from(context)
                .inflate(R.layout.view_clinic_manager_business, this)
        clipChildren = false

        (findCachedView(R.id.workbench_top_icon_appointment_num) as TextView).visibility = GONE
        (findCachedView(R.id.clinic_manager_appointment_view) as RelativeLayout).setOnClickListener {
            onAppointmentClick(it)
        }

        (findCachedView(R.id.clinic_manager_icon_consultation_num) as TextView).visibility = GONE
        (findCachedView(R.id.clinic_manager_icon_consultation_view) as RelativeLayout).setOnClickListener {
            onConsultationClick(it)
        }

        (findCachedView(R.id.clinic_manager_group_assistant_view) as RelativeLayout).visibility = INVISIBLE
        (findCachedView(R.id.clinic_manager_group_assistant_view) as RelativeLayout).setOnClickListener {
            onGroupAssistantClick(it)
        }
    }

    /** 预约单点击 */
    private fun onAppointmentClick(view: View) {
        // A tap that the debouncer reports as too fast returns without navigating.
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        ClinicRoutes.openAppointmentList()
    }

    private fun onConsultationClick(view: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        ClinicRoutes.openConsultation()
    }

    /** 群助理点击 */
    private fun onGroupAssistantClick(view: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        // Assumes the view sits in a FragmentActivity. If checkMiniOpen returns true, the
        // assistant request is never sent.
        val isMiniOpen =
                StoreGuard.checkMiniOpen(context as FragmentActivity)
        if (isMiniOpen) {
            return
        }
        loadGroupAssistant()
    }

    /** 加载群助理 */
    fun loadGroupAssistant() {
        // Each call creates a new AideModeApiImpl. Start and error callbacks are empty, so a
        // failed request leaves the screen unchanged.
        AideModeApiImpl()
            .getAide()
            .subscribe(object : RxHttpObserver<com.aldavik.working.entity.AideBean?>() {
                override fun onStart(d: Disposable) {}
                override fun onError(e: ApiException) {}

                override fun onSuccess(userBean: AideBean?) {
                    // A null result, or a missing assistant view, ends here without opening any
                    // screen.
                    userBean ?: return
                    findCachedView(R.id.clinic_manager_group_assistant_view) ?: return

                    // When toBindHelpAct is true, GroupAssistantOneActivity opens with no extras.
                    // Otherwise GroupAssistantTwoActivity receives authorizationCode, qrCode and
                    // nickName under the keys authCode, qrCode and nickName.
                    if (userBean.toBindHelpAct()) {
                        AnkoInternals.internalStartActivity(
                            context,
                            GroupAssistantOneActivity::class.java,
                            arrayOf()
                        )
                    } else {
                        AnkoInternals.internalStartActivity(
                            context,
                            GroupAssistantTwoActivity::class.java,
                            arrayOf(
                                "authCode" to userBean.authorizationCode,
                                "qrCode" to userBean.qrCode,
                                "nickName" to userBean.nickName
                            )
                        )
                    }


                }
            })
    }

    /** 刷新咨询未读数 */
    fun refreshConsultationNum() {
        // Uses the count from the last bean given to setConversationUnreadNum. If that bean or its
        // count is null, it falls back to PatientCache.unreadNum().
        val optional: Int = consultationBean?.consultationUnreadNum ?: PatientCache.unreadNum()
        setBadgeText(optional, (findCachedView(R.id.clinic_manager_icon_consultation_num) as TextView))
    }

    /** 设置角标 */
    @SuppressLint("SetTextI18n")
    fun setBadgeText(num: Int, tv: TextView) {
        // For example, 0 or -3 hides the badge, 7 shows "7" and 150 shows "99+".
        when {
            num <= 0 -> {
                tv.visibility = GONE
            }
            num > 99 -> {
                tv.visibility = VISIBLE
                tv.text = "99+"
            }
            else -> {
                tv.visibility = VISIBLE
                tv.text = num.toString()
            }
        }
    }

    /**
     * Written only by setConversationUnreadNum and read by refreshConsultationNum.
     */
    private var consultationBean: AssistantConsultationBean? = null

    /**
     * A null argument is stored too, which clears the earlier bean so later refreshes use
     * PatientCache.
     */
    fun setConversationUnreadNum(consultation: AssistantConsultationBean?) {
        consultationBean = consultation
        val optional: Int = consultation?.consultationUnreadNum ?: PatientCache.unreadNum()
        setBadgeText(optional, (findCachedView(R.id.clinic_manager_icon_consultation_num) as TextView))
    }

    fun setData(userBean: UserBean?) {

        // A null user hides the group assistant entry, just as a false flag does.
        if (userBean != null && userBean.isShowGroupAide) {
            (findCachedView(R.id.clinic_manager_group_assistant_view) as RelativeLayout).visibility = VISIBLE
        } else {
            (findCachedView(R.id.clinic_manager_group_assistant_view) as RelativeLayout).visibility = INVISIBLE
        }
    }

    fun setNewAppointmentNum(num: Int) {
        setBadgeText(
            num,
            findCachedView(R.id.workbench_top_icon_appointment_num) as TextView
        )
    }

    /**
     * Only empties the cache; the next findCachedView call for an id looks it up again.
     */
    open fun clearViews() {
        views.clear()
    }

    /**
     * Returns the cached view, or else the findViewById result, storing only a non-null result. A
     * missing id is searched again on every call. Callers in this class cast the result with a
     * non-null as, so each id they pass must exist in the inflated layout.
     */
    fun findCachedView(id: Int): View? {
        var view: View? = views[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                views[id] = view
            }
        }
        return view
    }
}
