/*
 * Runs a one-to-one chat screen on the NIM SDK. initData reads the peer account from intent
 * extras, registers observers for incoming messages and read receipts, and loads stored history
 * into the list view; onBackPressed and onDestroy unregister the same observer instances. Text is
 * sent straight from the bottom bar. Images come from a gallery picker or the camera, opened by an
 * EventBus command, then compressed and passed to the presenter for upload. A shared chatting id
 * in AppPrefs is set in initData and onResume and cleared in onPause and onDestroy, so it marks
 * this screen only while it is in the foreground.
 */
package com.aldavik.working.mvp.ui.im

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.os.EnvironmentCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.im.EventChatPanelOperateCmd
import com.aldavik.working.mvp.ui.im.view.SendMessageBarView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import app.presenter3.MessagePresenter
import app.clinic.mvp.ChatMessageContract
import app.patient.ImMessageListener
import app.matisse.MatisseGifFilter
import app.media.PhotoCompressor
import app.navigation.AppPrefs
import app.core.UserSession
import app.util.AppUtils
import app.util.LogUtils2
import app.util.ScreenUtils
import app.util.ToastUtils2
import ui.dialog.StoreGuard
import app.cache.PatientCache
import app.config.AppConfig
import org.greenrobot.eventbus.Subscribe
import kotlinx.android.synthetic.main.wt_activity_chat.*
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumSet
import java.util.Locale

/**
 * The activity is reachable through the ARouter path and also through the Launcher companion's two
 * start helpers.
 */
