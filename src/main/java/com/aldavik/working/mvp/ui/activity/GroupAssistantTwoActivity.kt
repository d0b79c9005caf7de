/*
 * Shows a group-assistant setup screen built from three Intent extras: "authCode", "nickName" and
 * "qrCode". initData reads the extras, closes the screen if any is null or blank, and otherwise
 * loads the QR image and fills the text views. initData also keeps the QR URL in the qrCode field
 * for the send button. The copy button puts the displayed auth code on the clipboard. The send
 * button shares the QR image through the SHARE_MEDIA.WEIXIN channel. Both buttons check
 * DebounceState.isFastClick before acting.
 */
package com.aldavik.working.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.ShareBean
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.umeng.socialize.bean.SHARE_MEDIA
import app.clinic.mvp.StubContract
import app.image.loadUrl
import app.navigation.AppPrefs
import app.presenter3.EmptyPresenter
import app.download.ShareController
import app.util.DebounceState
import app.util.ToastUtils2
import com.trello.rxlifecycle3.LifecycleTransformer

class GroupAssistantTwoActivity : CommonActivity<EmptyPresenter>(),
    StubContract.StubView {

    /**
     * Set in initData and read by the send click handler. The send button does nothing while this
     * is null or blank.
     */
    private var qrCode: String? = null

    override fun getLayoutId(): Int = R.layout.wt_activity_group_assistant_two

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_activity_group_assistant_two_title)
            .setTitle("社群助手")
            .setOnTitleTextBarViewCallBack(object :
                TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }
            })
        findViewById<TextView>(R.id.wt_act_group_assistant_two_copy).setOnClickListener {
            // ignore repeated clicks
            if (DebounceState.isFastClick()) return@setOnClickListener
            // The code comes from the TextView, not the Intent, so the clipboard gets whatever
            // initData put on screen.
            val authCode = findViewById<TextView>(R.id.wt_act_group_assistant_two_code)
                .text.toString()
            // Blank text, such as "" or only spaces, leaves the clipboard untouched and shows no
            // toast.
            if (authCode.isNullOrBlank()) return@setOnClickListener
            val clipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // "zs_jyb" is only the clip's label; the clip's content is the auth code.
            val clipData = ClipData.newPlainText("zs_jyb", authCode)
            clipboardManager.setPrimaryClip(clipData)
            ToastUtils2.show("授权码已复制到剪切板")
        }
        findViewById<TextView>(R.id.wt_activity_group_assistant_two_send).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            if (qrCode.isNullOrBlank()) return@setOnClickListener
            // The share carries the image URL held in qrCode rather than text.
            val shareBean = ShareBean().apply {
                this.imgType = 1
                this.shareImgUrl = qrCode
            }
            // ShareController performs the share with this activity as its context.
            ShareController(shareBean).share2(this, SHARE_MEDIA.WEIXIN)
        }
    }

    override fun createPresenter(): EmptyPresenter = EmptyPresenter(this)

    /**
     * Rx streams bound through this transformer follow this activity's lifecycle through
     * rxlifecycle's bindToLifecycle.
     */
    override fun <T> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()

    @SuppressLint("SetTextI18n")
    override fun initData() {
        val authCode = intent.getStringExtra("authCode")
        val nike = intent.getStringExtra("nickName")
        // The value is stored in the field, not a local, because the send click handler needs it
        // after initData returns.
        qrCode = intent.getStringExtra("qrCode")
        // all three extras are required to show this screen
        if (authCode.isNullOrBlank() ||
            qrCode.isNullOrBlank() ||
            nike.isNullOrBlank()
        ) {
            // The return after finish stops the rest of initData, so no view is filled from a
            // missing extra.
            finish()
            return
        }
        findViewById<ImageView>(R.id.wt_act_group_assistant_two_qr_code).loadUrl(
            qrCode,
            true
        )
        findViewById<TextView>(R.id.wt_act_group_assistant_two_code).text = authCode
        // The greeting uses the current user's display name from AppPrefs, not an Intent extra.
        findViewById<TextView>(R.id.wt_act_group_assistant_two_name).text =
            "HI，" + AppPrefs.getCurrentUserValue()?.getShowName() + "，您好"
        // nike is the "nickName" extra, already checked as non-blank above. It is inserted into
        // this line and the four step lines below.
        findViewById<TextView>(R.id.wt_act_group_assistant_two_nike_name_1).text =
            "我是您的群助手，" + nike
        findViewById<TextView>(R.id.wt_act_group_assistant_two_nike_name_2).text =
            "只需要三步即可拥有${nike}呦"
        findViewById<TextView>(R.id.wt_act_group_assistant_two_nike_name_3).text =
            "微信添加${nike}为好友"
        findViewById<TextView>(R.id.wt_act_group_assistant_two_nike_name_4).text =
            "发送授权码给${nike}，并等待验证通过"
        findViewById<TextView>(R.id.wt_act_group_assistant_two_nike_name_5).text =
            "通过后，将${nike}拉入您的微信群"
    }
}
