/*
 * Collects a medical record for the pid passed in: a treatment date, an optional revisit date, a
 * diagnosis, a chief complaint and images. On save, every field goes to
 * RecordSubmitPresenter.shareArticle. initData reads pid, name and an optional MedicalRecordBean
 * from the intent; a bean prefills the form, and without one the treatment date defaults to today.
 * Diagnosis and complaint text round-trip through ChiefComplaintEditActivity under request codes
 * 201 and 202. Images pass a permission request and the picker, then collect in the grid adapter
 * that save reads from. The presenter's callbacks toggle loading, and a successful finish posts
 * MedicalRecordEditEvent(0) and closes the screen.
 */
package com.aldavik.working.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.NormalCentreDialog
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.MedicalRecordBean
import com.aldavik.working.event.MedicalRecordEditEvent
import com.aldavik.working.mvp.ui.adapter.AddMedicalRecordImgAdapter
import com.aldavik.working.mvp.ui.dialog.DatePickerDialog
import app.config.AppConfig
import app.clinic.mvp.ShareContract
import app.core.UserSession
import app.matisse.MatisseGifFilter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.EnumSet
import java.util.TimeZone
import kotlinx.android.synthetic.main.wt_activity_add_medical_record.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import app.presenter3.RecordSubmitPresenter
import app.support.AppInfo
import app.util.AppUtils
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils
import app.util.ToastUtils2

class AddMedicalRecordActivity : CommonActivity<RecordSubmitPresenter>(), ShareContract.View2 {

    companion object {
        /**
         * The extra keys "pid", "name" and "mrBean" must match the ones initData reads. Passing no
         * bean opens an empty form with today's treatment date; passing one prefills it, and
         * initData reads it back with getSerializableExtra.
         */
        fun start(context: Context, pid: String, name: String?, mrBean: MedicalRecordBean? = null) = context.startActivity<AddMedicalRecordActivity>(
                "pid" to pid,
                "name" to name,
                "mrBean" to mrBean
        )
    }

