/*
 * Drives the workbench screen: a row of yesterday, today and this-month buttons that load review
 * counts, a ViewPager2 of three child pages tied to a tab layout, and two tip banners that open
 * the check room or cloud clinic flow. initView wires everything in a fixed order: EventBus
 * registration, LiveData observers, pager, click handlers, then the default today highlight. Each
 * date button records dateType and autoRefresh, restyles the buttons and asks WorkbenchViewModel
 * for a time range; the answer comes back through reviewLiveData. Tip visibility is worked out
 * again on page change, on RefreshClinicStatusEvent and in onResume, from AppPrefs. dateType is
 * passed on to the detail screens.
 */
package cn.welvivex.cjyl.main.fragment

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.navigation.AppPrefs
import app.navigation.H5Router
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.databinding.FragmentWorkbenchNewBinding
import cn.welvivex.cjyl.main.activity.ChargeDetailActivity
import cn.welvivex.cjyl.main.activity.CheckDetailActivity
import cn.welvivex.cjyl.main.activity.CreateArchiveDetailActivity
import cn.welvivex.cjyl.main.activity.OpenCheckRoomActivity
import cn.welvivex.cjyl.main.viewmodel.MainViewModel
import cn.welvivex.cjyl.main.viewmodel.WorkbenchViewModel
import cn.welvivex.cjyl.mvp.ui.activity.SchemeActivity
import cn.welvivex.cjyl.mvp.ui.adapter.MyFragmentContainerViewPagerAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.aldavik.base.extensions.FragmentBindingDelegate
import com.aldavik.base.mvvm.page.BaseFragment
import com.aldavik.common.event.RefreshClinicStatusEvent
import com.aldavik.common.mvp.ui.activity.PushJumpActivity
import ui.dialog.StoreGuard
import app.ui.common.ClickGuard
import app.ui.common.setOnSafeClick as clickLimit
import app.ui.common.withFragmentStatusBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.support.v4.startActivity
import app.util.DateUtils

class WorkbenchNewFragment : BaseFragment(R.layout.fragment_workbench_new) {

    /** ViewModel */
    private val workbenchViewModel: WorkbenchViewModel by viewModels()
    /**
     * Scoped to the host activity, so this is the same MainViewModel instance the activity and its
     * other fragments get; its userLiveData fills the header.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /** ViewBinding Delegate */
    private val mBinding: FragmentWorkbenchNewBinding by FragmentBindingDelegate(FragmentWorkbenchNewBinding::class.java)

    /** 子 Fragment（lazy 创建） */
    private val checkRoomFragment: CheckRoomFragment by lazy { CheckRoomFragment.newInstance() }
    /**
     * Each child is built on first access, which is the adapter construction in setupViewPager;
     * the lazy values belong to this fragment object, so a recreated view hands the same three
     * instances to the new adapter.
     */
    private val cloudClinicFragment: CloudClinicFragment by lazy { CloudClinicFragment.newInstance() }
    private val shadowImageCenterFragment: ShadowImageCenterFragment by lazy {
        ShadowImageCenterFragment.newInstance()
    }

    /** 是否在 onResume 时自动刷新今天的数据，选中昨天或本月时不自动刷新 */
    private var autoRefresh = true

    /** 当前选中的日期类型：0=昨天，1=今天，2=本月 */
    private var dateType = 1

    // ──────────────────────────────────────────
    //  ViewModel 监听
    // ──────────────────────────────────────────

    private fun observeViewModels() {
        // Fed by every loadReviewData call, from the date buttons and from onResume. Observing
        // with viewLifecycleOwner ends the observer with the view, so calling this again from
        // initView on a new view does not stack observers.
        workbenchViewModel.reviewLiveData.observe(viewLifecycleOwner) { bean ->
            mBinding.tvCreateArchivesNum.text = bean.personNum.toString()
            mBinding.tvPeopleCheckNum.text = bean.checkNum.toString()
            mBinding.tvCheckCharge.text = bean.checkChargeText
        }

        mainViewModel.userLiveData.observe(viewLifecycleOwner) { bean ->
            mBinding.headView.setData(bean)
        }

        // Lets the ViewModel turn swipe paging on or off; only user swipes are affected, not
        // programmatic page changes.
        workbenchViewModel.enabledLiveData.observe(viewLifecycleOwner) { enable ->
            mBinding.viewPager.isUserInputEnabled = enable
        }
    }

    // ──────────────────────────────────────────
    //  ViewPager 初始化
    // ──────────────────────────────────────────

