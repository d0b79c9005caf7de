/*
 * Shows a menu for sending messages. Three entries each open SendMessageActivity with a different
 * MsgTypeEnum under the "smg_type" extra. A fourth entry calls H5Router.openPopularScience, and
 * the title bar's menu item calls H5Router.openSendRecord. Every click first checks
 * DebounceState.isFastClick() and is ignored when that returns true, so repeated taps do not open
 * the same screen several times.
 */
package com.aldavik.working.mvp.ui.activity

import android.widget.TextView
import app.clinic.mvp.EmptyContract
import app.navigation.H5Router
import app.presenter3.PlaceholderPresenter
import app.util.DebounceState
import org.jetbrains.anko.internals.AnkoInternals
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.type.MsgTypeEnum
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R

class SendMessageTypeActivity : CommonActivity<PlaceholderPresenter>(), EmptyContract.View2 {
    override fun getLayoutId(): Int {
        return R.layout.wt_activity_send_message_type
    }

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_send_msg_type_title_bar).setTitle("发送消息")
        findViewById<TitleTextBarView>(R.id.wt_act_send_msg_type_title_bar).setMenuText("发送记录")
        findViewById<TitleTextBarView>(R.id.wt_act_send_msg_type_title_bar).setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
            // Runs when the "发送记录" menu text set above is tapped. It uses the same debounce check
            // as the entry clicks.
            override fun onMenuClick() {
                if (DebounceState.isFastClick()) {
                    return
                }
                H5Router.openSendRecord(1)
            }

            override fun onBackClick() {
                finish()
            }
        })
    }

    override fun createPresenter(): PlaceholderPresenter? {
        return PlaceholderPresenter(this)
    }

    override fun initData() {
        findViewById<TextView>(R.id.wt_act_send_msg_type_notice).setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            // AnkoInternals.internalStartActivity builds an Intent for SendMessageActivity and
            // adds each pair as an extra. The enum is added as a Serializable, which
            // SendMessageEditActivity reads back with getSerializableExtra under this same key.
            AnkoInternals.internalStartActivity(this, SendMessageActivity::class.java, arrayOf("smg_type" to MsgTypeEnum.NOTICE))
        }
        findViewById<TextView>(R.id.wt_act_send_msg_type_medication_reminder).setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            AnkoInternals.internalStartActivity(this, SendMessageActivity::class.java, arrayOf("smg_type" to MsgTypeEnum.MEDICATION_REMINDER))
        }
        // The again_reminder view maps to FOLLOW_UP_REMINDER; no separate type exists for it here.
        findViewById<TextView>(R.id.wt_act_send_msg_type_again_reminder).setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            AnkoInternals.internalStartActivity(this, SendMessageActivity::class.java, arrayOf("smg_type" to MsgTypeEnum.FOLLOW_UP_REMINDER))
        }
        // Unlike the three entries above, this one sends no type extra and hands off to H5Router
        // instead of starting an activity here.
        findViewById<TextView>(R.id.wt_act_send_msg_type_article).setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            H5Router.openPopularScience()
        }
    }

    /**
     * Satisfies the view contract by delegating to bindToLifecycle with the same type argument, as
     * SendMessageEditActivity does.
     */
    override fun <T : Any?> bindLifecycle() = bindToLifecycle<T>()
}
