/*
 * Drives the mall screens of a signed-in clinic under Robolectric against the test server, then
 * checks both what the screens show and what the server's tables hold afterwards. Before each test
 * both hosts point at that server and a user signs in. Every screen is opened through open, which
 * records its controller for the After step and waits for first replies. Clicks go through tap.
 * After each action, settle lets queued main-looper work and background replies finish before
 * asserting, and dialog confirmations go through confirm by fragment tag.
 */
package cn.welvivex.cjyl

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.core.UserSession
import cn.welvivex.cjyl.main.activity.MainActivity
import com.aldavik.working.mvp.ui.activity.AddProductActivity
import com.aldavik.working.mvp.ui.activity.MallManagerActivity
import com.aldavik.working.mvp.ui.activity.OrderDetailsActivity
import com.aldavik.working.mvp.ui.activity.OrderManagerActivity
import com.aldavik.working.mvp.ui.activity.ProductDetailsActivity
import com.aldavik.working.mvp.ui.activity.ProductWriteOffActivity
import com.aldavik.working.mvp.ui.fragment.MallManagerFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Mall jobs on the shop host: clinic c5 (wallet open) has products and orders. */
@RunWith(RobolectricTestRunner::class)
class MallTest {
    /**
     * A getter, read from StartChainTest on each access rather than stored in this instance.
     */
    private val server get() = StartChainTest.server
    /**
     * Controllers recorded by open, so the After step can pause, stop and destroy each one.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun signIn() {
        // what utilcodex's own provider does at process start (Robolectric starts no providers):
        // its activity tracking, which ActivityUtils.getTopActivity reads, follows this test's application
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        // Both hosts are set before initDevRetrofit and signInAs run, so those calls happen once
        // the session already holds the test server's address.
        UserSession.sessionHelper.setAppHost(server.url())
        // the shipped shop host, on the stand-in's port
        UserSession.setShopHost(RuntimeEnvironment.getApplication().getString(R.string.shop_host).replace("127.0.0.1:8080/", server.url().substringAfter("//")))
        net.ApiClient.instance.initDevRetrofit()
        signInAs("13800000005")
    }

    /**
     * JUnit runs this even after a failed test, tearing controllers down in the order they were
     * opened.
     */
    @After
    fun closeScreens() = opened.forEach { it.pause().stop().destroy() }

