/*
 * Hosts three pages in a ViewPager2 that only the bottom navigation switches between. afterCreate
 * registers with EventBus, runs app start-up, sets up the tabs, loads user data and other data
 * through the view model, and sets the push alias after 1000 ms. onDestroy unregisters from
 * EventBus. EventBus handlers react to logout, refresh, course and message-count events.
 * onNewIntent replaces the page adapter, selects a tab from the "index" extra, reloads data and
 * sets the push alias again. A back press shows a toast first and finishes all activities only on
 * a second press within 2000 ms.
 */
package cn.welvivex.cjyl.main.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.core.UserSession
import app.launch.AppBootstrap
import app.router.WalletRoutes
import app.ui.common.withStatusBar
import app.util.ToastUtils2
import cn.welvivex.cjyl.databinding.ActivityMainNewBinding
import cn.welvivex.cjyl.entity.EnumNavType
import cn.welvivex.cjyl.main.fragment.MineFragment
import cn.welvivex.cjyl.main.fragment.WorkbenchNewFragment
import cn.welvivex.cjyl.main.viewmodel.MainViewModel
import cn.welvivex.cjyl.mvp.ui.fragment.WorkbenchFragment
import cn.welvivex.cjyl.widget.nav.BottomNavView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.aldavik.base.event.AppOutEvent
import com.aldavik.base.event.RefreshEvent
import com.aldavik.base.mvvm.page.BaseActivity
import com.aldavik.common.event.CourseEvent
import cn.welvivex.cjyl.audio.AudioPlayControl
import com.aldavik.working.event.MsgNumEvent
import com.aldavik.working.mvp.ui.fragment.PatientAddressBookFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.push.PushManager

@Route(path = "/app/MainActivity")
class MainActivity : BaseActivity(), BottomNavView.OnNavViewListener {

    val binding by lazy { ActivityMainNewBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    val viewModel: MainViewModel by viewModels()

    /**
     * Holds the millis of the last back press that showed the toast, and handleBackPress compares
     * against it.
     */
    private var lastBackPressedTime: Long = 0L

    override fun afterCreate(savedInstanceState: Bundle?) {
        withStatusBar {
            applyStatusBar()
        }
        // Registration here is matched by the unregister call in onDestroy, so the subscriber
        // methods stay active for the life of the activity.
        EventBus.getDefault().register(this)
        AppBootstrap.onAppStart(this)

        setupTabs()
        viewModel.loadUser()
        viewModel.loadAll()
        // The alias is set 1000 ms later on the UI thread. A null account id becomes an empty
        // string.
        ThreadUtils.runOnUiThreadDelayed({
            val accountId = UserSession.sessionHelper.getAccountId() ?: ""
            PushManager.getInstance().setAlias(accountId, "cjyl-app")
        }, 1000L)
    }

    fun setupTabs() {
        binding.mainContainer.adapter = TabMainAdapter(3, this)
        // With swiping turned off, pages change only through onNavSelected.
        binding.mainContainer.isUserInputEnabled = false
        // With three pages, a limit of 2 keeps the other two pages loaded next to the current one.
        binding.mainContainer.offscreenPageLimit = 2
        binding.mainBottomView.setOnNavViewListener(this)
        binding.mainBottomView.selectTab(EnumNavType.HOME)
    }

    override fun onNavSelected(navType: EnumNavType) {
        // Uses the nav type's value as the page position without animation, so these values must
        // match the positions in createFragment.
        binding.mainContainer.setCurrentItem(navType.value, false)
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppOutEvent) {
        // Clears the view model's state before handing the logout event to AppBootstrap.
        viewModel.clear()
        AppBootstrap.onAppOutEvent(this, event)
    }


    /**
     * The first press always shows the toast, because lastBackPressedTime starts at 0. A second
     * press within 2000 ms takes the other branch. For example, presses at 10000 and 11500 are
     * 1500 ms apart, which reaches ActivityUtils.finishAllActivities().
     */
    fun handleBackPress() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressedTime > 2000) {
            ToastUtils2.show("再按一次退出")
            lastBackPressedTime = currentTime
        } else {
            ActivityUtils.finishAllActivities()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With no threadMode set, EventBus uses its default POSTING mode and calls this on the thread
     * that posted the event.
     */
    @Subscribe
    fun onRefreshInfo(event: RefreshEvent) {
        // Only the first matching branch runs, so an event that asks for both actions only reloads
        // the user.
        when {
            event.isRefreshUserInfo() -> {
                viewModel.loadUser()
            }
            event.isFinishBindCard() -> {
                viewModel.loadWalletInfo {
                    // After the wallet info loads, this finishes the activities above this one and
                    // keeps this one, then opens the bank card page.
                    ActivityUtils.finishToActivity(this, false)
                    WalletRoutes.BankCardRoutes.openBankCard()
                }
            }
        }
    }

    /** A page's stopAudio (a web page's or a video's own sound) pauses the audio that plays. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCourse(event: CourseEvent) {
        if (event === CourseEvent.COURSE_STOP && AudioPlayControl.INSTANCE.playing() == true) AudioPlayControl.INSTANCE.play()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MsgNumEvent) {
        // Only counts meant for the mine tab update its badge, and other counts are ignored.
        if (event.isMineNum) {
            binding.mainBottomView.setMineBadgeCount(event.num)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new adapter instance recreates the pages.
        binding.mainContainer.adapter = TabMainAdapter(3, this)
        intent?.let {
            // Index 0 selects HOME, 1 selects PATIENT and 3 selects MINE. Any other value leaves
            // the current tab, and a missing extra reads as 0.
            when (it.getIntExtra("index", 0)) {
                0 -> binding.mainBottomView.selectTab(EnumNavType.HOME)
                1 -> binding.mainBottomView.selectTab(EnumNavType.PATIENT)
                3 -> binding.mainBottomView.selectTab(EnumNavType.MINE)
            }
        }
        viewModel.loadUser()
        viewModel.loadConfig()
        viewModel.loadAll()

        PushManager.getInstance().setAlias(UserSession.sessionHelper.getAccountId() ?: "", "cjyl-app")
    }

    inner class TabMainAdapter(private val tabCount: Int, fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

        /**
         * Maps each page position to a fragment by the nav type values. A position matching none
         * of them gets a WorkbenchFragment.
         */
        override fun createFragment(position: Int) = when (position) {
            EnumNavType.HOME.value -> WorkbenchNewFragment()
            EnumNavType.PATIENT.value -> PatientAddressBookFragment()
            EnumNavType.MINE.value -> MineFragment()
            else -> WorkbenchFragment()
        }

        override fun getItemCount() = tabCount

    }
}
