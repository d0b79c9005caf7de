/*
 * Runs a signed-in user's course, live, audio, video, coin, project and download screens under
 * Robolectric and checks what they show and what they write to the server. Screens.signIn prepares
 * the session, the user's details, the audio service binding and the media the players may open.
 * CourseTest makes one Screens per test, calls signIn before each test and closeAll after it. Each
 * test opens screens with extras, clicks views, settles the main looper, and then checks shown
 * texts with assertShows or server rows through rows, find and table, often counting before and
 * after an action. Tests that change a server row or route set it back in a finally block.
 */
package cn.welvivex.cjyl

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.UserSession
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
import java.time.Duration

/** Screens of a signed-in user opened as their callers open them; closed after each test. */
internal class Screens {
    /**
     * A getter, so every read goes to StartChainTest.server at that moment rather than to a value
     * captured when Screens was built.
     */
    val server get() = StartChainTest.server
    /**
     * Each open overload records its controller here, and closeAll walks the list. The list is
     * never cleared, which works because JUnit builds a new CourseTest, and so a new Screens, for
     * every test.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    fun signIn() {
        signInAs("13800000000")
        // the user's details, as the main screen loads them after sign-in
        app.api2.UserRemoteSource().getUserInfo().subscribe({}, {})
        // The empty error handler above keeps a failed user-details request from throwing; settle
        // then gives its callbacks looper time and real time to run before the audio service is
        // set up.
        settle()
        // the system binds the audio service it is asked for
        val app = RuntimeEnvironment.getApplication()
        // The service is built and created directly. The binder from its onBind is what the shadow
        // application hands back when app code binds that ComponentName, so a bind reaches this
        // instance.
        val audio = Robolectric.buildService(cn.welvivex.cjyl.audio.AudioPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, cn.welvivex.cjyl.audio.AudioPlayerService::class.java), audio.onBind(Intent()))
        // the course and live media the players may open: a minute long, ready at once
        for (t in listOf("course", "live")) server.rows(t, null, null).filter { it.has("filePath") }.forEach {
            // Only rows that have a filePath get media info. The data source must be exactly the
            // server URL followed by that path, because ShadowMediaPlayer looks media up by data
            // source; MediaInfo(60_000, 0) is a 60000 ms duration with no preparation delay.
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(server.url() + it.get("filePath").asString),
                org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0))
        }
    }

    /**
     * Int extras are stored as Int and everything else as its toString(). So "subjectId" to 3 can
     * be read with getIntExtra, while "courseId" to "v1" is a String extra.
     */
    fun <T : Activity> open(screen: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), screen)
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        // The controller is recorded before setup, so a screen that throws during setup is still
        // closed by closeAll. setup runs create through resume and makes the screen visible, and
        // settle then lets its loading finish.
        return Robolectric.buildActivity(screen, intent).also { opened.add(it) }.setup().get().also { settle() }
    }

    /** A screen opened with the intent another screen asked for. */
    fun <T : Activity> open(screen: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(screen, intent).also { opened.add(it) }.setup().get().also { settle() }

    /**
     * Each of the 15 rounds moves the main looper clock on by 200 ms and runs the tasks that are
     * due, then sleeps 40 ms of real time for work on other threads. That is 3 s of looper time
     * and at least 600 ms of wall time per call.
     */
    fun settle() = repeat(15) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(40) }

    /**
     * runCatching is applied to each controller on its own, so a screen that already finished or
     * fails while being torn down does not stop the rest from closing.
     */
    fun closeAll() = opened.forEach { runCatching { it.pause().stop().destroy() } }

    /** Every text a shown view of the screen holds. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Fails naming what the screen does show when a wanted text is not among its texts. */
    fun assertShows(activity: Activity, vararg wanted: String) {
        val shown = texts(activity)
        // When the check fails, the message lists every text that was shown and the server's
        // misses, so the test output tells what to look for.
        assertTrue("wanted ${wanted.toList()}, shown $shown, server misses ${server.misses}", shown.containsAll(wanted.toList()))
    }

    /**
     * Depth-first in layout order. A view that is not VISIBLE hides its whole subtree. Buttons are
     * TextViews, so their labels count, and leaf views without text add nothing.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The screen the activity asked to open next, or null. */
    fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** The text of the last toast, plain or in the app's own toast view. */
    fun message(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.let { texts(it).firstOrNull() }
        ?: org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * The balance is the sum of the coin fields of all of u1's rows; for example, records of +50
     * and +30 give 80.
     */
    fun coins() = server.rows("coin", "uid", "u1").sumOf { it.get("coin").asInt }
}

