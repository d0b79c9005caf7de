/*
 * Runs the "open check room" screen: it loads clinic info through the view model, shows the
 * clinic's licence picture, lets the user pick images for the other document slots and submits the
 * entered name. `afterCreate` starts the load and then wires UI, clicks and observers. An image
 * tap goes from `requestPermissions` to `openGallery2`, then to `onResult`, which stores the
 * picked path on the view model and calls `checkBtn`. `checkBtn` reads the name field and those
 * shared view-model path fields to colour the submit button. The submit result either toasts its
 * message or opens the result screen.
 */
package cn.welvivex.cjyl.main.activity

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.databinding.ActivityOpenCheckRoomBinding
import cn.welvivex.cjyl.main.viewmodel.OpenCheckRoomViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.aldavik.base.mvvm.page.BaseActivity
import app.glide.loadDrawableIntoView
import org.jetbrains.anko.internals.AnkoInternals
import permission.PermissionRequester
import app.image.AppPictureSelectorStyle
import app.image2.GlideImageEngine
import app.navigation.AppPrefs
import app.support.AppInfo
import app.download.showActivityToast
import app.ui.common.setOnSafeClick

/**
 * class：OpenCheckRoomActivity
 * describe： 开通检验室
 */
@Route(path = "/app/open_check_room")
class OpenCheckRoomActivity : BaseActivity() {
    // 通过反射调用 inflate 创建绑定，并设为页面内容
    private val binding by lazy {
        // The lazy block runs on first access, which is the title-bar call in `afterCreate`. It
        // calls the binding class's static `inflate(LayoutInflater)` with a null receiver and sets
        // the root as the content view, so the content is set only once.
        val binding = ActivityOpenCheckRoomBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityOpenCheckRoomBinding
        setContentView(binding.root)
        binding
    }
    private val viewModel by viewModels<OpenCheckRoomViewModel>()
    /**
     * `loadClinicInfo` runs before the observers are attached; `LiveData` still hands the latest
     * value to an observer once it becomes active.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        binding.mTitleBar.setTitleText("开通检验室")
        viewModel.loadClinicInfo()
        initUI()
        initClick()
        initObserver()
    }

    private fun initClick() {
        binding.ivLicence.setOnSafeClick {
            // 执照图片取自诊所信息，点击不做处理
        }
        // The number selects the slot `onResult` fills: 2 stores into `handheldUrl` and the
        // business-licence view, 3 into `faceUrl`, 4 into `nationalEmblemUrl`, and 5 into
        // `supplementUrl`.
        binding.ivBusinessLicense.setOnSafeClick {
            requestPermissions(2)
        }
        binding.cardPositiveImage.setOnSafeClick {
            requestPermissions(3)
        }
        binding.cardBackImage.setOnSafeClick {
            requestPermissions(4)
        }
        binding.ivAuthorization.setOnSafeClick {
            requestPermissions(5)
        }
    }

    private fun initObserver() {
        // On failure the message is toasted and the user stays here. On success the result screen
        // starts with no extras, and `finish` removes this screen from the back stack.
        viewModel.resultLiveData.observe(this) {
            if (!it.success) {
                showActivityToast(it.message)
            } else {
                AnkoInternals.internalStartActivity(this, OpenCheckRoomResultActivity::class.java, arrayOf())
                finish()
            }
        }
        viewModel.clinicLiveData.observe(this) {
            // The string template turns a null picture field into the text "null", which is not
            // blank when `checkBtn` tests `licenseUrl`.
            viewModel.licenseUrl = "${it.clcCertificateCardPic}"
            loadDrawableIntoView(binding.ivLicence, "${it.clcCertificateCardPic}")
        }

        viewModel.loadingModel.observe(this){
            loadingWrapper.updateLoading(it)
        }
    }

    private fun initUI() {

        // The name is filled in before the watcher is added, so this prefill does not call
        // `checkBtn`. A null current user leaves the field empty.
        binding.etName.setText(AppPrefs.currentUser?.userName)

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkBtn()
            }
        })
    }

    /**
     * The button turns grey if the name is blank or any of the licence, face or national-emblem
     * paths is blank; `handheldUrl` and `supplementUrl` are not checked. For example, name "A"
     * with a licence and a front image but no back image gives grey. Both branches replace the
     * click listener with one that submits the current name text.
     */
    private fun checkBtn() {
        if (binding.etName.text.isBlank()
            || viewModel.licenseUrl.isBlank()
            || viewModel.faceUrl.isBlank()
            || viewModel.nationalEmblemUrl.isBlank()
        ) {
            binding.faceAuthenTxv.setSolidColor(ContextCompat.getColor(this, R.color.c_c2c2c2), true)
            binding.faceAuthenTxv.setOnSafeClick {
                viewModel.openRoom(binding.etName.text.toString())
            }
        } else {
            binding.faceAuthenTxv.setSolidColor(ContextCompat.getColor(this, R.color.colorAccent), true)
            binding.faceAuthenTxv.setOnSafeClick {
                viewModel.openRoom(binding.etName.text.toString())
            }
        }
    }


    @SuppressLint("CheckResult")
    private fun requestPermissions(type: Int) {

        // The subscriber gets a single boolean for all three permissions. True opens the picker
        // with the same type; false shows a dialog whose confirm button opens this app's system
        // settings page.
        PermissionRequester(this).request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ).subscribe { per ->
            if (per) {


                openGallery2(type)
            } else {
                AlertDialog.Builder(this@OpenCheckRoomActivity)
                    .setTitle("权限申请")
                    .setMessage("在 设置-${AppInfo.getAppName()}-权限 中开启相机及读取权限")
                    .setPositiveButton("确定") { _, _ -> com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings() }
                    .setNegativeButton("取消", null).show()
            }
        }
    }


    // 打开相册选择单张图片
    private fun openGallery2(type: Int) {
        // The picker is set to images only, with a camera tile, and allows one selection.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .isDisplayCamera(true)
            .setSelectionMode(SelectModeConfig.SINGLE)//SINGLE
            .setSelectorUIStyle(AppPictureSelectorStyle())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // A cancelled or empty pick returns before any path or button state changes.
                    if (result.isNullOrEmpty())
                        return

                    // Each branch stores the first item's real path, and for types 2 to 5 it also
                    // loads that path into the slot's view and shows its "again" overlay. Type 1
                    // only stores `licenseUrl`.
                    if (type == 1) {
                        viewModel.licenseUrl = result.first().realPath

                    } else if (type == 2) {
                        viewModel.handheldUrl = result.first().realPath
                        loadDrawableIntoView(binding.ivBusinessLicense, result.first().realPath)
                        binding.ivBusinessLicenseAgain.visibility = View.VISIBLE
                    } else if (type == 3) {
                        viewModel.faceUrl = result.first().realPath
                        loadDrawableIntoView(binding.cardPositiveImage, result.first().realPath)
                        binding.cardPositiveAgainImage.visibility = View.VISIBLE
                    } else if (type == 4) {
                        viewModel.nationalEmblemUrl = result.first().realPath
                        loadDrawableIntoView(binding.cardBackImage, result.first().realPath)
                        binding.cardBackAgainImage.visibility = View.VISIBLE
                    } else if (type == 5) {
                        viewModel.supplementUrl = result.first().realPath
                        loadDrawableIntoView(binding.ivAuthorization, result.first().realPath)
                        binding.ivAuthorizationAgain.visibility = View.VISIBLE
                    }
                    // The button is re-evaluated after every stored pick, since the face and
                    // national-emblem paths affect its colour.
                    checkBtn()
                }

                override fun onCancel() {
                }
            })
    }

}
