/*
 * Robolectric tests that drive the app's web container (WebViewActivity holding a WebViewFragment)
 * and its JS bridge the way an H5 page would. open() builds and sets up the container, records its
 * controller in opened for teardown, and runs settle() so the main looper and background work move
 * on. page() fetches the JsCallNativeApi object registered as "JsNativeBridge" on the shadow
 * WebView and calls postMessage with a JSON action. Synchronous answers come back as its return
 * value, and asynchronous ones are read by received() from the last evaluated JavaScript. signIn()
 * runs before each test and points the session and H5Router at the shared StartChainTest server;
 * started() and drainStarted() read and empty the application's queue of started activities, so
 * tests drain it before checking which screen an action opened.
 */
package cn.welvivex.cjyl

import android.content.Intent
import android.os.Looper
import app.core.UserSession
import com.aldavik.bridge.fragment.WebViewFragment
import com.aldavik.common.mvp.ui.activity.WebViewActivity
import jsbridge.JsCallNativeApi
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The web container and the JS bridge: pages on the H5 host call native actions (jobs L and M). */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {
    /**
     * Read from StartChainTest on every access, so these tests use whatever server that class
     * holds at the time.
     */
    private val server get() = StartChainTest.server
    /**
     * Every page URL in the tests is built on this host, so routes, cookies and loaded URLs are
     * all compared against one string.
     */
    private val h5 get() = server.url() + "h5/"
    /**
     * Set by signIn before each test; aPageOnTheH5HostOpensSignedIn expects the host's cookie to
     * carry it as sid=<value>.
     */
    private lateinit var sid: String
    /**
     * Only controllers added here are taken down by closeScreens. JUnit makes a new instance for
     * each test, so the list starts empty every time.
     */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @Before
    fun signIn() {
        // The hosts are set before signing in, and H5Router.baseUrl is set equal to h5, so
        // eachH5RouteOpensItsPageOnTheH5Host can expect h5 plus the page path.
        UserSession.sessionHelper.setAppHost(server.url())
        UserSession.sessionHelper.setH5Host(h5)
        app.navigation.H5Router.baseUrl = h5
        sid = signInAs("13800000000")
        routerOnThisApp()
        onWifi()
    }

    @After
    fun closeScreens() = opened.forEach { it.pause().stop().destroy() }

    /**
     * Ten rounds of advancing the paused main looper by 200 ms and sleeping 30 ms. That is 2 s of
     * looper time in about 300 ms of real time, and the sleeps let background threads post their
     * results before the next idle.
     */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(30) }

    /** Opens the web container on a page as its route (/hybrid/web) does. */
    private fun open(url: String): WebViewActivity {
        // The page address travels in the "url" extra, the same extra
        // eachH5RouteOpensItsPageOnTheH5Host reads from the intents that routes start.
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url)
        // setup() takes the activity to resumed and visible; settle() then lets the fragment
        // create its WebView and load the URL before the caller inspects it.
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).also { opened.add(it) }.setup().get().also { settle() }
    }

    /**
     * The first WebViewFragment among the activity's fragments; first() throws
     * NoSuchElementException if the container has none.
     */
    private val WebViewActivity.fragment get() = supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().first()
    /**
     * The container's webView must hand out a platform android.webkit.WebView for the cast and
     * shadow to work, and !! throws if the fragment has no webView yet.
     */
    private val WebViewActivity.browser get() = shadowOf(fragment.webView!!.view as android.webkit.WebView)

    /** What a page does: window.JsNativeBridge.postMessage(json) on the object the container registered. */
    private fun WebViewActivity.page(json: String): String? {
        Thread.sleep(510) // a user's taps on a page are apart: the app drops a repeat within half a second
        // Returns postMessage's synchronous answer as JSON text, or null for actions that answer
        // nothing, as anUnknownActionIsRefused expects. settle() runs afterwards so asynchronous
        // answers have reached received().
        return (browser.getJavascriptInterface("JsNativeBridge") as JsCallNativeApi).postMessage(json).also { settle() }
    }

    /** The last call of window.jsBridge.invokeJs the page received. */
    private fun WebViewActivity.received(): String = browser.lastEvaluatedJavascript

    /**
     * Only the text of a plain toast; shownMessage() also reads toasts built on a custom view.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun aPageOnTheH5HostOpensSignedIn() {
        val web = open("${h5}index.html#/sendList")
        assertEquals("${h5}index.html#/sendList", web.browser.lastLoadedUrl)
        // the cookies written for the host carry the session: the host's page greets the signed-in user
        val cookie = com.tencent.smtt.sdk.CookieManager.getInstance().getCookie(h5)
        // The cookie text is also the failure message, so a failed check prints what was actually
        // written for the host.
        assertTrue(cookie, cookie.contains("sid=$sid") && cookie.contains("versionName="))
        // The page is fetched straight from the server with the container's cookie. The greeting
        // therefore shows that the server accepts the session the cookie carries.
        val call = java.net.URL("${h5}index.html").openConnection().apply { setRequestProperty("Cookie", cookie) }
        assertTrue(call.getInputStream().readBytes().toString(Charsets.UTF_8).contains("张医生，示例诊所"))
    }

    @Test
    fun storageKeepsWhatAPageSetsUntilRemovedOrCleared() {
        val web = open("${h5}index.html")
        web.page("""{"methodName":"setStorage","data":{"key":"draft","value":"高血压"}}""")
        web.page("""{"methodName":"setStorage","data":{"key":"tab","value":"2"}}""")
        // A synchronous getStorage answer echoes methodName, marks async false and puts the stored
        // value in data.
        assertEquals("""{"methodName":"getStorage","async":false,"data":"高血压"}""", web.page("""{"methodName":"getStorage","data":{"key":"draft"}}"""))
        web.page("""{"methodName":"removeStorage","data":{"key":"draft"}}""")
        // opt gives null only when data is missing from the answer, so removeStorage must drop the
        // key rather than store an empty value.
        assertEquals(null, org.json.JSONObject(web.page("""{"methodName":"getStorage","data":{"key":"draft"}}""")!!).opt("data"))
        web.page("""{"methodName":"clearStorage"}""")
        // After clearStorage the asynchronous read of "tab" is answered through invokeJs with
        // jsReqId 7 and async true but no data key. This shows the clear removed keys other than
        // the removed draft.
        web.page("""{"methodName":"getStorage","async":true,"jsReqId":"7","data":{"key":"tab"}}""")
        assertEquals("javascript:window.jsBridge.invokeJs('{\"methodName\":\"getStorage\",\"jsReqId\":\"7\",\"async\":true}')", web.received())
    }


    /** Every event the app's screens may hear. */
    class Heard {
        /**
         * Every posted object in arrival order; tests filter it by type or check membership.
         */
        val events = mutableListOf<Any>()

        /**
         * With Any as the parameter type, EventBus's default event inheritance delivers every
         * posted event here, on the posting thread by default.
         */
        @org.greenrobot.eventbus.Subscribe
        fun on(event: Any) {
            events.add(event)
        }
    }

    private fun started(): String? {
        // Settles first so a start posted on the main looper is already queued. Reading
        // nextStartedActivity consumes that start, and the result is null when none was made.
        settle()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className
    }

    private fun drainStarted() {
        // Each read of nextStartedActivity removes one start, so the loop empties the queue and
        // later checks see only starts made after this call.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    }

    private fun shownMessage(): String? {
        // null when no toast was shown at all. A toast whose view holds toast_custom_msg_tv yields
        // that view's text; otherwise the plain toast text is used.
        val toast = ShadowToast.getLatestToast() ?: return null
        return toast.view?.findViewById<android.widget.TextView>(R.id.toast_custom_msg_tv)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /**
     * Marks the permissions granted on the shadow application, so the app's permission checks pass
     * without a dialog.
     */
    private fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    @Test
    fun backAsksThePageAndClosesOnlyWhenThePageDoesNotHandleIt() {
        val web = open("${h5}index.html")
        // A first back press does not finish the container; it asks the page through onPageBack
        // and waits for the answer.
        web.onBackPressed()
        assertEquals("javascript:window.jsBridge.invokeJs('{\"methodName\":\"onPageBack\",\"async\":false}')", web.received())
        // The test answers in the page's place through the callback of the last evaluated script.
        // data true means the page handled back, so the container must stay open.
        web.browser.lastEvaluatedJavascriptCallback.onReceiveValue("""{"methodName":"onPageBack","data":true}""")
        assertEquals(false, web.isFinishing)
        web.onBackPressed()
        // data false means the page did not handle back, so the container finishes.
        web.browser.lastEvaluatedJavascriptCallback.onReceiveValue("""{"methodName":"onPageBack","data":false}""")
        assertEquals(true, web.isFinishing)
    }

    @Test
    fun aPageThatFailsToLoadShowsTheErrorViewUntilRetried() {
        val web = open("${h5}index.html")
        @Suppress("DEPRECATION")
        web.browser.webViewClient.onReceivedError(web.fragment.webView!!.view as android.webkit.WebView, -2, "net::ERR_FAILED", "${h5}index.html")
        settle()
        assertEquals("加载失败", toast())
        val retry = web.findViewById<android.view.View>(R.id.common_layout_web_error_refresh)
        // The retry button's parent is the error view, shown after the failure.
        assertEquals(android.view.View.VISIBLE, (retry.parent as android.view.View).visibility)
        // A click on retry must hide the error view again.
        retry.performClick()
        assertEquals(android.view.View.GONE, (retry.parent as android.view.View).visibility)
    }

    @Test
    fun eachH5RouteOpensItsPageOnTheH5Host() {
        // Drained so the first start read in the loop belongs to the first route.
        drainStarted()
        val routes = listOf<Pair<() -> Unit, String>>(
            { app.navigation.H5Router.openSendList() } to "index.html#/sendList",
            { app.navigation.H5Router.openMyOrders() } to "index.html#/myOrder",
            { app.navigation.H5Router.openArticleDetail("9") } to "index.html#/articleDetail?id=9&isUrl=0",
        )
        // Each route must start exactly one WebViewActivity whose url extra is h5 plus its page;
        // for example openArticleDetail("9") gives h5 + "index.html#/articleDetail?id=9&isUrl=0".
        // The !! fails the test if a route started nothing.
        for ((route, page) in routes) {
            route()
            settle()
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            assertEquals(h5 + page, intent.getStringExtra("url"))
        }
    }

    @Test
    fun anOrderPaymentsResultOpensMyOrders() {
        val cashier = open("${h5}index.html#/Product?itemId=3")
        drainStarted()
        // A payment result that is not a success but is for a virtual order is expected to open my
        // orders and close the cashier.
        cashier.page("""{"methodName":"paymentResult","data":{"isPaySuccess":false,"isVirtualOrder":true}}""")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The started intent is built into a real container to check the page it loads, rather
        // than only its extra.
        val orders = Robolectric.buildActivity(WebViewActivity::class.java, intent).also { opened.add(it) }.setup().get().also { settle() }
        assertEquals("${h5}index.html#/myOrder", orders.browser.lastLoadedUrl)
        assertEquals(true, cashier.isFinishing)
    }

    /** WeChat's side of the phone: its provider notes what the WeChat SDK asks of it. */
    class WeChat : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): android.database.Cursor? {
            // Records the URI's last path segment followed by the selection args, so index 0 is
            // the method and indices 1 and up are its arguments. Returning null is all the SDK
            // gets back.
            asked.add(listOf(uri.lastPathSegment) + args.orEmpty())
            return null
        }
        override fun getType(uri: android.net.Uri): String? = null
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
        override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * Kept in the companion because Robolectric creates the provider instance; tests read
             * it through the class, and installWeChat clears it.
             */
            val asked = mutableListOf<List<String?>>()
        }
    }

    /** WeChat installed as the WeChat SDK finds it: its package signed with WeChat's certificate, a launcher screen, its provider. */
    private fun installWeChat() {
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        @Suppress("DEPRECATION")
        packages.installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(android.content.pm.Signature(WECHAT_CERTIFICATE))
        })
        val launcher = android.content.ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        // A launcher activity with a MAIN/LAUNCHER filter lets the SDK's start of WeChat resolve
        // to a component.
        packages.addActivityIfNotPresent(launcher)
        packages.addIntentFilterForActivity(launcher, android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // Cleared before the provider is registered, so only this test's queries are counted.
        WeChat.asked.clear()
        Robolectric.setupContentProvider(WeChat::class.java, "com.tencent.mm.sdk.comm.provider")
    }

    @Test
    fun theWorkbenchOpensTheClinicsMiniProgramInWeChat() {
        installWeChat()
        // The shared server's u1 record and config table are changed for this test only; the
        // finally block undoes both so later tests see the server as before.
        val user = server.find("user", "uid", "u1")!!
        val miniId = com.google.gson.JsonParser.parseString("""{"paramKey":"WECHAT_APPLET_ORIGINAL_ID","paramValue":"gh_c1shop"}""")
        user.addProperty("miniProgramStatus", 2)
        server.table("config").add(miniId)
        try {
            // the start: the splash screen loads the settings, then the main screen opens
            val splash = Robolectric.buildActivity(cn.welvivex.cjyl.mvp.ui.activity.SplashActivity::class.java).also { opened.add(it) }.setup().get()
            // The splash screen must hand over to MainActivity before the workbench can be used.
            assertEquals(cn.welvivex.cjyl.main.activity.MainActivity::class.java.name, StartChainTest.nextScreen(splash))
            val main = Robolectric.buildActivity(cn.welvivex.cjyl.main.activity.MainActivity::class.java).also { opened.add(it) }.setup().get()
            settle()
            // Starts made while the main screen opened are dropped, so started() sees only what
            // the click started.
            drainStarted()
            main.findViewById<android.view.View>(R.id.workbench_home_head_wx_layout).performClick()
            settle()
            // WeChat is brought up and asked for the clinic's home page of the mini-program, in the version APPLET_STATUS names
            assertEquals("com.tencent.mm", started()?.substringBeforeLast(".ui."))
            val launch = WeChat.asked.last()
            assertEquals("launchWXMiniprogram", launch[0])
            // Elements 2 to 4 are the second to fourth query arguments: the applet id from config,
            // the home path with the user's clinic id and from=1, and "1" for the
            // miniProgramStatus of 2 set above.
            assertEquals(listOf("gh_c1shop", "pages/home/home?clinicId=c1&from=1", "1"), launch.subList(2, 5))
        } finally {
            user.remove("miniProgramStatus")
            server.table("config").remove(miniId)
        }
    }

    @Test
    fun theOldWebRouteOpensItsPageInTheWebContainerWithItsTitle() {
        drainStarted()
        // The old route is expected to start OldWebActivity, which forwards the URL and title to
        // the web container.
        app.router.OldWebRoutes.openOldWeb("${h5}index.html#/mall", "购药商城")
        settle()
        val old = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val trampoline = Robolectric.buildActivity(com.aldavik.common.mvp.ui.activity.OldWebActivity::class.java, old).setup().get()
        // Reads the start made by the forwarding activity itself, not the application queue.
        val intent = shadowOf(trampoline).nextStartedActivity
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).also { opened.add(it) }.setup().get().also { settle() }
        assertEquals("${h5}index.html#/mall", web.browser.lastLoadedUrl)
        assertEquals("购药商城", web.findViewById<android.widget.TextView>(R.id.common_title_bar_img_title).text.toString())
        // Having forwarded the page, the forwarding activity must finish.
        assertEquals(true, trampoline.isFinishing)
    }

    @Test
    fun actionsThatOpenAScreenOpenIt() {
        val web = open("${h5}index.html")
        drainStarted()
        // Each action's JSON is paired with the class name of the screen it must start.
        val cases = listOf(
            """{"methodName":"openPage","data":{"url":"${h5}index.html#/news?id=1"}}""" to WebViewActivity::class.java.name,
            """{"methodName":"newsList"}""" to "cn.welvivex.cjyl.mvp.ui.activity.NewsListActivity",
            """{"methodName":"openPatientList"}""" to "com.aldavik.working.mvp.ui.activity.AllPatientsActivity",
            """{"methodName":"shareToPatient","data":{"title":"控糖","thumbnailUrl":"${h5}a.png","bizId":"9","bizType":101}}""" to "com.aldavik.working.mvp.ui.activity.AllPatientsActivity",
            """{"methodName":"showSendMessageAlert","data":{"id":"p1","userName":"李四"}}""" to "com.aldavik.working.mvp.ui.activity.SendMessageActivity",
            """{"methodName":"openClinicPosterList"}""" to "com.aldavik.working.mvp.ui.activity.ClinicPosterActivity",
            """{"methodName":"openCourseDetailPage","data":{"id":"c9","courseType":2}}""" to "cn.welvivex.cjyl.mvp.ui.activity.AudioDetailActivity",
            """{"methodName":"openLiveDetail","data":{"id":5,"liveStatus":1}}""" to WebViewActivity::class.java.name,
            """{"methodName":"openCustomContent","data":{"type":1}}""" to "com.aldavik.working.mvp.ui.activity.AddArticleActivity",
            """{"methodName":"paymentResult","data":{"isPaySuccess":true,"isWxMiniPay":true,"bizType":5}}""" to WebViewActivity::class.java.name,
            """{"methodName":"openWithdraw"}""" to "cn.welvivex.wallet.activity.WithdrawalActivity",
        )
        for ((json, screen) in cases) {
            web.page(json)
            // The JSON is the failure message, so a failing case names its action. started()
            // consumes one start per case: a case that starts nothing gets null, and a case that
            // starts two leaves one behind for the next case.
            assertEquals(json, screen, started())
        }
    }

    @Test
    fun actionsThatLeaveThePageCloseIt() {
        // Each action gets a fresh container, because the previous one has already finished.
        for (json in listOf("""{"methodName":"closePage"}""", """{"methodName":"openCollegePage"}""",
                """{"methodName":"openClinicManager"}""", """{"methodName":"closeAndOpenPage","data":{"url":"${h5}index.html"}}""")) {
            val web = open("${h5}index.html")
            web.page(json)
            assertEquals(json, true, web.isFinishing)
        }
    }

    @Test
    fun eventsAPagePostsReachTheAppAndComeBackToThePage() {
        val web = open("${h5}index.html")
        // Registered on the default bus before the actions, and unregistered in finally so it
        // never hears a later test's events.
        val heard = Heard().also { org.greenrobot.eventbus.EventBus.getDefault().register(it) }
        try {
            web.page("""{"methodName":"emitEvent","data":{"name":"cart","count":2}}""")
            // emitEvent is echoed back to the page as onEmitEvent with the same data.
            assertEquals("javascript:window.jsBridge.invokeJs('{\"methodName\":\"onEmitEvent\",\"async\":false,\"data\":{\"name\":\"cart\",\"count\":2}}')", web.received())
            web.page("""{"methodName":"refreshPage","data":{"type":3}}""")
            // single() requires exactly one RefreshEvent, carrying the page's type 3.
            assertEquals(3, heard.events.filterIsInstance<com.aldavik.base.event.RefreshEvent>().single().type)
            assertTrue(web.received(), web.received().contains("eventBody") && web.received().contains("refreshPage"))
            web.page("""{"methodName":"updateItem","data":{"itemId":"i7","type":2}}""")
            assertEquals("i7", heard.events.filterIsInstance<com.aldavik.common.event.UpdateItemEvent>().single().itemId)
            web.page("""{"methodName":"openHomePage"}""")
            web.page("""{"methodName":"stopAudio"}""")
            web.page("""{"methodName":"updateUserInfo"}""")
            // openHomePage, stopAudio and updateUserInfo must each post their event once.
            assertEquals(1, heard.events.filterIsInstance<com.aldavik.common.event.OpenHomePageEvent>().size)
            assertTrue(heard.events.contains(com.aldavik.common.event.CourseEvent.COURSE_STOP))
            assertEquals(1, heard.events.filterIsInstance<com.aldavik.common.event.UpdateUserEvent>().size)
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(heard)
        }
    }

    @Test
    fun thePageReadsTheUserTheDeviceAndTheAppUntilLogout() {
        // The current user is taken from the server's u1 record via Gson, so getUserInfo has a
        // signed-in user to report.
        app.navigation.AppPrefs.currentUser = (com.google.gson.Gson().fromJson(server.find("user", "uid", "u1"), com.aldavik.common.entity.UserBean::class.java))
        val web = open("${h5}index.html")
        val user = org.json.JSONObject(web.page("""{"methodName":"getUserInfo"}""")!!)
        assertEquals("张医生", user.getJSONObject("data").getString("userName"))
        val device = org.json.JSONObject(web.page("""{"methodName":"getDeviceId"}""")!!)
        // The page sees the session's device id with a "2-" prefix.
        assertEquals("2-" + UserSession.getDeviceId(), device.getJSONObject("data").getString("deviceId"))
        val version = org.json.JSONObject(web.page("""{"methodName":"getAppVersion"}""")!!)
        val info = RuntimeEnvironment.getApplication().packageManager.getPackageInfo(RuntimeEnvironment.getApplication().packageName, 0)
        // optString with a null fallback makes a missing versionName fail the comparison instead
        // of matching an empty string.
        assertEquals(info.versionName, version.getJSONObject("data").optString("versionName", null))
        val heard = Heard().also { org.greenrobot.eventbus.EventBus.getDefault().register(it) }
        try {
            web.page("""{"methodName":"logout"}""")
            assertEquals(1, heard.events.filterIsInstance<com.aldavik.base.event.AppOutEvent>().size)
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(heard)
        }
        // the session is forgotten
        assertEquals(true, UserSession.getToken().isNullOrEmpty())
    }

    @Test
    fun thePageCopiesTextAndSwitchesPullToRefresh() {
        val web = open("${h5}index.html")
        // pasteContent puts the text on the clipboard and confirms with a toast.
        web.page("""{"methodName":"pasteContent","data":{"content":"诊所地址"}}""")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("诊所地址", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制到粘贴板", toast())
        val refresh = web.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.bridge_fragment_web_refresh)
        assertEquals(true, refresh.isEnabled)
        // refreshable false disables the container's pull-to-refresh layout.
        web.page("""{"methodName":"refreshable","data":{"refreshable":false}}""")
        assertEquals(false, refresh.isEnabled)
    }

    @Test
    fun photoViewerPagesThroughThePagesPictures() {
        val web = open("${h5}index.html")
        // position is zero-based, so 1 selects the second of three photos and the title reads
        // "2/3".
        web.page("""{"methodName":"photoViewer","data":{"photos":["${h5}1.png","${h5}2.png","${h5}3.png"],"position":1}}""")
        // The viewer is started from the container itself, so the activity's own queue is read.
        val intent = shadowOf(web).nextStartedActivity
        val preview = Robolectric.buildActivity(com.aldavik.common.mvp.ui.activity.PreviewActivity::class.java, intent).also { opened.add(it) }.setup().get()
        assertEquals("2/3", preview.findViewById<com.aldavik.common.widgets.TitleImageBarView>(R.id.common_act_preview_title_bar)
            .findViewById<android.widget.TextView>(R.id.common_title_bar_img_title).text.toString())
    }

    @Test
    fun savedPicturesAndDownloadsGoToTheDeviceOnceStorageIsAllowed() {
        // Storage permission is granted first, so saving and downloading proceed without asking.
        grant(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        galleryOnThisPhone()
        val web = open("${h5}index.html")
        val png = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // NO_WRAP keeps the Base64 on one line, since a raw line break inside a JSON string makes
        // the message invalid.
        val base64 = android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.NO_WRAP)
        web.page("""{"methodName":"saveImageToPhotosAlbum","data":{"imageBase64":"$base64"}}""")
        settle()
        // Exactly one file lands in the app's image directory.
        assertEquals(1, java.io.File(app.navigation.AppPrefs.getImageDir()).listFiles()!!.size)
        assertEquals("图片已保存", toast())
        // The saved file's path must be the one handed to the gallery.
        assertEquals(java.io.File(app.navigation.AppPrefs.getImageDir()).listFiles()!!.single().path, Gallery.added.single())
        web.page("""{"methodName":"downloadFile","data":{"url":"${h5}v/intro.mp4","title":"讲座","type":1}}""")
        val downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.DownloadManager::class.java))
        // The download goes to the system DownloadManager as a single request, confirmed by a
        // custom toast.
        assertEquals(1, downloads.requestCount)
        assertEquals("已加入下载队列（下载进度通知栏可见）", shownMessage())
    }

    /** The phone's address book, as the contacts provider answers. */
    class Contacts : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            android.database.MatrixCursor(arrayOf("data1", "display_name")).apply {
                addRow(arrayOf("138 0000 0001", "王医生"))
                addRow(arrayOf("010-1234", "药房"))
            }
        override fun getType(uri: android.net.Uri): String? = null
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
        override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun contactsAreReadOnceAllowedAndLocationAsksFirst() {
        // Registered under ContactsContract.AUTHORITY so the app's contacts queries reach this
        // provider.
        Robolectric.setupContentProvider(Contacts::class.java, android.provider.ContactsContract.AUTHORITY)
        grant(android.Manifest.permission.READ_CONTACTS)
        val web = open("${h5}index.html")
        web.page("""{"methodName":"getContacts","async":true,"data":{"onlyMobile":true}}""")
        // With onlyMobile true, the asynchronous answer keeps the mobile-shaped entry and drops
        // the landline.
        assertTrue(web.received(), web.received().contains("王医生") && web.received().contains("138 0000 0001") && !web.received().contains("药房"))
        // without the location permission the user is told where to allow it
        web.page("""{"methodName":"getLocation"}""")
        // The latest dialog is expected to be the prompt about enabling the location permission.
        val ask = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(ask.findViewById<android.widget.TextView>(android.R.id.message).text.contains("开启定位权限"))
    }

    @Test
    fun pickersOpenTheGalleryAndAnIncompleteUploadIsRefused() {
        // Camera is granted along with storage so every picker opens without a permission prompt.
        grant(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
        val web = open("${h5}index.html")
        drainStarted()
        for (json in listOf("""{"methodName":"chooseImage","data":{"count":3,"isCut":false}}""",
                """{"methodName":"chooseImageUrl","data":{"count":1,"isCut":false,"sourceModules":"7"}}""",
                """{"methodName":"chooseMediaUrl","data":{"resourceType":"1","sourceModule":"7"}}""")) {
            web.page(json)
            // orEmpty turns a missing start into "", so the check fails instead of throwing.
            assertTrue(json, started().orEmpty().startsWith("com.luck.picture.lib"))
        }
        // Without sourceModule the media upload is refused with a message, and no picker opens.
        web.page("""{"methodName":"chooseMediaUrl","data":{"resourceType":"1"}}""")
        assertEquals("文件上传参数不完整", shownMessage())
    }

    @Test
    fun weChatActionsSayWhenWeChatIsMissing() {
        // WeChat is not installed in this test, so each WeChat action is expected to stop and say
        // so.
        val web = open("${h5}index.html")
        web.page("""{"methodName":"openMiniProgram","data":{"userName":"gh_1","jumpPath":"pages/home/home"}}""")
        assertEquals("请安装微信客户端", toast())
        web.page("""{"methodName":"shareMiniProgram","data":{"userName":"gh_1"}}""")
        assertEquals("请安装微信客户端", toast())
        web.page("""{"methodName":"share","data":{"title":"控糖","content":"讲座","contentUrl":"${h5}index.html","thumbnailUrl":"${h5}a.png","shareType":1}}""")
        assertEquals("请安装微信客户端", shownMessage())
        // appPay is called directly, bypassing page(), so the same half-second gap is kept by
        // hand.
        Thread.sleep(510)
        (web.browser.getJavascriptInterface("JsNativeBridge") as JsCallNativeApi).appPay("WEIXIN", """{"appid":"wx1","prepayid":"p1","wxPayResultUrl":"${h5}index.html#/OpenResult?type=1"}""")
        settle()
        assertEquals("检查到您手机没有安装微信", shownMessage())
        // WeChat's answer of a completed payment shows the page's result page and closes the cashier
        val pay = Robolectric.buildActivity(cn.welvivex.cjyl.wxapi.WXPayEntryActivity::class.java).also { opened.add(it) }.setup().get()
        // errCode 0 is the SDK's success code for a payment response.
        pay.onResp(com.tencent.mm.opensdk.modelpay.PayResp().apply { errCode = 0 })
        settle()
        // The result URL passed to appPay is loaded in the cashier, and the cashier then finishes.
        assertEquals("${h5}index.html#/OpenResult?type=1", web.browser.lastLoadedUrl)
        assertEquals(true, web.isFinishing)
    }

    @Test
    fun saveImageToShareCopiesTheText() {
        grant(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val web = open("${h5}index.html")
        // saveImageToShare must put its text on the clipboard.
        web.page("""{"methodName":"saveImageToShare","data":{"content":"今日义诊"}}""")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("今日义诊", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun anUnknownActionIsRefused() {
        val web = open("${h5}index.html")
        // An unknown methodName gets no answer and a toast instead.
        assertEquals(null, web.page("""{"methodName":"flyAway"}"""))
        assertEquals("未找到此方法", toast())
    }
}

/** WeChat's signing certificate, as the WeChat SDK (wechat-sdk-android) compares it before it talks to WeChat. */
private const val WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"
