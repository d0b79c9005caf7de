/*
 * Shows the user's basic info and lets the user replace the avatar. A tap on the avatar row that
 * DebounceState does not report as debounced requests storage and camera permissions. If they are
 * granted, a single-image gallery picker with a camera entry and a crop engine opens; if not, a
 * dialog offers the app's settings page. The cropped image path goes to the presenter's
 * requestSmsCode, and the presenter answers through onSmsSent, which shows the new avatar and
 * posts UpdateUserEvent. onUserLoaded fills the avatar, phone and WeChat rows from a UserBean.
 */
package com.aldavik.working.mvp.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.UserBean
import com.aldavik.common.event.UpdateUserEvent
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import app.clinic.mvp.UserContract
import app.image.ImageCropEngine as AppCropEngine
import app.image2.GlideImageEngine as AppImageEngine
import app.image.AppPictureSelectorStyle
import app.image.loadImage as displayImage
import app.image.loadImage
import kotlinx.android.synthetic.main.wt_activity_my_basic_info.*
import org.greenrobot.eventbus.EventBus
import app.presenter3.UserInfoPresenter
import app.support.AppInfo
import app.util.AppUtils
import app.util.DebounceState
import app.util.ToastUtils2

/**
 * 我的基本信息界面
 */
@Route(path = "/wt/my_basic_info")
class MyBasicInfoActivity : CommonActivity<UserInfoPresenter>(), UserContract.View2 {
    val requestCode = 14

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_my_basic_info
    }

    override fun initViews() {
        wt_act_my_basic_info_title_bar.setTitle("我的基本信息")
        // Back is delegated to onBackPressed rather than finish, so the activity's normal back
        // handling runs.
        wt_act_my_basic_info_title_bar.setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
            override fun onBackClick() {
                onBackPressed()
            }
        })
        wt_act_my_basic_info_head_layout.setOnClickListener { view ->
            onHeadLayoutClick(view)
        }
        // 隐藏微信ID布局
        wt_act_my_basic_info_wx_layout.visibility = View.GONE
    }

    override fun initData() {
        // This presenter call is the only work initData does when the screen's data is
        // initialized.
        presenter?.logout()
    }

    override fun createPresenter(): UserInfoPresenter {
        return UserInfoPresenter(this)
    }

    // 点击头像大布局时
    private fun onHeadLayoutClick(view: View) {
        if (DebounceState.isDebounced()) {
            return
        }
        requestStoragePermission()
    }

    /**
     * 申请存储权限
     */
    @SuppressLint("CheckResult")
    fun requestStoragePermission() {
        // All three permissions go in one request, and the subscriber gets a single Boolean passed
        // to onPermissionResult. The returned Disposable is not kept, which is why CheckResult is
        // suppressed.
        permission.PermissionRequester(this).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe { onPermissionResult(it) }
    }

    private fun onPermissionResult(result: Boolean) {
        if (result) {
            openGalleryPicker()
        } else {
            // On refusal, the positive button opens the app's details settings so the user can
            // grant access by hand, and the negative button only dismisses.
            AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("在 设置-" + AppInfo.getAppName() + "-权限 中开启相机及读取权限")
                .setPositiveButton("确定") { di, i ->
                    AppUtils.openAppDetailsSettings()
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    fun openGalleryPicker() {
        // The picker runs in single-selection mode with a crop engine, so at most one cropped
        // image comes back.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(AppImageEngine.getInstance())
            .setSelectorUIStyle(AppPictureSelectorStyle())
            .isDisplayCamera(true) // 在列表中显示拍照按钮
            .setSelectionMode(SelectModeConfig.SINGLE) // 多选 or 单选
            .setCropEngine(AppCropEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // A null or empty result leaves the avatar unchanged; otherwise only the first
                    // item is used.
                    if (result.isNullOrEmpty()) return
                    // cutPath is the cropped file's path, which exists because a crop engine is
                    // configured above.
                    presenter?.requestSmsCode(result.first().cutPath)
                }

                // Cancelling the picker does nothing.
                override fun onCancel() {
                }
            })
    }

    override fun onSmsSent(isSuccess: Boolean, imgUrl: String?) {
        // On failure, no toast is shown and the avatar is not touched.
        if (!isSuccess) return
        ToastUtils2.show("头像修改成功")
        wt_act_my_basic_info_head_img.loadImage(imgUrl, R.mipmap.base_default_avatar)
        // Posting UpdateUserEvent lets other EventBus subscribers refresh their user data after
        // the avatar change.
        EventBus.getDefault()?.post(UpdateUserEvent())
    }

    override fun onUserLoaded(isSuccess: Boolean, userBean: UserBean?) {
        if (!isSuccess) return
        wt_act_my_basic_info_head_img.displayImage(userBean?.avatarUrl, R.mipmap.base_default_avatar, true)
        // A null userBean or null mobile shows an empty phone text instead of "null".
        wt_act_my_basic_info_phone.text = userBean?.mobile ?: ""
        // isNullOrBlank is true for a null userBean, a null alias or a whitespace-only alias like
        // " ", and each of these hides the WeChat row.
        val wxIsEmpty = userBean?.wxAlias.isNullOrBlank()
        // 若微信未绑定则隐藏微信ID
        if (wxIsEmpty) {
            wt_act_my_basic_info_wx_layout.visibility = View.GONE
        } else {
            wt_act_my_basic_info_wx_layout.visibility = View.VISIBLE
            wt_act_my_basic_info_wx.text = userBean?.wxAlias
        }
    }

    /** This screen never logs out; the shared contract asks for the callback. */
    override fun onLogoutResult(success: Boolean) {
    }

    /**
     * Same lifecycle binding as the other activities, tying presenter streams to this screen.
     */
    override fun <T> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> {
        return bindToLifecycle()
    }
}