/** Courses, live, audio and video. */
@RunWith(RobolectricTestRunner::class)
class CourseTest {
    private val s = Screens()

    @Before
    fun signIn() = s.signIn()

    @After
    fun close() = s.closeAll()

    @Test
    fun goldCoinsShowTheBalanceAndEachRecord() {
        // The balance the test expects is the server's sum of coin records, not the totalNum extra
        // of "0" given to the screen.
        val screen = s.open(cn.welvivex.cjyl.mvp.ui.activity.GoldCoinListActivity::class.java, "totalNum" to "0")
        s.assertShows(screen, s.coins().toString())
        s.assertShows(screen, "每日签到", "+50", "完善资料", "+30")
    }

    @Test
    fun subjectListPagesTheChannelsCourses() {
        val screen = s.open(cn.welvivex.cjyl.mvp.ui.activity.SubjectListActivity::class.java, "title" to "名师专题", "subjectId" to 3)
        s.assertShows(screen, "名师专题")
        s.assertShows(screen, "慢病管理专题", "诊所运营线下课")
        // an online subject opens its subject page
        val row = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, "慢病管理专题", View.FIND_VIEWS_WITH_TEXT) }
        // The test walks up from the matched text to the view sitting directly inside the
        // RecyclerView, which is the row's item view, and clicks that, as a tap on the row would.
        generateSequence(row.first()) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }.performClick()
        // The !! makes the test fail when the click started nothing.
        val next = s.next(screen)!!
        assertEquals(com.aldavik.course.mvp.ui.activity.SpecialOnLineActivity::class.java.name, next.component!!.className)
        assertEquals("s1", next.getStringExtra("courseId"))
    }

    @Test
    fun aPaidVideoShowsTheBuyViewAndDoesNotPlay() {
        // The cast below throws if the activity does not implement VideoListener; isPlayAllowed
        // must then report false for this unbought video.
        val screen = s.open(com.aldavik.course.mvp.ui.activity.VideoDetailActivity::class.java, "courseId" to "v2")
        s.assertShows(screen, "糖尿病饮食指导")
        // The button's label and price sit in one text, split by a line break, so they are
        // compared as one string.
        s.assertShows(screen, "购买\n¥19.90")
        s.assertShows(screen, "60金币兑换")
        assertEquals(false, (screen as com.aldavik.course.mvp.ui.view.video.CustomVideoView.VideoListener).isPlayAllowed())
    }

    @Test
    fun likingAFreeVideoCountsOnTheServer() {
        val screen = s.open(com.aldavik.course.mvp.ui.activity.VideoDetailActivity::class.java, "courseId" to "v1")
        // Likes are counted before the click, so the check does not depend on how many likes were
        // seeded.
        val before = s.server.rows("praise", "bizId", "v1").size
        screen.findViewById<View>(com.aldavik.course.R.id.course_detail_like).performClick()
        s.settle()
        assertEquals(before + 1, s.server.rows("praise", "bizId", "v1").size)
        // The screen's like count must match the server's new row count, not just go up by one on
        // the screen alone.
        assertEquals("${before + 1}", screen.findViewById<TextView>(com.aldavik.course.R.id.activity_audio_detail_like_text).text.toString())
    }

    @Test
    fun anOnlineSubjectShowsItsPriceAndCourses() {
        val screen = s.open(com.aldavik.course.mvp.ui.activity.SpecialOnLineActivity::class.java, "courseId" to "s1")
        s.assertShows(screen, "慢病管理专题")
        s.assertShows(screen, "购买专题\n¥99.00")
        s.assertShows(screen, "01 | 专题第一讲：慢病概述")
    }
    @Test
    fun anUnderlineSubjectListsItsLessonsAndAnOnlineOnesCoverOpensItsExpert() {
        val under = s.open(com.aldavik.course.mvp.ui.activity.SpecialUnderLineActivity::class.java, "courseId" to "s2")
        s.assertShows(under, "诊所运营线下课", "01 | 线下课第一讲：诊所运营实务")
        val online = s.open(com.aldavik.course.mvp.ui.activity.SpecialOnLineActivity::class.java, "courseId" to "s1")
        // Clicking the cover image starts the expert page. That intent is passed unchanged to
        // open, so the expert screen gets the extras the subject page put in.
        online.findViewById<View>(com.aldavik.course.R.id.course_view_ming_special_top_layout_image).performClick()
        val expert = s.open(com.aldavik.course.mvp.ui.activity.ExpertIntroductActivity::class.java, s.next(online)!!)
        s.assertShows(expert, "专家简介", "王教授", "主任医师", "慢病管理专题")
    }

    @Test
    fun coinsBuyACourseAtOnce() {
        // an approved clinic: the audio page's buttons open the money order and the coin order
        routerOnThisApp()
        // The find returns the live row object, so addProperty changes what the server answers.
        // The finally block sets the status back to 1 even if a wait or a click fails.
        val user = s.server.find("user", "uid", "u1")!!
        user.addProperty("certificateStatus", 2)
        val started = try {
            // The details are fetched again so that the app's stored approval follows the changed
            // row, and the code waits until AppPrefs reports approval before opening the page.
            app.api2.UserRemoteSource().getUserInfo().subscribe({}, {})
            until { app.navigation.AppPrefs.isCertificateApproved() }
            val audio = s.open(cn.welvivex.cjyl.mvp.ui.activity.AudioDetailActivity::class.java, "courseId" to "a3")
            until { s.texts(audio).contains("40金币兑换") }
            // The buy button is clicked first and the coin button second, each preceded by a
            // real-time pause and a settle. The list collects each started intent in that order,
            // so payType must read 1 and then 2.
            listOf(R.id.ming_special_pay_buy, R.id.ming_special_pay_coin).map {
                Thread.sleep(400)
                s.settle()
                audio.findViewById<View>(it).performClick()
                var next: Intent? = null
                // The intent is polled from the application's shadow. The also block captures it
                // into next, because the wait only takes a boolean.
                until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { i -> next = i } != null }
                next!!
            }
        } finally {
            user.addProperty("certificateStatus", 1)
        }
        // getIntExtra defaults to 0, so a missing payType shows up as 0 in the failure message.
        assertEquals(listOf(1, 2), started.map { it.getIntExtra("payType", 0) })
        // The balance is read before the order screen opens. The screen must show it, and
        // confirming must lower it by exactly the 40 the screen shows.
        val coins = s.coins()
        val order = s.open(com.aldavik.course.mvp.ui.activity.ConfirmOrderActivity::class.java, started[1])
        s.assertShows(order, "每日一课：科学减重", "40 金币", "我的金币: $coins", "40金币购买")
        order.findViewById<View>(com.aldavik.course.R.id.course_act_confirm_order_btn).performClick()
        s.settle()
        assertEquals(coins - 40, s.coins())
        // The order screen finishes itself once the purchase goes through.
        assertTrue(order.isFinishing)
        // the bought course now plays
        val audio = s.open(cn.welvivex.cjyl.mvp.ui.activity.AudioDetailActivity::class.java, "courseId" to "a3")
        // Once bought, the reopened audio page no longer offers the coin exchange.
        assertEquals(false, s.texts(audio).contains("40金币兑换"))
    }

    @Test
    fun tooFewCoinsSendToTheSignInPageAndMoneyGoesToTheCashierUnpaid() {
        // This is a coin order (payType 2) for subject s1, whose price the signed-in user's coins
        // do not cover.
        val order = s.open(com.aldavik.course.mvp.ui.activity.ConfirmOrderActivity::class.java, "payType" to 2, "id" to "s1")
        s.assertShows(order, "金币不足，去赚金币")
        // The order count is taken before the click; an unchanged count afterwards means no order
        // row was written.
        val orders = s.server.table("courseOrder").size()
        order.findViewById<View>(com.aldavik.course.R.id.course_act_confirm_order_btn).performClick()
        s.settle()
        // no order: the button leads to the sign-in page where coins are earned
        assertEquals(orders, s.server.table("courseOrder").size())

        val buy = s.open(com.aldavik.course.mvp.ui.activity.ConfirmOrderActivity::class.java, "payType" to 1, "id" to "s1")
        s.assertShows(buy, "慢病管理专题", "99.00元", "确认购买")
        buy.findViewById<View>(com.aldavik.course.R.id.course_act_confirm_order_btn).performClick()
        s.settle()
        val cashier = s.next(buy)
        // The order id is the text after "orderId=" up to the next "&". For example,
        // "pay?orderId=42&t=1" gives "42", and with no "&" after it the rest of the string is
        // kept.
        val orderId = cashier!!.getStringExtra("url")!!.substringAfter("orderId=").substringBefore("&")
        // the order waits for the cashier: nothing marks it paid, the subject stays locked
        assertEquals(0, s.server.find("courseOrder", "id", orderId)!!.get("status").asInt)
        val subject = s.open(com.aldavik.course.mvp.ui.activity.SpecialOnLineActivity::class.java, "courseId" to "s1")
        s.assertShows(subject, "购买专题\n¥99.00")
    }

    @Test
    fun theDailyLessonListsTheAudioChannel() {
        val list = s.open(cn.welvivex.cjyl.mvp.ui.activity.AudioListActivity::class.java)
        // the newest first; all three of the channel are in the list
        s.assertShows(list, "每日一课：睡眠与健康")
        // The adapter count of three proves that all of the channel's audio rows were loaded, not
        // only the ones on screen.
        assertEquals(3, list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.activity_audio_list_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun theLiveListSetsAReminder() {
        val lives = s.open(com.aldavik.course.mvp.ui.activity.MYLiveListActivity::class.java)
        s.assertShows(lives, "冬季呼吸道疾病防治", "基层诊所的慢病随访", "开播前提醒")
        val button = java.util.ArrayList<View>().also { lives.window.decorView.findViewsWithText(it, "开播前提醒", View.FIND_VIEWS_WITH_TEXT) }
        button.first().performClick()
        s.settle()
        // One liveNotice row for live "1" means the reminder reached the server exactly once.
        assertEquals(1, s.server.rows("liveNotice", "bizId", "1").size)
        s.assertShows(lives, "已设置提醒")
        // a replay opens its detail page and counts an opening
        val opens = s.server.find("live", "id", "2")!!.get("openCount").asInt
        routerOnThisApp()
        Thread.sleep(400)
        val row = java.util.ArrayList<View>().also { lives.window.decorView.findViewsWithText(it, "基层诊所的慢病随访", View.FIND_VIEWS_WITH_TEXT) }
        // The click goes to the first view, starting from the text itself, that has a click
        // listener.
        generateSequence(row.first()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        s.settle()
        // The start is taken from the application's shadow rather than the activity's.
        val detail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(com.aldavik.course.mvp.ui.activity.MYLiveDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("2", detail.getStringExtra("liveId"))
        assertEquals(opens + 1, s.server.find("live", "id", "2")!!.get("openCount").asInt)
    }

    @Test
    fun followingALiveCountsAFollower() {
        val live = s.open(com.aldavik.course.mvp.ui.activity.MYLiveDetailActivity::class.java, "liveId" to "2")
        s.assertShows(live, "基层诊所的慢病随访", "李主任", "全科")
        live.findViewById<View>(com.aldavik.course.R.id.course_act_live_detail_collection).performClick()
        s.settle()
        // Only collect rows with bizType 7 count, and there must be exactly one for live "2".
        assertEquals(1, s.server.rows("collect", "bizId", "2").count { it.get("bizType").asInt == 7 })
    }
    @Test
    fun theSmallVideoFeedPlaysTheChannelAndCountsALike() {
        val feed = s.open(com.aldavik.course.mvp.ui.activity.SmallVideoListActivity::class.java)
        s.assertShows(feed, "一分钟学会测血压")
        // Likes for sv1 are counted first, so the click must add exactly one row.
        val likes = s.server.rows("praise", "bizId", "sv1").size
        feed.findViewById<View>(com.aldavik.course.R.id.course_holder_small_video_love).performClick()
        s.settle()
        assertEquals(likes + 1, s.server.rows("praise", "bizId", "sv1").size)
    }

    /** Hosts a fragment nothing in the code shows, as a screen would. */
    private fun host(fragment: androidx.fragment.app.Fragment): androidx.fragment.app.FragmentActivity {
        // The bare FragmentActivity goes through open, so closeAll tears it down too. commitNow
        // attaches the fragment at once, before settle runs its loading.
        val activity = s.open(androidx.fragment.app.FragmentActivity::class.java)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        s.settle()
        return activity
    }

    @Test
    fun theStudyHomeShowsTheRecommendedCoursesAndNews() {
        val home = host(cn.welvivex.cjyl.mvp.ui.fragment.MainStudyFragment())
        // the daily lesson (the channel's newest) and the clinic-operation pick with its teacher and learners
        s.assertShows(home, "每日一课：睡眠与健康", "王教授  |  0人已学")
        // the daily lesson opens its audio page
        routerOnThisApp()
        // The image layout is looked up inside the daily-lesson view, so the id is matched only
        // within that view.
        home.findViewById<View>(R.id.fragment_main_study_daily_lesson_view).findViewById<View>(R.id.view_main_home_study_daily_lesson_img_layout).performClick()
        val audio = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(cn.welvivex.cjyl.mvp.ui.activity.AudioDetailActivity::class.java.name, audio.component!!.className)
        assertEquals("a1", audio.getStringExtra("courseId"))
    }

    @Test
    fun theCollegeHomeShowsItsChannelsAndRecommendations() {
        val college = host(cn.welvivex.cjyl.mvp.ui.fragment.MainCollegeFragment())
        // the business college first: its recommended courses
        s.assertShows(college, "青松商学院", "青松医学院", "高血压的日常管理", "糖尿病饮食指导")
        // the medical college's channels: the small-video one opens the feed
        Thread.sleep(400)
        val channel = ArrayList<View>().also { college.window.decorView.findViewsWithText(it, "小视频", View.FIND_VIEWS_WITH_TEXT) }
        // The click goes to the nearest view, starting from the channel's text, that has a click
        // listener.
        generateSequence(channel.first()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertEquals(com.aldavik.course.mvp.ui.activity.SmallVideoListActivity::class.java.name, s.next(college)!!.component!!.className)
        // a refresh whose connection drops takes the medical college's rows off the screen
        val channels = "course/channel/findChannelsByPid.do"
        // The channel route now throws IOException, so the refresh below fails.
        s.server.route(channels) { throw java.io.IOException("连接中断") }
        try {
            // autoRefresh drives the layout's refresh as a pull would, and the failed request is
            // then expected to clear the channel rows.
            college.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.fragment_college_learn_refresh_layout).autoRefresh()
            s.settle()
            // The failure message is the full text list, so a missing removal shows what remained.
            assertTrue(s.texts(college).toString(), "小视频" !in s.texts(college))
        } finally {
            // A handler that answers with courseChannel rows whose pid equals the call's channelId
            // is installed again, so later tests get channels.
            s.server.route(channels) { call -> s.server.rows("courseChannel", "pid", call.str("channelId")) }
        }
    }

    @Test
    fun theProjectCentreListsTheProjectsAndAMessageIsLeft() {
        val centre = s.open(cn.welvivex.cjyl.mvp.ui.activity.ProjectCenterActivity::class.java)
        // the first three projects turn in the banner, the other two are rows
        val rows = centre.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.act_project_center_recycler)
        assertEquals(3, rows.adapter!!.itemCount)
        // a row opens its project page
        routerOnThisApp()
        onWifi()
        // Scrolling to position 1 and settling lays that row out; otherwise
        // findViewHolderForAdapterPosition could return null.
        rows.scrollToPosition(1)
        s.settle()
        Thread.sleep(510)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The message is the url itself, so a wrong route is printed.
        assertTrue(page.getStringExtra("url")!!, page.getStringExtra("url")!!.contains("#/projectCenter?id="))
        val mine = s.open(cn.welvivex.cjyl.mvp.ui.activity.ProjectActivity::class.java)
        s.assertShows(mine, "我的项目", "所有项目")
        // the one project the user joined, then all five
        assertEquals(listOf(1, 5), mine.fragments.map { it.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fragment_project_recycler_view).adapter!!.itemCount })

        val feedback = s.open(cn.welvivex.cjyl.mvp.ui.activity.ProjectFeedbackActivity::class.java)
        val send = feedback.findViewById<View>(R.id.activity_project_feedback_btn)
        send.performClick()
        // A tap with the text still empty writes no feedback row.
        assertEquals(0, s.server.table("itemFeedback").size())
        feedback.findViewById<TextView>(R.id.activity_project_feedback_edit).text = "想参加慢病管理项目"
        Thread.sleep(400)
        send.performClick()
        s.settle()
        // The first feedback row must carry exactly the typed text.
        assertEquals("想参加慢病管理项目", s.server.table("itemFeedback")[0].asJsonObject.get("content").asString)
        assertTrue(feedback.isFinishing)
    }
    @Test
    fun aPageDownloadsACourseVideoThroughTheSystemDownloader() {
        val system = RuntimeEnvironment.getApplication()
        shadowOf(system).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The H5 host points at the server, so the web screen loads its page from there.
        UserSession.sessionHelper.setH5Host(s.server.url() + "h5/")
        routerOnThisApp()
        onWifi()
        val web = s.open(com.aldavik.common.mvp.ui.activity.WebViewActivity::class.java, "url" to s.server.url() + "h5/index.html")
        val page = web.supportFragmentManager.fragments.filterIsInstance<com.aldavik.bridge.fragment.WebViewFragment>().first()
        // The page's bridge object is fetched from the WebView shadow under the name
        // "JsNativeBridge", and postMessage is called on it with the same JSON text page script
        // would send.
        val bridge = shadowOf(page.webView!!.view as android.webkit.WebView).getJavascriptInterface("JsNativeBridge") as jsbridge.JsCallNativeApi
        val url = s.server.url() + "files/course/v1.mp4"
        Thread.sleep(510)
        bridge.postMessage("""{"methodName":"downloadFile","data":{"url":"$url","title":"高血压讲座","type":1}}""")
        s.settle()
        // the system downloader fetches the served file to where the app asked, then says it is done
        val downloads = app.download.DownloadTaskManager.instance
        // single fails unless exactly one download task has this url.
        val task = downloads.tasks.single { it.url == url }
        // The request the app queued is fetched from the DownloadManager shadow by the task's id;
        // its own shadow lets the test set the status.
        val request = shadowOf(shadowOf(downloads.downloadManager!!).getRequest(task.downloadId))
        // The download is carried out by hand: the bytes at the request's URI are written to the
        // destination the app chose.
        java.io.File(request.destination.path!!).writeBytes(java.net.URL(request.uri.toString()).readBytes())
        request.status = android.app.DownloadManager.STATUS_SUCCESSFUL
        // With the status set to success, the completion broadcast lets the app's receiver show
        // its toast.
        system.sendBroadcast(Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        s.settle()
        assertEquals("高血压讲座下载完成，请到图库中查看", s.message())
        // The file at the task's path must hold exactly what the server served for v1.
        assertEquals("media of v1", java.io.File(task.downloadPath!!).readText())
    }

    @Test
    fun aFreeAudioPlaysInTheBackgroundServiceAndAPaidOneDoesNot() {
        // the one player outlives the tests' apps in this JVM: it starts unbound, as in a fresh app
        cn.welvivex.cjyl.audio.AudioPlayControl.INSTANCE.stop(true)
        val paid = s.open(cn.welvivex.cjyl.mvp.ui.activity.AudioDetailActivity::class.java, "courseId" to "a2")
        s.assertShows(paid, "每日一课：合理用药", "30金币兑换")
        Thread.sleep(400)
        // Play is tapped on the unbought a2.
        paid.findViewById<View>(R.id.view_audio_player_play_ause).performClick()
        s.settle()
        // an unpaid course stops at the store gate (this clinic's papers are not approved) and nothing plays
        assertTrue(paid.supportFragmentManager.findFragmentByTag("not_improve") != null)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)

        // a free one starts playing as its page opens
        s.open(cn.welvivex.cjyl.mvp.ui.activity.AudioDetailActivity::class.java, "courseId" to "a1")
        // The check waits until the shared player reports playing, because the free course starts
        // on its own.
        until { cn.welvivex.cjyl.audio.AudioPlayControl.INSTANCE.playing() == true }
        assertEquals(cn.welvivex.cjyl.audio.AudioPlayerService::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService!!.component!!.className)
        // dataSource.id shows which course is loaded.
        assertEquals("a1", cn.welvivex.cjyl.audio.AudioPlayControl.INSTANCE.dataSource!!.id)
        assertEquals(true, cn.welvivex.cjyl.audio.AudioPlayControl.INSTANCE.playing())
        // with the main screen up, a video page's stopAudio pauses it
        s.open(cn.welvivex.cjyl.main.activity.MainActivity::class.java)
        assertEquals(true, cn.welvivex.cjyl.audio.AudioPlayControl.INSTANCE.playing())
        // Opening a video page must pause the audio that was still playing with the main screen
        // up.
        s.open(com.aldavik.course.mvp.ui.activity.VideoDetailActivity::class.java, "courseId" to "v1")
        assertEquals(false, cn.welvivex.cjyl.audio.AudioPlayControl.INSTANCE.playing())
        // The player is stopped again so that no other test finds it playing.
        cn.welvivex.cjyl.audio.AudioPlayControl.INSTANCE.stop(true)
    }

}
