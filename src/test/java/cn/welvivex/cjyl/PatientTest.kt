package cn.welvivex.cjyl

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.UserSession
import app.navigation.PrivacyInitializer
import cn.welvivex.cjyl.main.activity.MainActivity
import com.aldavik.working.mvp.ui.activity.AddPatientEditActivity
import com.aldavik.working.mvp.ui.activity.AddPatientResActivity
import com.aldavik.working.mvp.ui.activity.BlackListActivity
import com.aldavik.working.mvp.ui.activity.NewPatientTodayActivity
import com.aldavik.working.mvp.ui.activity.PatientDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The patients' jobs (issue 8) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PatientTest {
    private val server get() = StartChainTest.server
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()
    private val undo = mutableListOf<() -> Unit>()

    @Before
    fun signIn() {
        UserSession.sessionHelper.setAppHost(server.url())
        UserSession.logout()
        PrivacyInitializer.instance.saveAgreement()
        UserSession.setImToken(StartChainTest.signInOverHttp("13800000000"))
    }

    @After
    fun close() {
        opened.forEach { it.pause().stop().destroy() }
        undo.forEach { it() }
    }

    /** Sets a field of a stored row for this test only. */
    private fun set(table: String, id: String, idField: String, field: String, value: Number) {
        val row = server.find(table, idField, id)!!
        val old = row.get(field)
        row.addProperty(field, value)
        undo.add { row.add(field, old) }
    }

    private fun <T : Activity> open(type: Class<T>, intent: android.content.Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent))
            .also { opened.add(it) }.setup().get().also { settle() }

    private fun openStarted(from: Activity): androidx.fragment.app.FragmentActivity {
        var next = shadowOf(from).nextStartedActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            next = shadowOf(from).nextStartedActivity
        }
        next!!
        return open(Class.forName(next.component!!.className).asSubclass(androidx.fragment.app.FragmentActivity::class.java), next)
    }


    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }


    private fun lastToast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_custom_msg_tv).text.toString()

    private fun patientsTab(): MainActivity {
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.bottom_nav_item_patient).performClick()
        settle()
        return main
    }

    @Test
    fun addressBookListsTheClinicsPatientsUnderTheirInitials() {
        val shown = patientsTab().shown()
        // the A-Z page: a title row for each initial, then its patients with sex and age
        assertTrue(shown.toString(), shown.containsAll(listOf("L", "李明", "W", "王芳")))
        assertTrue(shown.toString(), shown.indexOf("L") < shown.indexOf("李明") && shown.indexOf("李明") < shown.indexOf("W"))
    }

    @Test
    fun searchFindsTheAddressBooksPatientsByName() {
        val main = patientsTab()
        main.findViewById<View>(R.id.wt_fragment_patient_address_book_search).performClick()
        val search = openStarted(main)
        search.findViewById<TextView>(R.id.wt_act_search_patient_edit).text = "王"
        settle()
        val found = texts(search.findViewById(R.id.wt_act_search_patient_result_view))
        assertTrue(found.toString(), found.contains("王芳") && !found.contains("李明"))
    }

    @Test
    fun labelsAreCountedOverThePatientsAndANewOneIsKept() {
        val form = open(AddPatientEditActivity::class.java)
        form.findViewById<View>(R.id.wt_act_add_patient_edit_label_all).performClick()
        val labels = openStarted(form)
        // two platform labels and the clinic's own
        assertEquals("共3个标签", labels.findViewById<TextView>(R.id.wt_act_mark_group_title_num).text.toString())
        labels.findViewById<TextView>(R.id.wt_act_mark_group_new_label).text = "失眠"
        Thread.sleep(350)
        labels.findViewById<View>(R.id.wt_act_mark_group_create_label).performClick()
        settle()
        val row = server.find("patientLabel", "name", "失眠")!!
        undo.add { server.table("patientLabel").remove(row) }
        assertEquals("c1", row.get("clinicId").asString)
        assertEquals("共4个标签", labels.findViewById<TextView>(R.id.wt_act_mark_group_title_num).text.toString())
        // the same name again is refused and the list stays
        labels.findViewById<TextView>(R.id.wt_act_mark_group_new_label).text = "失眠"
        Thread.sleep(350)
        labels.findViewById<View>(R.id.wt_act_mark_group_create_label).performClick()
        settle()
        assertEquals(1, server.rows("patientLabel", "name", "失眠").size)
        assertEquals("共4个标签", labels.findViewById<TextView>(R.id.wt_act_mark_group_title_num).text.toString())
    }

    @Test
    fun blacklistOpensOnlyForAnApprovedClinicAndListsTheBlockedPatients() {
        // the seeded clinic's documents are not approved yet: the review dialog stops the tap
        val main = patientsTab()
        main.findViewById<View>(R.id.wt_fragment_patient_address_book_black).performClick()
        settle()
        assertEquals(null, shadowOf(main).nextStartedActivity)
        assertTrue(main.supportFragmentManager.findFragmentByTag("not_improve") != null)

        set("user", "u1", "uid", "certificateStatus", 2)
        set("patient", "p2", "id", "blacklistFlag", 1)
        val approved = patientsTab()
        approved.findViewById<View>(R.id.wt_fragment_patient_address_book_black).performClick()
        val black = openStarted(approved)
        assertTrue(black is BlackListActivity)
        val shown = black.shown()
        assertTrue(shown.toString(), shown.contains("王芳") && !shown.contains("李明"))
    }

    @Test
    fun aManuallyAddedPatientIsStoredAndTheResultScreenOpens() {
        val form = open(AddPatientEditActivity::class.java)
        form.findViewById<View>(R.id.act_add_patient_edit_add_btn).performClick()
        assertEquals("请输入客户姓名", lastToast())
        form.findViewById<TextView>(R.id.wt_act_add_patient_edit_name).text = "赵强"
        Thread.sleep(350)
        form.findViewById<View>(R.id.act_add_patient_edit_add_btn).performClick()
        assertEquals("请选择患者性别", lastToast())
        Thread.sleep(350)
        form.findViewById<View>(R.id.wt_act_add_patient_edit_sex_0_btn).performClick()
        form.findViewById<TextView>(R.id.wt_act_add_patient_edit_age).text = "52"
        form.findViewById<TextView>(R.id.wt_act_add_patient_edit_phone).text = "13700000009"
        // the form ignores taps closer than 300 ms
        Thread.sleep(350)
        form.findViewById<View>(R.id.act_add_patient_edit_add_btn).performClick()
        assertEquals(AddPatientResActivity::class.java.name, StartChainTest.nextScreen(form))
        val row = server.find("patient", "userName", "赵强")!!
        undo.add { server.table("patient").remove(row) }
        assertEquals("男", row.get("genderString").asString)
        assertEquals(52, row.get("patientAge").asInt)
        assertEquals("c1", row.get("clinicId").asString)
    }

    /** What ClinicRoutes.openPatientInfo asks the router for (no route table is generated here). */
    private fun openPatient(id: String) = open(PatientDetailsActivity::class.java,
        android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PatientDetailsActivity::class.java).putExtra("patient_id", id))

    @Test
    fun patientDetailShowsTheRecordsAndDeletesOneAfterConfirming() {
        val record = server.find("medicalRecord", "id", "1")!!
        undo.add { if (server.find("medicalRecord", "id", "1") == null) server.table("medicalRecord").add(record) }
        val detail = openPatient("p1")
        val shown = detail.shown()
        assertTrue(shown.toString(), shown.containsAll(listOf("李明", "[诊断] 原发性高血压", "[主诉] 头晕一周")))
        detail.findViewById<View>(R.id.wt_holder_patient_des_case_del).performClick()
        settle()
        (detail.supportFragmentManager.findFragmentByTag("del") as androidx.fragment.app.DialogFragment)
            .requireView().findViewById<View>(R.id.common_dialog_normal_centre_done).performClick()
        settle()
        assertEquals(null, server.find("medicalRecord", "id", "1"))
        assertTrue(!detail.shown().contains("[诊断] 原发性高血压"))
    }

    @Test
    fun aRecordAddedFromTheDetailIsSavedForThePatient() {
        val detail = openPatient("p2")
        detail.findViewById<View>(R.id.wt_act_patient_des_add_mr).performClick()
        val form = openStarted(detail)
        form.findViewById<TextView>(R.id.wt_act_add_mr_diagnosis).text = "慢性咽炎"
        form.findViewById<TextView>(R.id.wt_act_add_mr_chief).text = "咽痛两周"
        form.findViewById<View>(R.id.wt_act_add_mr_save_btn).performClick()
        settle()
        val saved = server.rows("medicalRecord", "pid", "p2").single()
        undo.add { server.table("medicalRecord").remove(saved) }
        assertEquals("慢性咽炎", saved.get("diagnosis").asString)
        assertEquals("咽痛两周", saved.get("chiefComplaint").asString)
        assertTrue(form.isFinishing)
    }

    @Test
    fun theSettingsBlockAPatientAfterConfirmingAndTheDetailHidesItsActions() {
        val row = server.find("patient", "id", "p1")!!
        undo.add { row.addProperty("blacklistFlag", 0) }
        val detail = openPatient("p1")
        detail.findViewById<View>(R.id.common_title_bar_img_menu).performClick()
        val settings = openStarted(detail)
        settings.findViewById<View>(R.id.wt_act_patient_setting_black).performClick()
        settle()
        (settings.supportFragmentManager.findFragmentByTag("black") as androidx.fragment.app.DialogFragment)
            .requireView().findViewById<View>(R.id.common_dialog_normal_centre_done).performClick()
        settle()
        assertEquals(1, row.get("blacklistFlag").asInt)
        // a blocked patient's detail has no action bar
        assertEquals(View.GONE, openPatient("p1").findViewById<View>(R.id.wt_act_patient_des_menu_layout).visibility)
    }

    @Test
    fun editedPatientDataIsSavedAndAShortNameIsRefused() {
        val row = server.find("patient", "id", "p2")!!
        val before = row.deepCopy()
        undo.add { before.entrySet().forEach { (k, v) -> row.add(k, v) }; row.remove("nickName") }
        val detail = openPatient("p2")
        detail.findViewById<View>(R.id.wt_act_patient_des_top_head_layout).performClick()
        val data = openStarted(detail)
        assertEquals("王芳", data.findViewById<TextView>(R.id.wt_act_patient_data_name).text.toString())
        data.findViewById<TextView>(R.id.wt_act_patient_data_name).text = "王"
        data.findViewById<View>(R.id.act_add_patient_data_save_btn).performClick()
        assertEquals("用户名长度必须在2-15之间", lastToast())
        data.findViewById<TextView>(R.id.wt_act_patient_data_name).text = "王芳芳"
        data.findViewById<TextView>(R.id.wt_act_patient_data_age).text = "39"
        Thread.sleep(350)
        data.findViewById<View>(R.id.act_add_patient_data_save_btn).performClick()
        settle()
        assertEquals("王芳芳", row.get("userName").asString)
        assertEquals(39, row.get("patientAge").asInt)
        assertEquals("患者资料保存成功!", lastToast())
    }

    @Test
    fun theNewPatientPopupShowsThePushedPatientWithAMaskedPhone() {
        val type = com.aldavik.working.mvp.ui.activity.NewPatientDialogActivity::class.java
        // what a new-patient push hands the router (no route table is generated here)
        val json = """{"patientId":"p1","patientName":"李明","patientMobile":"13700000001"}"""
        val popup = open(type, android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), type).putExtra("json", json))
        assertEquals("李明", popup.findViewById<TextView>(R.id.wt_act_dialog_new_patient_name).text.toString())
        assertEquals("137****0001", popup.findViewById<TextView>(R.id.wt_act_dialog_new_patient_phone).text.toString())
        // without a payload the popup closes
        assertTrue(open(type).isFinishing)
    }

    @Test
    fun todaysNewPatientsAreThoseCreatedToday() {
        set("patient", "p1", "id", "createTime", System.currentTimeMillis())
        val shown = open(NewPatientTodayActivity::class.java).shown()
        assertTrue(shown.toString(), shown.contains("李明") && !shown.contains("王芳"))
    }
}
