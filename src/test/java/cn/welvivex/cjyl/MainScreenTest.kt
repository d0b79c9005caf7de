package cn.welvivex.cjyl

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.core.UserSession
import cn.welvivex.cjyl.main.activity.MainActivity
import cn.welvivex.cjyl.mvp.ui.activity.LoginActivityNew
import cn.welvivex.cjyl.mvp.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen of a signed-in user: a second start, its three tabs and an expired session. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server get() = StartChainTest.server

    @Before
    fun signIn() {
        signInAs("13800000000")
    }

    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** Main screens are closed after each test: the app remembers an open main screen. */
    @After
    fun closeScreens() = opened.forEach { it.pause().stop().destroy() }

    private fun openMain() = Robolectric.buildActivity(MainActivity::class.java).also { opened.add(it) }.setup().get()



    @Test
    fun secondStartWithATokenGoesStraightToMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, StartChainTest.nextScreen(splash))
    }

    @Test
    fun eachTabShowsTheStoredUsersData() {
        val main = openMain()
        settle()
        assertEquals("示例诊所", main.text(R.id.workbench_home_head_name))
        main.findViewById<android.view.View>(R.id.bottom_nav_item_patient).performClick()
        settle()
        // both seeded patients of the clinic have their archives complete
        assertEquals("已建档(2)", main.text(R.id.tvCompleteInfoUser))
        assertEquals("共有2名患者", main.text(R.id.wt_fragment_patient_address_book_num))
        main.findViewById<android.view.View>(R.id.bottom_nav_item_mine).performClick()
        settle()
        assertEquals("示例诊所", main.text(R.id.tv_user_name))
        assertEquals("12", main.text(R.id.tv_my_fans))
        // all-time figures: two archives, one inspection of 35 yuan, and the settled wallet's balance
        assertEquals("2", main.text(R.id.tv_patient_num))
        assertEquals("1", main.text(R.id.tv_total_check))
        assertEquals("35.00", main.text(R.id.tv_total_income))
        assertEquals("￥123.45", main.text(R.id.tv_balance))
    }

    @Test
    fun anExpiredSessionReturnsToLogin() {
        UserSession.setImToken("expired")
        val main = openMain()
        assertEquals(LoginActivityNew::class.java.name, StartChainTest.nextScreen(main))
    }
}
