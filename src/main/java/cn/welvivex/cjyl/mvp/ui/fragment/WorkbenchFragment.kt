/*
 * Runs the workbench home tab: it asks HomePresenter for home data and clinic statistics, and the
 * HomeContract.HomeView callbacks fill the item, ad, headline and badge views with the results.
 * initData registers with EventBus, and onDestroyView unregisters, so payment, user and pay events
 * can trigger reloads. The tab reloads whenever it resumes or is shown again after a tab switch.
 * Video playback (Jzvd) and headline switching pause and restart with the lifecycle. showUser can
 * open a privacy dialog, and showAdsBottom can open an ad dialog before it launches pending scheme
 * and push activities.
 */
package cn.welvivex.cjyl.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import app.core.UserSession
import app.presenter2.HomePresenter
import app.util.ScreenUtils
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.res.HomeItemIndexResBean
import cn.welvivex.cjyl.mvp.ui.activity.SchemeActivity
import cn.welvivex.cjyl.mvp.ui.popup.MainAdDialog
import cn.welvivex.cjyl.mvp.ui.popup.PrivacyPolicyDialog
import cn.welvivex.cjyl.mvp.ui.view.WorkbenchHomeTopView
import cn.jzvd.Jzvd
import com.aldavik.common.CommonFragment
import com.aldavik.common.entity.AdBean
import com.aldavik.common.entity.UserBean
import com.aldavik.common.entity.res.NewsListResBean
import com.aldavik.common.event.JNPaymentEvent
import com.aldavik.common.event.PayEvent
import com.aldavik.common.event.UpdateItemEvent
import com.aldavik.common.event.UpdateUserEvent
import com.aldavik.common.mvp.ui.activity.PushJumpActivity
import com.aldavik.working.entity.ClinicStatisticsBean
import com.aldavik.working.event.MsgNumEvent
import com.aldavik.working.event.WithdrawEvent
import contract.HomeContract
import app.cache.PatientCache
import kotlinx.android.synthetic.main.fragment_workbench_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WorkbenchFragment : CommonFragment<HomePresenter>(), HomeContract.HomeView,WorkbenchHomeTopView.OnWorkbenchHomeTopViewListener{
    override fun getLayoutId(): Int {
        return R.layout.fragment_workbench_main
    }

    override fun initViews(view: View) {

    }

    override fun createPresenter(): HomePresenter? {
        return HomePresenter(this)
    }

    /**
     * Registers with EventBus before the first load, so events posted while data loads still reach
     * this fragment. The first load is loadData(false), which requests only the home data. A
     * pull-to-refresh calls loadData(true), which also asks for clinic statistics.
     */
    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)

        workbench_home_head_view_refresh.setEnableLoadMore(false)
        workbench_home_head_view_refresh.setOnRefreshListener {
            loadData(true)
        }

        workbench_home_head_view_top.setOnWorkbenchHomeTopViewListener(this)

        loadData(false)

        initData()
    }

    /**
     * Starts true and is cleared by the first onResume.
     */
    private var firstResume = true

    private var privacyAgreed: Boolean = false

    private fun loadHomeData() {
        getPresenter3()?.loadHome()
        getPresenter3()?.loadClinicStatistics()
    }

    /**
     * finishRefresh runs right after the requests are sent, not when they finish, so the spinner
     * stops at once. showNewsList also calls it when its result arrives.
     */
    private fun loadData(reloadAll: Boolean) {
        getPresenter3()?.loadHome()
        if (reloadAll) {
            loadHomeData()
        }
        workbench_home_head_view_refresh.finishRefresh()
    }

    fun initData() {

    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    private fun openPendingActivities() {
        activity?.let {
            SchemeActivity.start(it)
            PushJumpActivity.PushLauncher.start(it)
        }
    }

    override fun showCount(success: Boolean, count: Int?) {
    }

    /**
     * Keeps the bean so that UpdateItemEvent can act on it. Any Jzvd player is released before the
     * item views get new data, and a null bean passes null to both views.
     */
    override fun showItemIndex(success: Boolean, bean: HomeItemIndexResBean?) {
        if (!success) {
            return
        }
        homeItemIndex = bean
        Jzvd.releaseAllVideos()
        fragment_workbench_item_one_view.setData(bean?.mainItem)
        fragment_workbench_item_two_view.setData(bean?.secondaryItem)
    }

    override fun showUser(success: Boolean, bean: UserBean?) {
        if (!success) {
            return
        }
        workbench_home_head_view_top.setData(bean)
        workbench_home_newer_view.setData(bean)
        // The flag lives only in this fragment instance, so the dialog returns on successful user
        // loads, when none is already open, until it is accepted. Declining keeps it false, so it shows again next time.
        if (!privacyAgreed && childFragmentManager.findFragmentByTag("privacy") == null) {
            UserSession.DirectoryConfigProvider.setDirectoryConfig("")
            PrivacyPolicyDialog(object : PrivacyPolicyDialog.DecisionListener {
                override fun onDecision(agreed: Boolean) {
                    privacyAgreed = agreed
                }
            }).show(childFragmentManager, "privacy")
            // Adds the dialog fragment at once, so the next showUser sees the "privacy" tag and
            // does not stack a second dialog.
            childFragmentManager.executePendingTransactions()
        }
    }

    override fun showAdsTop(success: Boolean, list: List<AdBean>?) {
    }

    override fun showAdsMiddle(success: Boolean, list: List<AdBean>?) {
        if (!success) {
            return
        }
        workbench_home_head_view_ad.setAdList(list)
    }

    override fun showAdsBottom(success: Boolean, list: List<AdBean>?) {
        // Only the first ad in the list is shown, and any exception from creating or showing the
        // dialog is swallowed.
        if (success && !list.isNullOrEmpty() && activity != null) {
            try {
                MainAdDialog.create(list.get(0), null)
                    .show(childFragmentManager, "ad")
            } catch (ignored: Exception) {
            }

        }
        // Runs even when the ad request failed or returned nothing, so pending scheme and push
        // jumps still launch.
        openPendingActivities()
    }

    override fun showClinicStatistics(success: Boolean, bean: ClinicStatisticsBean?) {
        if (!success) {
            return
        }
        workbench_home_head_view_top.setUnreadNum(bean)
        // A null bean posts a count of 0, so listeners reset instead of keeping an old number. For
        // example, mineAllUnreadNum 5 posts MsgNumEvent(2, 5). This fragment's own MsgNumEvent
        // subscriber also receives the event.
        if (bean == null) {
            EventBus.getDefault().post(MsgNumEvent(2, 0))
        } else {
            EventBus.getDefault().post(MsgNumEvent(2, bean.mineAllUnreadNum))
        }
    }

    override fun showNewsList(success: Boolean, bean: NewsListResBean?) {
        // Unlike the other callbacks, this one does not return early on failure. The success flag
        // goes to the headlines view along with the bean.
        workbench_home_head_view_refresh.finishRefresh()
        fragment_workbench_headlines_view.updateHeadlines(success, bean)
    }

    override fun <T : Any?> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    /**
     * Safe calls are used because the synthetic view may already be gone at this point.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        fragment_workbench_headlines_view?.stopSwitching()
    }

    /**
     * 支付回调
     *
     * @param event 信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JNPaymentEvent) {
        // A payment reloads only the home data, not the clinic statistics.
        getPresenter3()?.loadHome()
    }

    /**
     * 刷新数据
     *
     * @param userEvent 信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPushMessage(userEvent: UpdateUserEvent) {
        getPresenter3()?.loadHome()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MsgNumEvent) {
        // Only IM counts refresh the badge, so the count this fragment posts itself refreshes it
        // only when isImNum holds.
        if (event.isImNum) {
            workbench_home_head_view_top.refreshSendMoreBadge()
        }
    }

    /**
     * 刷新数据
     *
     * @param event 信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: PayEvent) {
        // Only payments with isWxMiniPay trigger a reload.
        if (event.isWxMiniPay) {
            getPresenter3()?.loadHome()
        }
    }

    /**
     * 刷新提现
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: WithdrawEvent) {
        if (event.isRefreshCash) {
        }
    }



    /**
     * Null until the first successful showItemIndex, so an UpdateItemEvent that arrives earlier
     * does nothing.
     */
    private var homeItemIndex : HomeItemIndexResBean? = null
    /**
     * 更新待办事项
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: UpdateItemEvent) {
        event.itemId?.let { homeItemIndex?.containItem(it) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the tab again resets the status bar and reloads both the home data and the
        // statistics. Hiding it pauses video playback.
        if (!hidden) {
            activity?.let { ScreenUtils.setLightStatusBar(it, false) }
            // 当Tab页重新显示时（来回切换），执行的逻辑
            loadHomeData()
        }else {
            Jzvd.goOnPlayOnPause()
        }
    }

    override fun onPause() {
        // Video is paused before super.onPause, and the refresh animation and headline switching
        // stop while the fragment is paused.
        Jzvd.goOnPlayOnPause()
        super.onPause()
        workbench_home_head_view_refresh?.finishRefresh()
        fragment_workbench_headlines_view?.pauseSwitching()
    }

    override fun onResume() {
        super.onResume()
        fragment_workbench_headlines_view?.startSwitching()
        // The status bar setting is posted to the headlines view's queue and applied 200 ms later.
        // If the view is already detached, the activity safe call prevents a crash.
        fragment_workbench_headlines_view?.postDelayed({
            activity?.let { ScreenUtils.setLightStatusBar(it, false) }
        }, 200L)
        // Each resume reloads the home data and statistics, then consumes any pending push jump.
        loadHomeData()
        PushJumpActivity.PushLauncher.consumePendingJump()
        if (firstResume) {
            firstResume = false
        }
    }

}
