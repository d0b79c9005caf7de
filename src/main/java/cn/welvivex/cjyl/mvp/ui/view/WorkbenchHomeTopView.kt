/*
 * A FrameLayout that inflates the workbench home header, wires its shortcut tiles to navigation
 * targets, and shows clinic statistics, badges and a renewal banner that its host pushes in. Each
 * constructor inflates the same layout and attaches the same click handlers. Each handler first
 * checks DebounceState and, for most tiles, one or more StoreGuard checks; it navigates only when
 * none of them returns true, through an activity launch, ClinicRoutes, H5Router, ARouter or an
 * EventBus HomeNavEvent. The host feeds data in through setData, setUnreadNum and
 * setNewPatientCount, which set text, refresh the renewal tip and recompute the publicity and
 * "more" badges. Views are found through getCachedView, which keeps findViewById results in
 * viewCache, while lastPatientTotal and pendingMessageCount carry state from one update to the
 * next.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import org.jetbrains.anko.internals.AnkoInternals
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.EnumNavType
import cn.welvivex.cjyl.event.HomeNavEvent
import cn.welvivex.cjyl.mvp.ui.activity.CalendarActivity
import com.aldavik.common.entity.UserBean
import com.aldavik.common.entity.type.MsgTypeEnum
import com.aldavik.working.entity.ClinicStatisticsBean
import com.aldavik.working.event.PatientListEvent
import com.aldavik.working.mvp.ui.activity.CustomPosterActivity
import com.aldavik.working.mvp.ui.activity.CustomVideoActivity
import com.aldavik.working.mvp.ui.activity.MallManagerActivity
import com.aldavik.working.mvp.ui.activity.MyWalletActivity
import com.aldavik.working.mvp.ui.activity.NewPatientTodayActivity
import com.aldavik.working.mvp.ui.activity.OrderManagerActivity
import org.greenrobot.eventbus.EventBus
import app.util.DateUtils
import app.util.DebounceState
import app.util.PrefsCache
import app.cache.PatientCache
import app.router.ClinicRoutes
import app.navigation.AppPrefs
import app.navigation.H5Router
import ui.dialog.StoreGuard
import com.bumptech.glide.Glide
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The host context must be a FragmentActivity, and an AppCompatActivity for the revenue, order and
 * mall tiles, because the click handlers cast context to those types and throw ClassCastException
 * otherwise.
 */
