/*
 * Robolectric tests that drive the account and settings screens through real taps against the HTTP
 * server shared from StartChainTest, then check the screen started next, toasts, dialog texts and
 * the rows and files the server stored. Each test first signs in with a fixed phone number and
 * resets the gallery's click clock, and every activity opened through open is torn down
 * afterwards. A tap only records an intent: the test reads the started screen and opens that class
 * itself. Tests that change shared server rows put them back in finally blocks.
 */
package cn.welvivex.cjyl

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.UserSession
import cn.welvivex.cjyl.main.activity.MainActivity
import cn.welvivex.cjyl.mvp.ui.activity.AboutActivity
import cn.welvivex.cjyl.mvp.ui.activity.FeedbackActivity
import cn.welvivex.cjyl.mvp.ui.activity.LoginActivityNew
import cn.welvivex.cjyl.mvp.ui.activity.LoginBindActivityNew
import cn.welvivex.cjyl.mvp.ui.activity.SettingActivity
import cn.welvivex.cjyl.mvp.ui.activity.VerificationCodeActivity
import com.google.gson.JsonObject
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Account and settings jobs against the stand-in server, reached from the Mine tab and login. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * A getter, so every use reads the server StartChainTest holds at that moment.
     */
    private val server get() = StartChainTest.server
    /**
     * Controllers of every activity opened through open, kept so that closeScreens can end each
     * one after the test.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * Session id returned by signInAs; the logout test replays it to confirm the server dropped
     * the session.
     */
    private lateinit var sid: String

    @Before
    fun signIn() {
        sid = signInAs("13800000000")
        // the gallery drops a second opening within 600 ms of its clock, which each test starts anew
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils::class.java, "lastClickTime", 0L)
    }

    /**
     * Walks each opened activity through pause, stop and destroy, in lifecycle order.
     */
    @After
    fun closeScreens() = opened.forEach { it.pause().stop().destroy() }

    /**
     * setup runs create, start and resume and makes the activity visible; a null intent opens it
     * with a default one.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /**
     * Each round idles the main looper by 200 ms of virtual time, then sleeps 50 ms of real time
     * so network threads can answer; the default 20 rounds cover 4 s on the looper and at least 1
     * s of wall time.
     */
    private fun settle(times: Int = 20) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50) }

    /** The main screen on its Mine tab. */
    private fun mineTab(): MainActivity {
        val main = open(MainActivity::class.java)
        // Lets the main screen finish its start-up requests before the tab is tapped.
        settle()
        main.findViewById<View>(R.id.bottom_nav_item_mine).tap()
        settle(5)
        return main
    }

    /** A tap after the app's shared 300 ms double-tap guard has passed. */
    private fun View.tap() {
        // 350 ms clears the 300 ms guard, so back-to-back taps in one test are not dropped.
        Thread.sleep(350)
        performClick()
    }

    /** Runs the main looper until the activity starts another screen; returns its intent. */
    private fun nextIntent(activity: Activity): Intent {
        // Polls for up to 10 s of wall time, advancing the looper 200 ms between checks.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // nextStartedActivity removes the intent it returns, so each started screen is seen
            // only once.
            shadowOf(activity).nextStartedActivity?.let { return it }
            settle(1)
        }
        // Fails the test when nothing was started before the deadline.
        throw AssertionError("no screen opened")
    }

    /**
     * Text of the latest toast's custom message view, or null when no toast or no custom view was
     * shown.
     */
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_custom_msg_tv)?.text?.toString()

    /**
     * Fails the test at the cast when no fragment has the tag.
     */
    private fun dialog(activity: FragmentActivity, tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment

    @Test
    fun settingsShowTheVersionAndLogoutEndsTheSessionAndReturnsToLogin() {
        val main = mineTab()
        main.findViewById<View>(R.id.stv_setting).tap()
        // nextScreen yields the class name of the screen a tap started; the test then opens that
        // screen itself.
        assertEquals(SettingActivity::class.java.name, StartChainTest.nextScreen(main))
        val settings = open(SettingActivity::class.java)
        settle(5)
        assertEquals("v1.0.0", settings.findViewById<TextView>(R.id.act_setting_version).text.toString())

        settings.findViewById<View>(R.id.act_setting_logout_btn).tap()
        settle(2)
        // Taps the confirm button of the dialog tagged logout.
        dialog(settings, "logout").requireView().findViewById<View>(R.id.common_dialog_normal_centre_done).tap()
        assertEquals(LoginActivityNew::class.java.name, StartChainTest.nextScreen(main))
        assertEquals(true, UserSession.getToken().isNullOrEmpty())
        // the server forgot the session: the old sid is refused
        assertEquals("600", post("user/info.do", "{}", sid).get("code").asString)
    }

    @Test
    fun aboutShowsTheAppNameAndVersion() {
        val settings = open(SettingActivity::class.java)
        settings.findViewById<View>(R.id.act_setting_about_layout).tap()
        assertEquals(AboutActivity::class.java.name, StartChainTest.nextScreen(settings))
        settle(2)
        // one about page for one tap
        assertEquals(null, shadowOf(settings).nextStartedActivity)
        val about = open(AboutActivity::class.java)
        // The expected text joins the app name with the version that settings shows.
        assertEquals(app.util.AppUtils.getAppName() + " v1.0.0", about.findViewById<TextView>(R.id.activity_about_name_version).text.toString())
    }

    @Test
    fun feedbackNeedsATypeAndIsStoredWithItsText() {
        val main = mineTab()
        main.findViewById<View>(R.id.stv_suggestion).tap()
        assertEquals(FeedbackActivity::class.java.name, StartChainTest.nextScreen(main))
        val screen = open(FeedbackActivity::class.java)
        settle(5)
        // The text is filled in before the first submit, so the toast has to come from the missing
        // type.
        screen.findViewById<TextView>(R.id.act_feedback_edit_question).text = "打印机连不上"
        screen.findViewById<View>(R.id.act_feedback_submit_btn).tap()
        assertEquals("请选择问题类型", toastText())

        // the types come from the server; the second one is picked
        screen.findViewById<View>(R.id.act_feedback_dialog).tap()
        settle(2)
        val list = dialog(screen, "feedback").requireView().findViewById<RecyclerView>(R.id.dialog_feedback_recycler_view)
        // Measuring and laying out the list makes it bind view holders; without it the position
        // lookup below returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        assertEquals("体验问题", screen.findViewById<TextView>(R.id.act_feedback_dialog_type).text.toString())

        // a photo picked in the gallery goes with it: uploaded first, its URL stored with the text
        val photo = galleryPhoto()
        val grid = screen.findViewById<RecyclerView>(R.id.act_feedback_recycler)
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        // Tapping the image of cell 0 opens the gallery that picked checks for.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.holder_feedback_img).tap()
        picked(screen, LocalMedia().apply { realPath = photo.path })
        // With one photo picked, the counter reads 1 of 3.
        assertEquals("1/3", screen.findViewById<TextView>(R.id.act_feedback_img_select_num).text.toString())
        screen.findViewById<View>(R.id.act_feedback_submit_btn).tap()
        settle(10)
        assertEquals("反馈已提交", toastText())
        assertTrue(screen.isFinishing)
        // The newest feedback row is the one this submit wrote.
        val saved = server.table("feedback").last().asJsonObject
        assertEquals("2", saved.get("code").asString)
        assertEquals("打印机连不上", saved.get("content").asString)
        // The stored pic URL without the server base is the key of the uploaded bytes, which must
        // equal the photo file.
        assertTrue(photo.readBytes().contentEquals(server.files[saved.get("pic").asString.removePrefix(server.url())]))
    }

    @Test
    fun aPickedAvatarIsUploadedAndSavedAsTheClinicsAvatar() {
        val user = server.find("user", "uid", "u1")!!
        // The avatar held before the test, restored in finally.
        val before = user.get("avatarUrl")
        val photo = galleryPhoto()
        try {
            val main = mineTab()
            main.findViewById<View>(R.id.cl_head).tap()
            // Opens the info screen with the intent the head tap started, keeping its extras.
            val info = open(com.aldavik.working.mvp.ui.activity.MyBasicInfoActivity::class.java, nextIntent(main))
            settle(5)
            assertEquals("13800000000", info.text(R.id.wt_act_my_basic_info_phone))
            info.findViewById<View>(R.id.wt_act_my_basic_info_head_layout).tap()
            // the picker hands back the cropped copy of the picked image
            picked(info, LocalMedia().apply { realPath = "/sdcard/DCIM/a.jpg"; cutPath = photo.path })
            settle(10)
            assertEquals("头像修改成功", toastText())
            // The user row now points at the uploaded file, whose bytes must equal the cropped
            // photo.
            val url = user.get("avatarUrl").asString
            assertTrue(photo.readBytes().contentEquals(server.files[url.removePrefix(server.url())]))
            // The file row for that URL records the module value the upload sent.
            assertEquals("8", server.find("file", "url", url)!!.get("sourceModules").asString)
        } finally {
            // Puts u1's earlier avatar back on every user row of u1's clinic, or removes the field
            // when u1 had none.
            server.rows("user", "clinicId", server.clinicOf("u1")).forEach { if (before == null) it.remove("avatarUrl") else it.add("avatarUrl", before) }
        }
    }

    /** A photo in the gallery; the app may read the gallery and use the camera. */
    private fun galleryPhoto(): java.io.File {
        // Grants storage and camera permissions before the picker is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
        // Writes 4096 patterned bytes to filesDir, replacing any earlier photo.jpg, so byte
        // comparisons can detect a changed or cut upload.
        return java.io.File(RuntimeEnvironment.getApplication().filesDir, "photo.jpg").apply { writeBytes(ByteArray(4096) { (it * 7).toByte() }) }
    }

    /** The gallery the activity opened hands the user's pick to the app's listener, as its done button does. */
    private fun picked(activity: Activity, media: LocalMedia) {
        // Also consumes the gallery intent, checking that the tap opened the picture selector
        // screen.
        assertEquals(com.luck.picture.lib.basic.PictureSelectorSupporterActivity::class.java.name, nextIntent(activity).component!!.className)
        // Calls the selector's result listener directly with the chosen media, then settles so the
        // upload can run.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        settle(10)
    }

    @Test
    fun customerServiceShowsTheWechatIdAndDialsThePlatformPhone() {
        // Granted so that the phone tap can start a direct call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE)
        // the start loads the platform's settings (its phone and WeChat id) from the server
        val splash = open(cn.welvivex.cjyl.mvp.ui.activity.SplashActivity::class.java)
        assertEquals(MainActivity::class.java.name, StartChainTest.nextScreen(splash))
        val main = mineTab()
        main.findViewById<View>(R.id.stv_wx_customer).tap()
        settle(2)
        // The service dialog lives in MineFragment's child fragment manager under the tag service.
        val mine = main.supportFragmentManager.fragments.first { it is cn.welvivex.cjyl.main.fragment.MineFragment }
        val service = mine.childFragmentManager.findFragmentByTag("service") as DialogFragment
        assertEquals("微信号：clinic-service", service.requireView().findViewById<TextView>(R.id.dialog_customer_service_wx).text.toString())
        // the chat with the service opens in WeChat only: with no WeChat on the phone the tap opens nothing
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        service.requireView().findViewById<View>(R.id.dialog_customer_service_wx_copy).tap()
        settle(2)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(service.isVisible)
        service.requireView().findViewById<View>(R.id.dialog_customer_service_phone).tap()
        settle(2)
        // The phone tap starts ACTION_CALL with the platform phone from the settings loaded at
        // start.
        val call = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:4000000000", call.data.toString())
    }

    @Test
    fun aNewerReleaseOffersTheUpdateAndDownloadsTheServedFile() {
        val apk = "files/app/cjyl-2.0.0.apk"
        // 300,000 patterned bytes served at the apk path; the download must reproduce them
        // exactly.
        server.files[apk] = ByteArray(300_000) { (it % 251).toByte() }
        val release = JsonObject().apply {
            addProperty("packageName", "cn.welvivex.cjyl"); addProperty("versionCode", 2); addProperty("versionName", "2.0.0")
            addProperty("name", "cjyl"); addProperty("url", server.url() + apk); addProperty("desc", "修复问题"); addProperty("md5", "")
            // A release that is not forced; the dialog is expected to offer the later button.
            addProperty("isForce", 0)
        }
        server.table("version").add(release)
        // a check that an earlier test's main screen left unanswered (its looper is gone) would hold this one back
        com.aldavik.update._AppUpdate::class.java.getDeclaredField("downloading").apply { isAccessible = true }.setBoolean(com.aldavik.update._AppUpdate.getInstance(), false)
        try {
            // Opening the main screen runs the update check against the version table.
            open(MainActivity::class.java)
            settle()
            val content = windowTexts()
            assertTrue(content.toString(), content.containsAll(listOf("版本更新", "修复问题", "下次再说")))
            click("现在更新")
            val download = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
            assertEquals(com.aldavik.update.task.DownloadService::class.java.name, download.component!!.className)
            // Robolectric does not run started services, so the service is built from the captured
            // intent and started with start id 1.
            Robolectric.buildService(com.aldavik.update.task.DownloadService::class.java, download).create().startCommand(0, 1)
            // The download lands in cacheDir under the apk's file name.
            val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "cjyl-2.0.0.apk")
            val deadline = System.currentTimeMillis() + 10_000
            // Waits up to 10 s of wall time for all 300,000 bytes.
            while (file.length() < 300_000 && System.currentTimeMillis() < deadline) settle(1)
            assertTrue(server.files[apk]!!.contentEquals(file.readBytes()))
            // a forced update whose download keeps losing its connection says it failed
            server.openRoute("files/app/cut.apk") { throw java.io.IOException("connection lost") }
            // Reuses the captured intent, overriding the download url and marking the update
            // forced.
            val forced = Intent(download).putExtra("default_url", server.url() + "files/app/cut.apk").putExtra("is_force", 1)
            Robolectric.buildService(com.aldavik.update.task.DownloadService::class.java, forced).create().startCommand(0, 2)
            val failed = System.currentTimeMillis() + 10_000
            // Polls every window for the failure text for up to 10 s.
            while (!windowTexts().contains("下载失败，点击重试") && System.currentTimeMillis() < failed) settle(1)
            assertTrue(windowTexts().toString(), windowTexts().contains("下载失败，点击重试"))
        } finally {
            // Removes the release so later tests see no update offer.
            server.table("version").remove(release)
        }
    }

    /** WeChat is on the phone and answers a sign-in with this account; the phone has no SIM for one-key login. */
    private fun <T> wechatAccount(unionid: String, name: String, block: () -> T): T {
        // Installing the WeChat package makes the app see WeChat on the phone.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.tencent.mm" })
        // Copies the sim rows for restoring, then empties the table so one-key login is refused.
        val sims = server.table("sim").deepCopy()
        while (server.table("sim").size() > 0) server.table("sim").remove(0)
        // The profile the WeChat sign-in returns to the app, cleared again in finally.
        com.umeng.socialize.UMShareAPI.setPlatformAccount(mapOf("unionid" to unionid, "name" to name, "gender" to "女", "city" to "杭州", "province" to "浙江", "country" to "中国"))
        try {
            return block()
        } finally {
            com.umeng.socialize.UMShareAPI.setPlatformAccount(null)
            server.table("sim").addAll(sims)
        }
    }

    /** The login screen, its one-key login refused, the agreement ticked, its WeChat button tapped. */
    private fun wechatLogin(): LoginActivityNew {
        // Ends any session first so the login screen starts signed out.
        UserSession.logout()
        val login = open(LoginActivityNew::class.java)
        settle(5)
        login.findViewById<View>(R.id.act_login_new_agreement_check_box).performClick()
        login.findViewById<View>(R.id.act_login_new_by_wx).tap()
        return login
    }

    @Test
    fun wechatSignInOfAnAccountWithAPhoneOpensTheMainScreen() {
        val user = server.find("user", "uid", "u1")!!
        // Links u1 to the WeChat unionid, so the sign-in finds an account that has a phone; the
        // link is removed in finally.
        user.addProperty("unionid", "wx-union-u1")
        try {
            wechatAccount("wx-union-u1", "张医生") {
                val login = wechatLogin()
                assertEquals(MainActivity::class.java.name, StartChainTest.nextScreen(login))
                assertEquals("登录成功", toastText())
                assertEquals("13800000000", app.navigation.AppPrefs.getCurrentUserValue()!!.mobile)
                assertEquals(false, UserSession.getToken().isNullOrEmpty())
            }
        } finally {
            user.remove("unionid")
        }
    }

    @Test
    fun bindingAPhoneToAWechatAccountSignsItIn() = wechatAccount("wx-union-1", "小王") {
        // a WeChat account the server does not know yet is stored and sent to bind a phone
        val intent = nextIntent(wechatLogin())
        assertEquals(LoginBindActivityNew::class.java.name, intent.component!!.className)
        assertEquals("小王", server.find("user", "unionid", "wx-union-1")!!.get("nickName").asString)
        val bind = open(LoginBindActivityNew::class.java, intent)
        bind.findViewById<TextView>(R.id.act_login_bind_new_phone).text = "13700000007"
        bind.findViewById<View>(R.id.act_login_bind_new_btn).tap()
        val sent = nextIntent(bind)
        assertEquals(VerificationCodeActivity::class.java.name, sent.component!!.className)
        // The code the server generated for this phone, read straight from the server.
        val code = server.lastCode("13700000007")
        val verify = open(VerificationCodeActivity::class.java, sent)
        // Types the code one digit at a time through the view's input connection, as a keyboard
        // would.
        val input = verify.findViewById<View>(R.id.act_verification_code_edit).onCreateInputConnection(android.view.inputmethod.EditorInfo())!!
        code.forEach { input.commitText(it.toString(), 1) }
        assertEquals(MainActivity::class.java.name, StartChainTest.nextScreen(verify))
        // The WeChat user row now carries the bound phone.
        assertEquals("13700000007", server.find("user", "unionid", "wx-union-1")!!.get("mobile").asString)
        assertEquals(false, UserSession.getToken().isNullOrEmpty())
    }

    @Test
    fun theGuideShowsFourPagesAndTheLastOneLeadsToLogin() {
        val guide = open(cn.welvivex.cjyl.guide.GuideActivity::class.java)
        val pager = guide.findViewById<androidx.viewpager.widget.ViewPager>(R.id.activity_guide_view_page)
        // The guide has four pages; the test jumps to the last one.
        assertEquals(4, pager.adapter!!.count)
        pager.currentItem = 3
        settle(2)
        // Only the shown button with this id is taken, the one on the current page.
        val button = views(pager).first { it.id == R.id.act_guide_use_btn && it.isShown }
        button.tap()
        assertEquals(LoginActivityNew::class.java.name, StartChainTest.nextScreen(guide))
        assertTrue(guide.isFinishing)
    }

    /** Texts of every window on screen (dialogs and popups too). */
    private fun windowTexts(): List<String> = roots().flatMap { texts(it) }

    private fun click(text: String) {
        // Taps the first TextView in any window whose text matches exactly; when none matches,
        // first throws NoSuchElementException.
        roots().flatMap { views(it) }.first { it is TextView && it.text.toString() == text }.tap()
        settle(2)
    }

    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> {
        // WindowManagerGlobal's mViews lists the root view of each window, dialogs and popups
        // included; toList copies it so window changes during iteration do not interfere.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        return org.robolectric.util.ReflectionHelpers.getField<List<View>>(global, "mViews").toList()
    }

    /**
     * Depth-first list of a view and all its descendants, root first.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Only shown TextViews, so hidden views add no text.
     */
    private fun texts(v: View) = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun post(path: String, body: String, sid: String?): JsonObject {
        // A raw HTTP call outside the app's client, carrying the given sid as a cookie, so the
        // server's answer to that session is checked directly.
        val call = java.net.URL(server.url() + path).openConnection() as java.net.HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        sid?.let { call.setRequestProperty("Cookie", "sid=$it") }
        call.outputStream.use { it.write(body.toByteArray()) }
        // Reads the whole body as a JSON object; HttpURLConnection throws when the status is an
        // error.
        return com.google.gson.JsonParser.parseString(call.inputStream.use { String(it.readBytes()) }).asJsonObject
    }
}