    private fun setupViewPager() {
        val pager = mBinding.viewPager
        // With three pages, a limit of 3 keeps every page alive from any position, so switching
        // tabs never recreates a child page's view.
        pager.offscreenPageLimit = 3  // 保留所有 Fragment
        pager.adapter = MyFragmentContainerViewPagerAdapter(
            this, checkRoomFragment, cloudClinicFragment, shadowImageCenterFragment
        )

        // Both tips are hidden first, then only the selected page may show its own; position 2 has
        // no tip and leaves both hidden.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mBinding.clOpenCheckRoomTip.visibility = View.INVISIBLE
                mBinding.clOpenCloudClinicTip.visibility = View.INVISIBLE
                when (position) {
                    0 -> {
                        // A checkRoomStatus of 1 is taken as already opened, so the tip stays
                        // hidden; any other value, including the default, shows it.
                        if (AppPrefs.checkRoomStatus == 1) {
                            mBinding.clOpenCheckRoomTip.visibility = View.INVISIBLE
                        } else {
                            mBinding.clOpenCheckRoomTip.visibility = View.VISIBLE
                            val openCheckRoomTip = mBinding.clOpenCheckRoomTip
                            // A new listener is set each time page 0 is selected; a view holds one
                            // OnClickListener, so it replaces the earlier one rather than adding
                            // to it.
                            openCheckRoomTip.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    // Hand-made debounce on the shared ClickGuard state: a click
                                    // on a different view than the last one goes through at once;
                                    // a repeat on the same view goes through only after more than
                                    // 1000 ms. Example: clicks at 0 ms and 600 ms open once; a
                                    // third at 1500 ms is 1500 ms after the last accepted one, so
                                    // it opens again and resets the time.
                                    val mClickViewID = openCheckRoomTip.hashCode()
                                    if (mClickViewID != ClickGuard.lastViewHash) {
                                        ClickGuard.lastViewHash = mClickViewID
                                        ClickGuard.lastClickTime = System.currentTimeMillis()
                                        // The pager's context is cast to FragmentActivity, which
                                        // holds while the pager is inflated in an activity
                                        // context; any other context would throw here.
                                        val context = pager.context as FragmentActivity
                                        // OpenCheckRoomActivity opens only when checkAccess
                                        // returns false.
                                        if (!StoreGuard.checkAccess(context)) {
                                            startActivity<OpenCheckRoomActivity>()
                                        }
                                    } else {
                                        val deltaTime =
                                            System.currentTimeMillis() - ClickGuard.lastClickTime
                                        if (deltaTime > 1000L) {
                                            ClickGuard.lastClickTime =
                                                System.currentTimeMillis()
                                            val context = pager.context as FragmentActivity
                                            if (!StoreGuard.checkAccess(context)) {
                                                startActivity<OpenCheckRoomActivity>()
                                            }
                                        }
                                    }
                                }
                            })
                        }
                    }
                    1 -> {
                        // Same debounce as page 0, but the tip routes through H5Router instead of
                        // an activity, and no access check comes first.
                        if (!AppPrefs.isClinicOpen()) {
                            mBinding.clOpenCloudClinicTip.visibility = View.VISIBLE
                            val openCloudClinicTip = mBinding.clOpenCloudClinicTip
                            openCloudClinicTip.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    val mClickViewID = openCloudClinicTip.hashCode()
                                    if (mClickViewID != ClickGuard.lastViewHash) {
                                        ClickGuard.lastViewHash = mClickViewID
                                        ClickGuard.lastClickTime = System.currentTimeMillis()
                                        H5Router.openMiniClinicOrClinic()
                                    } else {
                                        val deltaTime =
                                            System.currentTimeMillis() - ClickGuard.lastClickTime
                                        if (deltaTime > 1000L) {
                                            ClickGuard.lastClickTime =
                                                System.currentTimeMillis()
                                            H5Router.openMiniClinicOrClinic()
                                        }
                                    }
                                }
                            })
                        } else {
                            mBinding.clOpenCloudClinicTip.visibility = View.INVISIBLE
                        }
                    }
                    else -> {}
                }
            }
        })

        // 绑定 TabLayout + ViewPager2
        ViewPager2Delegate.install(mBinding.viewPager, mBinding.tabLayout)
    }

    // ──────────────────────────────────────────
    //  初始化默认数据
    // ──────────────────────────────────────────

    private fun initData() {
        // 默认选中今天
        mBinding.tvToday.setTextColor(
            ContextCompat.getColor(mBinding.tvToday.context, R.color.white)
        )
        mBinding.tvToday.setSolidColor(
            ContextCompat.getColor(mBinding.tvToday.context, R.color.colorAccent),
            true
        )
    }

    // ──────────────────────────────────────────
    //  BaseFragment 生命周期
    // ──────────────────────────────────────────

    override fun initView() {
        // Registered once per view in initView and unregistered in onDestroyView, so events arrive
        // only while mBinding refers to a live view.
        EventBus.getDefault().register(this)
        observeViewModels()
        setupViewPager()
        bindClickListeners()
        initData()
        // a link or push kept while the app started opens once the main screen is up
        activity?.let {
            // Both launchers take the host activity; they run only while the fragment is attached,
            // because activity is null otherwise.
            SchemeActivity.start(it)
            PushJumpActivity.PushLauncher.start(it)
        }
    }

    private fun bindClickListeners() {
        // Choosing yesterday turns autoRefresh off so onResume does not replace yesterday's
        // figures with today's on return.
        mBinding.tvYesterday.clickLimit {
            autoRefresh = false
            dateType = 0
            mBinding.tvYesterday.setTextColor(
                ContextCompat.getColor(mBinding.tvYesterday.context, R.color.white)
            )
            mBinding.tvYesterday.setSolidColor(
                ContextCompat.getColor(mBinding.tvYesterday.context, R.color.colorAccent),
                true
            )
            mBinding.tvToday.setTextColor(
                ContextCompat.getColor(mBinding.tvToday.context, R.color.c_8F8F8F)
            )
            mBinding.tvToday.setSolidColor(
                ContextCompat.getColor(mBinding.tvToday.context, R.color.white),
                true
            )
            mBinding.tvMonth.setTextColor(
                ContextCompat.getColor(mBinding.tvMonth.context, R.color.c_8F8F8F)
            )
            mBinding.tvMonth.setSolidColor(
                ContextCompat.getColor(mBinding.tvMonth.context, R.color.white),
                true
            )
            // Fetches one full day as a start and end pair in milliseconds; the result reaches the
            // counters through reviewLiveData.
            workbenchViewModel.loadReviewData(
                timeBegin = DateUtils.getYesterdayStartMillis(),
                timeEnd = DateUtils.getYesterdayEndMillis()
            )
        }

        // Today is the only choice that turns autoRefresh back on, matching the default state set
        // up by initData.
        mBinding.tvToday.clickLimit {
            autoRefresh = true
            dateType = 1
            mBinding.tvToday.setTextColor(
                ContextCompat.getColor(mBinding.tvToday.context, R.color.white)
            )
            mBinding.tvToday.setSolidColor(
                ContextCompat.getColor(mBinding.tvToday.context, R.color.colorAccent),
                true
            )
            mBinding.tvYesterday.setTextColor(
                ContextCompat.getColor(mBinding.tvYesterday.context, R.color.c_8F8F8F)
            )
            mBinding.tvYesterday.setSolidColor(
                ContextCompat.getColor(mBinding.tvYesterday.context, R.color.white),
                true
            )
            mBinding.tvMonth.setTextColor(
                ContextCompat.getColor(mBinding.tvMonth.context, R.color.c_8F8F8F)
            )
            mBinding.tvMonth.setSolidColor(
                ContextCompat.getColor(mBinding.tvMonth.context, R.color.white),
                true
            )
            workbenchViewModel.loadReviewData(
                timeBegin = DateUtils.getTodayStartMillis(),
                timeEnd = DateUtils.getTodayEndMillis()
            )
        }

        // Month mode also turns autoRefresh off, so returning to the screen keeps the month
        // totals.
        mBinding.tvMonth.clickLimit {
            autoRefresh = false
            dateType = 2
            mBinding.tvMonth.setTextColor(
                ContextCompat.getColor(mBinding.tvMonth.context, R.color.white)
            )
            mBinding.tvMonth.setSolidColor(
                ContextCompat.getColor(mBinding.tvMonth.context, R.color.colorAccent),
                true
            )
            mBinding.tvToday.setTextColor(
                ContextCompat.getColor(mBinding.tvToday.context, R.color.c_8F8F8F)
            )
            mBinding.tvToday.setSolidColor(
                ContextCompat.getColor(mBinding.tvToday.context, R.color.white),
                true
            )
            mBinding.tvYesterday.setTextColor(
                ContextCompat.getColor(mBinding.tvYesterday.context, R.color.c_8F8F8F)
            )
            mBinding.tvYesterday.setSolidColor(
                ContextCompat.getColor(mBinding.tvYesterday.context, R.color.white),
                true
            )
            // If either month bound is null, the click ends here with the month button already
            // highlighted and dateType already 2, but no request sent, so the counters keep their
            // previous figures.
            val begin = DateUtils.getMonthStartTimestamp() ?: return@clickLimit
            val end = DateUtils.getMonthEndTimestamp() ?: return@clickLimit
            workbenchViewModel.loadReviewData(timeBegin = begin.toLong(), timeEnd = end.toLong())
        }

        mBinding.llCreateArchive.clickLimit {
            // All three detail screens receive the current dateType under the same extra key: 0
            // yesterday, 1 today, 2 this month.
            startActivity<CreateArchiveDetailActivity>("intent_date_type" to dateType)
        }

        mBinding.llCheckNum.clickLimit {
            startActivity<CheckDetailActivity>("intent_date_type" to dateType)
        }

        mBinding.llCheckCharge.clickLimit {
            startActivity<ChargeDetailActivity>("intent_date_type" to dateType)
        }
    }

    /**
     * Example: 0xFF336699 with value 0.5 gives alpha 255 × 0.5 = 127.5, truncated to 127, so the
     * result is 0x7F336699.
     */
    fun withAlpha(color: Int, value: Float): Int {
        // 按比例缩放颜色的透明度，RGB 分量不变
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb((Color.alpha(color) * value).toInt(), red, green, blue)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering after super still works, because the subscriber is removed before any
        // later event could touch the old binding.
        EventBus.getDefault().unregister(this)
    }

    // ──────────────────────────────────────────
    //  事件总线
    // ──────────────────────────────────────────

    @Subscribe
    fun onRefreshClinicStatusEvent(event: RefreshClinicStatusEvent) {
        // Applies the same tip rules as the page callback, but only for the page shown now and
        // with clickLimit in place of the manual ClickGuard debounce; on page 2 nothing changes.
        if (mBinding.viewPager.currentItem == 0) {
            if (AppPrefs.checkRoomStatus == 1) {
                mBinding.clOpenCheckRoomTip.visibility = View.INVISIBLE
            } else {
                mBinding.clOpenCheckRoomTip.visibility = View.VISIBLE
                val openCheckRoomTip = mBinding.clOpenCheckRoomTip
                openCheckRoomTip.clickLimit {
                    // The fragment's context is cast to FragmentActivity; this holds while the
                    // fragment is attached to such an activity.
                    if (!StoreGuard.checkAccess(this@WorkbenchNewFragment.context as FragmentActivity)) {
                        startActivity<OpenCheckRoomActivity>()
                    }
                }
            }
        }
        if (mBinding.viewPager.currentItem == 1) {
            if (!AppPrefs.isClinicOpen()) {
                mBinding.clOpenCloudClinicTip.visibility = View.VISIBLE
                val openCloudClinicTip = mBinding.clOpenCloudClinicTip
                openCloudClinicTip.clickLimit { H5Router.openMiniClinicOrClinic() }
            } else {
                mBinding.clOpenCloudClinicTip.visibility = View.INVISIBLE
            }
        }
    }

    // ──────────────────────────────────────────
    //  生命周期
    // ──────────────────────────────────────────

    override fun onResume() {
        super.onResume()
        // 每次回到页面时重新设置状态栏样式
        withFragmentStatusBar { setLightStatusBar(false) }
        // AppPrefs may change while another screen is in front, such as after opening the check
        // room, so the tip for the current page is worked out again on each return.
        if (mBinding.viewPager.currentItem == 0) {
            if (AppPrefs.checkRoomStatus == 1) {
                mBinding.clOpenCheckRoomTip.visibility = View.INVISIBLE
            } else {
                mBinding.clOpenCheckRoomTip.visibility = View.VISIBLE
                val openCheckRoomTip = mBinding.clOpenCheckRoomTip
                openCheckRoomTip.clickLimit {
                    if (!StoreGuard.checkAccess(this@WorkbenchNewFragment.context as FragmentActivity)) {
                        startActivity<OpenCheckRoomActivity>()
                    }
                }
            }
        }
        if (mBinding.viewPager.currentItem == 1) {
            if (!AppPrefs.isClinicOpen()) {
                mBinding.clOpenCloudClinicTip.visibility = View.VISIBLE
                val openCloudClinicTip = mBinding.clOpenCloudClinicTip
                openCloudClinicTip.clickLimit { H5Router.openMiniClinicOrClinic() }
            } else {
                mBinding.clOpenCloudClinicTip.visibility = View.INVISIBLE
            }
        }
        // Reloads today only while today is selected; yesterday or month selections stay as loaded
        // until the user picks today again.
        if (autoRefresh) {
            workbenchViewModel.loadReviewData(
                timeBegin = DateUtils.getTodayStartMillis(),
                timeEnd = DateUtils.getTodayEndMillis()
            )
        }
    }
}
