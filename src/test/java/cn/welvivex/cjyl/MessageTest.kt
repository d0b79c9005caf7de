/*
 * Exercises the message centre, the system message list, notices to one patient, the medication
 * reminder template, store announcements, the IM chat, the group assistant, the picture preview
 * and the assistant screen in Robolectric, checking both what the screens show and the rows the
 * shared server from StartChainTest stores. Each test signs in first. Screens are built through
 * open() or openStarted(), which record their controllers in opened so close() can tear them down.
 * Tests that change server data push a restoring lambda onto undo, which close() runs after the
 * screens are destroyed. openStarted() also keeps each screen's starting intent in started, so a
 * result can be fed back to the screen that asked for it.
 */
package cn.welvivex.cjyl

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.welvivex.cjyl.main.activity.MainActivity
import cn.welvivex.cjyl.mvp.ui.activity.MyNewsActivity
import cn.welvivex.cjyl.mvp.ui.activity.SystemMessageActivity
import com.aldavik.working.mvp.ui.activity.MingYiAssistantActivity
import com.aldavik.working.mvp.ui.activity.SendAnnouncementActivity
import com.aldavik.working.mvp.ui.activity.SendMessageActivity
import com.aldavik.working.mvp.ui.im.ConversationListActivity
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
import java.time.Duration

