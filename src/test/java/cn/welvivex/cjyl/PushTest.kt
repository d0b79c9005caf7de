package cn.welvivex.cjyl

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.UserSession
import app.navigation.PrivacyInitializer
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

/** Push messages, the push jump and QR scans (issue 16, N1-N6). */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server get() = StartChainTest.server
    private val opened = mutableListOf<ActivityController<*>>()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // what utilcodex's own provider does at each start: it tracks this application's screens
        com.blankj.utilcode.util.Utils.init(app)
        UserSession.sessionHelper.setAppHost(server.url())
        UserSession.logout()
        PrivacyInitializer.instance.saveAgreement()
        UserSession.setImToken(StartChainTest.signInOverHttp("13800000000"))
    }

    @After
    fun closeScreens() = opened.forEach { it.pause().stop().destroy() }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    private fun settle() = repeat(15) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(40) }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun popupTexts() = shadowOf(app).latestPopupWindow?.let { p -> views(p.contentView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }.orEmpty()

    /** A message as the push service hands it over: title, text and the app's jump fields. */
    private fun message(type: Int, address: String) = JSONObject().put("msg_id", "m$type")
        .put("body", JSONObject().put("title", "新消息").put("text", "请查看").put("ticker", "新消息"))
        .put("extra", JSONObject().put("jumpType", "1").put("jumpAddressType", "$type").put("jumpAddress", address))

    /** The app's process in the foreground or in the background, as the system reports it. */
    private fun processImportance(importance: Int) = shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        .setProcesses(listOf(ActivityManager.RunningAppProcessInfo(app.packageName, 1, null).also { it.importance = importance }))

    private fun deliver(type: Int, address: String) {
        // what a start with the privacy agreement given registers: the push handlers
        PushManager.getInstance().start()
        PushAgent.getInstance(app).messageHandler.dealWithNotificationMessage(app, UMessage(message(type, address)))
        settle()
    }

    private fun pushBeanOf(intent: Intent) = intent.getSerializableExtra("msg") as PushBean

    @Test
    fun aReportReadyPushOnTheMainScreenOffersToPrintIt() {
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        open(MainActivity::class.java)
        settle()
        deliver(41, "{\"inspectNo\":\"I0001\"}")
        assertTrue(popupTexts().toString(), popupTexts().contains("报告已生成，现在打印报告？"))
        deliver(40, "{}")
        assertTrue(popupTexts().contains("检查费已支付，请及时检查"))
    }

    @Test
    fun aPushInTheBackgroundOpensThePushJumpAndASignedOutOneNothing() {
        // the main screen loads the signed-in user; then the app goes to the background
        open(MainActivity::class.java)
        settle()
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND)
        while (shadowOf(app).nextStartedActivity != null) continue
        deliver(33, "{\"patientId\":\"p1\"}")
        val jump = shadowOf(app).nextStartedActivity
        assertEquals(PushJumpActivity::class.java.name, jump.component!!.className)
        assertEquals("33", pushBeanOf(jump).jumpAddressType)
        UserSession.logout()
        deliver(41, "{\"inspectNo\":\"I0001\"}")
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aPassThroughMessageIsNotifiedAndItsClickOpensThePushJump() {
        val body = message(41, "{\"inspectNo\":\"I0001\"}").toString()
        Robolectric.buildService(UmengNotificationService::class.java, Intent().putExtra("body", body)).create().startCommand(0, 1)
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("新消息", shadowOf(posted).contentTitle)
        val click = shadowOf(posted.contentIntent).savedIntent
        val trampoline = open(CustomPushActivity::class.java, click)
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
        val click = open(MiPushActivity::class.java, Intent(app, MiPushActivity::class.java).putExtra("body", body))
        assertTrue(click.isFinishing)
        assertEquals("40", pushBeanOf(shadowOf(click).nextStartedActivity).jumpAddressType)
    }

    @Test
    fun aDeepLinkWhileTheAppIsNotRunningOpensSplashAndWaitsForTheMainScreen() {
        val link = android.net.Uri.parse("cjyl://app/articledetail?id=a1")
        val scheme = open(cn.welvivex.cjyl.mvp.ui.activity.SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, link))
        assertTrue(scheme.isFinishing)
        assertEquals(cn.welvivex.cjyl.mvp.ui.activity.SplashActivity::class.java.name, shadowOf(scheme).nextStartedActivity.component!!.className)
        // the link is kept for the main screen's workbench to open after the start
        assertEquals(link, cn.welvivex.cjyl.mvp.ui.activity.SchemeActivity.pendingUri)
        cn.welvivex.cjyl.mvp.ui.activity.SchemeActivity.pendingUri = null
    }

    /** Opens the scanner and hands it the text the camera would read. */
    private fun scan(text: String): Activity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = open(ScanQrActivity::class.java)
        val capture = shadowOf(scanner).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, capture.intent.component!!.className)
        shadowOf(scanner).receiveResult(capture.intent, Activity.RESULT_OK, Intent().putExtra("res", text))
        return scanner
    }

    @Test
    fun aScannedTextIsShownAndACouponCodeGoesToTheWriteOff() {
        val plain = shadowOf(scan("https://example.org/x")).nextStartedActivity
        assertEquals(ScanResultActivity::class.java.name, plain.component!!.className)
        val result = open(ScanResultActivity::class.java, plain)
        assertEquals("https://example.org/x", result.findViewById<TextView>(com.aldavik.common.R.id.common_act_scan_res_tv).text.toString())
        result.findViewById<View>(com.aldavik.common.R.id.common_act_scan_res_btn).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(result).nextStartedActivity.action)

        val coupon = "{\"head\":\"2\",\"body\":\"{\\\"couponCode\\\":\\\"C100\\\"}\"}"
        val format = shadowOf(scan(coupon)).nextStartedActivity
        assertEquals(ScanResFormatActivity::class.java.name, format.component!!.className)
        assertEquals(coupon, format.getStringExtra("scan_res"))
    }
}
