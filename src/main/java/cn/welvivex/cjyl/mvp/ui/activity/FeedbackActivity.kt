/*
 * Collects a feedback submission: a type chosen from a dialog, question text with a live character
 * counter, and up to three images picked from the gallery. Feedback types come from the presenter
 * into feedbackTypes, and the type dialog does nothing until that list has entries. imagePaths is
 * shared by the picker callback, the grid adapter and the delete button. While fewer than
 * maxImageCount images are held, it keeps an empty string at its end as the "add" slot. Submitting
 * needs a selected type, and the loading state stays on until onFeedbackSubmitted clears it.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.popup.FeedbackDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.FeedbackTypeBean
import com.aldavik.common.widgets.TitleTextBarView
import contract.FeedbackContract
import app.image.AppPictureSelectorStyle
import app.image2.GlideImageEngine
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_feedback.*
import app.presenter2.FeedbackPresenter
import app.support.AppInfo
import com.blankj.utilcode.util.AppUtils
import app.util.DebounceState
import permission.PermissionRequester
import app.util.DimensionUtils
import app.util.ScreenUtils
import app.util.ToastUtils2

/**
 * 意见反馈
 */
class FeedbackActivity : CommonActivity<FeedbackPresenter>(), FeedbackContract.FeedbackView {
    /** 选中反馈类型 */
    private var selectedType: FeedbackTypeBean? = null

    /** 最大照片数量 */
    private val maxImageCount = 3

    /** 反馈图片路径列表 */
    private val imagePaths = ArrayList<String>()

    /** 反馈类型选项 */
    private val feedbackTypes = ArrayList<FeedbackTypeBean>()


    /**
     * Shows the real image count. While the last entry is the empty add slot, the count is size
     * minus one, so ["a",""] gives "1/3"; otherwise the list is full and the text is fixed at
     * "3/3". It reads the last element, so imagePaths must not be empty when this runs.
     */
    @SuppressLint("SetTextI18n")
    /** 更新附图数量显示 */
    private fun updateImageCountText() {
        if (imagePaths[imagePaths.size - 1].isEmpty()) {
            act_feedback_img_select_num.text = "${imagePaths.size - 1}/${maxImageCount}"
        } else {
            act_feedback_img_select_num.text = "3/3"
        }
    }

    override fun initViews() {
        act_feedback.setTitle("建议反馈")
        act_feedback.setOnTitleTextBarViewCallBack(object :
            TitleTextBarView.TitleTextBarCallBack {
            override fun onBackClick() {
                finish()
            }

            override fun onMenuClick() {
            }
        })
        act_feedback_dialog.setOnClickListener { view -> showFeedbackTypeDialog(view) }
        act_feedback_submit_btn.setOnClickListener { view -> onSubmitClick(view) }

        initQuestionCounter()
        initImageRecycler()
    }