/** Messages, the IM chat and announcements against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MessageTest {
    /**
     * A getter rather than a stored value, so every access reads StartChainTest.server as it is at
     * that moment.
     */
    private val server get() = StartChainTest.server
    /**
     * Controllers of every activity built through open(); close() takes each one through pause,
     * stop and destroy.
     */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()
    /**
     * Restore actions queued by the tests; close() runs them in the order they were added, once
     * the screens are down.
     */
    private val undo = mutableListOf<() -> Unit>()

    @Before
    fun signIn() {
        // Every test runs as this account; the tests below look up uid u1 and clinic c1 as its
        // stored rows.
        signInAs("13800000000")
    }

    @After
    fun close() {
        // Screens are destroyed before the undo list runs, so data is put back only after every
        // screen of the test has closed.
        opened.forEach { it.pause().stop().destroy() }
        undo.forEach { it() }
    }

    /** Remembers the read marks of the stored messages and puts them back after the test. */
    private fun keepReadMarks() {
        // Captures the row objects themselves together with their current read element, so the
        // undo writes the old marks back into the same objects the server table holds.
        val marks = server.table("msg").map { it.asJsonObject to it.asJsonObject.get("read") }
        undo.add { marks.forEach { (row, read) -> row.add("read", read) } }
    }

    /**
     * The controller is recorded before setup(), so a screen whose setup throws is still torn down
     * by close(); settle() runs after creation so the screen's first loads have come in before the
     * test reads it.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent))
            .also { opened.add(it) }.setup().get().also { settle() }

    /**
     * The intent that started each screen opened by openStarted(), needed later as the request
     * when passing that screen's result back with receiveResult.
     */
    private val started = mutableMapOf<Activity, Intent>()

    /**
     * Robolectric records a started intent but does not launch the screen, so this polls the
     * starter's shadow, idling the main looper 200 ms per round, for up to 10 s of wall time, then
     * builds the named class itself. nextStartedActivity consumes the intent it returns.
     */
    private fun openStarted(from: Activity): androidx.fragment.app.FragmentActivity {
        var next = shadowOf(from).nextStartedActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            next = shadowOf(from).nextStartedActivity
        }
        // With no screen started before the deadline this throws a NullPointerException and the
        // test fails here.
        next!!
        // asSubclass throws ClassCastException if the started component is not a FragmentActivity.
        return open(Class.forName(next.component!!.className).asSubclass(androidx.fragment.app.FragmentActivity::class.java), next).also { started[it] = next }
    }


    /**
     * Collects the text of visible TextViews depth first; a hidden view drops its whole subtree,
     * and EditTexts and Buttons count because they are TextViews.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }


    /**
     * Gives an empty string for a hidden badge, so an expected "" below means the badge is not
     * shown, not that it shows empty text.
     */
    private fun Activity.badge(id: Int) = findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    @Test
    fun theMineTabCountsUnreadMessagesAndTheBellOpensTheMessageCentre() {
        // The read marks are saved before any screen opens, so whatever these screens mark read is
        // put back after the test.
        keepReadMarks()
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.bottom_nav_item_mine).performClick()
        // Lets the Mine tab load its unread count before the badge is read.
        settle()
        // two unread system messages, the clinic push is read
        assertEquals("2", main.badge(R.id.stv_msg_num))
        main.findViewById<View>(R.id.iv_msg).performClick()
        // The bell starts the message centre, which this opens and checks per category.
        val centre = openStarted(main)
        assertTrue(centre is MyNewsActivity)
        assertEquals("2", centre.badge(R.id.act_my_news_system_num))
        assertEquals("", centre.badge(R.id.act_my_news_clinic_num))
    }

    @Test
    fun theSystemListShowsNewestFirstAndMarkAllReadClearsTheBadges() {
        keepReadMarks()
        // With type 1 the list holds system messages only, as the assertions below check by the
        // missing clinic push.
        val intent = Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity::class.java).putExtra("type", 1)
        val list = open(SystemMessageActivity::class.java, intent)
        val shown = list.shown()
        assertTrue(shown.toString(), shown.contains("系统消息"))
        // Passes only if the store-approval item is present and above the system notice: for
        // example at index 3 with the notice at 5, 3 lies in 0 until 5; if it is missing, indexOf
        // gives -1 and the check fails.
        assertTrue(shown.toString(), shown.indexOf("店铺审核通过") in 0 until shown.indexOf("系统通知"))
        assertTrue(shown.toString(), !shown.contains("诊所推送"))

        // The title bar's text menu asks for confirmation in a dialog tagged all_read.
        list.findViewById<View>(R.id.common_title_bar_text_menu).performClick()
        settle()
        val dialog = list.supportFragmentManager.findFragmentByTag("all_read") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.common_dialog_normal_centre_done).performClick()
        settle()
        // After confirming, not one system row on the server is left with read 0.
        assertEquals(0, server.rows("msg", "type", "system").count { it.get("read").asInt == 0 })
        // A fresh message centre reads the counts again, so the cleared badge reflects the
        // server's rows.
        val centre = open(MyNewsActivity::class.java)
        assertEquals("", centre.badge(R.id.act_my_news_system_num))
    }

    /**
     * Reads the message of the app's custom toast layout; with no toast at all, or a toast without
     * a custom view, this throws.
     */
    private fun lastToast() = org.robolectric.shadows.ShadowToast.getLatestToast().view!!
        .findViewById<TextView>(R.id.toast_custom_msg_tv).text.toString()

    private fun confirm(activity: androidx.fragment.app.FragmentActivity, tag: String) {
        // Settling first lets the confirmation dialog's fragment be committed, so
        // findFragmentByTag finds it; the cast fails if no dialog carries the tag.
        settle()
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment)
            .requireView().findViewById<View>(R.id.common_dialog_normal_centre_done).performClick()
        settle()
    }

    @Test
    fun aNoticeToOnePatientNeedsATextAndIsPushedAfterConfirming() {
        // what the patient detail's "send message" asks the router for
        val intent = Intent(RuntimeEnvironment.getApplication(), SendMessageActivity::class.java)
            .putExtra("smg_type", com.aldavik.common.entity.type.MsgTypeEnum.NOTICE)
            .putExtra("patient_id", "p1").putExtra("patient_name", "李明")
        val send = open(SendMessageActivity::class.java, intent)
        // The patient_name extra is shown as the recipient field's text.
        assertEquals("李明", send.findViewById<TextView>(R.id.wt_act_send_msg_patients_edit).text.toString())
        send.findViewById<View>(R.id.wt_act_send_msg_btn).performClick()
        // A send with empty content is refused with this toast and no dialog.
        assertEquals("请选编辑消息内容", lastToast())
        send.findViewById<TextView>(R.id.wt_act_send_msg_content_edit).text = "明早空腹来复查"
        // Waits past the app's 300 ms tap guard; a second tap sooner would be ignored.
        Thread.sleep(350)
        send.findViewById<View>(R.id.wt_act_send_msg_btn).performClick()
        confirm(send, "send_msg")
        // The newest pushedMsg row for p1 is the one this send produced; the undo removes it.
        val pushed = server.rows("pushedMsg", "patientId", "p1").last()
        undo.add { server.table("pushedMsg").remove(pushed) }
        assertEquals("明早空腹来复查", pushed.get("content").asString)
        assertEquals("发送成功", lastToast())
        // A successful send closes the screen.
        assertTrue(send.isFinishing)
    }

    @Test
    fun aMedicationReminderOffersItsTemplateAndTakesTheEditedText() {
        // The message type picker, whose reminder tile starts the send screen.
        val types = open(com.aldavik.working.mvp.ui.activity.SendMessageTypeActivity::class.java)
        types.findViewById<View>(R.id.wt_act_send_msg_type_medication_reminder).performClick()
        val send = openStarted(types)
        assertTrue(send.shown().contains("用药提醒"))
        send.findViewById<View>(R.id.wt_act_send_msg_btn_edit).performClick()
        // The edit button starts the template editor, read here with its example text.
        val edit = openStarted(send)
        assertEquals("您好，请按时服药，每日两次，饭后服用。", edit.findViewById<TextView>(R.id.wt_act_send_msg_edit_push_example_tv).text.toString())
        // The example button takes the template into the editor before saving.
        edit.findViewById<View>(R.id.wt_act_send_msg_edit_push_example_btn).performClick()
        edit.findViewById<View>(R.id.wt_act_send_msg_edit_save).performClick()
        // the edited text comes back to the send screen
        shadowOf(send).receiveResult(started[edit], shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertEquals("您好，请按时服药，每日两次，饭后服用。", send.findViewById<TextView>(R.id.wt_act_send_msg_content_edit).text.toString())
    }

    @Test
    fun anAnnouncementNeedsContentAndIsPublishedWithTheMiniProgramChoice() {
        // The announcement editor, tried first with no content.
        val edit = open(SendAnnouncementActivity::class.java)
        edit.findViewById<View>(R.id.wt_act_send_msg_edit_btn).performClick()
        assertEquals("请编辑店铺公告内容", lastToast())
        edit.findViewById<TextView>(R.id.wt_act_send_announcement_content).text = "春节期间照常营业"
        edit.findViewById<android.widget.CheckBox>(R.id.wt_act_send_announcement_mini_check_box).isChecked = true
        // The counter shows the length of the text typed above, which has 8 characters.
        assertEquals("8", edit.findViewById<TextView>(R.id.wt_act_send_announcement_content_num).text.toString())
        // Waits past the 300 ms tap guard so the second tap is taken.
        Thread.sleep(350)
        edit.findViewById<View>(R.id.wt_act_send_msg_edit_btn).performClick()
        confirm(edit, "send_announcement")
        // The newest announcement row of clinic c1 is the one just published; the undo removes it.
        val row = server.rows("announcement", "clinicId", "c1").last()
        undo.add { server.table("announcement").remove(row) }
        assertEquals("春节期间照常营业", row.get("content").asString)
        // The checked mini-program box is stored as pushAppletMsgFlag 1.
        assertEquals(1, row.get("pushAppletMsgFlag").asInt)
        assertEquals("公告发布成功", lastToast())
    }

    @Test
    fun aPatientsMessageOpensTheirChatAndTheReplyIsSentAndReported() {
        // an approved clinic, as the main screen loads it
        val user = server.find("user", "uid", "u1")!!
        // certificateStatus 2 is the approved state; the undo writes back 1.
        user.addProperty("certificateStatus", 2)
        undo.add { user.addProperty("certificateStatus", 1) }
        open(MainActivity::class.java)
        // Puts a message from patient p1, named 李明, into the IM data before the conversation list
        // opens.
        com.netease.nimlib.sdk.msg.IncomingMessages.deliver("p1", "李明", "医生您好，我这两天头晕")

        // what the router opens for /wt/consultation
        val list = open(ConversationListActivity::class.java)
        // The list's visible texts must name the patient.
        val rows = texts(list.findViewById(R.id.act_conversation_list_recycler))
        assertTrue(rows.toString(), rows.contains("李明"))
        val recycler = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.act_conversation_list_recycler)
        (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { "李明" in texts(it) }.performClick()
        // The row opens the chat screen, which must show the patient's message.
        val chat = openStarted(list)
        assertTrue(chat.shown().toString(), chat.shown().contains("医生您好，我这两天头晕"))

        chat.findViewById<TextView>(R.id.view_send_edit_text).text = "多喝水，明天来诊所量个血压"
        chat.findViewById<View>(R.id.view_send_msg_btn).performClick()
        settle()
        assertTrue(chat.shown().contains("多喝水，明天来诊所量个血压"))
        // The newest imReport row is the server's record of the reply just sent; the undo removes
        // it.
        val report = server.table("imReport").last().asJsonObject
        undo.add { server.table("imReport").remove(report) }
        assertEquals("多喝水，明天来诊所量个血压", report.get("text").asString)

        // a picture from the gallery is uploaded, sent and reported with its address
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The file keys before the upload; afterwards exactly one new key must exist, or single()
        // throws.
        val before = server.files.keys.toSet()
        chat.findViewById<View>(R.id.view_sub_panel_menu_gallery_btn).performClick()
        settle()
        // Picks a PNG in the picker opened by the gallery button of the chat's panel.
        pickInPicker(chat, photo(".png"))
        settle()
        val picture = server.table("imReport").last().asJsonObject
        undo.add { server.table("imReport").remove(picture) }
        // The picture's report holds the key of the one file uploaded for it.
        assertTrue(picture.toString(), picture.toString().contains((server.files.keys - before).single()))

        // a text after the picture is reported without the picture's address
        Thread.sleep(400)
        chat.findViewById<TextView>(R.id.view_send_edit_text).text = "好的"
        chat.findViewById<View>(R.id.view_send_msg_btn).performClick()
        settle()
        val text = server.table("imReport").last().asJsonObject
        undo.add { server.table("imReport").remove(text) }
        assertEquals("好的", text.get("text").asString)
        // The text sent after the picture must not carry the uploaded file's key.
        assertTrue(text.toString(), !text.toString().contains((server.files.keys - before).single()))
    }

    @Test
    fun theGroupAssistantWaitsForTheMiniProgramThenShowsTheClinicsCode() {
        val user = server.find("user", "uid", "u1")!!
        // aideStatus 1 is set here and appletStatus later; the undo removes both fields.
        user.addProperty("aideStatus", 1)
        undo.add { user.remove("aideStatus"); user.remove("appletStatus") }
        // the clinic's mini-program is not open: the 全部服务 tile only says so
        val closed = open(cn.welvivex.cjyl.mvp.ui.activity.ClinicManagerActivityNew::class.java)
        // Empties the application's queue of started intents, one per call, so later checks see
        // only what the tap starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        closed.findViewById<View>(R.id.clinic_manager_group_assistant_view).performClick()
        settle()
        // The tap shows a popup window instead of starting a screen; its texts carry the notice.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(texts(popup.contentView).contains("您的小程序尚未开通，开通后可以使用此功能"))
        // No screen was started from the manager.
        assertEquals(null, shadowOf(closed).nextStartedActivity)

        // With appletStatus 1, a freshly built manager lets the tile through.
        user.addProperty("appletStatus", 1)
        val manager = open(cn.welvivex.cjyl.mvp.ui.activity.ClinicManagerActivityNew::class.java)
        // A real-time wait before tapping, longer than the 300 ms tap guard.
        Thread.sleep(600)
        manager.findViewById<View>(R.id.clinic_manager_group_assistant_view).performClick()
        val one = openStarted(manager)
        // The first assistant screen is the one started.
        assertTrue(one is com.aldavik.working.mvp.ui.activity.GroupAssistantOneActivity)
        one.findViewById<View>(R.id.wt_act_group_assistant_apply_btn).performClick()
        val two = openStarted(one)
        // The apply tap stores an aide row for clinic c1; the undo removes it.
        val aide = server.find("aide", "clinicId", "c1")!!
        undo.add { server.table("aide").remove(aide) }
        // The second screen shows the authorization code from that stored row.
        assertEquals(aide.get("authorizationCode").asString,
            two.findViewById<TextView>(R.id.wt_act_group_assistant_two_code).text.toString())
        // Applying also closes the first screen.
        assertTrue(one.isFinishing)
    }

    /**
     * Lists a view and all its descendants in pre-order, hidden ones included, unlike texts().
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    @Test
    fun aPatientsPictureOpensLargeAtItsPlaceAndIsSavedToTheAlbum() {
        // Writes two 40 by 30 pixel PNG files to the app's cache directory.
        val pictures = listOf("tongue", "throat").map { name ->
            java.io.File(RuntimeEnvironment.getApplication().cacheDir, "$name.png").also { f ->
                f.outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        // Delivers both files as image messages from patient p2, named 王芳.
        pictures.forEach { com.netease.nimlib.sdk.msg.IncomingMessages.deliverImage("p2", "王芳", it) }
        // what the consultation list opens for the patient's session
        val type = com.aldavik.working.mvp.ui.im.ChatActivity::class.java
        // accountId selects p2's session.
        val chat = open(type, Intent(RuntimeEnvironment.getApplication(), type).putExtra("accountId", "p2"))
        // Taps the first received-image view in the chat's view tree; the preview opens at its
        // place, 1 of 2.
        views(chat.window.decorView).first { it.id == R.id.holder_chat_receive_img_pic }.performClick()
        val preview = openStarted(chat)
        assertTrue(preview is com.aldavik.working.mvp.ui.im.ChatPicturePreviewActivity)
        assertTrue(preview.shown().toString(), preview.shown().contains("1/2"))

        val pager = preview.findViewById<androidx.viewpager.widget.ViewPager>(R.id.common_act_preview_pager)
        // The page on screen is the pager child whose left edge equals the pager's scrollX;
        // single() fails unless exactly one child matches.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.scrollX }
        page.findViewById<View>(R.id.common_holder_preview_img).performLongClick()
        settle()
        // The album directory's file count before saving; a missing directory counts as 0.
        val album = java.io.File(app.navigation.AppPrefs.getImageDir())
        val before = album.list().orEmpty().size
        (preview.supportFragmentManager.findFragmentByTag("save_img") as DialogFragment)
            .requireView().findViewById<View>(R.id.jg_dialog_save_img_btn).performClick()
        assertEquals("图片已保存", lastToast())
        // Saving adds exactly one file to the album.
        assertEquals(before + 1, album.list().orEmpty().size)
    }

    @Test
    fun theAssistantScreenShowsItsMessagesAndMarksThemRead() {
        // The first assistant message; the undo sets read back to 0.
        val row = server.table("assistantMsg")[0].asJsonObject
        undo.add { row.addProperty("read", 0) }
        val shown = open(MingYiAssistantActivity::class.java).shown()
        assertTrue(shown.toString(), shown.contains("三步开通诊所小程序"))
        // Opening the screen marks the message read on the server.
        assertEquals(1, row.get("read").asInt)
    }
}
