/*
 * Runs the app's four-page welcome guide and its two login paths. On the last page, the account
 * button records StartupVersion and opens LoginActivityNew. The WeChat path checks that WeChat is
 * installed, then fetches the profile through UMShareAPI and passes it to UserPresenter.register.
 * The result comes back in showRegisterResult, which opens either the bind-mobile screen or
 * MainActivity. A WxLoginEvent posted on the EventBus closes the guide.
 */
package cn.welvivex.cjyl.guide

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import org.jetbrains.anko.internals.AnkoInternals
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.event.WxLoginEvent
import cn.welvivex.cjyl.main.activity.MainActivity
import cn.welvivex.cjyl.mvp.ui.activity.LoginActivityNew
import cn.welvivex.cjyl.mvp.ui.activity.LoginBindActivityNew
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.UserBean
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import contract.RegisterContract
import app.presenter2.UserPresenter
import app.util.ToastUtils2
import app.version.StartupVersion
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 导航页
 */
class GuideActivity : CommonActivity<UserPresenter>(), RegisterContract.RegisterView, GuideItemView.OnGuideItemViewListener {
    override fun createPresenter(): UserPresenter? = UserPresenter(this)

    /**
     * The loading indicator shown here is hidden in onComplete, in onError, or in onPause.
     * onCancel does nothing itself.
     */
    private fun loginWithWeChat() {
        val platform: SHARE_MEDIA? = SHARE_MEDIA.WEIXIN
        if (!UMShareAPI.get(this).isInstall(this, platform)) {
            ToastUtils2.show("请安装微信")
            return
        }
        showLoading(true)
        UMShareAPI.get(this).getPlatformInfo(this, platform, object : UMAuthListener {
            override fun onStart(p0: SHARE_MEDIA?) {}
            override fun onComplete(p0: SHARE_MEDIA?, p1: Int, map: Map<String, String>?) {
                showLoading(false)
                if (map == null || map.isEmpty()) {
                    ToastUtils2.show("微信授权失败!")
                    return
                }
                // Only the value "女" maps to 1. Any other gender string, or no gender key at all,
                // leaves 0. For example, "男" gives 0.
                var sex = 0
                val data = map["gender"]
                if ("女" == data) {
                    sex = 1
                }
                // The union id is asserted non-null before the call. The other profile fields are
                // passed as they are and may be null.
                getPresenter2()?.register(
                    map["city"],
                    map["country"],
                    map["iconurl"],
                    map["name"],
                    map["province"],
                    sex,
                    map["unionid"]!!
                )
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
                showLoading(false)
                ToastUtils2.show("微信授权失败!")
            }

            override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {}
        })
    }

    override fun getLayoutId() = R.layout.activity_guide

    override fun initViews() {
        setupViews()
    }

    override fun initStatusBar() {
        setStatusBarColor(R.color.transparent, true)
    }

    fun setupViews() {

    }

    override fun initData() {
        val viewPager = findViewById<ViewPager>(R.id.activity_guide_view_page)
        viewPager.adapter = GuideAdapter()
    }

    inner class GuideAdapter : PagerAdapter() {
        /**
         * There are four pages, one for each branch of the when in instantiateItem.
         */
        override fun getCount(): Int = 4


        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * Each call builds a fresh GuideItemView. Only position 3 shows the account-login button.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layout = GuideItemView(applicationContext)
            layout.setOnGuideItemViewListener(this@GuideActivity)
            when (position) {
                0 -> {
                    layout.setGuideImage(R.mipmap.guide_1, false)
                }
                1 -> {
                    layout.setGuideImage(R.mipmap.guide_2, false)
                }
                2 -> {
                    layout.setGuideImage(R.mipmap.guide_3, false)
                }
                3 -> {
                    layout.setGuideImage(R.mipmap.guide_4, true)
                }
            }
            // The view added to the container is also returned as the page key. That makes the
            // identity check in isViewFromObject hold, and lets destroyItem remove the same view.
            container.addView(layout)
            return layout
        }


        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    override fun <T> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> = this.bindToLifecycle<T>()

    /**
     * The result is passed on to UMShareAPI so it can deliver the authorization callback started
     * in loginWithWeChat.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * The event is delivered on the main thread, so runOnUiThread runs the finish immediately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WxLoginEvent) {
        val host = this
        runOnUiThread { host.finish() }
    }

    /**
     * Hides any loading indicator left from a pending authorization when another screen takes the
     * foreground.
     */
    override fun onPause() {
        showLoading(false)
        super.onPause()
    }

    /**
     * Both login entries save StartupVersion before they leave the guide.
     */
    override fun onWeChatLogin() {

        StartupVersion.saveVersion()

        loginWithWeChat()
    }

    /**
     * A null bean only hides loading, and the guide stays. An empty mobile opens
     * LoginBindActivityNew with the "unionId" extra and keeps the guide open. Otherwise
     * MainActivity opens and the guide finishes.
     */
    override fun showRegisterResult(bean: UserBean?) {
        showLoading(false)
        if (bean == null) {
            return
        }
        if (bean.mobile.isNullOrEmpty()) {
            AnkoInternals.internalStartActivity(this, LoginBindActivityNew::class.java, arrayOf(
                "unionId" to bean.unionid
            ))
        } else {
            ToastUtils2.show("登录成功")
            AnkoInternals.internalStartActivity(this, MainActivity::class.java, emptyArray<Pair<String, Any?>>())
            finish()
        }
    }

    /**
     * Unlike the WeChat path, this finishes the guide at once.
     */
    override fun onAccountLogin() {

        StartupVersion.saveVersion()

        AnkoInternals.internalStartActivity(this, LoginActivityNew::class.java, emptyArray<Pair<String, Any?>>())
        finish()
    }
}
