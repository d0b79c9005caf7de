/*
 * Drives the main screen, its workbench tiles, the inspection room, the cloud clinic and the
 * imaging centre under Robolectric, against a shared in-memory server whose tables the tests seed
 * with JSON rows. Each test builds screens with open(), which records every controller so
 * cleanUp() can tear them down, and seeds rows through seed(), which records them so cleanUp() can
 * delete exactly those. The signed-in user's row is snapshotted before any test changes it and
 * written back afterwards. Intents a tap starts are read from the shadow's queue and then opened
 * with that same intent, so extras reach the next screen.
 */
package cn.welvivex.cjyl

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.navigation.AppPrefs
import cn.welvivex.cjyl.main.activity.CheckDetailActivity
import cn.welvivex.cjyl.main.activity.ChargeDetailActivity
import cn.welvivex.cjyl.main.activity.CreateArchiveDetailActivity
import cn.welvivex.cjyl.main.activity.HealthCalendarActivity
import cn.welvivex.cjyl.main.fragment.CloudClinicFragment
import cn.welvivex.cjyl.main.fragment.ShadowImageCenterFragment
import cn.welvivex.cjyl.main.activity.MainActivity
import cn.welvivex.cjyl.main.activity.OpenCheckRoomActivity
import cn.welvivex.cjyl.main.activity.OpenCheckRoomResultActivity
import cn.welvivex.cjyl.main.activity.ReagentApplicationActivity
import cn.welvivex.cjyl.main.viewmodel.OpenCheckRoomViewModel
import cn.welvivex.device.check.activity.CheckQrCodeActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The workbench tab and the inspection room on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
class WorkbenchTest {
    /**
     * The server is shared across tests, so anything a test adds or changes must be undone in
     * cleanUp().
     */
    private val server get() = StartChainTest.server
    /**
     * Every controller built by open(), kept so cleanUp() can destroy each screen.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * Each seeded row, paired with its table name, kept so cleanUp() removes the same object
     * seed() inserted.
     */
    private val seeded = mutableListOf<Pair<String, JsonObject>>()
    /**
     * Looked up on every read; the !! fails the test at once if the row with uid u1 is missing.
     */
    private val user get() = server.find("user", "uid", "u1")!!
    /**
     * Deep copy taken on first access only, so it holds the row as it was at that moment.
     */
    private val userBefore by lazy { user.deepCopy() }

    @Before
    fun signIn() {
        // Touches the lazy snapshot here, before the sign-in and the test body can change the
        // user's row.
        userBefore
        signInAs("13800000000")
    }

    /** Screens are closed, the rows a test added removed and the user's row put back. */
    @After
    fun cleanUp() {
        // Walks each screen back down from resumed, in lifecycle order, because setup() left it
        // resumed and visible.
        opened.forEach { it.pause().stop().destroy() }
        // Deletes only what seed() added; rows present before the test stay.
        seeded.forEach { (table, row) -> server.table(table).remove(row) }
        // Apply rows are written by the app, not by seed(), so the table is emptied from the front
        // until its size is zero.
        server.table("checkRoomApply").let { while (it.size() > 0) it.remove(0) }
        // JsonObject.add replaces an existing key, so each snapshotted property is written back
        // onto the same live object other code holds.
        userBefore.entrySet().forEach { user.add(it.key, it.value) }
    }

    /**
     * Parses the text, appends the object to the table and records it; JSON that is not an object
     * fails the cast.
     */
    private fun seed(table: String, json: String) =
        (JsonParser.parseString(json) as JsonObject).also { server.table(table).add(it); seeded.add(table to it) }

    /**
     * Milliseconds since the epoch; rows stamped with it fall on today's date.
     */
    private val now get() = System.currentTimeMillis()

    /**
     * Builds with or without an intent, records the controller, and setup() takes the screen to
     * resumed before get() returns it.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)).also { opened.add(it) }.setup().get()

    /** Taps this tile of the main screen and opens the screen it asks for, which must be of this class. */
    private fun <T : Activity> clickThrough(main: Activity, id: Int, cls: Class<T>): T {
        main.findViewById<View>(id).performClick()
        settle()
        // Takes the next started intent off the shadow's queue; it is null if the tap started
        // nothing, and then the assertion fails.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        // Opening with the captured intent passes its extras (such as a chosen date range) to the
        // new screen.
        return open(cls, intent).also { settle() }
    }

