/*
 * Robolectric tests for the poster, health-calendar, article, news and video screens. Each test
 * opens a screen through a Screens instance, taps its views, and checks toasts, shown text, saved
 * bitmap files or counters in the server's rows. JUnit builds a fresh test object for each test,
 * so every test gets its own Screens; signIn runs before and closeAll after. The helpers change
 * app-visible state: installWeChat registers a package, allowStorage grants storage permissions,
 * and asUser sets user fields for one block and restores them in finally. Save tests find their
 * output as the most recently modified file in the image directory.
 */
package cn.welvivex.cjyl

import android.content.pm.PackageInfo
import android.view.View
import androidx.viewpager.widget.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Posters, health calendar, articles and videos. */
@RunWith(RobolectricTestRunner::class)
class ContentTest {
    private val s = Screens()

    @Before
    fun signIn() = s.signIn()

    @After
    fun close() = s.closeAll()

    /**
     * The shadow package manager then reports WeChat as installed. Tests that skip this see it
     * absent, and withoutWeChatTheCalendarAsksForItAndCountsNothing relies on that.
     */
    private fun installWeChat() = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        .installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

    /**
     * A missing poster row fails at the !!, but a missing field reads as 0. A counter never set
     * therefore goes from 0 to 1 after one increment.
     */
    private fun count(poster: String, field: String) = s.server.find("poster", "id", poster)!!.get(field)?.asInt ?: 0

    @Test
    fun healthCalendarShowsThePostersUpToTodayAndSharingCounts() {
        installWeChat()
        val calendar = s.open(cn.welvivex.cjyl.mvp.ui.activity.CalendarActivity::class.java)
        val pager = calendar.findViewById<ViewPager>(R.id.act_calendar_view_pager)
        // two dated posters are due, the one of 2099 is not; today's (the last) is shown
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        val shares = count("h2", "shareCount")
        calendar.findViewById<View>(R.id.act_calendar_share).performClick()
        s.settle()
        // The cast fails if no dialog tagged share has been shown.
        val menu = calendar.supportFragmentManager.findFragmentByTag("share") as androidx.fragment.app.DialogFragment
        menu.requireView().findViewById<View>(com.aldavik.common.R.id.common_dialog_share_wx_wechat_btn).performClick()
        s.settle()
        assertEquals(shares + 1, count("h2", "shareCount"))
        // the share task's coins, once a day however often one shares
        assertEquals(1, s.server.rows("coin", "uid", "u1").count { it.has("taskId") })
    }

    @Test
    fun withoutWeChatTheCalendarAsksForItAndCountsNothing() {
        val calendar = s.open(cn.welvivex.cjyl.mvp.ui.activity.CalendarActivity::class.java)
        // The same share flow as the test above, but without installWeChat, so the tap must not
        // raise the count.
        val shares = count("h2", "shareCount")
        calendar.findViewById<View>(R.id.act_calendar_share).performClick()
        s.settle()
        val menu = calendar.supportFragmentManager.findFragmentByTag("share") as androidx.fragment.app.DialogFragment
        menu.requireView().findViewById<View>(com.aldavik.common.R.id.common_dialog_share_wx_wechat_btn).performClick()
        s.settle()
        // A toast with a custom view has no text of its own, so the first text inside that view is
        // used instead.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast() ?: s.texts(ShadowToast.getLatestToast().view!!).first())
        assertEquals(shares, count("h2", "shareCount"))
    }
    private fun toastText() = ShadowToast.getTextOfLatestToast()?.toString() ?: s.texts(ShadowToast.getLatestToast().view!!).joinToString()

