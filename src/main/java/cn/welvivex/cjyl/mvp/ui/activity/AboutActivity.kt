/*
 * Builds the about screen. initViews sets up the title bar with a back action, loads the app icon
 * sized from the screen height, shows the app name with its version, and opens the registration
 * agreement page on tap. The activity supplies no presenter. createQrCode can build a QR bitmap
 * off the main thread using QrCodeSource and QrCodeObserver.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import app.image.loadResource
import app.navigation.AppPrefs
import app.navigation.H5Router
import app.presenter2.FeedbackPresenter2
import app.util.AppUtils
import app.util.DebounceState
import app.util.LogUtils2
import app.util.ScreenUtils

import base.mvp.BasePresenter

import cn.welvivex.cjyl.R

import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AboutActivity : CommonActivity<FeedbackPresenter2>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initData() {
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.activity_about_title)
            .setTitle("关于我们")

        findViewById<TitleTextBarView>(R.id.activity_about_title)
            .setOnTitleTextBarViewCallBack(object :
                TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }

                override fun onMenuClick() {
                }
            })

        //设置logo
        //logo 尺寸与上边距按屏幕高度比例计算
        var size: Int = ScreenUtils.dpToPx(ScreenUtils.screenHeight1 * 80f / 2280)
        var imageView = findViewById<AppCompatImageView>(R.id.activity_about_icon)
        imageView.loadResource(AppPrefs.getAppIconResId(applicationContext))
        // This cast requires the icon's parent to be a LinearLayout; any other parent makes it
        // throw ClassCastException.
        val lp = imageView.layoutParams as LinearLayout.LayoutParams
        lp.height = size
        lp.width = size
        var topMargin = ScreenUtils.screenHeight1 * 47f / 2280
        lp.topMargin = ScreenUtils.dpToPx(topMargin)

        //appName 与 versions
        val textView = findViewById<TextView>(R.id.activity_about_name_version)
        var version = AppUtils.getAppName() + " v" + this.getVersionName()
        textView.text = version

        val agreement = findViewById<TextView>(R.id.activity_about_agreement)
        agreement.setOnClickListener { v -> openAgreement(v) }
    }

    private fun createQrCode(content: String?) {
        if (content == null || content.isEmpty()) return
        // Generation runs on the io scheduler and the bitmap is delivered on the main thread. Null
        // or empty content returns before any work starts.
        Observable.create(QrCodeSource(content))
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(QrCodeObserver())
    }

    private fun getVersionName(): String? {
        try {
            var pm = this.packageManager
            val pinfo = pm.getPackageInfo(this.packageName, 0)
            return pinfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtils2.logger.logInfo(e.message!!)
        }
        // Reached only when the package lookup throws NameNotFoundException, after its message has
        // been logged.
        return "3.0.0"
    }

    override fun createPresenter(): FeedbackPresenter2? {
        return null
    }

    private fun openAgreement(v: View) {
        // Taps that come inside the debounce window are ignored, so quick repeats do not open the
        // agreement page again.
        if (DebounceState.isFastClick()) return
        H5Router.openRegisterAgreement()
    }

}