class WorkbenchHomeTopView: FrameLayout {
    /**
     * The renewal banner views stay null until refreshRenewTip first inflates the ViewStub; after
     * that they point into the inflated banner and are reused on every refresh.
     */
    private var renewTipView: View? = null
    private var renewTipText: TextView? = null
    private var renewGoButton: TextView? = null
    private var listener: OnWorkbenchHomeTopViewListener? = null
    /**
     * Starts at 0 here, but each constructor sets it to -1. That value means no statistics have
     * arrived yet, so setUnreadNum can skip the change event for the first sample.
     */
    private var lastPatientTotal = 0
    /**
     * The sum of unread consultations and assistant messages from the latest statistics;
     * refreshSendMoreBadge adds the patient cache unread count to it.
     */
    private var pendingMessageCount = 0
    /**
     * There is no primary constructor, so these initializers run inside each secondary
     * constructor, after the super call and before its body; this order is what makes viewCache
     * ready when the bodies call getCachedView.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Used when the view is built in code. Inflating with this as the root attaches the layout's
     * children to this FrameLayout, so the lookups that follow can find them.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_workbench_home_top, this)

        (getCachedView(R.id.workbench_top_icon_publicity_poster_view) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            // A true result from a StoreGuard check ends the click with no navigation; the cast
            // requires the context to be a FragmentActivity.
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            ClinicRoutes.openClinicPoster()
        } // 宣传海报
        (getCachedView(R.id.workbench_home_top_popular_science_articles) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            H5Router.openPopularScience()
        } //科普文章
        (getCachedView(R.id.workbench_top_icon_health_calendar_view) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            // Navigation goes through ARouter by path string rather than by class, so the target
            // is resolved at runtime from this path.
            ARouter.getInstance().build("/app/health_calendar").navigation()
        }          //健康日历
        (getCachedView(R.id.workbench_top_my_patients_num_layout) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            // This does not launch an activity: it posts a HomeNavEvent so the EventBus subscriber
            // for home navigation switches to the PATIENT destination. The find-patient tile below
            // posts the same event.
            EventBus.getDefault().post(HomeNavEvent(EnumNavType.PATIENT))
        }          //我的患者
        (getCachedView(R.id.workbench_top_revenue_num_layout) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            // The revenue and order tiles run two guards in turn, first the clinic check on the
            // activity's fragment manager and then the wallet check; if either returns true, the
            // launch is skipped.
            if (StoreGuard.checkClinic((view.context as AppCompatActivity).supportFragmentManager)) return@setOnClickListener
            if (StoreGuard.checkWalletOpen(view.context as AppCompatActivity, null)) return@setOnClickListener
            // Anko starts the activity from this context; the empty array means no extras are
            // passed.
            AnkoInternals.internalStartActivity(context, MyWalletActivity::class.java, arrayOf())
        }           //今日收入
        (getCachedView(R.id.workbench_top_add_patients_num_layout) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener

            // This tile has only the debounce check and no StoreGuard check before it launches.
            AnkoInternals.internalStartActivity(context, NewPatientTodayActivity::class.java, arrayOf())
        }           //今日新增患者
        (getCachedView(R.id.workbench_top_order_num_layout) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkClinic((view.context as AppCompatActivity).supportFragmentManager)) return@setOnClickListener
            if (StoreGuard.checkWalletOpen(view.context as AppCompatActivity, null)) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, OrderManagerActivity::class.java, arrayOf())
        }//今日订单
        // The badge is set once at construction, and the click below stores the date at click
        // time, not a value captured here.
        val formatYYMMDD = updatePublicityBadge()  //每日宣教:
        (getCachedView(R.id.workbench_top_icon_daily_publicity_view) as LinearLayout).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, CalendarActivity::class.java, arrayOf())

            // Writes today's compact date under the same daily_pub key that updatePublicityBadge
            // reads, then hides the dot at once rather than waiting for the next statistics
            // refresh.
            PrefsCache.putString("daily_pub", DateUtils.getTodayDateCompact())
            (getCachedView(R.id.workbench_home_top_to_publicity) as ImageView).visibility = View.GONE
        }
        // Glide loads the local mipmap into the send-case icon asynchronously, tied to this
        // context's lifecycle.
        Glide.with(context).asDrawable()
            .load(R.mipmap.wt_home_fun_send_poster_ic)
            .into(getCachedView(R.id.workbench_home_top_send_case_icon) as ImageView) //发病例
        (getCachedView(R.id.workbench_home_top_send_case_view) as LinearLayout).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, CustomPosterActivity::class.java, arrayOf())
        }
        (getCachedView(R.id.workbench_home_top_send_announcement_view) as LinearLayout).setOnClickListener { // 发放宣传片
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, CustomVideoActivity::class.java, arrayOf())
        }
        (getCachedView(R.id.workbench_top_icon_pediatric_center_view) as LinearLayout).setOnClickListener{
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            ClinicRoutes.openClinicPublicity()
        }  //儿科中心
        (getCachedView(R.id.workbench_home_top_fined_patient_view) as LinearLayout).setOnClickListener {          //找患者
            if (DebounceState.isFastClick()) return@setOnClickListener
            EventBus.getDefault().post(HomeNavEvent(EnumNavType.PATIENT))
        }
        (getCachedView(R.id.workbench_home_top_send_msg_view) as LinearLayout).setOnClickListener { // 发通知
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            ClinicRoutes.openSendMsg(type = MsgTypeEnum.NOTICE)
        }
        (getCachedView(R.id.workbench_home_top_fun_medicine_store_view) as LinearLayout).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            // This tile casts to AppCompatActivity for both checks and passes true as the third
            // argument of checkWalletOpen, unlike the revenue and order tiles, which pass only two
            // arguments.
            if (StoreGuard.checkWxMiniOpen(context as AppCompatActivity)) return@setOnClickListener
            if (StoreGuard.checkWalletOpen(context as AppCompatActivity, null, true)) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, MallManagerActivity::class.java, arrayOf())
        }            //商城管理

        (getCachedView(R.id.workbench_top_icon_science_view) as LinearLayout).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            H5Router.openPopularScience() //科教资源
        }
        (getCachedView(R.id.workbench_home_top_send_more_view) as LinearLayout).setOnClickListener {      //更多
            if (DebounceState.isFastClick()) return@setOnClickListener
            // The "more" tile has no StoreGuard check; its red dot is set separately by
            // updateSendMoreBadge.
            ClinicRoutes.openClinicManagerNew()
        }
        // Set last so that the first setUnreadNum call treats any patient total as a starting
        // value and posts no change event.
        lastPatientTotal = -1

    }


    /**
     * The constructor used for XML inflation. It repeats the wiring of the code-built constructor
     * step for step, so a change to any tile must be made in all three constructors to keep them
     * alike.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_workbench_home_top, this)
        (getCachedView(R.id.workbench_top_icon_publicity_poster_view) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            ClinicRoutes.openClinicPoster()
        } // 宣传海报
        (getCachedView(R.id.workbench_home_top_popular_science_articles) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            H5Router.openPopularScience()
        } //科普文章
        (getCachedView(R.id.workbench_top_icon_health_calendar_view) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            ARouter.getInstance().build("/app/health_calendar").navigation()
        }          //健康日历
        (getCachedView(R.id.workbench_top_my_patients_num_layout) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            EventBus.getDefault().post(HomeNavEvent(EnumNavType.PATIENT))
        }          //我的患者
        (getCachedView(R.id.workbench_top_revenue_num_layout) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkClinic((view.context as AppCompatActivity).supportFragmentManager)) return@setOnClickListener
            if (StoreGuard.checkWalletOpen(view.context as AppCompatActivity, null)) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, MyWalletActivity::class.java, arrayOf())
        }

        //今日收入
        (getCachedView(R.id.workbench_top_add_patients_num_layout) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener

            AnkoInternals.internalStartActivity(context, NewPatientTodayActivity::class.java, arrayOf())
        }          // 今日新增患者
        (getCachedView(R.id.workbench_top_order_num_layout) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkClinic((view.context as AppCompatActivity).supportFragmentManager)) return@setOnClickListener
            if (StoreGuard.checkWalletOpen(view.context as AppCompatActivity, null)) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, OrderManagerActivity::class.java, arrayOf())
        }//今日订单
        // The badge state is read from stored preferences before the daily publicity click is
        // wired; the handler reads the date again when it is clicked.
        val formatYYMMDD = updatePublicityBadge()
        (getCachedView(R.id.workbench_top_icon_daily_publicity_view) as LinearLayout).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, CalendarActivity::class.java, arrayOf())


            PrefsCache.putString("daily_pub", DateUtils.getTodayDateCompact())
            (getCachedView(R.id.workbench_home_top_to_publicity) as ImageView).visibility = View.GONE
        }  //每日宣教

        Glide.with(context).asDrawable()
            .load(R.mipmap.wt_home_fun_send_poster_ic)
            .into(getCachedView(R.id.workbench_home_top_send_case_icon) as ImageView) //发病例
        (getCachedView(R.id.workbench_home_top_send_case_view) as LinearLayout).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, CustomPosterActivity::class.java, arrayOf())
        }
        (getCachedView(R.id.workbench_home_top_send_announcement_view) as LinearLayout).setOnClickListener { // 发放宣传片
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, CustomVideoActivity::class.java, arrayOf())
        }
        (getCachedView(R.id.workbench_top_icon_pediatric_center_view) as LinearLayout).setOnClickListener{
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            ClinicRoutes.openClinicPublicity()
        }  //儿科中心
        (getCachedView(R.id.workbench_home_top_fined_patient_view) as LinearLayout).setOnClickListener {          //找患者
            if (DebounceState.isFastClick()) return@setOnClickListener
            EventBus.getDefault().post(HomeNavEvent(EnumNavType.PATIENT))
        }
        (getCachedView(R.id.workbench_home_top_send_msg_view) as LinearLayout).setOnClickListener { // 发通知
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            ClinicRoutes.openSendMsg(type = MsgTypeEnum.NOTICE)
        }
        (getCachedView(R.id.workbench_home_top_fun_medicine_store_view) as LinearLayout).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as AppCompatActivity)) return@setOnClickListener
            if (StoreGuard.checkWalletOpen(context as AppCompatActivity, null, true)) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, MallManagerActivity::class.java, arrayOf())
        }         //商城管理
        (getCachedView(R.id.workbench_top_icon_science_view) as LinearLayout).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            H5Router.openPopularScience() //科教资源
        }
        (getCachedView(R.id.workbench_home_top_send_more_view) as LinearLayout).setOnClickListener {      //更多
            if (DebounceState.isFastClick()) return@setOnClickListener
            ClinicRoutes.openClinicManagerNew()
        }
        // The same -1 sentinel as in the code-built constructor.
        lastPatientTotal = -1

    }

    /**
     * The constructor that also takes a default style attribute; its wiring is the same again.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_workbench_home_top, this)
        (getCachedView(R.id.workbench_top_icon_publicity_poster_view) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            ClinicRoutes.openClinicPoster()
        } // 宣传海报
        (getCachedView(R.id.workbench_home_top_popular_science_articles) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            H5Router.openPopularScience()
        } //科普文章
        (getCachedView(R.id.workbench_top_icon_health_calendar_view) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            ARouter.getInstance().build("/app/health_calendar").navigation()
        }          //健康日历
        (getCachedView(R.id.workbench_top_my_patients_num_layout) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            EventBus.getDefault().post(HomeNavEvent(EnumNavType.PATIENT))
        }          //我的患者
        (getCachedView(R.id.workbench_top_revenue_num_layout) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkClinic((view.context as AppCompatActivity).supportFragmentManager)) return@setOnClickListener
            if (StoreGuard.checkWalletOpen(view.context as AppCompatActivity, null)) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, MyWalletActivity::class.java, arrayOf())
        }

        //今日收入
        (getCachedView(R.id.workbench_top_add_patients_num_layout) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, NewPatientTodayActivity::class.java, arrayOf())          //今日新增患者
        }
        (getCachedView(R.id.workbench_top_order_num_layout) as LinearLayout).setOnClickListener { view ->
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkClinic((view.context as AppCompatActivity).supportFragmentManager)) return@setOnClickListener
            if (StoreGuard.checkWalletOpen(view.context as AppCompatActivity, null)) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, OrderManagerActivity::class.java, arrayOf())
        }//今日订单
        val formatYYMMDD = updatePublicityBadge()
        (getCachedView(R.id.workbench_top_icon_daily_publicity_view) as LinearLayout).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, CalendarActivity::class.java, arrayOf())


            PrefsCache.putString("daily_pub", DateUtils.getTodayDateCompact())
            (getCachedView(R.id.workbench_home_top_to_publicity) as ImageView).visibility = View.GONE
        }  //每日宣教

        Glide.with(context).asDrawable()
            .load(R.mipmap.wt_home_fun_send_poster_ic)
            .into(getCachedView(R.id.workbench_home_top_send_case_icon) as ImageView) //发病例
        (getCachedView(R.id.workbench_home_top_send_case_view) as LinearLayout).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, CustomPosterActivity::class.java, arrayOf())
        }
        (getCachedView(R.id.workbench_home_top_send_announcement_view) as LinearLayout).setOnClickListener {   // 发放宣传片
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, CustomVideoActivity::class.java, arrayOf())
        }
        (getCachedView(R.id.workbench_top_icon_pediatric_center_view) as LinearLayout).setOnClickListener{
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            ClinicRoutes.openClinicPublicity()
        }                    //儿科中心
        (getCachedView(R.id.workbench_home_top_fined_patient_view) as LinearLayout).setOnClickListener {          //找患者
            if (DebounceState.isFastClick()) return@setOnClickListener
            EventBus.getDefault().post(HomeNavEvent(EnumNavType.PATIENT))
        }
        (getCachedView(R.id.workbench_home_top_send_msg_view) as LinearLayout).setOnClickListener { // 发通知
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            ClinicRoutes.openSendMsg(type = MsgTypeEnum.NOTICE)
        }
        (getCachedView(R.id.workbench_home_top_fun_medicine_store_view) as LinearLayout).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as AppCompatActivity)) return@setOnClickListener
            if (StoreGuard.checkWalletOpen(context as AppCompatActivity, null, true)) return@setOnClickListener
            AnkoInternals.internalStartActivity(context, MallManagerActivity::class.java, arrayOf())
        }         //商城管理
        (getCachedView(R.id.workbench_top_icon_science_view) as LinearLayout).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (StoreGuard.checkWxMiniOpen(context as FragmentActivity)) return@setOnClickListener
            H5Router.openPopularScience() //科教资源

        }
        (getCachedView(R.id.workbench_home_top_send_more_view) as LinearLayout).setOnClickListener {      //更多
            if (DebounceState.isFastClick()) return@setOnClickListener
            ClinicRoutes.openClinicManagerNew()
        }
        lastPatientTotal = -1
    }

    /**
     * Writes to the same TextView that setUnreadNum fills from todayNewPatientCount, so whichever
     * runs last is shown. The display is capped: 150 shows "99+", 7 shows "7", and null, 0 or -3
     * show "0".
     */
    @SuppressLint("SetTextI18n")
    fun setNewPatientCount(num: Int?) {
        if (null != num && num > 0) {
            val count = if(num > 99) "99+" else "$num"
            (getCachedView(R.id.workbench_top_add_patients_num) as TextView).text = count
        } else {
            (getCachedView(R.id.workbench_top_add_patients_num) as TextView).text = "0"
        }
    }

