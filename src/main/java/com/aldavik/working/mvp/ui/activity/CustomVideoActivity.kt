package com.aldavik.working.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import app.clinic.mvp.PlaceholderContract
import app.navigation.AppPrefs
import app.presenter3.IdlePresenter
import app.util.DebounceState
import app.util.ScreenUtils
import app.util.ToastUtils2
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.trello.rxlifecycle3.LifecycleTransformer
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.uiThread
import java.io.File
import java.io.FileOutputStream

/**
 * 自定义宣传片
 *
 * The user picks a video and gives it a title. Creating copies the video into the temp video
 * directory and opens CustomVideoResActivity with "video_path" and "video_title", where it is
 * previewed, shared and saved; that page deletes the temp copy when it is left unused.
 */
@Route(path = "/wt/add_video")
class CustomVideoActivity : CommonActivity<IdlePresenter>(), PlaceholderContract.PlaceholderView {

    /**
     * Request code of the system video picker.
     */
    private val pickVideoRequestCode = 0x51

    /**
     * The picked video; null until the picker returns one.
     */
    private var videoUri: Uri? = null

    override fun getLayoutId(): Int {
        return R.layout.wt_act_custom_video
    }

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_custom_video_title_bar).setTitle("宣传片")
            .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }
            })
        findViewById<TextView>(R.id.wt_act_custom_video_pick).setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "video/*"
            startActivityForResult(intent, pickVideoRequestCode)
        }
        findViewById<TextView>(R.id.wt_act_add_video_create).setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            createVideo()
        }
    }

    override fun initData() {
    }

    override fun createPresenter(): IdlePresenter {
        return IdlePresenter(this)
    }

    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return this.bindToLifecycle()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker keeps the video picked before.
        if (requestCode != pickVideoRequestCode || resultCode != Activity.RESULT_OK) return
        val uri = data?.data ?: return
        videoUri = uri
        findViewById<TextView>(R.id.wt_act_custom_video_pick).text = uri.lastPathSegment ?: uri.toString()
    }

    /**
     * Both a video and a title are required. The copy runs off the main thread; a failed copy
     * shows a toast and stays on this page.
     */
    private fun createVideo() {
        val uri = videoUri
        if (uri == null) {
            ToastUtils2.showMessage("请选择视频")
            return
        }
        val title = findViewById<EditText>(R.id.wt_act_custom_video_title).text.toString().trim()
        if (title.isBlank()) {
            ToastUtils2.showMessage("请输入视频标题")
            return
        }
        ScreenUtils.hideKeyboard(findViewById(R.id.wt_act_custom_video_title))
        showLoading(true)
        doAsync {
            // A millisecond timestamp keeps each created video apart in the temp directory.
            val file = File(AppPrefs.tempVideoDir, "video_${System.currentTimeMillis()}.mp4")
            val copied = try {
                contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(file).use { output -> input.copyTo(output) }
                } != null
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            uiThread {
                showLoading(false)
                if (copied) {
                    AnkoInternals.internalStartActivity(
                        this@CustomVideoActivity, CustomVideoResActivity::class.java,
                        arrayOf("video_path" to file.absolutePath, "video_title" to title)
                    )
                } else {
                    ToastUtils2.showMessage("视频生成失败")
                }
            }
        }
    }
}
