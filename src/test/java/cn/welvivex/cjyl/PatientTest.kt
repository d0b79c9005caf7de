/*
 * Exercises the patient screens against the shared server: the address book tab, search, labels,
 * the blacklist, manual adding, the patient detail with its records, the settings chat and
 * blocking, edited data, the new-patient popup, invites, the group notice, the add-patient card,
 * picking recipients, sharing an article, the patient manager, the older address book page, naming
 * in the consultation list and today's new patients. Each test signs in and routes through this
 * app first. Rows changed through set() or by hand are restored by undo entries that close() runs
 * after destroying the screens. openStarted() waits up to 10 s for a started intent, from the
 * application when no activity is given, and builds that screen itself.
 */
package cn.welvivex.cjyl

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

/** The patients' jobs against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PatientTest {
    /**
     * A getter, so each use reads StartChainTest.server as it is then.
     */
    private val server get() = StartChainTest.server
    /**
     * Controllers of every screen built through open(); the first one is recreated in the search
     * test.
     */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()
    /**
     * Restore actions, run in the order added after the screens are destroyed.
     */
    private val undo = mutableListOf<() -> Unit>()

    @Before
    fun signIn() {
        signInAs("13800000000")
        routerOnThisApp()
    }

    @After
    fun close() {
        opened.forEach { it.pause().stop().destroy() }
        // Data goes back only after every screen of the test is down.
        undo.forEach { it() }
    }

    /** Sets a field of a stored row for this test only. */
    private fun set(table: String, id: String, idField: String, field: String, value: Number) {
        // Fails with a NullPointerException if no row of the table has that id.
        val row = server.find(table, idField, id)!!
        // old is the element before the change, or null if the row had no such field.
        val old = row.get(field)
        row.addProperty(field, value)
        undo.add { row.add(field, old) }
    }

    /**
     * The controller is recorded before setup(), so even a screen whose setup throws is torn down;
     * settle() lets its first loads arrive.
     */
    private fun <T : Activity> open(type: Class<T>, intent: android.content.Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent))
            .also { opened.add(it) }.setup().get().also { settle() }

    /** Opens the next screen started (by an activity or, through the router, by the app). */
    private fun openStarted(from: Activity? = null): androidx.fragment.app.FragmentActivity {
        // The application is the fallback starter, where intents sent through the router are
        // recorded.
        val from = from ?: org.robolectric.RuntimeEnvironment.getApplication()
        // Each read consumes one started intent; the loop idles the main looper 200 ms per round
        // until one comes or 10 s of wall time pass.
        var next = shadowOf(from).nextStartedActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            next = shadowOf(from).nextStartedActivity
        }
        // Fails the test with a NullPointerException when nothing was started in time.
        next!!
        // The started class must be a FragmentActivity, or asSubclass throws.
        return open(Class.forName(next.component!!.className).asSubclass(androidx.fragment.app.FragmentActivity::class.java), next)
    }


    /**
     * Texts of visible TextViews depth first; a hidden view drops its whole subtree.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }


    /**
     * Throws when there is no toast or the toast has no custom view.
     */
    private fun lastToast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_custom_msg_tv).text.toString()

    private fun patientsTab(): MainActivity {
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.bottom_nav_item_patient).performClick()
        // Lets the patients tab load before its contents are read.
        settle()
        return main
    }

    @Test
    fun addressBookListsTheClinicsPatientsUnderTheirInitials() {
        val shown = patientsTab().shown()
        // the A-Z page: a title row for each initial, then its patients with sex and age
        assertTrue(shown.toString(), shown.containsAll(listOf("L", "李明", "W", "王芳")))
        // indexOf gives the first place of each text, so the initial L must come before 李明 and 李明
        // before the initial W.
        assertTrue(shown.toString(), shown.indexOf("L") < shown.indexOf("李明") && shown.indexOf("李明") < shown.indexOf("W"))
    }

    @Test
    fun searchFindsTheAddressBooksPatientsByName() {
        val main = patientsTab()
        main.findViewById<View>(R.id.wt_fragment_patient_address_book_search).performClick()
        val search = openStarted(main)
        // Typing 王 filters the result list down to the patients whose names contain it.
        search.findViewById<TextView>(R.id.wt_act_search_patient_edit).text = "王"
        settle()
        val found = texts(search.findViewById(R.id.wt_act_search_patient_result_view))
        assertTrue(found.toString(), found.contains("王芳") && !found.contains("李明"))
        // the screen made again (turned): the search still opens on the address book's patients
        @Suppress("UNCHECKED_CAST")
        val turned = (opened.first() as org.robolectric.android.controller.ActivityController<MainActivity>).recreate().get()
        settle()
        turned.findViewById<View>(R.id.wt_fragment_patient_address_book_search).performClick()
        // After recreation the search button still starts the search screen.
        assertTrue(openStarted(turned) is com.aldavik.working.mvp.ui.activity.SearchPatientActivity)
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
        // The new label is stored for clinic c1; the undo removes it.
        val row = server.find("patientLabel", "name", "失眠")!!
        undo.add { server.table("patientLabel").remove(row) }
        assertEquals("c1", row.get("clinicId").asString)
        // The count grows from 3 to 4.
        assertEquals("共4个标签", labels.findViewById<TextView>(R.id.wt_act_mark_group_title_num).text.toString())
        // the same name again is refused and the list stays
        labels.findViewById<TextView>(R.id.wt_act_mark_group_new_label).text = "失眠"
        Thread.sleep(350)
        labels.findViewById<View>(R.id.wt_act_mark_group_create_label).performClick()
        settle()
        // Still one row of that name after the second try.
        assertEquals(1, server.rows("patientLabel", "name", "失眠").size)
        assertEquals("共4个标签", labels.findViewById<TextView>(R.id.wt_act_mark_group_title_num).text.toString())
    }

    @Test
    fun blacklistOpensOnlyForAnApprovedClinicAndListsTheBlockedPatients() {
        // the seeded clinic's documents are not approved yet: the review dialog stops the tap
        val main = patientsTab()
        main.findViewById<View>(R.id.wt_fragment_patient_address_book_black).performClick()
        settle()
        // The tap starts no screen and shows the review dialog tagged not_improve.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        assertTrue(main.supportFragmentManager.findFragmentByTag("not_improve") != null)

        set("user", "u1", "uid", "certificateStatus", 2)
        set("patient", "p2", "id", "blacklistFlag", 1)
        // With certificateStatus 2 for u1 and p2 blacklisted, a fresh tab lets the button through.
        val approved = patientsTab()
        approved.findViewById<View>(R.id.wt_fragment_patient_address_book_black).performClick()
        val black = openStarted(approved)
        assertTrue(black is BlackListActivity)
        val shown = black.shown()
        // Only the blacklisted patient is listed.
        assertTrue(shown.toString(), shown.contains("王芳") && !shown.contains("李明"))
    }

    @Test
    fun aManuallyAddedPatientIsStoredAndTheResultScreenOpens() {
        val form = open(AddPatientEditActivity::class.java)
        form.findViewById<View>(R.id.act_add_patient_edit_add_btn).performClick()
        // The form checks name, then sex, then age, reporting the first missing one in a toast.
        assertEquals("请输入客户姓名", lastToast())
        form.findViewById<TextView>(R.id.wt_act_add_patient_edit_name).text = "赵强"
        Thread.sleep(350)
        form.findViewById<View>(R.id.act_add_patient_edit_add_btn).performClick()
        assertEquals("请选择患者性别", lastToast())
        Thread.sleep(350)
        form.findViewById<View>(R.id.wt_act_add_patient_edit_sex_0_btn).performClick()
        // an age too long for a number is refused like one over 200
        form.findViewById<TextView>(R.id.wt_act_add_patient_edit_age).text = "99999999999999999999"
        Thread.sleep(350)
        form.findViewById<View>(R.id.act_add_patient_edit_add_btn).performClick()
        // The 20-digit age is refused with the same toast as an out-of-range age.
        assertEquals("请输入正确的年龄", lastToast())
        form.findViewById<TextView>(R.id.wt_act_add_patient_edit_age).text = "52"
        form.findViewById<TextView>(R.id.wt_act_add_patient_edit_phone).text = "13700000009"
        // the form ignores taps closer than 300 ms
        Thread.sleep(350)
        form.findViewById<View>(R.id.act_add_patient_edit_add_btn).performClick()
        // A valid form stores the patient and starts the result screen.
        assertEquals(AddPatientResActivity::class.java.name, StartChainTest.nextScreen(form))
        val row = server.find("patient", "userName", "赵强")!!
        undo.add { server.table("patient").remove(row) }
        // Sex button 0 is stored as 男, the age as the number 52 and the clinic as c1; the undo
        // removes the row.
        assertEquals("男", row.get("genderString").asString)
        assertEquals(52, row.get("patientAge").asInt)
        assertEquals("c1", row.get("clinicId").asString)
    }

    /** What ClinicRoutes.openPatientInfo asks the router for. */
    private fun openPatient(id: String) = open(PatientDetailsActivity::class.java,
        android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PatientDetailsActivity::class.java).putExtra("patient_id", id))

    @Test
    fun patientDetailShowsTheRecordsAndDeletesOneAfterConfirming() {
        // The undo adds record 1 back only if it is gone, so a test failing before the delete
        // leaves the table as it was.
        val record = server.find("medicalRecord", "id", "1")!!
        undo.add { if (server.find("medicalRecord", "id", "1") == null) server.table("medicalRecord").add(record) }
        val detail = openPatient("p1")
        val shown = detail.shown()
        assertTrue(shown.toString(), shown.containsAll(listOf("李明", "[诊断] 原发性高血压", "[主诉] 头晕一周")))
        // Deleting asks first in a dialog tagged del.
        detail.findViewById<View>(R.id.wt_holder_patient_des_case_del).performClick()
        settle()
        (detail.supportFragmentManager.findFragmentByTag("del") as androidx.fragment.app.DialogFragment)
            .requireView().findViewById<View>(R.id.common_dialog_normal_centre_done).performClick()
        settle()
        // After confirming, the record is gone from the server and from the detail.
        assertEquals(null, server.find("medicalRecord", "id", "1"))
        assertTrue(!detail.shown().contains("[诊断] 原发性高血压"))
    }

    @Test
    fun aRecordAddedFromTheDetailIsSavedForThePatient() {
        val detail = openPatient("p2")
        detail.findViewById<View>(R.id.wt_act_patient_des_add_mr).performClick()
        // The add-record button starts the record form.
        val form = openStarted(detail)
        form.findViewById<TextView>(R.id.wt_act_add_mr_diagnosis).text = "慢性咽炎"
        form.findViewById<TextView>(R.id.wt_act_add_mr_chief).text = "咽痛两周"
        // a photo of the throat, chosen in the picker, goes up with the record
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
        form.findViewById<View>(R.id.wt_act_add_mr_add_img).performClick()
        settle()
        pickInPicker(form, photo(".png"))
        // The file keys are taken after the picker and before saving, so the single new key is the
        // upload made when saving; single() fails if there is none or more than one.
        val before = server.files.keys.toSet()
        form.findViewById<View>(R.id.wt_act_add_mr_save_btn).performClick()
        settle()
        // single() requires exactly one record for p2 after saving; the undo removes it.
        val saved = server.rows("medicalRecord", "pid", "p2").single()
        undo.add { server.table("medicalRecord").remove(saved) }
        assertEquals("慢性咽炎", saved.get("diagnosis").asString)
        assertEquals("咽痛两周", saved.get("chiefComplaint").asString)
        assertTrue(saved.get("imgs").asString, saved.get("imgs").asString.contains((server.files.keys - before).single()))
        // Saving closes the form.
        assertTrue(form.isFinishing)
    }

    @Test
    fun theSettingsBlockAPatientAfterConfirmingAndTheDetailHidesItsActions() {
        val row = server.find("patient", "id", "p1")!!
        // The undo writes blacklistFlag 0 back to p1.
        undo.add { row.addProperty("blacklistFlag", 0) }
        val detail = openPatient("p1")
        detail.findViewById<View>(R.id.common_title_bar_img_menu).performClick()
        // The detail's menu opens the patient settings.
        val settings = openStarted(detail)
        // the chat opened here is with the patient: their earlier message shows and the reply lands in their session
        val doctor = server.find("user", "uid", "u1")!!
        // certificateStatus 2 makes u1 an approved doctor; the undo writes back 1.
        doctor.addProperty("certificateStatus", 2)
        undo.add { doctor.addProperty("certificateStatus", 1) }
        // Fetches the user info with empty handlers, then waits until the approval is stored in
        // AppPrefs.
        app.api2.UserRemoteSource().getUserInfo().subscribe({}, {}) // the approved doctor, as the main screen loads them
        until { app.navigation.AppPrefs.isCertificateApproved() }
        // An incoming message from p1 must show in the chat opened from the settings.
        com.netease.nimlib.sdk.msg.IncomingMessages.deliver("p1", "李明", "医生，药吃完了")
        settings.findViewById<View>(R.id.wt_act_patient_setting_im).performClick()
        val chat = openStarted(settings)
        assertTrue(texts(chat.window.decorView).contains("医生，药吃完了"))
        chat.findViewById<TextView>(R.id.view_send_edit_text).text = "再开一周的药"
        chat.findViewById<View>(R.id.view_send_msg_btn).performClick()
        settle()
        val msgs = com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService::class.java)
        // The reply is the last P2P message of p1's session in the IM message service.
        assertEquals("再开一周的药", msgs.queryLastMessage("p1", com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P).content)
        // Blocking asks first in a dialog tagged black; confirming sets blacklistFlag to 1 on p1's
        // row.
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
        // Snapshot of p2's row; the undo writes every old field back and removes nickName, which
        // the save may add.
        val before = row.deepCopy()
        undo.add { before.entrySet().forEach { (k, v) -> row.add(k, v) }; row.remove("nickName") }
        val detail = openPatient("p2")
        detail.findViewById<View>(R.id.wt_act_patient_des_top_head_layout).performClick()
        val data = openStarted(detail)
        assertEquals("王芳", data.findViewById<TextView>(R.id.wt_act_patient_data_name).text.toString())
        data.findViewById<TextView>(R.id.wt_act_patient_data_name).text = "王"
        data.findViewById<View>(R.id.act_add_patient_data_save_btn).performClick()
        // 王 has 1 character, below the 2 to 15 allowed, so the save is refused.
        assertEquals("用户名长度必须在2-15之间", lastToast())
        data.findViewById<TextView>(R.id.wt_act_patient_data_name).text = "王芳芳"
        data.findViewById<TextView>(R.id.wt_act_patient_data_age).text = "39"
        // Waits past the 300 ms tap guard so the second save is taken.
        Thread.sleep(350)
        data.findViewById<View>(R.id.act_add_patient_data_save_btn).performClick()
        settle()
        // The saved name and age reach p2's row.
        assertEquals("王芳芳", row.get("userName").asString)
        assertEquals(39, row.get("patientAge").asInt)
        assertEquals("患者资料保存成功!", lastToast())
    }

    @Test
    fun theNewPatientPopupShowsThePushedPatientWithAMaskedPhone() {
        val type = com.aldavik.working.mvp.ui.activity.NewPatientDialogActivity::class.java
        // what a new-patient push hands the router
        val json = """{"patientId":"p1","patientName":"李明","patientMobile":"13700000001"}"""
        // The json extra carries the pushed patient's id, name and mobile.
        val popup = open(type, android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), type).putExtra("json", json))
        assertEquals("李明", popup.findViewById<TextView>(R.id.wt_act_dialog_new_patient_name).text.toString())
        // The mobile 13700000001 shows its first 3 and last 4 digits with the middle 4 masked as
        // ****.
        assertEquals("137****0001", popup.findViewById<TextView>(R.id.wt_act_dialog_new_patient_phone).text.toString())
        // without a payload the popup closes
        assertTrue(open(type).isFinishing)
    }

    /** Forgets the screens started so far, so the next one read is the one a tap starts. */
    private fun drain() {
        // Each call consumes one intent recorded on the application; the loop ends when none is
        // left.
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    }

    @Test
    fun invitingPatientsStopsForAnUnapprovedClinicAndOtherwiseNeedsWeChat() {
        val main = patientsTab()
        main.findViewById<View>(R.id.wt_fragment_patient_address_book_add).performClick()
        settle()
        // The unapproved clinic gets the review dialog instead of the invite.
        assertTrue(main.supportFragmentManager.findFragmentByTag("not_improve") != null)

        set("user", "u1", "uid", "certificateStatus", 2)
        // A fresh tab built after u1 is approved.
        val approved = patientsTab()
        approved.findViewById<View>(R.id.wt_fragment_patient_address_book_add).performClick()
        settle()
        // the clinic's mini-program card goes to WeChat, which this phone does not have
        assertEquals(null, approved.supportFragmentManager.findFragmentByTag("not_improve"))
        // The invite goes to WeChat, which is not installed here, so only a toast shows.
        assertEquals("请安装微信客户端", lastToast())
    }

    @Test
    fun theAddressBooksSendButtonOpensAGroupNotice() {
        set("user", "u1", "uid", "certificateStatus", 2)
        val main = patientsTab()
        // Clears earlier intents so openStarted() reads the one the send button starts.
        drain()
        main.findViewById<View>(R.id.wt_fragment_patient_address_book_send).performClick()
        val send = openStarted(main)
        assertTrue(send is com.aldavik.working.mvp.ui.activity.SendMessageActivity)
        // The send screen gets the NOTICE message type as its smg_type extra.
        assertEquals(com.aldavik.common.entity.type.MsgTypeEnum.NOTICE, send.intent.getSerializableExtra("smg_type"))
        assertTrue(send.shown().contains("发送消息"))
    }

    @Test
    fun theAddPatientCardWaitsForTheCloudClinicThenShowsTheClinicAndItsLabels() {
        // the cloud clinic is not open yet: the workbench's "add patient" only says so
        val closed = open(MainActivity::class.java)
        // Clears intents from the screen's start so the check below sees only what the tap starts.
        drain()
        closed.findViewById<View>(R.id.view_workbench_home_head_add).performClick()
        settle()
        // The tap shows a popup window with the notice instead of starting a screen.
        val popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(texts(popup.contentView).contains("您的云诊所尚未开通，开通后可以使用此功能"))
        assertEquals(null, shadowOf(closed).nextStartedActivity)

        val user = server.find("user", "uid", "u1")!!
        // miniProgramStatus 2 lets the card open; the undo removes the field.
        user.addProperty("miniProgramStatus", 2)
        undo.add { user.remove("miniProgramStatus") }
        val main = open(MainActivity::class.java)
        // A real-time wait before tapping, longer than the 300 ms tap guard.
        Thread.sleep(600)
        main.findViewById<View>(R.id.view_workbench_home_head_add).performClick()
        val card = openStarted(main)
        assertTrue(card is com.aldavik.working.mvp.ui.activity.AddPatientActivity)
        // The card shows the clinic's and doctor's names.
        assertEquals("示例诊所", card.text(R.id.tv_clinic_name))
        assertEquals("张医生", card.text(R.id.tv_doctor_name))
        // the clinic's own label, offered for the card's code
        assertEquals(listOf("复诊"), texts(card.findViewById(R.id.act_add_patient_studio_edit_mark_recycler)))
    }

    /**
     * Finds the first attached row of the all-patients list that shows the name and returns its
     * root view, the one that takes the tap; fails if no row matches.
     */
    private fun row(list: Activity, name: String): View {
        val recycler = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.wt_act_all_patients_recycler)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { name in texts(it) }
            .findViewById(R.id.wt_holder_all_patients_root)
    }

    @Test
    fun recipientsPickedFromAllPatientsFillTheSendScreen() {
        // what the router opens for /wt/send_msg with a notice
        val type = com.aldavik.working.mvp.ui.activity.SendMessageActivity::class.java
        val send = open(type, android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), type)
            .putExtra("smg_type", com.aldavik.common.entity.type.MsgTypeEnum.NOTICE))
        send.findViewById<View>(R.id.wt_act_send_msg_btn).performClick()
        // A notice with no recipients is refused with this toast.
        assertEquals("请选择接收人", lastToast())
        drain()
        send.findViewById<View>(R.id.wt_act_send_msg_btn_users).performClick()
        // peekNextStartedActivity does not consume the intent, so it can serve as the request for
        // receiveResult after openStarted() consumes it.
        val request = shadowOf(send).peekNextStartedActivity()
        val pick = openStarted(send)
        assertTrue(pick.shown().contains("选择患者"))
        row(pick, "李明").performClick()
        settle()
        // The confirm button counts the picked patients: one after tapping 李明.
        assertTrue(pick.shown().toString(), pick.shown().contains("确定(1)"))
        pick.findViewById<View>(R.id.common_title_bar_text_menu).performClick()
        // Confirming closes the picker with its result, which is handed to the send screen below.
        assertTrue(pick.isFinishing)
        shadowOf(send).receiveResult(request, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        // The picked patient's name fills the recipients field.
        assertEquals("李明", send.text(R.id.wt_act_send_msg_patients_edit))
    }

    @Test
    fun anArticleAPageSharesGoesToThePatientsChosen() {
        // the page's shareToPatient call
        app.bridge.actions.ShareCardHandler().execute("""{"methodName":"shareToPatient","data":{"title":"控糖饮食","thumbnailUrl":"${server.url()}a.png","bizId":"9","bizType":101}}""", null)
        // The share is started without an activity, so the intent is read from the application.
        val pick = openStarted()
        pick.findViewById<View>(R.id.common_title_bar_text_menu).performClick()
        // Confirming with nobody picked is refused with a toast.
        assertEquals("请选择患者", lastToast())
        row(pick, "李明").performClick()
        settle()
        pick.findViewById<View>(R.id.common_title_bar_text_menu).performClick()
        settle()
        // The second confirm shows a dialog tagged share_articles naming the article and the
        // patient.
        val dialog = pick.supportFragmentManager.findFragmentByTag("share_articles") as androidx.fragment.app.DialogFragment
        assertTrue(texts(dialog.requireView()).containsAll(listOf("控糖饮食", "李明")))
        dialog.requireView().findViewById<View>(R.id.wt_dialog_share_patient_articles_done).performClick()
        settle()
        val pushed = server.rows("pushedMsg", "patientId", "p1").last()
        undo.add { server.table("pushedMsg").remove(pushed) }
        // The share's bizId 9 is stored as articleId "9" and its bizType 101 as articleSourceType
        // 1; the undo removes the row.
        assertEquals("9", pushed.get("articleId").asString)
        assertEquals(1, pushed.get("articleSourceType").asInt)
        assertEquals("文章分享成功", lastToast())
        // A successful share closes the picker.
        assertTrue(pick.isFinishing)
    }

    @Test
    fun thePatientManagerCountsTheClinicsPatientsAndListsTodaysNewOnes() {
        set("patient", "p1", "id", "createTime", System.currentTimeMillis())
        // p1's createTime is set to now by set() just above.
        val manager = open(com.aldavik.working.mvp.ui.activity.PatientManagerActivity::class.java)
        // Both of the clinic's patients are counted.
        assertEquals("2", manager.text(R.id.wt_holder_patient_manager_tv_num))
        val shown = manager.shown()
        // Only p1, created today, is listed among the new ones.
        assertTrue(shown.toString(), shown.contains("李明") && !shown.contains("王芳"))
    }

    @Test
    fun theLegacyAddressBookPageShowsItsBarsAndLoadsNoPatients() {
        // NewPatientTodayActivity only hosts the older address book fragment here.
        val host = open(NewPatientTodayActivity::class.java)
        val page = cn.welvivex.cjyl.mvp.ui.fragment.NewPatientAddressBookFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        settle()
        val view = page.requireView()
        assertTrue(view.findViewById<View>(R.id.wt_fragment_patient_address_book_search) != null)
        // The page's pager gets no adapter and its count stays empty, so no patients are loaded.
        assertEquals(null, view.findViewById<androidx.viewpager.widget.ViewPager>(R.id.wt_fragment_patient_address_book_pager).adapter)
        assertEquals("", view.findViewById<TextView>(R.id.wt_fragment_patient_address_book_num).text.toString())
    }

    @Test
    fun theConsultationListNamesEachSessionAfterTheClinicsPatient() {
        // the patient writes under a WeChat nickname
        com.netease.nimlib.sdk.msg.IncomingMessages.deliver("p2", "微信用户8812", "医生，孩子发烧了")
        // The session from p2 is written under a WeChat nickname.
        val list = open(com.aldavik.working.mvp.ui.im.ConversationListActivity::class.java)
        val rows = texts(list.findViewById(R.id.act_conversation_list_recycler))
        // The list shows the clinic's record name 王芳 instead of the nickname.
        assertTrue(rows.toString(), rows.contains("王芳") && !rows.contains("微信用户8812"))
    }

    @Test
    fun todaysNewPatientsAreThoseCreatedToday() {
        set("patient", "p1", "id", "createTime", System.currentTimeMillis())
        // With p1 created now and p2 unchanged, only 李明 is listed.
        val shown = open(NewPatientTodayActivity::class.java).shown()
        assertTrue(shown.toString(), shown.contains("李明") && !shown.contains("王芳"))
    }
}