    /**
     * Toggles visibility and accepts null: a null view, as before the banner is inflated, is left
     * alone. Hiding uses GONE, so the banner also gives up its space in the layout.
     */
    fun setRenewVisible(view: View?, visible: Boolean) {
        if (visible) {
            if (null != view) view.visibility = View.VISIBLE
        } else {
            if (null != view) view.visibility = View.GONE
        }
    }

    /**
     * 宣教红点
     */
    fun updatePublicityBadge(): String {
        // The comparison is plain string equality on the compact date. Once the daily publicity
        // click stores today's value, the dot stays hidden until the date string changes, for
        // example on the next day.
        val formatYYMMDD = DateUtils.getTodayDateCompact()
        val lastPublicity = PrefsCache.getString("daily_pub", "")
        //使用本地存储
        if (formatYYMMDD == lastPublicity) {
            (getCachedView(R.id.workbench_home_top_to_publicity) as ImageView).visibility = View.GONE
        } else {
            (getCachedView(R.id.workbench_home_top_to_publicity) as ImageView).visibility = View.VISIBLE
            // While the dot stays visible, Glide reloads its image each time this runs, which
            // includes every statistics update.
            Glide.with(context).asDrawable().load(R.mipmap.workbench_home_to_publicity).into(getCachedView(R.id.workbench_home_top_to_publicity) as ImageView)
        }
        // The date that was compared here is returned to the caller.
        return formatYYMMDD
    }