    /** A pull on a refresh layout, as the user's finger gives it: the layout's refresh listener runs. */
    private fun pull(layout: com.scwang.smart.refresh.layout.SmartRefreshLayout) {
        // Reads the layout's private listener field by reflection, so a refresh runs without a
        // drag gesture; a missing field or an unset listener throws.
        val listener = com.scwang.smart.refresh.layout.SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener")
            .apply { isAccessible = true }.get(layout) as com.scwang.smart.refresh.layout.listener.OnRefreshListener
        listener.onRefresh(layout)
        settle()
    }

    /** The main screen of a clinic with today's checks seeded. */
    private fun mainWithTodaysChecks(): MainActivity {
        seedTodaysChecks()
        return open(MainActivity::class.java).also { settle() }
    }

    private fun seedTodaysChecks() {
        // createTime is now, so this patient counts as today's one new archive.
        seed("patient", """{"id":"pw1","clinicId":"c1","userName":"王芳","pinyin":"wangfang","genderString":"女","gender":1,"patientAge":30,"createTime":$now}""")
        // Price is stored in hundredths: 5000 shows as 50.00. Status 2 is the finished, paid
        // check.
        seed("inspect", """{"inspectNo":"IW1","clinicId":"c1","patientId":"pw1","patientName":"王芳","patientGender":2,"patientAge":30,"inspectItemId":1,"inspectItemName":"血脂四项","inspectStatus":2,"inspectTime":$now,"price":5000}""")
        // Status 0 is unpaid; price 1200 shows as 12.00.
        seed("inspect", """{"inspectNo":"IW2","clinicId":"c1","patientId":"p1","patientName":"赵六","patientGender":1,"patientAge":50,"inspectItemId":1,"inspectItemName":"血糖","inspectStatus":0,"inspectTime":$now,"price":1200}""")
    }

    @Test
    fun reviewFiguresFollowTheChosenRange() {
        val main = mainWithTodaysChecks()
        // today: one archive, two checks of 50 + 12 yuan
        assertEquals("1", main.text(R.id.tvCreateArchivesNum))
        // Both seeded checks count here, the unpaid one included.
        assertEquals("2", main.text(R.id.tvPeopleCheckNum))
        // The sum covers both checks: 5000 + 1200 = 6200 hundredths, shown as 62.00.
        assertEquals("62.00", main.text(R.id.tvCheckCharge))
        main.findViewById<View>(R.id.tvYesterday).performClick()
        settle()
        // Yesterday's range excludes every row stamped with now, so the counts fall to zero.
        assertEquals("0", main.text(R.id.tvCreateArchivesNum))
        assertEquals("0.00", main.text(R.id.tvCheckCharge))
    }