    @Test
    fun aWeChatArticleLinkIsImportedAndOpened() {
        val screen = s.open(com.aldavik.working.mvp.ui.activity.AddArticleActivity::class.java)
        val url = screen.findViewById<android.widget.EditText>(com.aldavik.working.R.id.wt_act_add_article_url)
        val create = screen.findViewById<View>(com.aldavik.working.R.id.wt_act_add_article_create)
        // the help page explains where the link comes from
        screen.findViewById<View>(com.aldavik.working.R.id.wt_act_add_article_help).performClick()
        val help = org.robolectric.Robolectric.buildActivity(com.aldavik.working.mvp.ui.activity.AddArticleHelpActivity::class.java, s.next(screen)).setup()
        s.assertShows(help.get(), "使用说明")
        help.pause().stop().destroy()
        Thread.sleep(400)
        url.setText("https://mp.weixin.qq.com/s/abc")
        create.performClick()
        s.settle()
        // single() fails unless exactly one article row has this URL.
        val id = s.server.rows("article", "url", "https://mp.weixin.qq.com/s/abc").single().get("id").asString
        // the imported article's page is opened in its place
        assertEquals("a", id.take(1))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anEmptyOrForeignArticleLinkIsRefused() {
        val screen = s.open(com.aldavik.working.mvp.ui.activity.AddArticleActivity::class.java)
        val url = screen.findViewById<android.widget.EditText>(com.aldavik.working.R.id.wt_act_add_article_url)
        val create = screen.findViewById<View>(com.aldavik.working.R.id.wt_act_add_article_create)
        // Three refusals in order: an empty field, text that is not a link, then a link the server
        // cannot read.
        create.performClick()
        assertEquals("请粘贴文章链接", toastText())
        url.setText("not a link")
        Thread.sleep(600)
        create.performClick()
        assertEquals("请粘贴正确的文章链接", toastText())
        url.setText("https://example.com/a")
        Thread.sleep(600)
        create.performClick()
        s.settle()
        // the server could not read it: the screen offers another try
        assertTrue(screen.supportFragmentManager.findFragmentByTag("error") != null)
        assertEquals(0, s.server.rows("article", "url", "https://example.com/a").size)
    }

    @Test
    fun theNewsListShowsTheArticlesAndCountsARead() {
        val news = s.open(cn.welvivex.cjyl.mvp.ui.activity.NewsListActivity::class.java)
        s.assertShows(news, "高血压患者的饮食建议", "秋冬季节如何预防流感")
        val reads = s.server.find("news", "id", "n2")!!.get("readCount").asInt
        // findViewsWithText collects every view whose text contains the title.
        val row = java.util.ArrayList<View>().also { news.window.decorView.findViewsWithText(it, "高血压患者的饮食建议", View.FIND_VIEWS_WITH_TEXT) }
        // Walks up from the text view to the ancestor whose parent is the RecyclerView, which is
        // the row's item view, and taps it; first() throws if there is none.
        generateSequence(row.first()) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }.performClick()
        s.settle()
        assertEquals(reads + 1, s.server.find("news", "id", "n2")!!.get("readCount").asInt)
    }

    @Test
    fun clinicPostersListTheCategoriesAndTheirPosters() {
        val posters = s.open(com.aldavik.working.mvp.ui.activity.ClinicPosterActivity::class.java)
        val shown = s.texts(posters)
        s.assertShows(posters, "节日海报", "健康科普")
        // the first category's two posters
        assertEquals(3, shown.count { it == "节日海报" })
    }

    @Test
    fun thePosterTemplateShowsTheCategoryTabsAndItsPosters() {
        // Extras go in as pairs; with parent 200 and tag category 202, the test expects two tabs
        // and position 1 selected.
        val template = s.open(com.aldavik.working.mvp.ui.activity.PosterTemplateActivity::class.java,
            "categoryId" to "200", "tagCategoryId" to "202", "posterId" to "p2021")
        val tabs = template.findViewById<com.google.android.material.tabs.TabLayout>(com.aldavik.working.R.id.wt_act_poster_template_tab)
        // the tabs are the categories filed under the parent; the asked one is selected
        assertEquals(2, tabs.tabCount)
        s.assertShows(template, "节日海报", "健康科普")
        assertEquals(1, tabs.selectedTabPosition)
    }
    private fun allowStorage() {
        // Both storage permissions are granted before the screen asks, then galleryOnThisPhone
        // runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        galleryOnThisPhone()
    }