    @SuppressLint("SetTextI18n")
    fun refreshRenewTip() {
        // The expiry branch takes precedence over the arrears branch. When neither holds, the
        // banner is hidden, not removed, so it can be shown again later.
        val isOpened      = AppPrefs.wxMiniOpenStatus.isOpened
        // A missing user or a missing remainingEffectiveDays counts as 365, so the expiry tip
        // appears only for a known count of 1 or less: 1, 0 or -2 show it, and 2 does not.
        if (isOpened && (AppPrefs.getCurrentUserValue()?.remainingEffectiveDays ?: 365) <= 1) {
            // 小于等于 1 天：显示到期提示
            if(null == renewTipView) {
                // A ViewStub can be inflated only once and then leaves the view hierarchy. The
                // null check on renewTipView guards this, and since both branches share the
                // banner, whichever runs first inflates it.
                renewTipView = (getCachedView(R.id.workbench_top_stub_renew) as ViewStub).inflate()
                renewTipText = renewTipView?.findViewById(R.id.stub_home_top_renew_tip)
                renewGoButton = renewTipView?.findViewById(R.id.stub_home_top_renew_go)
                // The renew button and the close icon get their listeners once, at inflation, and
                // the same listeners serve both the expiry text and the arrears text.
                renewGoButton?.setOnClickListener {view ->
                    if (DebounceState.isFastClick()) return@setOnClickListener
                    H5Router.openMiniClinicOrClinic(true)
                }
                renewTipView?.findViewById<ImageView>(R.id.stub_home_top_renew_x)?.setOnClickListener {  view ->
                    if (DebounceState.isFastClick()) return@setOnClickListener
                    // Closing only hides the banner. The next refreshRenewTip call, for example
                    // from setData, shows it again if the condition still holds.
                    setRenewVisible(renewTipView, false) }
            }
            setRenewVisible(renewTipView, true)
            // The user is read again here for the text; the fallback of 1 matters only if the
            // value has become null since the check above.
            renewTipText?.text = "　　　　  您的店铺还有${AppPrefs.getCurrentUserValue()?.remainingEffectiveDays ?: 1}天到期，请您尽快续费以保障正常使用"
        } else if(AppPrefs.wxMiniOpenStatus.isArrearage) {
            // 欠费
            if(null == renewTipView) {
                // The same one-time inflation as in the expiry branch, so the two states share a
                // single banner.
                renewTipView = (getCachedView(R.id.workbench_top_stub_renew) as ViewStub).inflate()
                renewTipText = renewTipView?.findViewById(R.id.stub_home_top_renew_tip)
                renewGoButton = renewTipView?.findViewById(R.id.stub_home_top_renew_go)
                renewGoButton?.setOnClickListener { view ->
                    if (DebounceState.isFastClick()) return@setOnClickListener
                    H5Router.openMiniClinicOrClinic(true)
                }
                renewTipView?.findViewById<ImageView>(R.id.stub_home_top_renew_x)?.setOnClickListener { view ->
                    if (DebounceState.isFastClick()) return@setOnClickListener
                    setRenewVisible(renewTipView, false)
                }
            }
            setRenewVisible(renewTipView, true)
            // The text is overwritten on each call, which lets the one banner switch between the
            // expiry and arrears messages.
            renewTipText?.text = "　　　　  您的店铺已过期，请您尽快续费以保障正常使用"
        } else {
            setRenewVisible(renewTipView, false)
        }
    }

