/*
 * Shows the signed-in clinic user's card with a QR code for adding patients, and lets the user
 * pick marks that get appended to the QR content. The user comes from the "user" intent extra or
 * from a presenter reload that calls back into onUserLoaded. markList and selectedMarks are shared
 * by the adapter, refreshQrCode and onActivityResult, and each change to them is followed by a
 * list refresh and a QR rebuild. The card view ll_card_save is drawn into a bitmap, which is then
 * shared to WeChat or saved to the album. A confirm dialog can also pin a home-screen shortcut
 * that reopens this screen.
 */
package com.aldavik.working.mvp.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Icon
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.base.mvvm.widget.MediumTextView
import com.aldavik.base.mvvm.widget.ShapeTextView
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.NormalCentreDialog
import com.aldavik.common.entity.ShareBean
import com.aldavik.common.entity.UserBean
import com.aldavik.common.widgets.CircleImageView
import com.aldavik.working.R
import com.umeng.socialize.bean.SHARE_MEDIA
import permission.PermissionRequester

import app.util.AppUtils
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ToastUtils2
import app.navigation.AppPrefs
import app.core.UserSession
import app.router.AppRoutes
import com.bumptech.glide.Glide
import app.image.loadImage
import app.download.ShareController
import app.clinic.mvp.UserProfileContract
import app.presenter3.UserInfoPresenter2
import app.ui.common.ClickGuard
import app.qrcode.QrCodeUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 添加患者
 */