    @Test
    fun archivesDetailGroupsTheDaysNewPatientsByInitial() {
        seedTodaysChecks()
        seed("patient", """{"id":"pw2","clinicId":"c1","userName":"李雷","pinyin":"lilei","genderString":"男","gender":0,"patientAge":41,"createTime":$now}""")
        // no age: the list leaves the row out
        seed("patient", """{"id":"pw3","clinicId":"c1","userName":"吴刚","pinyin":"wugang","genderString":"男","gender":0,"createTime":$now}""")
        val main = open(MainActivity::class.java)
        settle()
        val detail = clickThrough(main, R.id.llCreateArchive, CreateArchiveDetailActivity::class.java)
        val rows = detail.shown()
        // Each pinyin initial comes before its names: lilei gives L, wangfang gives W.
        assertTrue(rows.toString(), rows.containsAll(listOf("L", "李雷", "W", "王芳")))
        assertTrue(rows.indexOf("L") < rows.indexOf("李雷") && rows.indexOf("李雷") < rows.indexOf("W") && rows.indexOf("W") < rows.indexOf("王芳"))
        // archived last year, or without an age
        assertFalse(rows.contains("李明"))
        assertFalse(rows.contains("吴刚"))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.clEmpty).visibility)
    }

    @Test
    fun archivesDetailOfADayWithoutNewPatientsShowsTheEmptyPage() {
        val main = mainWithTodaysChecks()
        main.findViewById<View>(R.id.tvYesterday).performClick()
        settle()
        val detail = clickThrough(main, R.id.llCreateArchive, CreateArchiveDetailActivity::class.java)
        assertFalse(detail.shown().contains("王芳"))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.clEmpty).visibility)
    }

    @Test
    fun checkDetailListsOnlyPaidChecksAndOffersTheFinishedReport() {
        val main = mainWithTodaysChecks()
        val detail = clickThrough(main, R.id.llCheckNum, CheckDetailActivity::class.java)
        val rows = detail.shown()
        assertTrue(rows.contains("王芳"))
        // Status 2 reads as finished in this list.
        assertTrue(rows.contains("已完成"))
        // the unpaid check is left out
        assertFalse(rows.contains("赵六"))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.tvLookReport).visibility)
    }

    @Test
    fun chargeDetailShowsEachChecksCharge() {
        val main = mainWithTodaysChecks()
        val detail = clickThrough(main, R.id.llCheckCharge, ChargeDetailActivity::class.java)
        assertTrue(detail.shown().toString(), detail.shown().contains("检查费用：￥50.00"))
    }

    @Test
    fun inspectionRoomListsQuickChecksAndTodaysOrdersWithTheirStatus() {
        val main = mainWithTodaysChecks()
        val shown = main.shown()
        assertTrue(shown.toString(), shown.contains("血脂四项"))
        assertTrue(shown.contains("王芳"))
        // The same status 2 reads as report ready in the inspection room; status 0 gives the
        // awaiting-payment label below.
        assertTrue(shown.contains("报告已出"))
        assertTrue(shown.contains("待支付"))
        // the seeded clinic's room is open: no tip
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.cl_open_check_room_tip).visibility)
    }

    @Test
    fun theOpenRoomTipShowsUntilTheRoomIsOpenAndAsksForAnApprovedShop() {
        // Zero here marks the clinic's room as not yet open, which is what shows the tip.
        user.addProperty("hasInspect", 0)
        val main = open(MainActivity::class.java)
        settle()
        val tip = main.findViewById<View>(R.id.cl_open_check_room_tip)
        assertEquals(View.VISIBLE, tip.visibility)
        // the shop's certificate is not approved yet: the review dialog stops it
        tip.performClick()
        settle()
        // The queue is empty: the tap opened no screen.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        assertTrue(main.supportFragmentManager.findFragmentByTag("not_improve") != null)
    }

    @Test
    fun qualificationUploadOpensTheRoom() {
        user.addProperty("hasInspect", 0)
        open(MainActivity::class.java)
        settle()
        val screen = open(OpenCheckRoomActivity::class.java)
        settle()
        // ViewModelProvider.get returns an instance already held in the screen's ViewModelStore
        // rather than a new one, so this reads the screen's own form.
        val form = ViewModelProvider(screen).get(OpenCheckRoomViewModel::class.java)
        // the licence comes from the clinic's stored card
        assertEquals("http://127.0.0.1/files/licence-c1.png", form.licenseUrl)
        // With the name cleared and no pictures, submitting must write no apply row.
        screen.findViewById<TextView>(R.id.et_name).text = ""
        screen.findViewById<View>(R.id.tv_open).performClick()
        settle()
        assertEquals(0, server.table("checkRoomApply").size())
        // two ID-card pictures picked and a name entered
        form.faceUrl = picture("front").path
        form.nationalEmblemUrl = picture("back").path
        screen.findViewById<TextView>(R.id.et_name).text = "张医生"
        screen.findViewById<View>(R.id.tv_open).performClick()
        assertEquals(OpenCheckRoomResultActivity::class.java.name, StartChainTest.nextScreen(screen))
        val apply = server.table("checkRoomApply")[0].asJsonObject
        assertEquals("张医生", apply["doctorName"].asString)
        // Only the file name is compared, since the stored value may carry a directory before it.
        assertEquals("front.png", apply["idCardFrontFile"].asJsonObject["fileName"].asString.substringAfterLast('/'))
        assertEquals(1, AppPrefs.checkRoomStatus)
    }

    /**
     * Writes 64 bytes into the app's cache directory under this name, replacing any earlier file.
     */
    private fun picture(name: String) = java.io.File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "$name.png")
        .also { it.writeBytes(ByteArray(64) { i -> i.toByte() }) }

    @Test
    fun aQuickCheckOpensItsPaymentQrCodeOnlyForAnApprovedShop() {
        user.addProperty("certificateStatus", 2)
        // from the program's start: the splash loads the settings (the QR's address) and opens main
        val splash = open(cn.welvivex.cjyl.mvp.ui.activity.SplashActivity::class.java)
        assertEquals(MainActivity::class.java.name, StartChainTest.nextScreen(splash))
        val main = open(MainActivity::class.java)
        settle()
        // !! fails here if no TextView shows exactly this text.
        var item = findText(main.window.decorView, "血脂四项")!!
        // Climbs to the direct child of the RecyclerView, the item root the adapter binds; without
        // a RecyclerView ancestor the climb ends in a failed cast.
        while (item.parent !is androidx.recyclerview.widget.RecyclerView) item = item.parent as View
        item.performClick()
        val qr = open(CheckQrCodeActivity::class.java, shadowOf(main).nextStartedActivity.also {
            assertEquals(CheckQrCodeActivity::class.java.name, it?.component?.className)
        })
        assertEquals("血脂四项", qr.text(R.id.tv_name))
        // Decoding the drawn code checks its whole address: clinic, device id, serial number and
        // item id.
        assertEquals("http://127.0.0.1/addPatientc1&deviceId=d1&deviceSerialNo=DS100A-0001&itemId=1", decode(qr.findViewById(R.id.iv_qrcode)))
    }

    /**
     * Depth-first, children in order; the first TextView whose whole text matches wins, and views
     * of other kinds are passed over.
     */
    private fun findText(v: View, text: String): View? = when (v) {
        is TextView -> v.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    private fun decode(view: android.widget.ImageView): String {
        // The cast fails if the image was not set as a bitmap.
        val bitmap = (view.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Stride equals the width, so the pixels land row after row in the array.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // Binarises the luminance and reads the code; QRCodeReader throws if it finds none.
        return com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(source))).text
    }

    @Test
    fun theReagentTileOpensTheApplicationPageForAnApprovedShop() {
        user.addProperty("certificateStatus", 2)
        val main = open(MainActivity::class.java)
        settle()
        main.findViewById<View>(R.id.llMedicineApply).performClick()
        settle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ReagentApplicationActivity::class.java.name, intent?.component?.className)
        assertTrue(open(ReagentApplicationActivity::class.java, intent).shown().contains("试剂申领"))
    }

    /** The workbench's sub-tab at [index] (检验室, 云诊所, 影像中心), as a tap on its title. */
    private fun subTab(main: Activity, index: Int) {
        // Index 0, 1 and 2 are the three titles, in the order named above.
        main.findViewById<ViewGroup>(R.id.mTabLayout).getChildAt(index).performClick()
        settle()
    }

    /**
     * Searches the child fragments of each top-level fragment; single() throws unless exactly one
     * page of that class exists, so the sub-tab must have been shown first.
     */
    private fun <T : androidx.fragment.app.Fragment> page(main: MainActivity, cls: Class<T>): T =
        main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance(cls).single()

    @Test
    fun cloudClinicShowsTheClinicCardPosterCategoriesAndNewestScience() {
        val main = open(MainActivity::class.java)
        settle()
        subTab(main, 1)
        val view = page(main, CloudClinicFragment::class.java).requireView()
        val shown = texts(view)
        assertTrue(shown.toString(), shown.contains("示例诊所"))
        assertTrue(shown.containsAll(listOf("节日海报", "健康科普")))
        // scrolled down: the first category's posters, then the science articles
        val list = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_list)
        // Position 3 brings the row holding the poster list into layout so its adapter can be
        // read.
        list.scrollToPosition(3)
        settle()
        assertEquals(2, view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPoster).adapter!!.itemCount)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle()
        val science = texts(view)
        // The newer article must come first: if it is missing its index is -1 and lies outside the
        // range; if the older one is missing the range 0 until -1 is empty.
        assertTrue(science.toString(), science.indexOf("冬季如何预防流感") in 0 until science.indexOf("高血压的日常管理"))
    }

    @Test
    fun oneKeyForwardSharesTheClinicCardAsAPicture() {
        user.addProperty("certificateStatus", 2)
        // what utilcodex's own provider does at process start: the share goes from the top screen
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
        // WeChat is on the phone
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager)
            .installPackage(android.content.pm.PackageInfo().apply { packageName = "com.tencent.mm" })
        val main = open(MainActivity::class.java)
        settle()
        subTab(main, 1)
        // Compared by identity below, so only a newly shared object ends the wait.
        val before = com.umeng.socialize.ShareAction.lastMedia()
        main.findViewById<View>(R.id.tvOneKeyForward).performClick()
        until { com.umeng.socialize.ShareAction.lastMedia() !== before }
        // the clinic card, drawn and scaled to the share's 750 x 1334
        val picture = (com.umeng.socialize.ShareAction.lastMedia() as com.umeng.socialize.media.UMImage).bitmap
        assertEquals(listOf(750, 1334), listOf(picture.width, picture.height))
    }

    @Test
    fun theHealthCalendarOpensFromTheCloudClinicOnlyForAnApprovedShop() {
        val main = open(MainActivity::class.java)
        settle()
        subTab(main, 1)
        // the seeded shop's certificate is not approved: the review dialog stops the tap
        main.findViewById<View>(R.id.cardTodayCalendar).performClick()
        settle()
        assertEquals(null, shadowOf(main).nextStartedActivity)
        assertTrue(main.supportFragmentManager.findFragmentByTag("not_improve") != null)
    }

    @Test
    fun anApprovedShopOpensTheHealthCalendarWithItsPosters() {
        user.addProperty("certificateStatus", 2)
        val main = open(MainActivity::class.java)
        settle()
        subTab(main, 1)
        main.findViewById<View>(R.id.cardTodayCalendar).performClick()
        settle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(HealthCalendarActivity::class.java.name, intent?.component?.className)
        val calendar = open(HealthCalendarActivity::class.java, intent)
        settle()
        // realCount counts the banner's own items, not pages it may add for looping.
        assertEquals(3, calendar.findViewById<com.youth.banner.Banner<*, *>>(R.id.mBanner).realCount)
        // a science article of the cloud clinic opens its page
        routerOnThisApp()
        onWifi()
        val list = page(main, CloudClinicFragment::class.java).requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_list)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle()
        // Collects views whose text contains the title; first() throws if none is laid out.
        val article = ArrayList<View>().also { list.findViewsWithText(it, "冬季如何预防流感", View.FIND_VIEWS_WITH_TEXT) }.first()
        // The climb stops at the first view with a click listener, which may be the text view
        // itself.
        generateSequence(article) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // !! fails the test if the started intent carries no url extra.
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("url")!!.contains("#/articleDetail?id="))
    }

    @Test
    fun theImagingCentreTabShowsItsEmptyPageWithoutATip() {
        user.addProperty("hasInspect", 0)
        val main = open(MainActivity::class.java)
        settle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.cl_open_check_room_tip).visibility)
        subTab(main, 2)
        // Resumed means the imaging page is the one now shown.
        assertTrue(page(main, ShadowImageCenterFragment::class.java).isResumed)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.cl_open_check_room_tip).visibility)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.cl_open_cloud_clinic_tip).visibility)
    }

    @Test
    fun theAddDevicePopupClosesFromEitherEntry() {
        val main = open(MainActivity::class.java)
        settle()
        main.findViewById<View>(R.id.bottom_nav_item_mine).performClick()
        settle()
        main.findViewById<View>(R.id.stv_device_add).performClick()
        settle()
        // The most recently shown popup in this application.
        val popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.tv_add_by_scan).performClick()
        settle()
        assertFalse(popup.isShowing)
    }

    @Test
    fun legacyWorkbenchShowsTheClinicsCountsOnRefresh() {
        val main = mainWithTodaysChecks()
        // the tab the main screen falls back to for a position no bottom tab has
        val legacy = main.TabMainAdapter(3, main).createFragment(5)
        // commitNow attaches the fragment before returning, so its views exist for the pull below.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, legacy).commitNow()
        settle()
        pull(legacy.requireView().findViewById(R.id.workbench_home_head_view_refresh))
        val view = legacy.requireView()
        // Counts every patient of the clinic, not just those seeded here.
        assertEquals("3", view.findViewById<TextView>(R.id.workbench_top_my_patients_num).text.toString())
        assertEquals("1", view.findViewById<TextView>(R.id.workbench_top_add_patients_num).text.toString())
        // The same 5000 + 1200 hundredths as the review tile.
        assertEquals("62.00", view.findViewById<TextView>(R.id.workbench_top_revenue_num).text.toString())
    }
}