    /**
     * setup() creates, starts, resumes and shows the activity; it is recorded for teardown, then
     * settled so its first network replies land before the caller reads views.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get().also { settle() }

    /**
     * Each round advances the paused main looper by 200 ms of fake time, then sleeps 50 ms of real
     * time so replies from other threads can post back; the default 20 rounds give 4 s of looper
     * time and about 1 s of wall time.
     */
    private fun settle(times: Int = 20) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50) }

    /** A tap after the app's shared double-tap guard has passed. */
    private fun View.tap() {
        // Slept in real time rather than advanced on the looper, so every tap costs over a second
        // of test time.
        Thread.sleep(1100)
        performClick()
    }

    /** The text of the app's last toast (a custom view). */
    private fun toast() = org.robolectric.shadows.ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(R.id.toast_custom_msg_tv)?.text?.toString()


    /**
     * An unconstrained measure, then a 1080 by 6000 layout, so rows are bound and have holders; a
     * row beyond that height gets none.
     */
    private fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1080, 6000) }

    /**
     * The !! fails the test outright when the position has no bound holder.
     */
    private fun RecyclerView.row(position: Int): View = laidOut().findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * One text per adapter position, so an index found here can be passed straight back to row.
     */
    private fun RecyclerView.texts(id: Int) = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(id).text.toString() }

    /** Confirms the centre dialog shown under a tag. */
    private fun confirm(fm: FragmentManager, tag: String) {
        settle(2)
        // The cast fails if no dialog was shown under that tag; the two short rounds above let its
        // commit run first.
        val dialog = fm.findFragmentByTag(tag) as DialogFragment
        dialog.requireView().findViewById<View>(R.id.common_dialog_normal_centre_done).tap()
        // A full settle so the request the confirmation sends finishes before the caller asserts.
        settle()
    }

    /**
     * An explicit intent to which tests add extras before opening the screen.
     */
    private fun intent(type: Class<*>) = Intent(RuntimeEnvironment.getApplication(), type)

    /**
     * The product's current server row by id; fails if no such row exists.
     */
    private fun product(id: Int) = server.find("product", "id", id.toString())!!

    @Test
    fun theMallManagerListsTheClinicsOwnProductsAndShelvesOne() {
        val mall = open(MallManagerActivity::class.java)
        // The manager hosts several MallManagerFragment instances; the one with fragmentType 1
        // lists the clinic's own products.
        val own = mall.supportFragmentManager.fragments.filterIsInstance<MallManagerFragment>().first { it.fragmentType == 1 }
        val list = own.requireView().findViewById<RecyclerView>(R.id.wt_act_mall_manager_recycler)
        val names = list.texts(R.id.wt_holder_product_item_product_name)
        assertTrue(names.containsAll(listOf("儿童推拿套餐", "艾灸体验")))
        // the distributed product is listed on the other tab only
        assertFalse(names.contains("血糖仪试纸"))
        // Shelving asks first, through a dialog tagged up in the fragment's child manager.
        list.row(names.indexOf("艾灸体验")).findViewById<View>(R.id.wt_holder_product_item_up_shelve).tap()
        confirm(own.childFragmentManager, "up")
        // After shelving, the server holds status 2 for the product.
        assertEquals(2, product(602).get("status").asInt)
        // The row is looked up again by name, since the list is rebound after the reply.
        val row = list.row(list.texts(R.id.wt_holder_product_item_product_name).indexOf("艾灸体验"))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.wt_holder_product_item_down_layout).visibility)
    }

    @Test
    fun theMallStaysClosedUntilTheWalletIsOpened() {
        // Another account replaces the session, with a token fetched over HTTP, so the wallet
        // check runs for a clinic other than c5.
        UserSession.logout()
        UserSession.setImToken(StartChainTest.signInOverHttp("13800000000"))
        val main = open(MainActivity::class.java)
        // The check returns true here and shows the dialog tagged open_wallet, read below.
        assertTrue(ui.dialog.StoreGuard.checkWalletOpen(main))
        settle(2)
        val dialog = main.supportFragmentManager.findFragmentByTag("open_wallet") as DialogFragment
        assertEquals("您的钱包未开通，开通钱包后即可出售线上服务商品",
            dialog.requireView().findViewById<TextView>(R.id.common_dialog_normal_centre_content).text.toString())
    }

    @Test
    fun aNewProductIsSavedWithItsPricesAndCover() {
        val mall = open(MallManagerActivity::class.java)
        val own = mall.supportFragmentManager.fragments.filterIsInstance<MallManagerFragment>().first { it.fragmentType == 1 }
        own.requireView().findViewById<View>(R.id.wt_act_mall_manager_add_btn).tap()
        // The add button starts the editor by intent; that intent is taken from the shadow and
        // opened as a real activity.
        val add = open(AddProductActivity::class.java, shadowOf(mall).nextStartedActivity)
        add.findViewById<TextView>(R.id.wt_act_add_product_name).text = "足疗套餐"
        add.findViewById<TextView>(R.id.wt_act_add_product_price).text = "88.50"
        add.findViewById<TextView>(R.id.wt_act_add_product_price_cross).text = "120"
        // the cover: a photo chosen in the picker, uploaded when the product is saved
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
        add.findViewById<View>(R.id.wt_act_add_product_img_cover_add).tap()
        pickInPicker(add, photo(".jpg"))
        // File keys before saving, so the single new key afterwards is the uploaded cover.
        val before = server.files.keys.toSet()
        add.findViewById<View>(R.id.wt_act_add_product_save_up_btn).tap()
        settle()
        // On failure the message shows the last toast and the server's misses.
        assertTrue("${toast()} ${server.misses}", add.isFinishing)
        val saved = server.find("product", "name", "足疗套餐")!!
        // compareTo rather than equals, since BigDecimal equals also compares scale: 88.50 and
        // 88.5 compare as 0 yet are not equal.
        assertEquals(0, java.math.BigDecimal("88.50").compareTo(saved.get("price").asBigDecimal))
        assertEquals(2, saved.get("status").asInt)
        // The stored pic is the server's address followed by that new file key.
        assertEquals(server.url() + (server.files.keys - before).single(), saved.get("pic").asString)
    }

    @Test
    fun aProductNeedsATitleAndAPriceAboveZero() {
        val add = open(AddProductActivity::class.java)
        // Each tap fills one more field, so the toasts show the checks run in order: title, price
        // given, price above zero.
        add.findViewById<View>(R.id.wt_act_add_product_save_btn).tap()
        assertEquals("请输入商品标题", toast())
        add.findViewById<TextView>(R.id.wt_act_add_product_name).text = "无价商品"
        add.findViewById<View>(R.id.wt_act_add_product_save_btn).tap()
        assertEquals("请输入商品价格", toast())
        // 0 passes the price-given check but not the above-zero one.
        add.findViewById<TextView>(R.id.wt_act_add_product_price).text = "0"
        add.findViewById<View>(R.id.wt_act_add_product_save_btn).tap()
        assertEquals("商品价格应大于0元", toast())
        assertFalse(add.isFinishing)
        assertEquals(null, server.find("product", "name", "无价商品"))
    }

    @Test
    fun aShelvedProductsDetailTakesItOffTheShelf() {
        // Product 601 starts shelved: its button offers to take it down and the send button is
        // shown.
        val detail = open(ProductDetailsActivity::class.java, intent(ProductDetailsActivity::class.java).putExtra("product_id", 601))
        assertEquals("下架", detail.text(R.id.wt_act_product_des_up_btn))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.wt_act_product_des_send_btn).visibility)
        detail.findViewById<View>(R.id.wt_act_product_des_up_btn).tap()
        confirm(detail.supportFragmentManager, "up_down")
        // After confirming, the server holds status 3 and the button offers to shelve again.
        assertEquals(3, product(601).get("status").asInt)
        assertEquals("上架", detail.text(R.id.wt_act_product_des_up_btn))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.wt_act_product_des_update_btn).visibility)
        // its edit screen takes the stored prices as the app wrote them
        detail.findViewById<View>(R.id.wt_act_product_des_update_btn).tap()
        val edit = open(AddProductActivity::class.java, shadowOf(detail).nextStartedActivity)
        // The stored price is shown with two decimals.
        assertEquals("99.00", edit.text(R.id.wt_act_add_product_price))
        edit.findViewById<View>(R.id.wt_act_add_product_save_btn).tap()
        // orEmpty makes a missing toast count as passing.
        assertFalse(toast().orEmpty().contains("格式错误"))
    }

    @Test
    fun theOrderManagerCountsTheOrdersOfEachState() {
        // Expected counts come from the server's own rows for c5, so they follow whatever the
        // table holds, including orders added by other tests.
        val orders = server.rows("shopOrder", "clinicId", "c5").map { it.get("status").asInt }
        val manager = open(OrderManagerActivity::class.java)
        val tabs = manager.findViewById<com.google.android.material.tabs.TabLayout>(R.id.wt_act_order_manager_tab)
        fun title(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.wt_tab_item_order_title).text.toString()
        // Tabs 1 to 3 carry counts for statuses 1, 2 and 3; tab 0 is not checked.
        assertEquals("待付款(${orders.count { it == 1 }})", title(1))
        assertEquals("可使用(${orders.count { it == 2 }})", title(2))
        assertEquals("已完成(${orders.count { it == 3 }})", title(3))
    }

    @Test
    fun anOrderOfTheListOpensItsDetailWithTheUsedCoupons() {
        val manager = open(OrderManagerActivity::class.java)
        // The resumed fragment is the tab currently shown.
        val list = manager.supportFragmentManager.fragments.first { it.isResumed }.requireView()
            .findViewById<RecyclerView>(R.id.wt_fragment_order_manager_recycler)
        val patients = list.texts(R.id.wt_holder_order_item_patient_name)
        // Tapping a row starts the detail screen, whose intent is taken next.
        list.row(patients.indexOf("王芳")).tap()
        val intent = shadowOf(manager).nextStartedActivity
        val detail = open(OrderDetailsActivity::class.java, intent)
        assertEquals("儿童推拿套餐", detail.text(R.id.wt_holder_order_item_name))
        assertEquals("x2", detail.text(R.id.wt_holder_order_item_count))
        assertEquals("已完成", detail.text(R.id.wt_holder_order_item_status))
        assertEquals("2张", detail.text(R.id.wt_act_order_des_coupon_count))
    }

    @Test
    fun aCouponCodeIsWrittenOffOnceAndUnknownCodesAreRefused() {
        val now = System.currentTimeMillis()
        // A usable order (status 2) with one unused coupon, its id and code built from the current
        // time so they clash with no seeded or earlier rows.
        server.table("shopOrder").add(JsonParser.parseString(
            "{\"id\":\"o$now\",\"clinicId\":\"c5\",\"productName\":\"儿童推拿套餐\",\"patientName\":\"周强\",\"price\":99.0,\"count\":1," +
                "\"status\":2,\"time\":$now,\"coupons\":[{\"code\":\"W$now\",\"used\":0}]}"))
        val writeOff = open(ProductWriteOffActivity::class.java)
        val code = writeOff.findViewById<TextView>(R.id.wt_act_write_off_code)
        code.text = "NOPE$now"
        // An unknown code leaves the screen open.
        writeOff.findViewById<View>(R.id.wt_act_write_off_btn).tap()
        settle()
        assertFalse(writeOff.isFinishing)
        code.text = "W$now"
        writeOff.findViewById<View>(R.id.wt_act_write_off_btn).tap()
        settle()
        assertEquals("核销成功", toast())
        assertTrue(writeOff.isFinishing)
        // Writing off its only coupon moves the order to status 3.
        assertEquals(3, server.find("shopOrder", "id", "o$now")!!.get("status").asInt)
        // the same code a second time is refused
        val again = open(ProductWriteOffActivity::class.java, intent(ProductWriteOffActivity::class.java).putExtra("code", "W$now"))
        again.findViewById<View>(R.id.wt_act_write_off_btn).tap()
        settle()
        assertFalse(again.isFinishing)
    }

    @Test
    fun aShelvedProductIsSentToTheChosenPatients() {
        // the patient picker as the product's "send to patients" opens it
        val share = intent(com.aldavik.working.mvp.ui.activity.AllPatientsActivity::class.java).putExtra("isSelected", true)
            .putExtra("share_type", 1).putExtra("share_title", "血糖仪试纸").putExtra("share_thumbnailUrl", "http://127.0.0.1/files/p603.png")
            .putExtra("share_bizId", "s603")
        val picker = open(com.aldavik.working.mvp.ui.activity.AllPatientsActivity::class.java, share)
        // Selects every patient at once; the title bar menu then opens the dialog tagged
        // share_articles.
        picker.findViewById<View>(R.id.wt_view_patients_selected_total_btn).tap()
        settle(2)
        picker.findViewById<View>(R.id.common_title_bar_text_menu).tap()
        settle(2)
        val dialog = picker.supportFragmentManager.findFragmentByTag("share_articles") as DialogFragment
        assertEquals("血糖仪试纸", dialog.requireView().findViewById<TextView>(R.id.wt_dialog_share_patient_articles_title).text.toString())
        dialog.requireView().findViewById<View>(R.id.wt_dialog_share_patient_articles_done).tap()
        settle()
        assertEquals("商品分享成功", toast())
        // Exactly one push row exists for shelve id s603, for patient p51.
        assertEquals(listOf("p51"), server.rows("pushedProduct", "productShelveId", "s603").map { it.get("patientId").asString })
    }
}