@Route(path = "/wt/add_patient")
class AddPatientActivity : CommonActivity<UserInfoPresenter2>(),UserProfileContract.View2{

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(
            R.color.white
        )
    }

    override fun getLayoutId(): Int {
       return R.layout.wt_activity_add_patient
    }

    /**
     * Wires every click handler and the horizontal mark list; the adapter reads markList directly,
     * so the list stays empty until marks arrive.
     */
    override fun initViews() {
        findViewById<ImageView>( R.id.wt_act_add_patient_back).setOnClickListener {
            finish()
        }
        // The confirm dialog only starts the shortcut request; createDesktopShortcut itself
        // decides between the pre-O broadcast and the pin API.
        findViewById<TextView>( R.id.wt_act_add_patient_shortcut).setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            val title = "提醒"
            val msg = "将我的二维码添加至手机桌面？\n如果添加后，在手机桌面找不到“添加客户”的快捷方式图标，请前往手机系统权限管理中开启权限。"

            val showDialog = NormalCentreDialog.newInstance(title, msg, object : NormalCentreDialog.DialogListener {
                override fun onConfirm() {
                    createDesktopShortcut()
                }
            })
            val dialog = showDialog.setCancelText("取消").setDoneText("添加")
            dialog.show(supportFragmentManager, "short_cut")
        }

        // Passes the current selection to MarkGroupActivity under markRequestCode; the returned
        // list is applied in onActivityResult.
        findViewById<TextView>( R.id.act_add_patient_studio_edit_mark_btn).setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            MarkGroupActivity.start(this, markRequestCode, selectedMarks, 0)
        }

        // These three buttons use the shared 1000 ms guard below instead of DebounceState.
        findViewById<ShapeTextView>( R.id.act_add_patient_share_btn).setSingleClickListener(1000L) {
            shareCardImage(SHARE_MEDIA.WEIXIN)
        }
        findViewById<ShapeTextView>( R.id.tv_publish_friends).setSingleClickListener(1000L) {
            shareCardImage(SHARE_MEDIA.WEIXIN_CIRCLE)
        }
        findViewById<ShapeTextView>( R.id.tv_save_image).setSingleClickListener(1000L) {
            requestStoragePermissionAndSave()
        }

        val llManager2 = LinearLayoutManager(this)
        llManager2.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>( R.id.act_add_patient_studio_edit_mark_recycler).layoutManager = llManager2
        findViewById<RecyclerView>( R.id.act_add_patient_studio_edit_mark_recycler).adapter = MarkListAdapter()
    }

    // 同一视图在间隔时间内的重复点击将被忽略
    private inline fun View.setSingleClickListener(interval: Long, crossinline action: () -> Unit) {
        // The last view and time live in the shared ClickGuard object, so a click on a different
        // view always runs and resets the timer. Repeats on the same view within the interval are
        // dropped. With interval 1000, clicks at 0, 600 and 1500 ms run, are ignored and run: 600
        // is within 1000 of 0, and a skipped click does not move the stored time.
        val clickedView = this
        clickedView.setOnClickListener {
            if (clickedView.hashCode() != ClickGuard.lastViewHash) {
                ClickGuard.lastViewHash = clickedView.hashCode()
                ClickGuard.lastClickTime = System.currentTimeMillis()
            } else {
                if (System.currentTimeMillis() - ClickGuard.lastClickTime <= interval) return@setOnClickListener
                ClickGuard.lastClickTime = System.currentTimeMillis()
            }
            action()
        }
    }

    override fun createPresenter(): UserInfoPresenter2? {
        return UserInfoPresenter2(this)
    }

    /**
     * The intent extra wins over a network reload. With no extra and no token, login is opened and
     * this screen finishes before any card is bound.
     */
    override fun initData() {
        // 优先尝试从Intent获取
        val userFromIntent = intent.getSerializableExtra("user")
        if (userFromIntent == null) {
            val token = UserSession.sessionHelper.getToken()
            if (token.isNullOrBlank()) {
                AppRoutes.openLogin()
                finish()
            } else {
                presenter2?.refreshUser()
            }
        } else {
            // The extra must be a UserBean or this cast throws.
            currentUser = userFromIntent as UserBean
            bindUserInfo(currentUser!!)
        }
        presenter2?.logout()
    }
    /**
     * Hands RxLifecycle's transformer to the presenter so its streams end with this activity.
     */
    override fun <T> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> {
       return bindToLifecycle()
    }


    /**
     * A failed or empty reload closes the screen, because the card cannot be filled without a
     * user.
     */
    override fun onUserLoaded(success: Boolean, user: UserBean?) {
        if (success && user != null) {
            currentUser = user
            bindUserInfo(user)
        } else {
            finish()
        }
    }

    override fun onNicknameUpdated(success: Boolean, nickname: String?) {
        if (!success)return
        if (nickname.isNullOrBlank()) return
        // Each "#"-separated piece is appended to markList without clearing it or removing
        // duplicates, and none of them becomes selected.
        nickname.split("#").forEach { mark->
            markList.add(mark)
        }
        findViewById<RecyclerView>( R.id.act_add_patient_studio_edit_mark_recycler).adapter?.notifyDataSetChanged()
    }

    /**
     * Set from the intent extra or from onUserLoaded and kept as the last bound user.
     */
    private var currentUser: UserBean? = null

    /**
     * All marks shown in the list, in display order.
     */
    private val markList = mutableListOf<String>()
    /**
     * The subset of marks that go into the QR label, kept in the order they were selected.
     */
    private val selectedMarks = mutableListOf<String>()
    /**
     * Request code for MarkGroupActivity; onActivityResult only accepts results that carry this
     * code.
     */
    private val markRequestCode = 0x6E
    /**
     * Builds the QR content from AppPrefs, not from currentUser, and returns with no change while
     * the stored clinicId is null or blank. The same bitmap is loaded into both QR image views.
     */
    fun refreshQrCode() {
        val clinicId = AppPrefs.currentUser?.clinicId
        if (clinicId.isNullOrBlank()) return

        val platformAddPatient = AppPrefs.platformAddPatient
        if (selectedMarks.isEmpty()) {
            val bitmap = QrCodeUtils.createQrCode(platformAddPatient + AppPrefs.currentUser?.clinicId)
            Glide.with(applicationContext).load(bitmap)
                .into(findViewById<ImageView>(R.id.act_add_patient_studio_qr))
            Glide.with(applicationContext).load(bitmap)
                .into(findViewById<ImageView>(R.id.act_add_patient_studio_qr_sava))
        } else {
            // Joins the selection with commas. With prefix P, clinicId 12 and marks A then B, the
            // content is "P12&label=A,B"; with no marks it is just "P12".
            val sb = StringBuilder()
            selectedMarks.forEach { mark ->
                if (sb.isNotEmpty()) sb.append(",")
                sb.append(mark)
            }
            val bitmap = QrCodeUtils.createQrCode(platformAddPatient + AppPrefs.currentUser?.clinicId + "&label=" + sb.toString())
            Glide.with(applicationContext).load(bitmap)
                .into(findViewById<ImageView>(R.id.act_add_patient_studio_qr))
            Glide.with(applicationContext).load(bitmap)
                .into(findViewById<ImageView>(R.id.act_add_patient_studio_qr_sava))
        }
    }

    override fun onResume() {
        super.onResume()
        showLoading(false)
    }

    /**
     * The result of subscribe is not kept, hence the lint suppression; the grant callback does the
     * whole save.
     */
    @SuppressLint("CheckResult")
    private fun requestStoragePermissionAndSave() {
        PermissionRequester(this)
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe { granted ->
                if (granted) {
                    // Captures the card as it is currently drawn, so the QR and text must already
                    // be bound.
                    val vCard = findViewById<LinearLayout>(R.id.ll_card_save)
                    val bitmap = captureViewToBitmap(vCard)
                    saveBitmapToAlbum(bitmap)
                } else {
                    // On denial the user is pointed to the app's settings page, since this code
                    // makes no second request.
                    AlertDialog.Builder(this)
                        .setTitle("权限申请")
                        .setMessage("在 设置-应用-${AppUtils.getAppName()}-权限 中开启存储权限，使用保存二维码功能")
                        .setPositiveButton("确定") { _, _ -> AppUtils.openAppDetailsSettings() }
                        .setNegativeButton("取消", null)
                        .show()
                }
            }
    }

    /**
     * Writes a JPEG at quality 90 into AppPrefs' image directory. The file name carries the
     * current millisecond time, so repeated saves do not overwrite each other.
     */
    private fun saveBitmapToAlbum(bitmap: Bitmap) {
        val dir = AppPrefs.getImageDir()
        val file = File(dir, "studio_qr_${System.currentTimeMillis()}.jpg")
        // Write failures are logged and end the save. The MediaStore entry, the scan broadcast
        // and the toast follow only a successful write.
        try {
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        // Registers the written path with MediaStore, then broadcasts a media scan for the
        // returned Uri so the gallery can list the image.
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DATA, file.absolutePath)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        val uri = contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = uri
        sendBroadcast(intent)
        Toast.makeText(this, "二维码已保存到相册！", Toast.LENGTH_LONG).show()
    }

    /**
     * Below Android O the launcher's install broadcast is used; from O on, a pinned shortcut is
     * requested through ShortcutManager. Both paths launch this activity with ACTION_VIEW.
     */
    private fun createDesktopShortcut() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            val actionName = "ydb.add.patient"
            val intent = Intent(actionName).apply {
                setClass(this@AddPatientActivity, AddPatientActivity::class.java)
                action = Intent.ACTION_VIEW
            }
            // The "duplicate" extra set to false asks the launcher not to add a second icon with
            // the same name.
            val installIntent = Intent("com.android.launcher.action.INSTALL_SHORTCUT").apply {
                putExtra(Intent.EXTRA_SHORTCUT_NAME, "添加客户")
                putExtra("duplicate", false)
                putExtra(
                    Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(this@AddPatientActivity, R.mipmap.wt_add_patient_launcher)
                )
                putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
            }
            sendBroadcast(installIntent)
        } else {
            val shortcutIntent = Intent(this@AddPatientActivity, AddPatientActivity::class.java).apply {
                action = Intent.ACTION_VIEW
            }
            val shortcutManager = getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
            // When pinning is unsupported, the user is sent to app settings and the method returns
            // before the success toast.
            if (!shortcutManager.isRequestPinShortcutSupported) {
                ToastUtils2.showMessage("请在【权限管理】中，打开【桌面快捷方式】!")
                AppUtils.openAppDetailsSettings()
                return
            }
            val icon = Icon.createWithBitmap(
                BitmapFactory.decodeResource(resources, R.mipmap.wt_add_patient_launcher)
            )
            // The shortcut id equals its label, so a later request with the same id refers to the
            // same shortcut.
            val shortcut = ShortcutInfo.Builder(this@AddPatientActivity, "添加客户")
                .setLongLabel("添加客户")
                .setShortLabel("添加客户")
                .setIcon(icon)
                .setIntent(shortcutIntent)
                .build()
            // The system fires this PendingIntent once the pin succeeds, so on success this
            // activity is launched again.
            val pendingIntent = PendingIntent.getActivity(
                this@AddPatientActivity, 200, shortcutIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            shortcutManager.requestPinShortcut(shortcut, pendingIntent.intentSender)
        }
        // Shown right after the request on both paths, without waiting for the user or launcher to
        // confirm.
        ToastUtils2.showMessage("【添加客户】快捷方式，已添加到桌面")
    }

    /**
     * Fills the visible card and a parallel set of views whose ids end in _sava or _save, keeping
     * the two in step. The QR is rebuilt first from the current selection.
     */
    private fun bindUserInfo(user: UserBean) {
        refreshQrCode()

        findViewById<MediumTextView>(R.id.tv_clinic_name).text = user.clinicName
        findViewById<MediumTextView>(R.id.tv_doctor_name).text = user.userName
        findViewById<TextView>(R.id.tv_clinic_address).text = user.clinicAddress
       findViewById<CircleImageView>( R.id.act_add_patient_studio_qr_icon).loadImage(user.avatarUrl,R.mipmap.base_default_avatar,true)

        findViewById<MediumTextView>(R.id.tv_clinic_name_sava).setText(user.clinicName)
        findViewById<MediumTextView>(R.id.tv_doctor_name_save).setText(user.userName)
        findViewById<TextView>(R.id.tv_clinic_address_save).setText(user.clinicAddress)
        findViewById<CircleImageView>( R.id.act_add_patient_studio_qr_icon_save).loadImage(user.avatarUrl,R.mipmap.base_default_avatar,true)
    }

    /**
     * Renders ll_card_save to a bitmap and shares it only when ShareController reports WeChat
     * installed; otherwise a toast asks for the client.
     */
    private  fun shareCardImage(type: SHARE_MEDIA) {
        val vCard = findViewById<LinearLayout>(R.id.ll_card_save)
        val bitmap = captureViewToBitmap(vCard)
        val shareEntity = ShareBean().apply { 
            this.bitmap=bitmap
            imgType= 3
        }
        if(ShareController(shareEntity).isWeChatInstalled(this@AddPatientActivity)){
            ShareController(shareEntity).share2(this@AddPatientActivity, type)
        }else{
            ToastUtils2.showMessage("请安装微信客户端")
        }

    }

    /**
     * Draws the view at its laid-out size. Before layout the width or height is 0, and
     * Bitmap.createBitmap then throws IllegalArgumentException.
     */
    private fun captureViewToBitmap(v: View): Bitmap {
         val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.draw(canvas)
        return bitmap
    }

    /**
     * Inner class so that binding and clicks read and change the activity's markList and
     * selectedMarks directly.
     */
    inner class MarkListAdapter : RecyclerView.Adapter<MarkListAdapter.MarkItemView>() {
        override fun onBindViewHolder(holder: MarkItemView, position: Int) {
            holder.bindPosition(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarkItemView {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.wt_holder_mark_group_item_two, parent, false)
            return MarkItemView(view)
        }

        override fun getItemCount(): Int {
            return markList.size
        }

        inner class MarkItemView(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Updated on each bind, so the click listener set once in init acts on the mark the
             * holder currently shows.
             */
            private var position: Int = 0

            private val layoutView by lazy { view.findViewById<LinearLayout>(R.id.wt_holder_mark_group_item_layout) }
            private val iconView by lazy { view.findViewById<ImageView>(R.id.wt_holder_mark_group_item_x) }
            private val nameView by lazy { view.findViewById<TextView>(R.id.wt_holder_mark_group_item_name) }

            /**
             * The remove icon is hidden because marks are only selected here, not deleted. Both
             * casts return the same layout params, which get 5 dp on each side.
             */
            init {
                iconView.visibility = View.GONE
                val param10 = layoutView.layoutParams as ViewGroup.MarginLayoutParams
                param10.leftMargin = DimensionUtils.dpToPx(5f)
                val param11 = layoutView.layoutParams as ViewGroup.MarginLayoutParams
                param11.rightMargin = DimensionUtils.dpToPx(5f)

                layoutView.setOnClickListener {
                    if (DebounceState.isDebounced()) return@setOnClickListener

                    // Toggles membership by string value, so duplicate marks in markList are
                    // selected and deselected together. The whole list is then redrawn and the QR
                    // rebuilt.
                    val mark = markList[position]
                    if (selectedMarks.contains(mark)) {
                        selectedMarks.remove(mark)
                    } else {
                        selectedMarks.add(mark)
                    }
                    findViewById<RecyclerView>(R.id.act_add_patient_studio_edit_mark_recycler).adapter?.notifyDataSetChanged()
                    refreshQrCode()
                }
            }

            /**
             * Selected marks get the bg_1 background with accent text; the rest get bg_2 with
             * white text.
             */
            fun bindPosition(pos: Int) {
                position = pos
                val mark = markList[pos]
                nameView.text = mark
                if (selectedMarks.contains(mark)) {
                    layoutView.setBackgroundResource(R.drawable.wt_mark_group_item_bg_1)
                    nameView.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorAccent))
                } else {
                    layoutView.setBackgroundResource(R.drawable.wt_mark_group_item_bg_2)
                    nameView.setTextColor(Color.parseColor("#ffffff"))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result whose code is 0xC8 and that carries a "selected" list is applied; any
        // other result leaves the marks unchanged.
        if (requestCode == markRequestCode && resultCode == 0xC8) {
            val mList = data?.getStringArrayListExtra("selected")
            if (mList != null) {
                // Replaces both lists with the returned marks, so every mark coming back from
                // MarkGroupActivity starts out selected and included in the QR label.
                markList.clear()
                selectedMarks.clear()
                mList.forEach { mark ->
                    markList.add(mark)
                    selectedMarks.add(mark)
                }
                findViewById<RecyclerView>(R.id.act_add_patient_studio_edit_mark_recycler).adapter?.notifyDataSetChanged()
                refreshQrCode()
            }
        }
    }

}
