/*
 * Centre dialog that shows the current user's avatar, clinic name and a QR code. The QR code
 * encodes the platformAddPatient prefix followed by the clinic id. onActivityCreated first checks
 * that a user is logged in, then binds this info and wires three debounced buttons. All three
 * buttons render the same capture layout to a bitmap through captureView. The two share buttons
 * hand that bitmap to ShareController for a WeChat chat or moments share. The save button first
 * asks for storage permissions, then writes a PNG and registers it with MediaStore.
 */
package com.aldavik.working.mvp.ui.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.download.ShareController
import com.bumptech.glide.Glide
import app.image.loadImage
import app.navigation.AppPrefs
import permission.PermissionRequester
import app.qrcode.QrCodeUtils
import app.util.AppUtils
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils
import app.util.ToastUtils2
import com.aldavik.common.dialog.BaseCentreDialog
import com.aldavik.common.entity.ShareBean
import com.aldavik.common.widgets.CircleImageView
import com.aldavik.working.R
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * @Des : 添加病患
 */
class AddPatientDialog : BaseCentreDialog() {
    override fun getLayoutId(): Int = R.layout.wt_dialog_add_patient

    override fun getWidth(): Int = contentWidth
    /**
     * The width is the screen width minus 30dp, computed once on the first getWidth call.
     */
    private val contentWidth by lazy { ScreenUtils.screenWidth1 - DimensionUtils.dpToPx(30f) }
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isCancelableOnTouchOutside(): Boolean = true

    private fun bindUserInfo() {
        requireView().findViewById<CircleImageView>(R.id.wt_dialog_add_patient_head)
            .loadImage(AppPrefs.currentUserValue?.avatarUrl,R.mipmap.base_default_avatar)
        requireView().findViewById<TextView>(R.id.wt_dialog_add_patient_name)
            .text = AppPrefs.currentUserValue?.clinicName
        val addPatientUrl = AppPrefs.platformAddPatient+AppPrefs.currentUserValue?.clinicId
        // The QR bitmap is generated on the calling thread; Glide then only displays the ready
        // bitmap.
        val qrBitmap = QrCodeUtils.createQrCode(addPatientUrl)
        // With no attached context the QR image is simply not loaded, while the other views are
        // still bound.
        context?.let {
            Glide.with(it).load(qrBitmap)
                .into(requireView().findViewById<ImageView>(R.id.wt_dialog_add_patient_qr))
        }
        requireView().findViewById<CircleImageView>(R.id.wt_dialog_add_patient_qr_icon)
            .loadImage(AppPrefs.currentUserValue?.avatarUrl,R.mipmap.base_default_avatar)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a logged-in user, the dialog shows a toast and dismisses before any view is
        // bound or any listener is set.
        if(AppPrefs.currentUserValue == null){
            ToastUtils2.showToast("未登录")
            dismiss()
            return
        }
        bindUserInfo()
        requireView().findViewById<LinearLayout>(R.id.wt_dialog_add_patient_share_wx).setOnClickListener {
            // A click that DebounceState reports as debounced is dropped, so rapid taps do not
            // start several shares.
            if (DebounceState.isDebounced()) return@setOnClickListener
            shareToWechat(SHARE_MEDIA.WEIXIN)
        }
        requireView().findViewById<LinearLayout>(R.id.wt_dialog_add_patient_share_circle).setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            shareToWechat(SHARE_MEDIA.WEIXIN_CIRCLE)
        }
        requireView().findViewById<LinearLayout>(R.id.wt_dialog_add_patient_save_img).setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            requestStoragePermission()
        }
    }

    @SuppressLint("CheckResult")
    private fun requestStoragePermission() {
        // Read and write storage permissions are requested together, and the subscriber receives a
        // single granted flag. Capturing and saving happen only when that flag is true.
        PermissionRequester(this).request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe { granted ->
            if (granted) {
                val layout=requireView().findViewById<LinearLayout>(R.id.wt_dialog_add_patient_capture_layout);
                val bitmap= captureView(layout)
                saveImageToAlbum(bitmap)
            } else {
                // 权限被拒绝，弹窗提示用户需要开启权限
                context?.let { ctx ->
                    AlertDialog.Builder(ctx)
                        .setTitle("权限申请")
                        .setMessage("在 设置-应用-${AppUtils.getAppName()}-权限 中开启存储权限，使用保存二维码功能")
                        .setPositiveButton("确定") { _, _ ->
                            AppUtils.openAppDetailsSettings()
                        }
                        .setNegativeButton("取消", null)
                        .show()
                }
            }
        }

    }

    /**
     * 截取View为Bitmap
     */
    private fun captureView(v: View): Bitmap {
        // The bitmap takes the view's current laid-out size, so the capture layout must already be
        // measured; a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(
            v.width,
            v.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // draw renders the whole view subtree onto the canvas, which writes into the bitmap.
        v.draw(canvas)
        return bitmap
    }
    private fun shareToWechat(type: SHARE_MEDIA) {
        val layout = requireView().findViewById<LinearLayout>(R.id.wt_dialog_add_patient_capture_layout)
        val bitmap =captureView(layout)
        // The captured bitmap and the image type are set on the bean before it reaches any
        // controller.
        val shareBean=ShareBean().also {
            it.setBitmap(bitmap)
            it.imgType=3
        }
        // This controller is used only to check that WeChat is installed; share2 is called on a
        // second instance built from the same bean.
        val controller= ShareController(shareBean);
        // Casting context to Activity requires the dialog to be hosted by an Activity.
        if (controller.isWeChatInstalled(context as Activity)) {
            val controller1= ShareController(shareBean);
            //分享
            controller1.share2(context as Activity, type)
        } else {
            ToastUtils2.showToast("请安装微信客户端")
        }
    }

    /**
     * 保存图片到相册
     */
    private fun saveImageToAlbum(bitmap: Bitmap) {
        // 保存图片文件
        val imageDir = AppPrefs.getImageDir()
        // A millisecond timestamp in the file name keeps successive saves from overwriting each
        // other.
        val imageFile = File(imageDir, "studio_qr_${System.currentTimeMillis()}.png")
        try {
            // Write failures are logged and end the save before the MediaStore insert and the
            // success toast.
            FileOutputStream(imageFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                fos.flush()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        // The row points MediaStore at the file already written and tags it as a PNG image.
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DATA, imageFile.absolutePath)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        val uri = context?.contentResolver?.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        )
        // The scan broadcast carries the URI returned by insert, which is null when there is no
        // context or the insert fails.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = uri
        context?.sendBroadcast(intent)
        // The success toast follows the file write and does not depend on the insert result.
        Toast.makeText(context, "二维码已保存到相册！", Toast.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
