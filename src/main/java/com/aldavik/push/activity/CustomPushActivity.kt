/*
 * Handles taps on and dismissals of the notifications that UmengNotificationService posts. Each
 * PendingIntent carries the raw message JSON under "msg" and a "delete" flag. Both onCreate and
 * onNewIntent pass the intent to handleIntent. It rebuilds the UMessage, reports the dismissal or
 * click to UTrack, forwards a click's extra map to PushJumpActivity, and finishes the activity on
 * every path.
 */
package com.aldavik.push.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.util.LogUtils2
import com.aldavik.common.mvp.ui.activity.PushJumpActivity
import com.aldavik.push.R
import com.umeng.message.UTrack
import com.umeng.message.entity.UMessage
import org.json.JSONObject

class CustomPushActivity : AppCompatActivity() {
    fun onRootClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.push_activity_custom)
        // Tapping the root image closes the screen without reporting anything to UTrack.
        findViewById<ImageView>(R.id.push_act_push_custom_root)!!.setOnClickListener { v: View -> onRootClick(v) }
        LogUtils2.e("自定义通知接收消息 onCreate ")
        handleIntent(intent)
    }

    /**
     * An intent delivered to an instance that is already running gets the same handling as a fresh
     * launch.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils2.e("自定义通知接收消息 onNewIntent ")
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            finish()
            return
        }
        val msg = intent.getStringExtra("msg")
        // With no message payload there is nothing to track or forward, so the screen closes at
        // once.
        if (msg == null || msg.isEmpty()) {
            finish()
            return
        }
        val uMessage = UMessage(JSONObject(msg))
        val isDelete = intent.getBooleanExtra("delete", false)
        if (isDelete) {
            UTrack.getInstance(applicationContext).trackMsgDismissed(uMessage)
            LogUtils2.e("自定义通知接收消息 已忽略 ")
            finish()
        } else {
            UTrack.getInstance(applicationContext).trackMsgClick(uMessage)
            LogUtils2.e("自定义通知接收消息 已点击跳转 ")
            PushJumpActivity.startFromPushMsg(this, uMessage.extra)
            finish()
        }
    }

}
