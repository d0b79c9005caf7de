/*
 * Receives notification clicks routed through Umeng's UmengNotifyClickActivity, whose onMessage
 * hands over the intent with the message JSON under "body". The payload is parsed into a UMessage,
 * and its extra map is passed to PushJumpActivity. An empty body, an empty extra map or any
 * parsing failure just closes the screen.
 */
package com.aldavik.push.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import app.util.LogUtils2
import com.aldavik.common.mvp.ui.activity.PushJumpActivity
import com.aldavik.push.R
import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage
import org.json.JSONObject

class MiPushActivity : UmengNotifyClickActivity() {
    /**
     * Orientation is locked to portrait only below API 26, and the root view works as a tap target
     * that closes the activity.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.push_activity_mi)
        findViewById<View>(R.id.push_act_push_mi_root)!!.setOnClickListener { v: View ->
            onRootClick(v)
        }
    }

    fun onRootClick(view: View) {
        finish()
    }

    override fun onMessage(intent: Intent) {
        super.onMessage(intent)
        val msg = intent.getStringExtra("body")
        if (msg == null || msg.isEmpty()) {
            finish()
        } else {
            LogUtils2.logWithTag(TAG, msg)
            // Malformed JSON or a failing UMessage constructor lands in the catch below instead of
            // crashing the activity.
            try {
                val uMessage = UMessage(JSONObject(msg))
                if (uMessage.extra == null || uMessage.extra.isEmpty()) {
                    finish()
                } else {
                    PushJumpActivity.startFromPushMsg(this, uMessage.extra)
                    finish()
                }
            } catch (e: Exception) {
                LogUtils2.d(TAG, "推送通知点击解析失败：" + e.message)
                finish()
            }
        }
    }

    companion object {
        private const val TAG: String = "MiPushActivity"
    }
}