    /**
     * Adds the patient cache's unread count to the total saved by the last statistics update; for
     * example, pending 0 plus unread 2 shows the dot.
     */
    fun refreshSendMoreBadge() {
        updateSendMoreBadge(pendingMessageCount + PatientCache.PatientCacheInstance.unreadNum())
    }

    /**
     * This is only a presence dot: any positive total shows the ImageView, and zero or a negative
     * total hides it. The count itself is not displayed here.
     */
    fun updateSendMoreBadge(allNum: Int) {
        if (allNum > 0) {
            (getCachedView(R.id.workbench_home_top_send_more_num) as ImageView).visibility = View.VISIBLE
        } else {
            (getCachedView(R.id.workbench_home_top_send_more_num) as ImageView).visibility = View.GONE
        }
    }

    /**
     * Stores the listener; the interface declares no callbacks.
     */
    fun setOnWorkbenchHomeTopViewListener(listener: OnWorkbenchHomeTopViewListener) {
        this.listener = listener
    }

    /**
     * Passes the user to the embedded WorkbenchHomeHeadView, then checks the renewal banner again,
     * since it depends on the same user's remaining days.
     */
    fun setData(user: UserBean?) {
        (getCachedView(R.id.workbench_home_head_view_root) as WorkbenchHomeHeadView).setData(user)
        refreshRenewTip()
    }

