/*
 * Checks the Mine tab of MainActivity and the older MainMineFragmentNew page hosted in a bare
 * AppCompatActivity against the shared server: the wallet, header, device and message shortcuts,
 * what a user without a clinic sees, the VIP mark and wallet states, the H5 pages, the service
 * dialog, feedback and the printer. Taps go through tap(), which waits past the 300 ms tap guard,
 * and settle() moves the main looper on in 200 ms steps with short real pauses. withUser() changes
 * fields of u1's stored row only while its block runs and restores them in a finally. Every screen
 * built here is recorded in opened and destroyed after the test.
 */
package cn.welvivex.cjyl

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.welvivex.cjyl.main.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The Mine tab of the main screen for a signed-in user of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    /**
     * A getter, so each use reads StartChainTest.server as it is then.
     */
    private val server get() = StartChainTest.server
    /**
     * Controllers of the screens built here; closeScreens() destroys each one after the test.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun signIn() {
        signInAs("13800000000")
        // utilcode tracks the top activity of the Application it was given: this test's one
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
    }

    @After
    fun closeScreens() = opened.forEach { it.pause().stop().destroy() }

    /**
     * Each round moves the main looper's clock on 200 ms, running the tasks due, then sleeps 50 ms
     * of real time for other threads; the default 20 rounds give 4 s of looper time and about 1 s
     * of real time.
     */
    private fun settle(times: Int = 20) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50) }

    /** A tap after the app's shared 300 ms double-tap guard has passed. */
    private fun View.tap() {
        // 350 ms is past the 300 ms guard, so the tap is never taken as a double tap.
        Thread.sleep(350)
        performClick()
    }

    private fun mineTab(): MainActivity {
        // The screen is recorded for teardown, settled so its loads come in, then switched to the
        // Mine tab and settled 1 s of looper time more.
        val main = Robolectric.buildActivity(MainActivity::class.java).also { opened.add(it) }.setup().get()
        settle()
        main.findViewById<View>(R.id.bottom_nav_item_mine).tap()
        settle(5)
        return main
    }


    @Test
    fun theSettledWalletTileOpensTheBalanceAndTheOtherTilesTheirScreens() {
        val main = mineTab()
        // A settled wallet offers 查看 on its tile.
        assertEquals("查看", main.text(R.id.stv_go_wallet))
        main.findViewById<View>(R.id.cl_wallet).tap()
        // The wallet may be started by the activity or, through the router, by the application, so
        // both shadows are read.
        val wallet = shadowOf(main).nextStartedActivity ?: shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(cn.welvivex.wallet.activity.AccountBalanceActivity::class.java.name, wallet.component!!.className)
        // the balance of the clinic's wallet row, in cents
        assertEquals(12345, wallet.getIntExtra("extra_balance", -1))
        // the profile header opens my basic info
        main.findViewById<View>(R.id.cl_head).tap()
        assertEquals(com.aldavik.working.mvp.ui.activity.MyBasicInfoActivity::class.java.name, StartChainTest.nextScreen(main))
        main.findViewById<View>(R.id.stv_to_more_device).tap()
        assertEquals(cn.welvivex.device.currency.activity.DeviceListActivity::class.java.name, StartChainTest.nextScreen(main))
        main.findViewById<View>(R.id.iv_msg).tap()
        assertEquals(cn.welvivex.cjyl.mvp.ui.activity.MyNewsActivity::class.java.name, StartChainTest.nextScreen(main))
    }

    @Test
    fun aUserWithoutAClinicSeesNoOtherClinicsData() = withUser("clinicId" to null) {
        val main = mineTab()
        // With no clinic the counters show 0 and the device row is empty.
        assertEquals("0", main.text(R.id.tv_patient_num))
        assertEquals("0", main.text(R.id.tv_total_check))
        assertEquals("", main.text(R.id.stv_device_first))
    }

    /** The older Mine page, which nothing on the main screen shows any more, hosted as a fragment. */
    private fun legacyMinePage(): androidx.appcompat.app.AppCompatActivity {
        // A bare AppCompatActivity whose content area takes the fragment; commitNow() adds it at
        // once, before settle() lets its loads arrive.
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).also { opened.add(it) }.setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, cn.welvivex.cjyl.mvp.ui.fragment.MainMineFragmentNew()).commitNow()
        settle()
        return host
    }

    /** Sets fields of the signed-in user's stored row for one test. */
    private fun <T> withUser(vararg fields: Pair<String, Any?>, block: () -> T): T {
        // The deepCopy is the snapshot the finally restores from.
        val user = server.find("user", "uid", "u1")!!
        val before = user.deepCopy()
        // A null removes the field; any other value is stored as its string, so "memberStatus" to
        // 1 stores "1".
        fields.forEach { (k, v) -> if (v == null) user.remove(k) else user.addProperty(k, v.toString()) }
        try {
            return block()
        } finally {
            // Each touched key is removed and its old element put back only if it had one, so a
            // key the row lacked before stays absent; untouched keys are left as they are, even
            // when the block throws.
            fields.forEach { (k, _) -> user.remove(k); before.get(k)?.let { user.add(k, it) } }
        }
    }

    /**
     * Gives null, not an exception, when there is no toast or it has no custom view.
     */
    private fun toastText() = org.robolectric.shadows.ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(R.id.toast_custom_msg_tv)?.text?.toString()

    @Test
    fun theOlderPageMarksAVipAndOpensTheOpenedWallet() = withUser("memberStatus" to 1, "walletAccountStatus" to 1, "certificateStatus" to 2) {
        val page = legacyMinePage()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.holder_main_mine_top_item_vip).visibility)
        assertEquals("示例诊所", page.text(R.id.holder_main_mine_top_item_name))
        // the account answer of clinic/account/info.do: the wallet row's balance in yuan
        assertEquals("账户总额：123.45元", page.text(R.id.holder_main_mine_top_wallet_total))
        page.findViewById<View>(R.id.holder_main_mine_top_item_wallet_layout).tap()
        assertEquals(com.aldavik.working.mvp.ui.activity.MyWalletActivity::class.java.name, StartChainTest.nextScreen(page))
        page.findViewById<View>(R.id.holder_main_mine_top_item_sub_layout).tap()
        assertEquals(cn.welvivex.cjyl.mvp.ui.activity.ProjectCenterActivity::class.java.name, StartChainTest.nextScreen(page))
    }

    /** The screen a tap starts (from the activity or, through the router, from the application). */
    private fun started(activity: Activity): android.content.Intent {
        // Polls the activity's shadow and then the application's for up to 10 s of wall time,
        // settling one round between tries, and fails the test when nothing was started.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            (shadowOf(activity).nextStartedActivity ?: shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity)?.let { return it }
            settle(1)
        }
        throw AssertionError("no screen opened")
    }

    @Test
    fun theOlderPageOpensOrdersCoursesAndTasksAsTheirH5Pages() = withUser("certificateStatus" to 2) {
        // Points the H5 base at the server's h5/ path; the finally puts the previous base back.
        val h5 = server.url() + "h5/"
        val before = app.navigation.H5Router.baseUrl
        app.navigation.H5Router.baseUrl = h5
        routerOnThisApp()
        onWifi()
        try {
            val page = legacyMinePage()
            // Taps a tile, waits for the started WebViewActivity and returns the url extra it was
            // given.
            fun open(tile: Int): String? {
                page.findViewById<View>(tile).tap()
                val web = started(page)
                assertEquals(com.aldavik.common.mvp.ui.activity.WebViewActivity::class.java.name, web.component!!.className)
                return web.getStringExtra("url")
            }
            // Each tile's url is the base followed by index.html and the page's hash route.
            assertEquals("${h5}index.html#/myOrder", open(R.id.holder_main_mine_top_item_order_layout))
            assertEquals("${h5}index.html#/myClass", open(R.id.holder_main_mine_top_item_course_layout))
            assertEquals("${h5}index.html#/myFavorites", open(R.id.holder_main_mine_top_item_task_layout))
        } finally {
            app.navigation.H5Router.baseUrl = before
        }
    }

    @Test
    fun theOlderPageOpensTheServiceTheFeedbackAndThePrinter() {
        // the start loads the platform's settings, its service WeChat id among them
        val splash = Robolectric.buildActivity(cn.welvivex.cjyl.mvp.ui.activity.SplashActivity::class.java).also { opened.add(it) }.setup().get()
        // The splash hands over to MainActivity once its start has run.
        assertEquals(MainActivity::class.java.name, StartChainTest.nextScreen(splash))
        val page = legacyMinePage()
        // the second row, below the header, on a screen tall enough to show it
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fragment_main_mine_new_recycler)
        // Measuring unconstrained and laying out 1000 by 4000 pixels makes the list bind its
        // second row; without it findViewHolderForAdapterPosition(1) gives null and the !! fails.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        val tiles = list.findViewHolderForAdapterPosition(1)!!.itemView
        tiles.findViewById<View>(R.id.holder_main_mine_fun1_item_wx).tap()
        settle(2)
        // The service tile shows a dialog tagged service instead of starting a screen.
        val service = page.supportFragmentManager.findFragmentByTag("service") as androidx.fragment.app.DialogFragment
        assertEquals("微信号：clinic-service", service.requireView().findViewById<TextView>(R.id.dialog_customer_service_wx).text.toString())
        service.dismiss()
        // After the dialog is dismissed, the application's queue is emptied so started() reads
        // only what the next taps start.
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        tiles.findViewById<View>(R.id.holder_main_mine_fun1_item_feedback).tap()
        assertEquals(cn.welvivex.cjyl.mvp.ui.activity.FeedbackActivity::class.java.name, started(page).component!!.className)
        tiles.findViewById<View>(R.id.holder_main_mine_fun1_item_device).tap()
        assertEquals(cn.welvivex.device.printer.activity.PrinterManagerActivity::class.java.name, started(page).component!!.className)
    }

    @Test
    fun theOlderPageRefusesADisabledWallet() {
        // walletAccountStatus 2 is the disabled wallet.
        withUser("walletAccountStatus" to 2, "certificateStatus" to 2) {
            val page = legacyMinePage()
            assertEquals("您的钱包尚未开通", page.text(R.id.holder_main_mine_top_wallet_total))
            page.findViewById<View>(R.id.holder_main_mine_top_item_wallet_layout).tap()
            // The tap is refused with a toast instead of opening the wallet.
            assertEquals("钱包已禁用，请联系客服", toastText())
        }
    }
}
