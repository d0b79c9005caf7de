package com.aldavik.common.mvp.ui.activity

import android.app.Activity
import android.os.Bundle
import app.router.OldWebRoutes
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The old web container (route /old/web, extras pageUrl, title, actType): its pages now open in
 * the web container, with a title bar showing the title.
 */
@Route(path = OldWebRoutes.OLD_WEB_PATH)
class OldWebActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WebViewActivity.start(this, intent.getStringExtra("pageUrl") ?: "", intent.getStringExtra("title"), titleBar = true)
        finish()
    }
}
