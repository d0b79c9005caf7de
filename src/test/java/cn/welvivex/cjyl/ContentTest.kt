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

/** Posters, health calendar, articles and videos (issue 11, H1-H10). */
@RunWith(RobolectricTestRunner::class)
class ContentTest {
    private val s = Screens()

    @Before
    fun signIn() = s.signIn()

    @After
    fun close() = s.closeAll()

    private fun installWeChat() = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        .installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

    private fun count(poster: String, field: String) = s.server.find("poster", "id", poster)!!.get(field).asInt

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
        val shares = count("h2", "shareCount")
        calendar.findViewById<View>(R.id.act_calendar_share).performClick()
        s.settle()
        val menu = calendar.supportFragmentManager.findFragmentByTag("share") as androidx.fragment.app.DialogFragment
        menu.requireView().findViewById<View>(com.aldavik.common.R.id.common_dialog_share_wx_wechat_btn).performClick()
        s.settle()
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast() ?: s.texts(ShadowToast.getLatestToast().view!!).first())
        assertEquals(shares, count("h2", "shareCount"))
    }
    private fun toastText() = ShadowToast.getTextOfLatestToast()?.toString() ?: s.texts(ShadowToast.getLatestToast().view!!).joinToString()

    @Test
    fun aWeChatArticleLinkIsImportedAndOpened() {
        val screen = s.open(com.aldavik.working.mvp.ui.activity.AddArticleActivity::class.java)
        val url = screen.findViewById<android.widget.EditText>(com.aldavik.working.R.id.wt_act_add_article_url)
        val create = screen.findViewById<View>(com.aldavik.working.R.id.wt_act_add_article_create)
        url.setText("https://mp.weixin.qq.com/s/abc")
        create.performClick()
        s.settle()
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
        val row = java.util.ArrayList<View>().also { news.window.decorView.findViewsWithText(it, "高血压患者的饮食建议", View.FIND_VIEWS_WITH_TEXT) }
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
        val template = s.open(com.aldavik.working.mvp.ui.activity.PosterTemplateActivity::class.java,
            "categoryId" to "200", "tagCategoryId" to "202", "posterId" to "p2021")
        val tabs = template.findViewById<com.google.android.material.tabs.TabLayout>(com.aldavik.working.R.id.wt_act_poster_template_tab)
        // the tabs are the categories filed under the parent; the asked one is selected
        assertEquals(2, tabs.tabCount)
        s.assertShows(template, "节日海报", "健康科普")
        assertEquals(1, tabs.selectedTabPosition)
    }
    @Test
    fun theCustomPosterMakerShowsTodaysCalendarPoster() {
        val maker = s.open(com.aldavik.working.mvp.ui.activity.CustomPosterActivity::class.java)
        s.assertShows(maker, "其他海报", "对比案例", "健康日历")
        // the latest calendar day that has come: 2 January, its lunar date and title
        s.assertShows(maker, "早睡早起", "02", "甲辰年", "初三")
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
        val made = s.next(maker)!!
        assertEquals("诊所宣传片", made.getStringExtra("video_title"))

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
        result.finish()
    }
}