    /** 初始化反馈问题字数监听 */
    private fun initQuestionCounter() {
        // 限制字数监听
        act_feedback_edit_question.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only displays the length out of 150; nothing here limits the input.
                act_feedback_edit_question_num.text = "${s?.length ?: 0}/150"
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /** 初始化图片选择 */
    private fun initImageRecycler() {
        // The span count equals maxImageCount, so the three thumbnails fill one row.
        val layoutManager = GridLayoutManager(applicationContext, maxImageCount)
        act_feedback_recycler.layoutManager = layoutManager
        act_feedback_recycler.setHasFixedSize(true)
        act_feedback_recycler.adapter = FeedbackImgAdapter()
    }

    private fun showFeedbackTypeDialog(view: View) {
        // Types arrive later through showFeedbackTypes; until then, or if none came back, tapping
        // does nothing.
        if (feedbackTypes.isEmpty()) {
            return
        }

        val dialog = FeedbackDialog(feedbackTypes, object : FeedbackDialog.FeedbackCallback {
            override fun onTypeSelected(type: FeedbackTypeBean) {
                selectedType = type
                act_feedback_dialog_type.text = type.message
            }
        })
        dialog.show(supportFragmentManager, "feedback")
    }

    private fun onSubmitClick(view: View) {
        // Repeated taps inside the fast-click window return early without submitting.
        if (DebounceState.isFastClick()) {
            return
        }
        val type = selectedType
        // The type is required, but text and images are not checked here, so empty text is
        // submitted as it is.
        if (type == null) {
            ToastUtils2.showToast("请选择问题类型")
            return
        }
        // Loading stays shown until onFeedbackSubmitted hides it.
        showLoading(true)
        // imagePaths is passed as held, so it may end with the empty add-slot entry.
        presenter?.submitFeedback(
            type,
            act_feedback_edit_question.text.toString().trim(),
            imagePaths
        )
    }

    private fun handlePermissionResult(granted: Boolean) {
        // On denial the picker is not opened. The dialog's confirm button opens this app's system
        // settings page, where camera and storage access can be granted.
        if (!granted) {
            // 没有权限时弹窗提示授权
            AlertDialog.Builder(this).setTitle("权限申请")
                .setMessage("在 设置-" + AppInfo.getAppName() + "-权限 中开启相机及读取权限")
                .setPositiveButton("确定") { dialog, which ->
                    openAppSettings(dialog, which)
                }
                .setNegativeButton("取消", null).show()
            return
        }
        // 已获得权限可以操作相册
        openImagePicker()
    }

    private fun openAppSettings(dialog: DialogInterface, which: Int) {
        AppUtils.launchAppDetailsSettings()
    }

    /** 打开系统图库选择图片 */
    private fun openImagePicker() {
        // Remaining slots: with only the placeholder, size is 1, so 3 - 0 = 3; with two images
        // plus the placeholder, 3 - 2 = 1.
        val selectMaxNum = maxImageCount - (imagePaths.size - 1)
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .setSelectorUIStyle(AppPictureSelectorStyle())
            .isDisplayCamera(true)
            .setMaxSelectNum(selectMaxNum)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(list: ArrayList<LocalMedia>?) {
                    if (!list.isNullOrEmpty()) {
                        // Inserting at index 0 keeps the empty add slot at the end of the list.
                        imagePaths.addAll(
                            0,
                            list.map {
                                it.realPath
                            })
                        // If the pick fills every slot, the list holds maxImageCount + 1 entries
                        // and the trailing empty slot is dropped. For example, picking 3 from an
                        // empty grid gives ["a","b","c",""] and then ["a","b","c"].
                        if (imagePaths.size > maxImageCount) {
                            imagePaths.removeAt(imagePaths.size - 1)
                        }
                        act_feedback_recycler.adapter?.notifyDataSetChanged()
                        updateImageCountText()
                    }
                }

                override fun onCancel() {
                }
            })
    }

    @SuppressLint("CheckResult")
    /** 申请相册和相机权限 */
    private fun requestMediaPermissions() {
        // Emits one Boolean for all three permissions, which goes to handlePermissionResult; the
        // subscription is not kept.
        PermissionRequester(this)
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .subscribe { t: Boolean -> handlePermissionResult(t) }
    }

    override fun initData() {
        presenter?.loadFeedbackTypes()
        // Seeds the add slot that the adapter renders as the add button, and that
        // updateImageCountText and openImagePicker both count on.
        imagePaths.add("")
        act_feedback_recycler.adapter?.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun createPresenter(): FeedbackPresenter {
        return FeedbackPresenter(this)
    }

    override fun showFeedbackTypes(success: Boolean, list: List<FeedbackTypeBean>?) {
        // Without types no feedback can be submitted, so a failed load closes the screen; a null
        // list on success leaves the types empty.
        if (!success) {
            finish()
            return
        }
        list?.apply {
            feedbackTypes.addAll(this)
        }
    }

    override fun onFeedbackSubmitted(success: Boolean) {
        showLoading(false)

        // On failure the screen stays open with the entered content, so the user can try again.
        if (success) {
            ToastUtils2.showToast("反馈已提交")
            finish()
        }
    }

    override fun <T> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    private inner class FeedbackImgAdapter :
        RecyclerView.Adapter<FeedbackImgAdapter.ImgViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImgViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.holder_feedback_img,
                parent,
                false
            )
            return ImgViewHolder(view)
        }

        override fun onBindViewHolder(holder: ImgViewHolder, position: Int) {
            // One cell is shown per imagePaths entry, including the empty add slot.
            holder.bind(imagePaths[position])
        }

        override fun getItemCount(): Int {
            return imagePaths.size
        }

        inner class ImgViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val imageView: ImageView by lazy {
                itemView.findViewById(R.id.holder_feedback_img)
            }

            private val deleteView: ImageView by lazy {
                itemView.findViewById(R.id.holder_feedback_delete)
            }


            init {
                deleteView.visibility = View.GONE
                // Makes square thumbnails: 80dp of horizontal space is taken from the screen width
                // and the rest is split into maxImageCount columns. For example, 1080px minus
                // 240px (80dp at density 3) gives 840 / 3 = 280px per side.
                val totalWidth = ScreenUtils.screenWidth1 - DimensionUtils.Converter.dpToPx(80f)
                val itemWidth = totalWidth / maxImageCount
                imageView.layoutParams.width = itemWidth
                imageView.layoutParams.height = itemWidth
            }

            fun bind(path: String) {
                // An empty path is the add slot.
                if (path.isNullOrEmpty()) {
                    // 照片为空时显示添加图片
                    Glide
                        .with(applicationContext)
                        .load(R.mipmap.publish_add_img_ic)
                        .into(imageView)
                    deleteView.visibility = View.GONE
                } else {
                    // 显示图片
                    Glide
                        .with(applicationContext)
                        .load(path)
                        .into(imageView)
                    deleteView.visibility = View.VISIBLE
                }

                // Only the add slot reacts to taps. It starts the permission request, which opens
                // the picker when granted.
                imageView.setOnClickListener {
                    if (path.isNullOrEmpty()) {
                        requestMediaPermissions()
                    }
                }

                deleteView.setOnClickListener {
                    // Removes the first entry equal to path. A full list has no add slot, so one
                    // is appended again; for example, ["a","b","c"] minus "b" gives ["a","c",""].
                    imagePaths.remove(path)
                    if (imagePaths[imagePaths.size - 1].isNotEmpty()) {
                        imagePaths.add("")
                    }
                    notifyDataSetChanged()
                    updateImageCountText()
                }
            }

        }
    }
}
