/*
 * Robolectric tests that open the clinic screens against rows held by a shared server object, tap
 * their views, and check both the text shown and what was written back to the server's tables.
 * Every activity controller a test builds is recorded so cleanUp can pause, stop and destroy it,
 * and every row a test seeds is recorded so it can be removed. The clinicConfig row c1,
 * appointment a1 and user u1 are deep-copied before sign-in and written back after each test, so a
 * saved switch or an added user field does not carry into the next test. Most tests follow the
 * same order: open a screen, call settle, then read views or server rows.
 */
package cn.welvivex.cjyl

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.aldavik.working.mvp.ui.activity.AppointmentListActivity
import com.aldavik.working.mvp.ui.activity.ClinicHeadlinesActivity
import com.aldavik.working.mvp.ui.activity.ClinicPublicityActivity
import com.aldavik.working.mvp.ui.activity.ClinicRegisteredSettingActivity
import com.aldavik.working.mvp.ui.activity.ClinicRegisteredTimeActivity
import com.aldavik.working.mvp.ui.activity.MyClinicActivity
import cn.welvivex.cjyl.mvp.ui.activity.AreaRankActivity
import cn.welvivex.cjyl.mvp.ui.activity.ClinicManagerActivityNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Clinic management and appointments on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
class ClinicTest {
    /**
     * A getter, so every use reads StartChainTest.server afresh and all tests and cleanUp work on
     * the same object.
     */
    private val server get() = StartChainTest.server
    /**
     * open adds each controller here, and cleanUp winds them down in the order they were opened.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * Lazy, so the copy is taken on first use; signIn touches it before anything else can change
     * the row. A copy taken later would capture a test's edits and restore those instead. It is a
     * deep copy, so in-place changes to the live row leave the saved one alone.
     */
    private val configBefore by lazy { server.find("clinicConfig", "clinicId", "c1")!!.deepCopy() }
    private val appointmentBefore by lazy { server.find("appointment", "id", "a1")!!.deepCopy() }
    /**
     * Looked up on every access; the !! fails the test at once if no row has uid u1.
     */
    private val user get() = server.find("user", "uid", "u1")!!
    private val userBefore by lazy { user.deepCopy() }
    /**
     * Pairs of table name and row object added by seed; cleanUp removes each by that same object.
     */
    private val seeded = mutableListOf<Pair<String, com.google.gson.JsonObject>>()

    @Before
    fun signIn() {
        // Reading the three lazy values here snapshots the rows before signInAs or the test body
        // can change them.
        configBefore
        appointmentBefore
        userBefore
        signInAs("13800000000")
    }

    @After
    fun cleanUp() {
        // Every opened screen is taken through pause, stop and destroy so no activity outlives its
        // test.
        opened.forEach { it.pause().stop().destroy() }
        seeded.forEach { (table, row) -> server.table(table).remove(row) }
        // Only keys present in the snapshot are written back; add replaces each key's value in
        // place.
        configBefore.entrySet().forEach { server.find("clinicConfig", "clinicId", "c1")!!.add(it.key, it.value) }
        appointmentBefore.entrySet().forEach { server.find("appointment", "id", "a1")!!.add(it.key, it.value) }
        // Keys the test added to the user, such as certificateStatus or remainingEffectiveDays,
        // are dropped first. map copies the keys into a list, so the removals do not change the
        // entry set while it is being walked.
        user.entrySet().map { it.key }.filter { !userBefore.has(it) }.forEach { user.remove(it) }
        userBefore.entrySet().forEach { user.add(it.key, it.value) }
    }

    /**
     * The intent-taking builder is used only when an intent is given, for example one a previous
     * screen started. The controller is recorded before setup, so it is destroyed even if setup
     * throws.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: android.content.Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)).also { opened.add(it) }.setup().get()

    /** The main screen a signed-in user starts on: it loads and keeps the user (and the clinic). */
    private fun startMain() {
        open(cn.welvivex.cjyl.main.activity.MainActivity::class.java)
        settle()
    }





    /** What a call of the app's API hands back, once the main looper has delivered it. */
    private fun <T> answer(call: io.reactivex.Observable<com.aldavik.base.entity.HttpResult<T>>): T? {
        var data: T? = null
        // Errors are swallowed: data stays null and answer returns null. On success it keeps the
        // HttpResult's data field.
        call.subscribe({ data = it.data }, {})
        settle()
        return data
    }

