/*
 * Robolectric tests drive the app's push, deep link and QR scan paths against the shared test
 * server from StartChainTest and check which screen each path starts. Each test signs in as a
 * seeded user after snapshotting that user's server row, and teardown destroys every screen opened
 * through open and puts the row back. Helpers fake what the system reports: process importance for
 * foreground or background, and running tasks for whether the app is up. settle advances the main
 * looper so server replies and delayed work land before assertions. nextFrom reduces the next
 * started activity to a short name that the tests compare.
 */
package cn.welvivex.cjyl

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ComponentName
import android.net.Uri
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.UserSession
import app.push.PushManager
import cn.welvivex.cjyl.main.activity.MainActivity
import com.aldavik.common.entity.PushBean
import com.aldavik.common.mvp.ui.activity.PushJumpActivity
import com.aldavik.common.mvp.ui.activity.ScanQrActivity
import com.aldavik.common.mvp.ui.activity.ScanResFormatActivity
import com.aldavik.common.mvp.ui.activity.ScanResultActivity
import com.aldavik.push.activity.CustomPushActivity
import com.aldavik.push.activity.MiPushActivity
import com.aldavik.push.service.UmengNotificationService
import com.google.zxing.client.android.CaptureActivity
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Push messages, the push jump and QR scans. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * Read on each access, so every test sees the server object that StartChainTest holds at that
     * moment.
     */
    private val server get() = StartChainTest.server
    /**
     * Controllers opened through open; closeScreens tears each of them down after the test.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The seeded user row; the !! makes a test fail at once if the seed has no uid u1.
     */
    private val user get() = server.find("user", "uid", "u1")!!
    /**
     * Lazy per test instance, so the copy is made the first time it is touched, which signIn
     * forces before anything changes the row.
     */
    private val userBefore by lazy { user.deepCopy() }

    @Before
    fun signIn() {
        // Forces the snapshot before the sign-in and the routing setup can change the user's row.
        userBefore
        routerOnThisApp()
        onWifi()
        // what utilcodex's own provider does at each start: it tracks this application's screens
        com.blankj.utilcode.util.Utils.init(app)
        // Signs in last, after the router, the network state and the utility init are in place.
        signInAs("13800000000")
    }

    /** Screens are closed and the user's row put back as seeded. */
    @After
    fun closeScreens() {
        // Only screens from open are here; appRunning destroys its own MainActivity straight away.
        opened.forEach { it.pause().stop().destroy() }
        // a link left waiting for the server would open on the next test's main screen
        cn.welvivex.cjyl.mvp.ui.activity.SchemeActivity.pendingUri = null
        // Keys a test added with addProperty, such as certificateStatus, are removed first, and
        // then every seeded key is written back with its old value.
        user.keySet().filter { !userBefore.has(it) }.forEach { user.remove(it) }
        userBefore.entrySet().forEach { user.add(it.key, it.value) }
    }

    /**
     * setup drives the new screen through create, start and resume; the controller is kept so the
     * screen can be destroyed after the test.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    /**
     * Fifteen rounds of 200 ms of looper time make 3 s of posted work; the 40 ms real sleep in
     * each round lets work on other threads post back before the next idle.
     */
    private fun settle() = repeat(15) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(40) }

    /**
     * Depth first, the view itself before its children, so every nested view of a layout is
     * reached.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Empty when no popup has been shown; only visible TextViews count, so hidden labels in the
     * popup cannot match.
     */
    private fun popupTexts() = shadowOf(app).latestPopupWindow?.let { p -> views(p.contentView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }.orEmpty()

    /** A message as the push service hands it over: title, text and the app's jump fields. */
    private fun message(type: Int, address: String) = JSONObject().put("msg_id", "m$type")
        .put("body", JSONObject().put("title", "新消息").put("text", "请查看").put("ticker", "新消息"))
        .put("extra", JSONObject().put("jumpType", "1").put("jumpAddressType", "$type").put("jumpAddress", address))

    /** The app's process in the foreground or in the background, as the system reports it. */
    private fun processImportance(importance: Int) = shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        .setProcesses(listOf(ActivityManager.RunningAppProcessInfo(app.packageName, 1, null).also { it.importance = importance }))

    /**
     * Hands the message straight to the push agent's handler, as the push service would, and
     * settles so that any popup or started screen exists before the test looks.
     */
    private fun deliver(type: Int, address: String) {
        // what a start with the privacy agreement given registers: the push handlers
        PushManager.getInstance().start()
        PushAgent.getInstance(app).messageHandler.dealWithNotificationMessage(app, UMessage(message(type, address)))
        settle()
    }

    /**
     * The push jump screen gets the parsed message as a serializable PushBean under the key msg.
     */
    private fun pushBeanOf(intent: Intent) = intent.getSerializableExtra("msg") as PushBean

    @Test
    fun aReportReadyPushOnTheMainScreenOffersToPrintIt() {
        // Set before the main screen opens so the push is handled as arriving in the foreground.
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        open(MainActivity::class.java)
        settle()
        deliver(41, "{\"inspectNo\":\"I0001\"}")
        // The popup texts are also the failure message, so a wrong popup shows what was displayed.
        assertTrue(popupTexts().toString(), popupTexts().contains("报告已生成，现在打印报告？"))
        // A type 40 push with an empty address gives a second popup; popupTexts reads the latest
        // popup window.
        deliver(40, "{}")
        assertTrue(popupTexts().contains("检查费已支付，请及时检查"))
    }

    @Test
    fun aPushInTheBackgroundOpensThePushJumpAndASignedOutOneNothing() {
        // the main screen loads the signed-in user; then the app goes to the background
        open(MainActivity::class.java)
        settle()
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND)
        // Drains the screens the main screen started, so the next started activity can only come
        // from the push.
        while (shadowOf(app).nextStartedActivity != null) continue
        deliver(33, "{\"patientId\":\"p1\"}")
        val jump = shadowOf(app).nextStartedActivity
        assertEquals(PushJumpActivity::class.java.name, jump.component!!.className)
        assertEquals("33", pushBeanOf(jump).jumpAddressType)
        // After logout the same kind of push must start nothing at all.
        UserSession.logout()
        deliver(41, "{\"inspectNo\":\"I0001\"}")
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aPassThroughMessageIsNotifiedAndItsClickOpensThePushJump() {
        val body = message(41, "{\"inspectNo\":\"I0001\"}").toString()
        // The pass-through body goes in as the body extra; startCommand with start id 1 runs the
        // service once, as the system would.
        Robolectric.buildService(UmengNotificationService::class.java, Intent().putExtra("body", body)).create().startCommand(0, 1)
        // single fails unless exactly one notification was posted.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("新消息", shadowOf(posted).contentTitle)
        // The notification's tap PendingIntent is unwrapped to the intent it would send.
        val click = shadowOf(posted.contentIntent).savedIntent
        val trampoline = open(CustomPushActivity::class.java, click)
        // The screen opened by the tap forwards to the push jump and finishes itself at once.
        assertTrue(trampoline.isFinishing)
        val jump = shadowOf(trampoline).nextStartedActivity
        assertEquals(PushJumpActivity::class.java.name, jump.component!!.className)
        assertEquals("41", pushBeanOf(jump).jumpAddressType)
        // a dismissed notification opens nothing
        val dismissed = open(CustomPushActivity::class.java, shadowOf(posted.deleteIntent).savedIntent)
        assertNull(shadowOf(dismissed).nextStartedActivity)
    }

    @Test
    fun aVendorChannelClickOpensThePushJump() {
        val body = message(40, "{}").toString()
        // A vendor channel click arrives as an activity intent that carries the message body
        // directly, with no service step.
        val click = open(MiPushActivity::class.java, Intent(app, MiPushActivity::class.java).putExtra("body", body))
        assertTrue(click.isFinishing)
        assertEquals("40", pushBeanOf(shadowOf(click).nextStartedActivity).jumpAddressType)
    }

    @Test
    fun aDeepLinkWhileTheAppIsNotRunningOpensSplashAndWaitsForTheMainScreen() {
        val link = android.net.Uri.parse("cjyl://app/articledetail?id=a1")
        val scheme = open(cn.welvivex.cjyl.mvp.ui.activity.SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, link))
        assertTrue(scheme.isFinishing)
        // With no running task faked, the link starts the splash screen instead of its target.
        assertEquals(cn.welvivex.cjyl.mvp.ui.activity.SplashActivity::class.java.name, shadowOf(scheme).nextStartedActivity.component!!.className)
        // the link is kept for the main screen's workbench to open after the start
        assertEquals(link, cn.welvivex.cjyl.mvp.ui.activity.SchemeActivity.pendingUri)
        // Cleared so the kept link cannot open on a later test's main screen.
        cn.welvivex.cjyl.mvp.ui.activity.SchemeActivity.pendingUri = null
    }

    /** Opens the scanner and hands it the text the camera would read. */
    private fun scan(text: String): Activity {
        // Granted first so the scanner can go straight to the camera screen without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = open(ScanQrActivity::class.java)
        // The scanner starts the camera screen for a result; the test plays that result back with
        // the read text under res.
        val capture = shadowOf(scanner).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, capture.intent.component!!.className)
        shadowOf(scanner).receiveResult(capture.intent, Activity.RESULT_OK, Intent().putExtra("res", text))
        return scanner
    }

    @Test
    fun aScannedTextIsShownAndACouponCodeGoesToTheWriteOff() {
        // Plain text that is not one of the app's formats goes to the scan result screen.
        val plain = shadowOf(scan("https://example.org/x")).nextStartedActivity
        assertEquals(ScanResultActivity::class.java.name, plain.component!!.className)
        val result = open(ScanResultActivity::class.java, plain)
        assertEquals("https://example.org/x", result.findViewById<TextView>(com.aldavik.common.R.id.common_act_scan_res_tv).text.toString())
        result.findViewById<View>(com.aldavik.common.R.id.common_act_scan_res_btn).performClick()
        // The result screen's button opens the scanned text with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, shadowOf(result).nextStartedActivity.action)

        // A coupon code is JSON with head 2 and a body that is itself a JSON string holding
        // couponCode, so its quotes are escaped twice.
        val coupon = "{\"head\":\"2\",\"body\":\"{\\\"couponCode\\\":\\\"C100\\\"}\"}"
        val format = shadowOf(scan(coupon)).nextStartedActivity
        assertEquals(ScanResFormatActivity::class.java.name, format.component!!.className)
        // The format screen gets the scanned text unchanged under scan_res.
        assertEquals(coupon, format.getStringExtra("scan_res"))
    }

    /** The main screen has started once (the user's data is stored) and the app's task runs. */
    private fun appRunning() {
        // This MainActivity is not in opened; it is settled and destroyed here, and only the data
        // it loaded is kept.
        Robolectric.buildActivity(MainActivity::class.java).setup().also { settle() }.pause().stop().destroy()
        // A task based on MainActivity makes the app look as if it is running, which push jumps
        // and links check.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(ActivityManager.RunningTaskInfo().also {
            it.baseActivity = ComponentName(app, MainActivity::class.java)
        }))
        // Drains what the main screen started, so nextFrom sees only the screen under test.
        while (shadowOf(app).nextStartedActivity != null) continue
    }

    /** What opens from this screen: the screen's name, a web page's route, or "-" for nothing. */
    private fun nextFrom(screen: Activity): String {
        settle()
        // Only the first started screen counts; the rest are drained so they cannot leak into the
        // next call.
        val next = shadowOf(app).nextStartedActivity ?: return "-"
        while (shadowOf(app).nextStartedActivity != null) continue
        val name = next.component!!.className.substringAfterLast('.')
        // A web page is named by its route: a url ending in index.html#/messageList gives
        // #/messageList; a url without index.html is returned whole, since substringAfter returns
        // the full string when the delimiter is missing.
        return if (name == "WebViewActivity") next.getStringExtra("url")!!.substringAfter("index.html") else name
    }

    private fun pushJump(type: Int, address: String = "{}", link: String? = null, jumpType: String = "1"): String {
        // jumpType 1 is the normal jump; 2 with a link leads to OldWebActivity, as the last check
        // of eachPushJumpTypeOpensItsScreen expects.
        val bean = PushBean().also { it.jumpType = jumpType; it.jumpAddressType = "$type"; it.jumpAddress = address; it.jumpLink = link }
        return nextFrom(open(PushJumpActivity::class.java, Intent(app, PushJumpActivity::class.java).putExtra("msg", bean)))
    }

    @Test
    fun eachPushJumpTypeOpensItsScreen() {
        appRunning()
        val addresses = mapOf(3 to """{"id":"n1","title":"经营","authFlag":0}""", 4 to """{"id":"a1","articleType":4}""",
            6 to """{"id":"it1"}""", 7 to """{"id":"c1","courseType":1}""", 30 to """{"patientId":"p1"}""",
            34 to """{"liveStreamingId":"1"}""", 36 to """{"shopOrderId":"o701"}""", 41 to """{"inspectNo":"I0001"}""")
        val targets = listOf(1 to "#/messageList", 2 to "#/manageHandBook", 3 to "#/handBookDetail?id=n1&title=经营",
            4 to "#/articleDetail?id=a1&isUrl=0", 5 to "NewsListActivity", 6 to "#/projectCenter?id=it1", 7 to "VideoDetailActivity",
            8 to "MyClinicActivity", 10 to "#/popularScience", 11 to "AllPatientsActivity", 12 to "#/inforPerfect", 13 to "#/moreServices",
            14 to "MainActivity", 15 to "ProjectCenterActivity", 17 to "#/butlerService", 18 to "#/signIn", 19 to "MainActivity",
            20 to "SubjectListActivity", 21 to "SubjectListActivity", 22 to "SubjectListActivity", 23 to "SubjectListActivity",
            24 to "SmallVideoListActivity", 25 to "AudioListActivity", 26 to "MainActivity", 28 to "#/memberIntro", 29 to "#/topicList",
            30 to "PatientDetailsActivity", 31 to "AppointmentListActivity", 32 to "ConversationListActivity", 34 to "#/livingDetail?id=1",
            36 to "OrderDetailsActivity", 40 to "DeviceListActivity", 41 to "BloodReportDetailActivity")
        // Pairs are compared as "type target" strings, so a mismatch shows which push type went
        // wrong; types with no address in the map are sent {}.
        assertEquals(targets.map { "${it.first} ${it.second}" }, targets.map { "${it.first} ${pushJump(it.first, addresses[it.first] ?: "{}")}" })
        // Type 9 opens its link as given, so nextFrom returns the whole url.
        assertEquals("https://example.org/act", pushJump(9, link = "https://example.org/act"))
        assertEquals("OldWebActivity", pushJump(0, link = "https://example.org/old", jumpType = "2"))
    }

    @Test
    fun gatedPushJumpsOpenOnlyForAnApprovedShopWithItsMiniProgramAndWallet() {
        // These types open only for an approved shop, and 38 also needs the wallet.
        val gated = listOf(16, 27, 37, 38, 39)
        appRunning()
        // A signed-in user with no approval opens none of the gated screens.
        assertEquals(listOf("-", "-", "-", "-", "-"), gated.map { pushJump(it) })
        user.addProperty("certificateStatus", 2)
        user.addProperty("miniProgramStatus", 2)
        // appRunning is rerun so the main screen loads the changed user row.
        appRunning()
        // the mall waits for the wallet too
        assertEquals("-", pushJump(38))
        user.addProperty("walletAccountStatus", 1)
        appRunning()
        // With all three statuses set, every gated type opens its screen; 38 and 39 both lead to
        // the mall manager.
        assertEquals(listOf("OldWebActivity", "AddPatientActivity", "HealthCalendarActivity", "MallManagerActivity", "MallManagerActivity"),
            gated.map { pushJump(it) })
    }

    @Test
    fun aPushOrLinkWhileTheAppIsNotRunningGoesThroughTheSplashAndOpensOnTheMainScreen() {
        appRunning()
        // An empty task list makes the app look as if it is not running.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(emptyList())
        assertEquals("SplashActivity", pushJump(40))
        // Cleared before the link, so what is pending afterwards comes only from that link.
        cn.welvivex.cjyl.mvp.ui.activity.SchemeActivity.pendingUri = null
        assertEquals("SplashActivity", nextFrom(open(cn.welvivex.cjyl.mvp.ui.activity.SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("cjyl://app/newsdetail?id=n1")))))
        // both were kept: they open once the main screen is up
        open(MainActivity::class.java)
        // Collects every started screen until the queue is empty; the kept push and link are both
        // started again.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val jump = started.first { it.component?.className == PushJumpActivity::class.java.name }
        val link = started.first { it.component?.className == cn.welvivex.cjyl.mvp.ui.activity.SchemeActivity::class.java.name }
        // Reopening the kept intents must lead to the screens a running app would show.
        assertEquals("DeviceListActivity", nextFrom(open(PushJumpActivity::class.java, jump)))
        assertEquals("#/news?id=n1", nextFrom(open(cn.welvivex.cjyl.mvp.ui.activity.SchemeActivity::class.java, link)))
    }

    private fun deepLink(path: String): String {
        // Cleared before each link so a link kept earlier cannot decide where this one goes.
        cn.welvivex.cjyl.mvp.ui.activity.SchemeActivity.pendingUri = null
        return nextFrom(open(cn.welvivex.cjyl.mvp.ui.activity.SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("cjyl://app/$path"))))
    }

    @Test
    fun eachDeepLinkOpensItsScreen() {
        appRunning()
        val links = listOf("articledetail?id=a1" to "#/articleDetail?id=a1&isUrl=0", "newsdetail?id=n1" to "#/news?id=n1",
            "postdetail?id=p1" to "#/TiePost?id=p1", "subjectdetail?id=s1&isOnline=1" to "SpecialOnLineActivity",
            "subjectdetail?id=s2" to "SpecialUnderLineActivity", "coursedetail?id=c1&courseType=1" to "VideoDetailActivity",
            "coursedetail?id=c2&courseType=2" to "AudioDetailActivity", "itemdetail?id=it1" to "#/projectCenter?id=it1",
            "invitationdetail?id=i1" to "#/InvitationDetail?id=i1&edit=0", "projectcenter?id=x1" to "#/projectCenter?id=x1")
        // Expected and actual lists are compared as a whole, so one failure reports every link's
        // target.
        assertEquals(links.map { it.second }, links.map { deepLink(it.first) })
    }

    @Test
    fun aCouponCodeIsWrittenOffOnlyForAnApprovedShopWithItsWallet() {
        // The same coupon intent is reused for each approval state.
        val coupon = Intent(app, ScanResFormatActivity::class.java).putExtra("scan_res", "{\"head\":\"2\",\"body\":\"{\\\"couponCode\\\":\\\"C7010001\\\"}\"}")
        appRunning()
        val unapproved = open(ScanResFormatActivity::class.java, coupon)
        assertEquals("-", nextFrom(unapproved))
        // An unapproved shop gets the dialog tagged not_improve instead of a new screen.
        assertTrue(unapproved.supportFragmentManager.findFragmentByTag("not_improve") != null)
        user.addProperty("certificateStatus", 2)
        appRunning()
        val noWallet = open(ScanResFormatActivity::class.java, coupon)
        assertEquals("-", nextFrom(noWallet))
        // Approved without a wallet gets the dialog tagged open_wallet.
        assertTrue(noWallet.supportFragmentManager.findFragmentByTag("open_wallet") != null)
        user.addProperty("walletAccountStatus", 1)
        appRunning()
        val writeOff = open(ScanResFormatActivity::class.java, coupon)
        settle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals("ProductWriteOffActivity", next.component!!.className.substringAfterLast('.'))
        // The code must be among the extra values, whatever key the write-off screen reads it
        // from.
        assertTrue(next.extras!!.keySet().map { next.extras!!.get(it) }.contains("C7010001"))
        // The format screen finishes after handing the code on.
        assertTrue(writeOff.isFinishing)
    }

    @Test
    fun aScannedDeviceCodeOpensTheAnalyserToBind() {
        // A device code is JSON with deviceSN and type; the scanner finishes and opens the device
        // screen.
        val scanner = scan("{\"deviceSN\":\"BA-8001\",\"type\":\"V2\"}")
        assertTrue(scanner.isFinishing)
        val detail = shadowOf(app).nextStartedActivity
        assertEquals("DeviceDetailActivity", detail.component!!.className.substringAfterLast('.'))
        assertEquals("BA-8001", detail.getStringExtra("extra_device_serial_no"))
        // The type V2 must arrive as the int 2; 0 is the default if the extra is missing.
        assertEquals(2, detail.getIntExtra("extra_device_type", 0))
        assertTrue(detail.getBooleanExtra("extra_device_from_scan", false))
    }
}