    fun setUnreadNum(data: ClinicStatisticsBean?) {

        // A null bean leaves every count and badge as it was, including pendingMessageCount.
        if (null != data) {
            // Posts PatientListEvent only when a previous total exists and differs: -1 to 12 posts
            // nothing, 12 to 13 posts, and 13 to 13 posts nothing. The comparison must come before
            // the assignment below.
            if (lastPatientTotal > -1 && lastPatientTotal != data.patientTotalCount) {
                EventBus.getDefault().post(PatientListEvent())
            }
            lastPatientTotal = data.patientTotalCount
            (getCachedView(R.id.workbench_top_my_patients_num) as TextView).text = "${data.patientTotalCount}"
            (getCachedView(R.id.workbench_top_add_patients_num) as TextView).text = "${data.todayNewPatientCount}"
            (getCachedView(R.id.workbench_top_revenue_num) as AppCompatTextView).text = data.todayIncome.toString()
            (getCachedView(R.id.workbench_top_order_num) as TextView).text = "${data.todayShopOrderCount}"
            // Also refreshes the publicity and "more" badges, so each statistics update checks the
            // stored publicity date again.
            setNewAppointmentNum(data)
        }
    }

    private fun setNewAppointmentNum(data: ClinicStatisticsBean?) {
        updatePublicityBadge()
        // When data or its consultation count is null, the patient cache unread count is used
        // instead, and assistant messages default to 0. For example, 3 consultations plus 2
        // assistant messages gives 5, and the dot is shown.
        val todayConsultation = data?.consultationNotReadCount ?: PatientCache.PatientCacheInstance.unreadNum()
        val assistantMessage = data?.assistantMessageNotReadCount ?: 0
        // Stored for refreshSendMoreBadge, which later adds the cache unread count to this value.
        pendingMessageCount = todayConsultation + assistantMessage
        updateSendMoreBadge(pendingMessageCount)
    }
    interface OnWorkbenchHomeTopViewListener {
    }

    /**
     * Drops the stored references, so the next getCachedView call for each id goes back to
     * findViewById on the current hierarchy.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Caches findViewById results by id. A missing id returns null and is not cached, so the
     * non-null casts at the call sites throw if the layout lacks that id. The entry for the
     * renewal ViewStub keeps pointing at the stub after it inflates, which is why refreshRenewTip
     * keeps renewTipView instead of looking the stub up again.
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) viewCache[id] = view
        }
        return view
    }

}