    /**
     * The parsed row is added to the table and recorded in seeded in one step; the cast fails if
     * the JSON is not an object.
     */
    private fun seed(table: String, json: String) =
        (com.google.gson.JsonParser.parseString(json) as com.google.gson.JsonObject).also { server.table(table).add(it); seeded.add(table to it) }

    @Test
    fun allServicesOpenFromTheCloudClinicWithTheUnreadConsultationsOnTheBadge() {
        routerOnThisApp()
        // Added to the live user row before the main screen opens; cleanUp removes it again.
        user.addProperty("certificateStatus", 2)
        // Three consultation messages for u1: mc1 and mc2 unread (read 0) and mc3 read, so the
        // badge should read 2.
        for ((id, read) in listOf("mc1" to 0, "mc2" to 0, "mc3" to 1)) {
            seed("msg", """{"uid":"u1","type":"consultation","read":$read,"title":"问诊","content":"咨询","id":"$id","time":1735776000000,"createTime":"2025-01-02 08:00","msgLink":0,"msgLinkData":""}""")
        }
        val main = open(cn.welvivex.cjyl.main.activity.MainActivity::class.java)
        settle()
        // the workbench's 云诊所 tab, then 诊所管理 on its clinic card
        main.findViewById<ViewGroup>(R.id.mTabLayout).getChildAt(1).performClick()
        settle()
        main.findViewById<View>(R.id.mJumpClinic).performClick()
        settle()
        // Under Robolectric the click only queues the start intent. The test reads it back here
        // and opens the next screen from it.
        val intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ClinicManagerActivityNew::class.java.name, intent?.component?.className)
        val manager = open(ClinicManagerActivityNew::class.java, intent)
        settle()
        val badge = manager.findViewById<View>(R.id.act_clinic_manager_business_view).findViewById<TextView>(R.id.clinic_manager_icon_consultation_num)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("2", badge.text.toString())
    }

    @Test
    fun appointmentListShowsTheClinicsBookingsAndClearsTheUnreadCount() {
        assertEquals(1, answer(app.api3.ClinicApiImpl().getUnreadCount()))
        val list = open(AppointmentListActivity::class.java)
        settle()
        val shown = list.shown()
        assertTrue(shown.toString(), shown.contains("李明"))
        assertTrue(shown.contains("预约时间：2025/01/02 08:00"))
        assertTrue(shown.contains("2025-01-03 09:00-10:00"))
        assertEquals(0, answer(app.api3.ClinicApiImpl().getUnreadCount()))
    }

    @Test
    fun registrationSettingsShowTheStoredConfigAndSaveASwitch() {
        startMain()
        val settings = open(ClinicRegisteredSettingActivity::class.java)
        settle()
        assertEquals("7天内", settings.text(R.id.wt_act_clinic_setting_register_time))
        assertEquals("22:00 - 07:00", settings.text(R.id.wt_act_clinic_setting_not_disturb_time))
        val push = settings.findViewById<CompoundButton>(R.id.wt_act_clinic_register_setting_switch_push)
        assertTrue(push.isChecked)
        // the do-not-disturb switch is off: the times cannot be edited yet
        val disturb = settings.findViewById<CompoundButton>(R.id.wt_act_clinic_register_setting_switch_disturb)
        assertEquals(false, disturb.isChecked)
        disturb.isPressed = true
        disturb.performClick()
        settle()
        // The click is saved straight to the server row as 1, then the switch is checked as on.
        assertEquals(1, server.find("clinicConfig", "clinicId", "c1")!!["registerDisturbSwitch"].asInt)
        assertTrue(disturb.isChecked)
    }

    @Test
    fun headlinesListNewestFirst() {
        val headlines = open(ClinicHeadlinesActivity::class.java)
        settle()
        val shown = headlines.shown()
        // indexOf gives -1 when text is missing, so the range test passes only if both headlines
        // are shown and the winter one comes first.
        assertTrue(shown.toString(), shown.indexOf("冬季门诊高峰应对") in 0 until shown.indexOf("基层诊所新规解读"))
    }

    @Test
    fun receptionTableSavesTheTickedSlotsAndHandsThemBack() {
        startMain()
        val settings = open(ClinicRegisteredSettingActivity::class.java)
        settle()
        settings.findViewById<View>(R.id.wt_act_clinic_setting_table_view).performClick()
        // The time table is started for a result, so it is read from the for-result queue, not
        // nextStartedActivity.
        val intent = shadowOf(settings).nextStartedActivityForResult.intent
        assertEquals(ClinicRegisteredTimeActivity::class.java.name, intent.component!!.className)
        val table = open(ClinicRegisteredTimeActivity::class.java, intent)
        settle()
        // Sunday's first slot is ticked, then saved
        val sunday = table.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.wt_act_clinic_registered_time_recycler)
            .findViewHolderForAdapterPosition(6)!!.itemView
        // findViewHolderForAdapterPosition returns null for rows that are not laid out; the
        // class's h1600dp qualifier gives the list enough height to reach position 6.
        val slot = sunday.findViewById<CompoundButton>(R.id.wt_holder_clinic_registered_time_check_1)
        assertEquals(false, slot.isChecked)
        slot.isPressed = true
        slot.performClick()
        table.findViewById<View>(R.id.wt_act_clinic_registered_time_save).performClick()
        settle()
        // registerTimeScope is stored as a string that holds a JSON array; index 6 is the row
        // ticked above, and its time field becomes "1".
        val saved = com.google.gson.JsonParser.parseString(server.find("clinicConfig", "clinicId", "c1")!!["registerTimeScope"].asString).asJsonArray
        assertEquals("1", saved[6].asJsonObject["time"].asString)
        // The table screen sets result code 191 and finishes itself after saving.
        assertEquals(191, shadowOf(table).resultCode)
        assertTrue(table.isFinishing)
    }

    @Test
    fun myClinicShowsTheCardTheProfileStateAndTheKnownMenus() {
        startMain()
        val clinic = open(MyClinicActivity::class.java)
        settle()
        val shown = clinic.shown()
        assertTrue(shown.toString(), shown.contains("示例诊所"))
        assertTrue(shown.contains("08:00~18:00"))
        // the specialty is not filled in yet
        assertTrue(shown.contains("去完善"))
        assertTrue(shown.contains("健康问答"))
        assertTrue(shown.contains("儿童药箱"))
    }

    @Test
    fun publicityHubListsTheToolsWithTheWeeksUpdates() {
        startMain()
        val hub = open(ClinicPublicityActivity::class.java)
        settle()
        val shown = hub.shown()
        assertTrue(shown.toString(), shown.contains("诊所海报"))
        assertTrue(shown.contains("本周更新 3 张"))
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.wt_act_clinic_publicity_recycler_2).visibility)
    }

    @Test
    fun areaRankPageShowsItsTitle() {
        assertTrue(open(AreaRankActivity::class.java).shown().contains("区域排名列表"))
    }

    @Test
    fun legacyClinicManagerShowsTheClinicsCountsAndWarnsBeforeExpiry() {
        startMain()
        // Set after the main screen has loaded the user, but before the legacy manager opens.
        user.addProperty("miniProgramStatus", 2)
        user.addProperty("remainingEffectiveDays", 20)
        val manager = open(com.aldavik.working.mvp.ui.activity.ClinicManagerActivity::class.java)
        settle()
        // two patients, no group messages, one appointment
        assertEquals("2", manager.text(R.id.wt_act_clinic_manager_patient_count))
        assertEquals("0", manager.text(R.id.wt_act_clinic_manager_send_msg_count))
        assertEquals("1", manager.text(R.id.wt_act_clinic_manager_register_count))
        // The 20 days set on the user above appear in the warning text.
        assertEquals("您的店铺还有20天到期，请您尽快续费", manager.text(R.id.wt_act_clinic_manager_wx_mini_arrearage_num))
        assertEquals(View.VISIBLE, manager.findViewById<View>(R.id.wt_act_clinic_manager_wx_mini_arrearage).visibility)
        // the registrations open the appointment list, the sent messages their send record
        routerOnThisApp()
        onWifi()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Drains every start intent queued so far, so the next read returns only the one the
        // following click starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        manager.findViewById<View>(R.id.wt_act_clinic_manager_register_count_view).performClick()
        assertEquals(AppointmentListActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        Thread.sleep(400)
        manager.findViewById<View>(R.id.wt_act_clinic_manager_send_msg_count_view).performClick()
        // The send-record page opens as a URL extra on the started intent; only its ending is
        // checked.
        assertTrue(shadowOf(app).nextStartedActivity!!.getStringExtra("url")!!.endsWith("#/sendRecord?type=1"))
    }
}