    /**
     * pid and name stay null until initData runs; the save handler returns silently while either
     * one is blank.
     */
    private var pid: String? = null
    private var name: String? = null
    /**
     * Set only when the intent carried a bean; its id is the first argument sent on save.
     */
    private var mrBean: MedicalRecordBean? = null

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_add_medical_record
    }

    override fun initViews() {
        wt_act_add_mr_title_bar.setTitle("补充病历")
        wt_act_add_mr_title_bar.setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
            override fun onMenuClick() {
                super.onMenuClick()
            }

            override fun onBackClick() {
                finish()
            }
        })

        // The screen width minus 107dp is split five ways so the add button matches one cell of
        // the five-column grid. For example, at 1080px wide and 3x density: (1080 − 321) / 5 =
        // 151px per side.
        val width = (ScreenUtils.getScreenWidth(this) - DimensionUtils.dpToPx(107F)) / 5

        wt_act_add_mr_add_img.layoutParams.width = width
        wt_act_add_mr_add_img.layoutParams.height = width

        wt_act_add_mr_add_img_recycler.layoutManager = GridLayoutManager(this, 5)
        // This adapter instance is the one the casts below rely on; its getRemainingCount gates
        // both the add button and the picker's maxSelectable.
        wt_act_add_mr_add_img_recycler.adapter = AddMedicalRecordImgAdapter(9)

        wt_act_add_mr_treat_date_layout.setOnClickListener {
            if (DebounceState.isFastClick()) {
                // 避免重复点击
                return@setOnClickListener
            }
            // A blank field is handed to the picker as null instead of as an empty string.
            val inputDate = if (wt_act_add_mr_treat_date.text.toString().isBlank()) {
                null
            } else {
                wt_act_add_mr_treat_date.text.toString()
            }
            DatePickerDialog(inputDate, object : DatePickerDialog.OnDateSelectListener {
                @SuppressLint("SimpleDateFormat")
                override fun onDateSelected(date: String) {
                    // Removing the hyphens turns a yyyy-MM-dd string into a yyyyMMdd number, so
                    // integer order follows date order. A pick that is a day after today gives a
                    // larger number, so it is rejected with a toast and the field keeps its old
                    // value.
                    val sdf = SimpleDateFormat("yyyyMMdd")
                    val now = sdf.format(Date())
                    val dateStr = date.replace("-", "")
                    if (Integer.parseInt(now) < Integer.parseInt(dateStr)) {
                        ToastUtils2.show("就诊时间不可以选择当前日期之后的时间")
                        return
                    }
                    wt_act_add_mr_treat_date.text = date
                }
            }).show(supportFragmentManager, "date_picker")
        }
        wt_act_add_mr_revisit_date_help.setOnClickListener {
            if (DebounceState.isFastClick()) {
                // 避免重复点击
                return@setOnClickListener
            }
            NormalCentreDialog.newInstance("复诊提醒日期", "设置复诊提醒日期后会自动推送提醒客户进行复诊").setDoneText("我知道了", true).show(supportFragmentManager, "help")
        }
        wt_act_add_mr_revisit_date_layout.setOnClickListener {
            if (DebounceState.isFastClick()) {
                // 避免重复点击
                return@setOnClickListener
            }
            val inputDate = if (wt_act_add_mr_revisit_date.text.toString().isBlank()) {
                null
            } else {
                wt_act_add_mr_revisit_date.text.toString()
            }
            DatePickerDialog(inputDate, object : DatePickerDialog.OnDateSelectListener {
                // Unlike the treatment date, the revisit date has no upper bound; any picked date
                // is written as is.
                override fun onDateSelected(date: String) {
                    wt_act_add_mr_revisit_date.text = date
                }
            }).show(supportFragmentManager, "date_picker")
        }
        wt_act_add_mr_diagnosis_layout.setOnClickListener {
            if (DebounceState.isFastClick()) {
                // 避免重复点击
                return@setOnClickListener
            }
            // Request code 201 sends the returned text to the diagnosis field in onActivityResult,
            // and 202 does the same for the chief complaint; the current text is passed in so the
            // editor can start from it.
            startActivityForResult<ChiefComplaintEditActivity>(201,
                    "title" to "诊断内容",
                    "content" to wt_act_add_mr_diagnosis.text.toString(),
                    "allow_null" to true
            )
        }
        wt_act_add_mr_chief_layout.setOnClickListener {
            if (DebounceState.isFastClick()) {
                // 避免重复点击
                return@setOnClickListener
            }
            startActivityForResult<ChiefComplaintEditActivity>(202,
                    "title" to "主诉内容",
                    "content" to wt_act_add_mr_chief.text.toString(),
                    "allow_null" to true
            )
        }
        wt_act_add_mr_add_img.setOnClickListener {
            if (DebounceState.isFastClick()) {
                // 避免重复点击
                return@setOnClickListener
            }
            // This cast holds because initViews installs exactly this adapter type above.
            val adapter = wt_act_add_mr_add_img_recycler.adapter as AddMedicalRecordImgAdapter
            val size = adapter.getRemainingCount()
            // When no slots are left, the button only shows a toast. Otherwise it requests
            // permissions, and the picker opens only after they are granted.
            if(size <= 0){
                ToastUtils2.show("已达到上传图片的最大张数")
                return@setOnClickListener
            }
            requestStoragePermission()
        }
        wt_act_add_mr_save_btn.setOnClickListener {
            if (DebounceState.isFastClick()) {
                // 避免重复点击
                return@setOnClickListener
            }
            // initData already finishes the screen when pid is blank, so a blank name is the usual
            // reason this handler does nothing.
            if (pid.isNullOrBlank()) return@setOnClickListener
            if (name.isNullOrBlank()) return@setOnClickListener
            val treatDate = wt_act_add_mr_treat_date.text.toString()
            val revisitDate = wt_act_add_mr_revisit_date.text.toString()
            val diagnosis = wt_act_add_mr_diagnosis.text.toString()
            val chief = wt_act_add_mr_chief.text.toString()
            val adapter = wt_act_add_mr_add_img_recycler.adapter as AddMedicalRecordImgAdapter
            val imgs = adapter.getPaths()
            // Untouched optional fields are sent as empty strings, and the image paths come from
            // the adapter in their current order.
            presenter?.shareArticle("${mrBean?.id}", pid!!, name!!, treatDate, revisitDate, diagnosis, chief, imgs)
        }
    }

    /**
     * Clears the loading state whatever the outcome; no message is shown here.
     */
    override fun onSent(success: Boolean) {
        showLoading(false)
    }

    override fun onShareStarted() {
        showLoading(true)
    }

    override fun createPresenter(): RecordSubmitPresenter? {
        return RecordSubmitPresenter(this)
    }

    // 打开图片选择器
    fun openImagePicker() {
        val adapter = wt_act_add_mr_add_img_recycler.adapter as AddMedicalRecordImgAdapter
        // The free-slot count becomes maxSelectable, so one pick cannot select more images than
        // there are slots left.
        val i = adapter.getRemainingCount()
        if(i <= 0){
            return
        }
        // Only JPEG, PNG, BMP and WEBP are offered, with GIFs also filtered out. Camera capture is
        // on and uses the authority from UserSession.
        com.zhihu.matisse.Matisse
            .from(this)
            .choose(
                EnumSet.of(
                    com.zhihu.matisse.MimeType.JPEG,
                    com.zhihu.matisse.MimeType.PNG,
                    com.zhihu.matisse.MimeType.BMP,
                    com.zhihu.matisse.MimeType.WEBP
                ),
                true
            )
            .showSingleMediaType(true)
            .addFilter(MatisseGifFilter())
            .theme(AppConfig.getPickerTheme())
            .countable(true)
            .maxSelectable(i)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.matisse_pic_width))
            .thumbnailScale(0.65f)
            .imageEngine(com.zhihu.matisse.engine.impl.GlideEngine())
            .showSingleMediaType(true)
            .capture(true)
            .cropSize(0, 0)
            .captureStrategy(com.zhihu.matisse.internal.entity.CaptureStrategy(false, UserSession.sessionHelper.getAuthority()))
            .setOnSelectedListener(object : com.zhihu.matisse.listener.OnSelectedListener {
                // Selected paths are appended to the adapter from this callback, since
                // onActivityResult has no branch for 1212. An empty list on either side is
                // ignored.
                override fun onSelected(uriList: List<Uri>, pathList: List<String>) {
                    Log.d("FeedbackActivity", "选择图片时：[uriList: $uriList]  [pathList：$pathList]")
                    if (uriList.isEmpty() || pathList.isEmpty()) {
                        return
                    }
                    val adapter = wt_act_add_mr_add_img_recycler.adapter as AddMedicalRecordImgAdapter
                    adapter.addPaths(pathList)
                }

                override fun onSelectionChanged(uriList: List<Uri>, pathList: List<String>) {
                }
            })
            .forResult(1212)
    }

    @SuppressLint("CheckResult")
    fun requestStoragePermission() {
        // Camera permission is requested together with storage permission because the picker
        // allows capture. A denial opens a dialog whose positive button leads to the app's
        // settings page.
        permission.PermissionRequester(this)
            .request(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
            )
            .subscribe { hasPermission ->
                if (hasPermission) {
                    openImagePicker()
                } else {
                    // 用户拒绝权限，提示用户手动开启
                    AlertDialog.Builder(this)
                        .setTitle("权限申请")
                        .setMessage("在 设置-" + AppInfo.getAppName() + "-权限 中开启相机及读取权限")
                        .setPositiveButton("确定") { dialog, which -> AppUtils.openAppDetailsSettings() }
                        .setNegativeButton("取消", null)
                        .show()
                }
            }
    }

    /**
     * On failure, loading is cleared and the screen stays open with the form as filled.
     */
    override fun onShareFinished(result: Boolean) {
        showLoading(false)
        if(result){
            ToastUtils2.show("病历保存成功")
            // The event is posted before finish() so that listeners learn the record changed.
            org.greenrobot.eventbus.EventBus.getDefault().post(MedicalRecordEditEvent(0))
            finish()
        }
    }

    /**
     * Fills every field from the bean. A null revisitDate becomes an empty string, so the revisit
     * picker later receives null.
     */
    fun bindMedicalRecord(mrBean: MedicalRecordBean){
        wt_act_add_mr_treat_date.text = mrBean.treatDate
        wt_act_add_mr_revisit_date.text = mrBean.revisitDate ?: ""
        wt_act_add_mr_diagnosis.text = mrBean.diagnosis
        wt_act_add_mr_chief.text = mrBean.chiefComplaint
        val imgs = mrBean.imgs
        // A null, empty or whitespace-only imgs string means there are no images to load.
        if(imgs.isNullOrEmpty() || imgs.isBlank()){
            return
        }
        // Stored images are one string joined by '#': "a#b" becomes ["a", "b"], and the paths are
        // appended in that order.
        val list = imgs.split("#")
        if(list.isEmpty()){
            return
        }
        val adapter = wt_act_add_mr_add_img_recycler.adapter as AddMedicalRecordImgAdapter
        adapter.addPaths(list.toMutableList())
    }

    override fun initData() {
        pid = intent.getStringExtra("pid")
        name = intent.getStringExtra("name")
        // A blank pid closes the screen at once, before any prefill or default date is set.
        if (pid.isNullOrBlank()) {
            finish()
            return
        }
        val mrBean = intent.getSerializableExtra("mrBean")
        if (mrBean != null) {
            this.mrBean = mrBean as MedicalRecordBean
        }
        this.mrBean?.let { bindMedicalRecord(it) }
        if(this.mrBean == null) {
            // The default date is not zero-padded: month 3 and day 5 produce "YYYY-3-5" (with the
            // current year).
            val ca = Calendar.getInstance()
            ca.timeZone = TimeZone.getTimeZone("GMT+800")
            val year = ca.get(Calendar.YEAR)
            val month = ca.get(Calendar.MONTH) + 1
            val day = ca.get(Calendar.DAY_OF_MONTH)
            wt_act_add_mr_treat_date.text = "$year-$month-$day"
        }
    }

    override fun <T : Any?> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> {
        // Gives the presenter a transformer bound to this activity's lifecycle.
        return bindToLifecycle<T>()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Null data leaves the diagnosis and complaint fields unchanged; any other request code is
        // ignored.
        data ?: return
        when (requestCode) {
            201 -> {
                wt_act_add_mr_diagnosis.text = data.getStringExtra("content")
            }
            202 -> {
                wt_act_add_mr_chief.text = data.getStringExtra("content")
            }
        }
    }

    override fun onPause() {
        // The soft keyboard is hidden through the chief-complaint view before the activity pauses.
        ScreenUtils.hideKeyboard(wt_act_add_mr_chief)
        super.onPause()
    }
}
