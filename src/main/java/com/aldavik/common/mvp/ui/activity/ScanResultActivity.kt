package com.aldavik.common.mvp.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.aldavik.common.R
import com.aldavik.common.widgets.TitleTextBarView

/**
 *二维码扫码结果
 */
class ScanResultActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_activity_scan_res)
        showScanResult()
    }

    private fun showScanResult() {
        val scanResult = intent.getStringExtra("scan_res")
        if (scanResult.isNullOrEmpty()) {
            finish()
            return
        }
        findViewById<TextView>(R.id.common_act_scan_res_tv).text = scanResult
        if (scanResult.startsWith("http://") || scanResult.startsWith("https://")) {
            findViewById<TextView>(R.id.common_act_scan_res_btn).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.common_act_scan_res_btn).visibility = View.GONE
        }
        findViewById<TitleTextBarView>(R.id.common_act_scan_res_title).apply {
            setTitle("扫描结果")
            setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }

                override fun onMenuClick() {

                }
            })
        }
        // The listener is attached even when the button is gone, but a gone view takes no clicks,
        // so only web links can be opened.
        findViewById<TextView>(R.id.common_act_scan_res_btn).setOnClickListener {
            onOpenLinkClick(scanResult, it)
        }
    }

    private fun onOpenLinkClick(scanResult: String, it: View) {
        // An implicit ACTION_VIEW intent lets the system pick which installed app opens the URI.
        val scanIntent = Intent()
        scanIntent.data = Uri.parse(scanResult)
        scanIntent.action = Intent.ACTION_VIEW
        startActivity(scanIntent)
    }

}
