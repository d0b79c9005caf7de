/*
 * Shows a clinic management screen made of a mini-settings view and a business view, both bound to
 * one user. The stored current user is bound in initData. onResume and several EventBus events ask
 * presenter2 to reload the assistant user. showAssistantUser passes that user to bindUserInfo,
 * which fills both views and requests consultations for the user's clinic. The consultation and
 * appointment callbacks write their counts into the business view. Every presenter2 call is a safe
 * call and does nothing while presenter2 is null.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.view.ClinicManagerBusinessView
import cn.welvivex.cjyl.mvp.ui.view.ClinicManagerMiniSettingView
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.base.event.RefreshEvent
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.UserBean
import com.aldavik.common.event.JNPaymentEvent
import com.aldavik.common.event.PayEvent
import com.aldavik.common.event.UpdateUserEvent
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.entity.AssistantConsultationBean
import com.aldavik.working.event.MsgNumEvent
import contract.AssistantContract
import app.navigation.AppPrefs
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.presenter2.ConsultationPresenter
import com.trello.rxlifecycle3.LifecycleTransformer

@Route(path = "/app/clinic_manager_new")
class ClinicManagerActivityNew : CommonActivity<ConsultationPresenter>(),
    AssistantContract.AssistantView {

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_clinic_manager_new_title).run {
            setTitle("全部服务")
            setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }
            })
        }
    }

    override fun createPresenter(): ConsultationPresenter {
        return ConsultationPresenter(this)
    }

    /**
     * Issues both consultation requests in sequence; onResume calls it after loadAssistant.
     */
    fun refreshAll() {
        presenter2?.loadConsultation()
        presenter2?.refreshConsultation()
    }

    /**
     * Synchronized on the activity, so two bindings cannot interleave. A null user is still passed
     * to both views, but sendConsultation runs only when clinicId is non-null.
     */
    @Synchronized
    fun bindUserInfo(user: UserBean?) {
        findViewById<ClinicManagerMiniSettingView>(R.id.act_clinic_manager_mini_view).setData(user)
        findViewById<ClinicManagerBusinessView>(R.id.act_clinic_manager_business_view).setData(user)
        user?.clinicId?.let { presenter2?.sendConsultation(it) }
    }

    override fun showConsultation(show: Boolean, result: AssistantConsultationBean?) {
        // A false show keeps the unread count already displayed.
        if (!show) {
            return;
        }
        // 设置在线问诊消息数量
        this.findViewById<ClinicManagerBusinessView>(R.id.act_clinic_manager_business_view)
            .setConversationUnreadNum(result)
    }

    override fun showAssistantUser(show: Boolean, result: UserBean?) {
        if (!show) {
            return;
        }
        bindUserInfo(result)
    }

    override fun showConsultationCount(show: Boolean, count: Int) {
        // A false show keeps the appointment count already displayed.
        if (!show) {
            return;
        }
        // 设置在线问诊预约数量
        this.findViewById<ClinicManagerBusinessView>(R.id.act_clinic_manager_business_view)
            .setNewAppointmentNum(count)
    }

    override fun initData() {
        // Fills the views from the stored user before the reload that onResume requests.
        bindUserInfo(AppPrefs.getCurrentUserValue())
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    // region 绑定消息数量观察
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MsgNumEvent) {
        // Only events flagged as IM counts refresh the number; others are ignored.
        if (event.isImNum) {
            this.findViewById<ClinicManagerBusinessView>(R.id.act_clinic_manager_business_view)
                .refreshConsultationNum()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(userEvent: UpdateUserEvent) {
        // Any user update triggers a full assistant reload, which re-binds both views.
        presenter2?.loadAssistant()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so counts and user data are refreshed each time.
        presenter2?.loadAssistant()
        refreshAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: RefreshEvent) {
        // Reloads only when the event asks for user info.
        if (event.isRefreshUserInfo) {
            presenter2?.loadAssistant()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JNPaymentEvent) {
        // Every JN payment event reloads the assistant, with no flag check.
        presenter2?.loadAssistant()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: PayEvent) {
        // Only mini-program payments trigger the reload.
        if (event.isWxMiniPay) {
            presenter2?.loadAssistant()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_clinic_manager_new
    }
}