@Route(path = "/wt/chat")
class ChatActivity : CommonActivity<MessagePresenter>(), ChatMessageContract.View2,
    SendMessageBarView.OnSendMessageListener, ImMessageListener {

    /**
     * Set only by openWithTarget; when non-blank, onResume prefers it over accountId as the
     * chatting id.
     */
    private var targetId: String? = null
    private var targetAppKey: String? = null
    /**
     * Peer account used for every message built here and for filtering observer events; initData
     * finishes the screen when it ends up null or empty.
     */
    private var accountId: String? = null
    private var lastMessage: IMMessage? = null
    /**
     * Absolute path of the camera's output file, written just before the camera is launched and
     * read back when REQUEST_CAMERA returns.
     */
    private var imagePath: String? = null
    private var targetTitle: String = ""
    /**
     * Both observers are kept in fields because unregistering with false must pass the same
     * instance that was registered.
     */
    private var incomingObserver: Observer<List<IMMessage>>? = null
    private var receiptObserver: Observer<List<MessageReceipt>>? = null

    override fun initViews() {
        // Placeholder title; initData sets the title again from the EXTRA_TARGET_TITLE extra.
        act_chat_title_bar.setTitle("聊天页面")
        act_chat_title_bar.setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
            // Menu clicks are deliberately ignored on this screen.
            override fun onMenuClick() {
            }

            override fun onBackClick() {
                onBackPressed()
            }
        })
        act_chat_bottom_bar.setOnSendMessageBarViewListener(this)
        initKeyboardPanel()
    }

    override fun createPresenter(): MessagePresenter? {
        return MessagePresenter(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initKeyboardPanel() {
        // Watches soft-keyboard visibility and scrolls to the newest message whenever the keyboard
        // appears, so it is not hidden behind it.
        cn.dreamtobe.kpswitch.util.KeyboardUtil.attach(this, panel_root) { isShow ->
            LogUtils2.log("keyboard isShow：$isShow")
            if (isShow) {
                act_chat_list_view.scrollToBottom()
            }
        }
        // Binds the panel root to the edit text and two sub-panel/trigger pairs; when a panel
        // opens the edit text drops focus so the keyboard stays closed, and it takes focus back
        // when the panel closes.
        cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.attach(
            panel_root, view_send_edit_text,
            { view, isShow ->
                LogUtils2.log("keyboard panel open ...")
                act_chat_list_view.scrollToBottom()
                if (isShow) {
                    view.clearFocus()
                } else {
                    view.requestFocus()
                }

            },
            cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.SubPanelAndTrigger(act_sub_panel_menu, view_send_more_panel_btn),
            cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.SubPanelAndTrigger(act_sub_panel_most, view_send_most_btn),
        )
        // Lifting a finger on the message list closes both panel and keyboard; returning false
        // leaves the touch to the RecyclerView so scrolling still works.
        act_chat_list_view.recyclerView.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root)
            }
            false
        }
    }

    /**
     * Failed results are dropped without any feedback; only a successful message is queued into
     * the list.
     */
    override fun onMessageResult(result: Boolean, msg: IMMessage) {
        if (!result) {
            return
        }
        act_chat_list_view.enqueueImage(msg)
    }

    /**
     * Unregisters both observers before finishing; onDestroy repeats the same calls.
     */
    private fun releaseAndFinish() {
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(incomingObserver, false)
        NIMClient.getService(MsgServiceObserve::class.java).observeMessageReceipt(receiptObserver, false)
        finish()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Closes the panel and keyboard on back-key release, then still hands the event to super
        // so normal back handling continues.
        if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
            cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root)
        }
        return super.dispatchKeyEvent(event)
    }

    private fun observeMessageReceipts() {
        receiptObserver = object : Observer<List<MessageReceipt>> {
            override fun onEvent(receipts: List<MessageReceipt>) {
                // Receipts for any other session are ignored; only a receipt whose sessionId
                // equals accountId updates the list.
                receipts.forEach { item ->
                    if (item.sessionId == accountId) {
                        act_chat_list_view.setUpdateReceiptCount(item.sessionId)
                    }
                }
            }
        }
        NIMClient.getService(MsgServiceObserve::class.java).observeMessageReceipt(receiptObserver, true)
    }

    private fun observeIncomingMessages() {
        incomingObserver = object : Observer<List<IMMessage>> {
            override fun onEvent(messages: List<IMMessage>) {
                // Only messages sent by the current peer are scrolled to; messages from other
                // accounts are skipped.
                messages.forEach { item ->
                    if (item.fromAccount == accountId) {
                        act_chat_list_view.scrollToMessage(item)
                    }
                }
            }
        }
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(incomingObserver, true)
    }

    override fun initData() {
        // Observers are registered before accountId is read, which works because their filters
        // read the field when an event arrives, not when they are created; if the screen then
        // finishes early, onDestroy unregisters them.
        observeIncomingMessages()
        observeMessageReceipts()
        targetTitle = intent.getStringExtra(EXTRA_TARGET_TITLE) ?: ""
        act_chat_title_bar.setTitle(targetTitle)
        targetId = intent.getStringExtra(EXTRA_TARGET_ID)
        targetAppKey = intent.getStringExtra(EXTRA_TARGET_APP_KEY)
        // openWithTarget supplies no account extra, so the account falls back to the target app
        // key value; openWithAccount supplies no app key, so only the account extra matters.
        accountId = intent.getStringExtra(EXTRA_ACCOUNT_ID) ?: intent.getStringExtra(EXTRA_TARGET_APP_KEY)
        if (accountId.isNullOrEmpty()) {
            finish()
            return
        }
        // Marks this account as the active chat; onResume may replace it with targetId.
        AppPrefs.setChattingId(accountId)
        // 初始化聊天数据
        lastMessage = NIMClient.getService(MsgService::class.java)
            .queryLastMessage(accountId, SessionTypeEnum.P2P)
        // The list view receives whatever queryLastMessage returns for this P2P session, including
        // when no history exists yet.
        act_chat_list_view.loadHistory(lastMessage)
        act_chat_list_view.setChatListViewListener(this)
        // 请求目标数据
        val accountIdKey = accountId
        // Copying the var property into a local val lets the null check smart-cast it.
        if (accountIdKey != null) {
            // The presenter is asked only when the cache has no entry for this account; a null map
            // also counts as missing because ?. yields null.
            if (PatientCache.getPatientMap()?.get(accountIdKey) == null) {
                presenter?.sendText(accountIdKey)
            }
        }
    }

    override fun onSendMessage(text: String) {
        // When the guard returns true the send is abandoned and the typed text stays in the input.
        if (StoreGuard.checkAccess(this)) {
            return
        }
        val message = MessageBuilder.createTextMessage(accountId, SessionTypeEnum.P2P, text)
        // The input is cleared only after the message has been handed to the list view.
        act_chat_list_view.setTextMsg(message)
        act_chat_bottom_bar.clearInput()
    }

    override fun <T> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> {
        // Lets the presenter tie its Rx streams to this activity's lifecycle.
        return bindToLifecycle()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ChatActivity.REQUEST_GALLERY -> {
                // A cancelled picker returns null data, which ends handling here; resultCode is
                // not checked on this branch.
                data ?: return
                cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root)
                val compressor = PhotoCompressor
                compressor.compressIntentPhotos(applicationContext, data, object : PhotoCompressor.CompressCallback {
                    override fun onCompressed(compressFile: File?, isOriginalImage: Boolean) {
                        val message = MessageBuilder.createImageMessage(
                            accountId, SessionTypeEnum.P2P,
                            compressFile, compressFile?.name
                        )
                        // Upload starts only when both a compressed file and a built message
                        // exist; otherwise the picked image is silently skipped.
                        if (compressFile != null && message != null) {
                            presenter?.uploadFile(compressFile, message)
                        }
                    }
                })
            }
            ChatActivity.REQUEST_CAMERA -> {
                // The camera writes to imagePath through EXTRA_OUTPUT, so success is judged by
                // resultCode and the returned Intent is not used.
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root)
                val compressor = PhotoCompressor
                compressor.compressPhoto(applicationContext, imagePath, object : PhotoCompressor.CompressCallback {
                    override fun onCompressed(compressFile: File?, isOriginalImage: Boolean) {
                        val message = MessageBuilder.createImageMessage(
                            accountId, SessionTypeEnum.P2P,
                            compressFile, compressFile?.name
                        )
                        if (compressFile != null && message != null) {
                            presenter?.uploadFile(compressFile, message)
                        }
                    }
                })
            }
        }
    }

    override fun onBackPressed() {
        // Observers are released and finish is requested before the default back handling runs.
        releaseAndFinish()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Clearing the chatting id here covers the case where the screen is destroyed without
        // passing through onPause again.
        AppPrefs.setChattingId(null)
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(incomingObserver, false)
        NIMClient.getService(MsgServiceObserve::class.java).observeMessageReceipt(receiptObserver, false)
        super.onDestroy()
        // The list view is cleared only after super.onDestroy has run.
        act_chat_list_view.clearMessages()
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventChatPanelOperateCmd) {
        if (event.isOpenGallery) {
            permission.PermissionRequester(this@ChatActivity).request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .subscribe { granted ->
                    if (granted) {
                        // Picker allows JPEG, PNG, BMP and WEBP, up to 9 numbered selections,
                        // filters GIFs and disables in-picker capture; results come back under
                        // REQUEST_GALLERY.
                        com.zhihu.matisse.Matisse.from(this@ChatActivity)
                            .choose(
                                EnumSet.of(com.zhihu.matisse.MimeType.JPEG, com.zhihu.matisse.MimeType.PNG, com.zhihu.matisse.MimeType.BMP, com.zhihu.matisse.MimeType.WEBP),
                                true
                            )
                            .showSingleMediaType(true)
                            .addFilter(MatisseGifFilter())
                            .theme(AppConfig.getPickerTheme())
                            .countable(true)
                            .maxSelectable(9)
                            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.matisse_pic_width))
                            .thumbnailScale(0.65f)
                            .imageEngine(com.zhihu.matisse.engine.impl.GlideEngine())
                            .showSingleMediaType(true)
                            .capture(false)
                            .cropSize(0, 0)
                            .captureStrategy(com.zhihu.matisse.internal.entity.CaptureStrategy(false, UserSession.sessionHelper.getAuthority()))
                            .forResult(ChatActivity.REQUEST_GALLERY)
                    } else {
                        // On refusal the user is shown a dialog whose confirm button opens this
                        // app's system settings page.
                        AlertDialog.Builder(this@ChatActivity)
                            .setTitle("权限申请")
                            .setMessage("请在应用管理中打开“读写存储”访问权限")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定") { _, _ ->
                                AppUtils.openAppDetailsSettings()
                            }.show()
                    }
                }
        } else if (event.isTakePicture) {
            permission.PermissionRequester(this@ChatActivity).request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
                .subscribe { granted ->
                    if (granted) {
                        // The pattern yyyyMMdd_HHmmss gives names of the form
                        // JPEG_<date>_<time>.jpg, so two shots within the same second map to the
                        // same file.
                        val dataFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                        val filename = String.format("JPEG_%s.jpg", dataFormat)
                        val tempFile = File(AppPrefs.getImageDir(), filename)
                        // If the storage holding the target file is not mounted, a toast is shown
                        // and nothing is launched, leaving imagePath as it was.
                        if (Environment.MEDIA_MOUNTED != EnvironmentCompat.getStorageState(tempFile)) {
                            ToastUtils2.show("外部存储错误")
                            return@subscribe
                        }
                        // Must be stored before launching, since onActivityResult has no other way
                        // to find the captured file.
                        imagePath = tempFile.absolutePath
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // The camera app gets a content URI from FileProvider plus a write grant,
                        // rather than a raw file path.
                        val imageUri = FileProvider.getUriForFile(this@ChatActivity, UserSession.sessionHelper.getAuthority(), tempFile)
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        startActivityForResult(intent, ChatActivity.REQUEST_CAMERA)
                    } else {
                        AlertDialog.Builder(this@ChatActivity)
                            .setTitle("权限申请")
                            .setMessage("请在应用管理中打开“相机,读写存储”访问权限")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定") { _, _ ->
                                AppUtils.openAppDetailsSettings()
                            }.show()
                    }
                }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the id on pause means another screen sees no active chat while this one is in
        // the background.
        AppPrefs.setChattingId(null)
        ScreenUtils.hideKeyboard(act_chat_bottom_bar)
        // Called with the same arguments in onResume, so it runs on every foreground change.
        presenter?.sendPicture(targetId, true)
    }

    override fun onResume() {
        // Prefers targetId and falls back to accountId; if both are blank no chatting id is set.
        val chattingId = if (targetId.isNullOrBlank()) accountId else targetId
        if (!chattingId.isNullOrBlank()) {
            // The chatting id is set here only when targetId or accountId is non-blank, and it is cleared again
            // in onPause and onDestroy, so it is held only while this screen is in the foreground.
            AppPrefs.setChattingId(chattingId)
        }
        super.onResume()
        presenter?.sendPicture(targetId, true)
    }

    /**
     * The uploaded flag is ignored; the adapter is refreshed whether or not the upload succeeded.
     */
    override fun onFileUploaded(uploaded: Boolean) {
        act_chat_list_view.refreshAdapter()
    }

    override fun onMessageReceived(msg: IMMessage) {
        // Each message reported by the listener is forwarded to the presenter unchanged.
        presenter?.sendMessage(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_chat
    }

    companion object Launcher {

        /**
         * Distinct request codes let onActivityResult tell gallery results from camera results.
         */
        private const val REQUEST_GALLERY = 11
        private const val REQUEST_CAMERA = 22

        /**
         * Extra keys shared by the launch helpers and initData; a key mismatch would leave the
         * matching field null.
         */
        private const val EXTRA_TARGET_ID = "targetId"
        private const val EXTRA_TARGET_TITLE = "targetTitle"
        private const val EXTRA_TARGET_APP_KEY = "targetAppKey"
        private const val EXTRA_ACCOUNT_ID = "accountId"

        /**
         * Passes only the account, so targetId stays null and the title defaults to empty.
         */
        fun openWithAccount(context: Context, accountId: String) {
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, ChatActivity::class.java, arrayOf(EXTRA_ACCOUNT_ID to accountId))
        }

        /**
         * Passes no account extra; initData then uses targetAppKey as the account.
         */
        fun openWithTarget(context: Context, targetTitle: String, targetId: String, targetAppKey: String) {
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(
                context, ChatActivity::class.java,
                arrayOf(
                    EXTRA_TARGET_TITLE to targetTitle,
                    EXTRA_TARGET_ID to targetId,
                    EXTRA_TARGET_APP_KEY to targetAppKey
                )
            )
        }
    }
}