    /** The picture the last save wrote to the album folder. */
    private fun newestSaved() = java.io.File(app.navigation.AppPrefs.getImageDir()).listFiles()!!.maxByOrNull { it.lastModified() }!!

    @Test
    fun aTemplatePosterIsSavedAsThePosterWithTheCardBelow() {
        allowStorage()
        val template = s.open(com.aldavik.working.mvp.ui.activity.PosterTemplateActivity::class.java,
            "categoryId" to "200", "tagCategoryId" to "202", "posterId" to "p2021")
        template.findViewById<View>(com.aldavik.working.R.id.tv_save_local).performClick()
        s.settle()
        assertEquals("海报已保存", toastText())
        // the served poster stretched to 750x1334, the user's card drawn over its foot, and in the gallery
        val saved = android.graphics.BitmapFactory.decodeFile(newestSaved().path)
        // Whatever size the served poster is, the saved file is expected to be 750x1334.
        assertEquals(750 to 1334, saved.width to saved.height)
        // The path saved is also the last one recorded by Gallery.
        assertEquals(newestSaved().path, Gallery.added.last())
    }

    @Test
    fun aViewedTemplateCountsAReadAndASharedOneShowsItsUseInTheClinicPosters() {
        installWeChat()
        val reads = count("p2012", "readCount")
        val shares = count("p2012", "shareCount")
        // opened on the second poster of its category: the viewer turns to it
        val template = s.open(com.aldavik.working.mvp.ui.activity.PosterTemplateActivity::class.java,
            "categoryId" to "200", "tagCategoryId" to "201", "posterId" to "p2012")
        assertEquals(reads + 1, count("p2012", "readCount"))
        Thread.sleep(1100)
        template.findViewById<View>(com.aldavik.working.R.id.tv_wx_share).performClick()
        s.settle()
        // the share itself does not happen (the stand-in), its start is counted
        assertEquals(shares + 1, count("p2012", "shareCount"))
        val posters = s.open(com.aldavik.working.mvp.ui.activity.ClinicPosterActivity::class.java)
        // The clinic poster list shows the new share count, for example 5 if it was 4 before.
        s.assertShows(posters, "${shares + 1}人使用")
    }

    @Test
    fun aComparePosterIsSavedAsThePictureTheScreenDraws() {
        allowStorage()
        val maker = s.open(com.aldavik.working.mvp.ui.activity.CustomPosterActivity::class.java)
        // single() requires exactly one compare fragment among the activity's fragments.
        val compare = maker.supportFragmentManager.fragments.filterIsInstance<com.aldavik.working.mvp.ui.fragment.PosterOfCompareFragment>().single()
        val create = maker.findViewById<View>(com.aldavik.working.R.id.wt_act_custom_poster_create_btn)
        create.performClick()
        assertEquals("请插入对比图片", toastText())
        // the picked picture: one the app carries
        val picture = android.net.Uri.parse("android.resource://${maker.packageName}/${com.aldavik.working.R.mipmap.wt_add_article_help_1}")
        // Each half, before and then after, is tapped; the picker intent is answered with
        // RESULT_OK and the picture's URI through receiveResult.
        for (half in listOf(com.aldavik.working.R.id.wt_fragment_poster_compare_before, com.aldavik.working.R.id.wt_fragment_poster_compare_after)) {
            Thread.sleep(400)
            compare.requireView().findViewById<View>(half).performClick()
            val pick = shadowOf(maker).nextStartedActivityForResult
            shadowOf(maker).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(picture))
        }
        Thread.sleep(400)
        create.performClick()
        s.settle()
        // The menu is a child fragment of the compare page, not of the activity.
        val menu = compare.childFragmentManager.findFragmentByTag("compare") as androidx.fragment.app.DialogFragment
        menu.requireView().findViewById<View>(com.aldavik.working.R.id.wt_dialog_share_wx_patient_btn).performClick()
        s.settle()
        assertEquals("海报保存成功", toastText())
        val root = compare.requireView().findViewById<View>(com.aldavik.working.R.id.wt_fragment_poster_compare_root)
        val saved = android.graphics.BitmapFactory.decodeFile(newestSaved().path)
        // A saved bitmap the same size as the root view shows the picture was drawn from that
        // view.
        assertEquals(root.width to root.height, saved.width to saved.height)
        assertEquals(newestSaved().path, Gallery.added.last())
    }

    /** Taps "create" on the poster shown and saves it from the menu; the saved picture is the poster as drawn. */
    private fun saveShown(create: View, poster: androidx.fragment.app.Fragment, menuTag: String, root: Int) {
        Thread.sleep(400)
        create.performClick()
        s.settle()
        // Each poster page shows its menu under its own tag: compare, other or calendar.
        val menu = poster.childFragmentManager.findFragmentByTag(menuTag) as androidx.fragment.app.DialogFragment
        menu.requireView().findViewById<View>(com.aldavik.working.R.id.wt_dialog_share_wx_patient_btn).performClick()
        s.settle()
        assertEquals("海报保存成功", toastText())
        val drawn = poster.requireView().findViewById<View>(root)
        val saved = android.graphics.BitmapFactory.decodeFile(newestSaved().path)
        // Only the size is compared; the drawn view's width and height must match the file.
        assertEquals(drawn.width to drawn.height, saved.width to saved.height)
    }

    @Test
    fun theOtherAndCalendarPostersTakeAPickedPictureCutToTheirBoxAndAreSaved() {
        allowStorage()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val maker = s.open(com.aldavik.working.mvp.ui.activity.CustomPosterActivity::class.java)
        val pager = maker.findViewById<ViewPager>(com.aldavik.working.R.id.wt_act_custom_poster_pager)
        val create = maker.findViewById<View>(com.aldavik.working.R.id.wt_act_custom_poster_create_btn)
        val posters = maker.supportFragmentManager.fragments

        // Pager index 0 holds the other poster and index 2 the calendar poster.
        pager.currentItem = 0
        s.settle()
        val other = posters.filterIsInstance<com.aldavik.working.mvp.ui.fragment.PosterOfOtherFragment>().single()
        create.performClick()
        // With no title entered, create stops at the first missing input.
        assertEquals("请输入文字", toastText())
        Thread.sleep(400)
        other.requireView().findViewById<View>(com.aldavik.working.R.id.wt_fragment_poster_other_title_layout).performClick()
        s.settle()
        // The title editor is a dialog under the other page's child fragment manager, tagged
        // other.
        val edit = other.childFragmentManager.findFragmentByTag("other") as androidx.fragment.app.DialogFragment
        edit.requireView().findViewById<android.widget.EditText>(com.aldavik.working.R.id.wt_dialog_custom_poster_edit).setText("春季健康义诊活动")
        // the keyboard's Done key sends no key event
        edit.requireView().findViewById<android.widget.EditText>(com.aldavik.working.R.id.wt_dialog_custom_poster_edit).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        Thread.sleep(400)
        edit.requireView().findViewById<View>(com.aldavik.working.R.id.wt_dialog_custom_poster_ok).performClick()
        s.settle()
        Thread.sleep(400)
        create.performClick()
        assertEquals("请插入图片", toastText())
        val otherCover = other.requireView().findViewById<View>(com.aldavik.working.R.id.wt_fragment_poster_other_cover)
        val otherBox = other.requireView().findViewById<View>(com.aldavik.working.R.id.wt_fragment_poster_other_cover_layout)
        // a GIF is refused by the app's picker filter
        Thread.sleep(400)
        otherBox.performClick()
        s.settle()
        // The GIF is refused with a toast and the cover's tag stays null.
        pickInPicker(maker, photo(".gif"))
        assertEquals("暂不支持 GIF ", toastText())
        assertEquals(null, otherCover.tag)
        Thread.sleep(400)
        otherBox.performClick()
        s.settle()
        pickInPicker(maker, photo(".png"))
        // After a PNG is picked, the cover's tag holds the path of the cut picture, expected at
        // 468x580.
        val otherPicture = android.graphics.BitmapFactory.decodeFile(otherCover.tag as String)
        assertEquals(468 to 580, otherPicture.width to otherPicture.height)
        saveShown(create, other, "other", com.aldavik.working.R.id.wt_fragment_poster_other_root)

        pager.currentItem = 2
        s.settle()
        val calendar = posters.filterIsInstance<com.aldavik.working.mvp.ui.fragment.PosterOfCalendarFragment>().single()
        val calendarCover = calendar.requireView().findViewById<View>(com.aldavik.working.R.id.wt_fragment_poster_calendar_cover)
        calendar.requireView().findViewById<View>(com.aldavik.working.R.id.wt_fragment_poster_calendar_cover_layout).performClick()
        s.settle()
        pickInPicker(maker, photo(".jpg"))
        val calendarPicture = android.graphics.BitmapFactory.decodeFile(calendarCover.tag as String)
        // The calendar box cuts its picture to 470x399, a different size from the other poster.
        assertEquals(470 to 399, calendarPicture.width to calendarPicture.height)
        saveShown(create, calendar, "calendar", com.aldavik.working.R.id.wt_fragment_poster_calendar_root)
    }

    /** The web page the app opened last: its address and title. */
    private fun webPage() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.let {
        // The last started activity must be WebViewActivity; the helper returns the part of its
        // url after index.html, paired with its title.
        assertEquals(com.aldavik.common.mvp.ui.activity.WebViewActivity::class.java.name, it.component!!.className)
        it.getStringExtra("url")!!.substringAfter("index.html") to it.getStringExtra("title")
    }

    /** The user's account with these fields set on the server and reloaded, as after a change of state. */
    private fun asUser(vararg fields: Pair<String, Int>, block: () -> Unit) {
        val user = s.server.find("user", "uid", "u1")!!
        val before = fields.map { (k, _) -> k to user.get(k) }
        fields.forEach { (k, v) -> user.addProperty(k, v) }
        try {
            // The user is reloaded so the app sees the new fields; the result and any error are
            // ignored, and settle lets the reload arrive.
            app.api2.UserRemoteSource().getUserInfo().subscribe({}, {})
            s.settle()
            routerOnThisApp()
            onWifi()
            block()
        } finally {
            // In finally, so a failing block still restores the user row.
            before.forEach { (k, v) -> if (v == null) user.remove(k) else user.add(k, v) }
        }
    }

    @Test
    fun theLegacyClinicManagerOpensTheScienceArticles() = asUser("miniProgramStatus" to 2) {
        val manager = s.open(com.aldavik.working.mvp.ui.activity.ClinicManagerActivity::class.java)
        manager.findViewById<View>(com.aldavik.working.R.id.wt_act_clinic_manager_send_article_view).performClick()
        s.settle()
        assertEquals("#/popularScience" to "科普文章", webPage())
    }

    @Test
    fun theImageTextAndCustomToolsOpenTheirPages() = asUser("certificateStatus" to 2) {
        // Two tool rows of types 5 and 6, each with no updates, are added for this test only and
        // removed in finally.
        val tools = listOf(5 to "图文推广", 6 to "自定义内容").map { (type, name) ->
            com.google.gson.JsonObject().apply { addProperty("propagandaType", type); addProperty("propagandaTypeName", name); addProperty("propagandaContentUpdateCount", 0) }
        }
        tools.forEach { s.server.table("propagandaTool").add(it) }
        try {
            val hub = s.open(com.aldavik.working.mvp.ui.activity.ClinicPublicityActivity::class.java)
            // Each tool's shown name maps to its expected URL fragment and page title; note that
            // the title for 自定义内容 is just 自定义.
            for ((name, page) in listOf("图文推广" to ("#/imgTxtResource" to "图文推广"), "自定义内容" to ("#/customResource" to "自定义"))) {
                Thread.sleep(400)
                val tool = java.util.ArrayList<View>().also { hub.window.decorView.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }
                // Walks up from the name's text view to the first ancestor with a click listener
                // and taps it.
                generateSequence(tool.first()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
                s.settle()
                assertEquals(page, webPage())
            }
        } finally {
            tools.forEach { s.server.table("propagandaTool").remove(it) }
        }
    }

    @Test
    fun theCustomPosterMakerShowsTodaysCalendarPoster() {
        val maker = s.open(com.aldavik.working.mvp.ui.activity.CustomPosterActivity::class.java)
        s.assertShows(maker, "其他海报", "对比案例", "健康日历")
        // the latest calendar day that has come: 2 January, its lunar date and title
        s.assertShows(maker, "早睡早起", "02", "甲辰年", "初三")
        // the screen made again (turned): create still acts on the compare page shown
        val turned = org.robolectric.Robolectric.buildActivity(com.aldavik.working.mvp.ui.activity.CustomPosterActivity::class.java).setup()
        s.settle()
        // recreate tears the screen down and builds it again, as a configuration change would. The
        // compare toast that follows shows the create button still acts on the compare page.
        turned.recreate()
        s.settle()
        turned.get().findViewById<View>(com.aldavik.working.R.id.wt_act_custom_poster_create_btn).performClick()
        assertEquals("请插入对比图片", toastText())
        turned.pause().stop().destroy()
    }

    @Test
    fun aPickedVideoBecomesAPublicityVideoThatUploadsAndSaves() {
        val maker = s.open(com.aldavik.working.mvp.ui.activity.CustomVideoActivity::class.java)
        val create = maker.findViewById<View>(com.aldavik.working.R.id.wt_act_add_video_create)
        create.performClick()
        assertEquals("请选择视频", toastText())
        val clip = java.io.File.createTempFile("clip", ".mp4").apply { writeText("a clinic video") }
        Thread.sleep(400)
        maker.findViewById<View>(com.aldavik.working.R.id.wt_act_custom_video_pick).performClick()
        val pick = shadowOf(maker).nextStartedActivityForResult
        shadowOf(maker).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(clip)))
        maker.findViewById<android.widget.EditText>(com.aldavik.working.R.id.wt_act_custom_video_title).setText("诊所宣传片")
        Thread.sleep(400)
        create.performClick()
        s.settle()
        // The screen maker started next carries the title; !! fails if nothing was started.
        val made = s.next(maker)!!
        assertEquals("诊所宣传片", made.getStringExtra("video_title"))

        // The result screen is built from the intent the maker started.
        val result = org.robolectric.Robolectric.buildActivity(com.aldavik.working.mvp.ui.activity.CustomVideoResActivity::class.java, made).setup().get()
        s.settle()
        result.findViewById<View>(com.aldavik.working.R.id.wt_act_custom_video_res_friend).performClick()
        s.settle()
        // the video went up for its share link; with no WeChat nothing is shared
        assertTrue(s.server.files.values.any { String(it) == "a clinic video" })
        assertEquals("请安装微信客户端", toastText())
        Thread.sleep(400)
        result.findViewById<View>(com.aldavik.working.R.id.wt_act_custom_video_res_save).performClick()
        s.settle()
        assertEquals("视频保存成功", toastText())
        // Finished directly, since this activity was built outside the shared open call.
        result.finish()
    }
}
