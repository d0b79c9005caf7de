/*
 * Singleton that runs app-start SDK setup, partly gated on privacy consent, and lazily builds
 * shared helpers from the stored Application context. attach must run before start, because
 * initSdks casts mContext to Application. start sets up analytics and sharing only if consent was
 * already recorded. It then always calls initSdks, which sets up routing, the WeChat API and
 * browser-kernel limits, and maps JS bridge action names to handler class names. Consent has two
 * sources, the in-memory mAgreed and the persisted PRIVACY_KEY, and each setter changes only one
 * of them.
 */
package app.navigation

import android.app.Application
import android.content.Context
import android.os.Build
import app.bridge.actions.CloseWebViewAction
import app.bridge.actions.ClearCacheAction
import app.bridge.actions.CollegeHomeAction
import app.bridge.actions.CustomContentJumpAction
import app.bridge.actions.DownloadFileAction
import app.bridge.actions.FinishActivitiesAction
import app.bridge.actions.GalleryAction
import app.bridge.actions.GetUserInfoAction
import app.bridge.actions.JsPaymentResultAction
import app.bridge.actions.JsPhotoViewerAction
import app.bridge.actions.JsRefreshPageAction
import app.bridge.actions.JsSaveToShareAction
import app.bridge.actions.LiveRoomAction
import app.bridge.actions.OpenCourseDetailAction
import app.bridge.actions.OpenHomePageAction
import app.bridge.actions.OpenPageAction
import app.bridge.actions.OpenPageAction2
import app.bridge.actions.RefreshAction
import app.bridge.actions.ReleaseAction
import app.bridge.actions.SendNoticeHandler
import app.bridge.actions.ShareCardHandler
import app.bridge.actions.ShareHandler
import app.bridge.actions.StopAudioAction
import app.bridge.actions.AppExitAction
import app.bridge.actions.UpdateItemAction
import app.bridge.actions.UpdateUserAction
import app.bridge.actions.VideoPickAction
import app.bridge.actions.WeChatMiniHandler
import app.bridge.actions.WxMiniProgramAction
import app.core.AppLifecycle
import app.core.UserSession
import app.engine.BridgeEngine
import app.util.PrefsCache
import config.AppContextHolder
import com.aldavik.common.R
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebStorage
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import net.UrlWhitelist
import com.alibaba.android.arouter.launcher.ARouter
import com.danikula.videocache.HttpProxyCacheServer

/**
 * 隐私政策初始化器
 *
 * 职责：
 * - 处理隐私政策同意前的初始化
 * - 管理隐私政策同意状态
 * - 注册JS桥接接口
 * - 管理WebView的Cookie
 */
class PrivacyInitializer private constructor() : AppLifecycle {

    // Application Context
    private var mContext: Context? = null

    // 用户是否已同意隐私政策
    private var mAgreed: Boolean = PrefsCache.getBoolean(PRIVACY_KEY, false)

    // 按需创建的实例
    private var mBridgeEngine: BridgeEngine? = null

    companion object {
        const val PRIVACY_KEY: String = "has_privacy_policy_agree"

        /**
         * The first access builds the only instance under a lock. mAgreed is read from PrefsCache
         * at that moment, so the cache must be usable before instance is first touched.
         */
        val instance: PrivacyInitializer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PrivacyInitializer()
        }
    }

    /**
     * Returns this so that attach and start can be chained. The two upload paths are added to
     * UrlWhitelist before any SDK is set up.
     */
    override fun attach(application: Application): AppLifecycle {
        this.mContext = application
        UrlWhitelist.addUrl("/file/upload/images.do")
        UrlWhitelist.addUrl("/file/upload/file.do")
        return this
    }

    override fun start() {
        // mAgreed holds the value read at construction or the last setPrivacyAgreed, so a later
        // saveAgreement alone does not enable this branch.
        if (mAgreed) {
            initUmeng()
        }
        initSdks()
    }

    override val context: Context?
        get() = mContext

    fun saveAgreement() {
        PrefsCache.putBoolean(PRIVACY_KEY, true)
    }

    // 视频边下边播的本地代理，首次使用时创建；attach 之前为 null
    private var mProxyServer: HttpProxyCacheServer? = null

    /**
     * Returns null before attach. After that, the first call creates the proxy and later calls
     * reuse it.
     */
    fun getProxyServer(): HttpProxyCacheServer? {
        if (mProxyServer == null && mContext != null) {
            mProxyServer = HttpProxyCacheServer(mContext)
        }
        return mProxyServer
    }

    /**
     * Does not check mContext, so the engine is built with whatever context is set at the first
     * call and then reused.
     */
    fun getBridgeEngine(): BridgeEngine? {
        if (mBridgeEngine == null) {
            mBridgeEngine = BridgeEngine(mContext)
        }
        return mBridgeEngine
    }

    fun initSdks() {
        if (UserSession.getDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
        }

        // Throws if attach has not set mContext to an Application.
        ARouter.init(mContext as Application)

        // This value is also passed to PlatformConfig.setWeixin in initUmeng, so both
        // registrations use the same WeChat id.
        WXAPIFactory.createWXAPI(mContext, null).registerApp(AppPrefs.getAccessTokenValue())

        // Reads the persisted key rather than mAgreed, so a saveAgreement before this call lifts
        // the restriction even if mAgreed is still false.
        if (!loadPrivacyAgreement()) {
            QbSdk.disableSensitiveApi()
        }

        // Each Pair links the action name sent from JS to a handler class name. Using
        // ::class.java.name keeps the string correct if a class is renamed, while the JS-side name
        // is the contract that must not change.
        AppContextHolder.getInstance()
            .setup(mContext as Application, UserSession.getSessionTag(), UserSession.getDebug())
            .setTheme(R.style.My_Matisse_Style)
            .registerActions(
                Pair("openPage", OpenPageAction2::class.java.name),
                Pair("newsList", ClearCacheAction::class.java.name),
                Pair("share", ShareHandler::class.java.name),
                Pair("logout", AppExitAction::class.java.name),
                Pair("saveImageToShare", JsSaveToShareAction::class.java.name),
                Pair("openCollegePage", CollegeHomeAction::class.java.name),
                Pair("openCourseDetailPage", OpenCourseDetailAction::class.java.name),
                Pair("openMiniProgram", WxMiniProgramAction::class.java.name),
                Pair("shareMiniProgram", WeChatMiniHandler::class.java.name),
                Pair("getUserInfo", GetUserInfoAction::class.java.name),
                Pair("updateUserInfo", UpdateUserAction::class.java.name),
                Pair("chooseImageUrl", GalleryAction::class.java.name),
                Pair("chooseMediaUrl", VideoPickAction::class.java.name),
                Pair("paymentResult", JsPaymentResultAction::class.java.name),
                Pair("stopAudio", StopAudioAction::class.java.name),
                Pair("closeAndOpenPage", OpenPageAction::class.java.name),
                Pair("openPatientList", RefreshAction::class.java.name),
                Pair("shareToPatient", ShareCardHandler::class.java.name),
                Pair("showSendMessageAlert", SendNoticeHandler::class.java.name),
                Pair("openClinicManager", CloseWebViewAction::class.java.name),
                Pair("openHomePage", OpenHomePageAction::class.java.name),
                Pair("refreshPage", JsRefreshPageAction::class.java.name),
                Pair("openLiveDetail", LiveRoomAction::class.java.name),
                Pair("openWithdraw", FinishActivitiesAction::class.java.name),
                Pair("openCustomContent", CustomContentJumpAction::class.java.name),
                Pair("updateItem", UpdateItemAction::class.java.name),
                Pair("photoViewer", JsPhotoViewerAction::class.java.name),
                Pair("downloadFile", DownloadFileAction::class.java.name),
                Pair("openClinicPosterList", ReleaseAction::class.java.name)
            )
            .setDeviceId(UserSession.getDeviceId())
    }

    fun initUmeng() {
        // Initialises Umeng with values read from AppPrefs and a fixed "Umeng" channel string. It
        // runs only on the consented path of start.
        UMConfigure.init(mContext, AppPrefs.getBankCardValue(), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, AppPrefs.getBankNameValue())
        // In manual mode, page statistics are recorded only when code reports pages explicitly.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        UMShareAPI.get(mContext)
        PlatformConfig.setWeixin(AppPrefs.getAccessTokenValue(), AppPrefs.getRefreshTokenValue())
        PlatformConfig.setWXFileProvider(UserSession.getSessionTag())
    }

    /**
     * Clears X5 web storage first, then cookies. createInstance must run before
     * CookieSyncManager.getInstance in the pre-21 branch.
     */
    fun clearWebCookies() {
        WebStorage.getInstance().deleteAllData()
        CookieSyncManager.createInstance(mContext)
        val cookieManager = CookieManager.getInstance()

        // Both branches remove the same cookies and differ only in how the removal is persisted:
        // flush on API 21+, or a sync call below that.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null)
            cookieManager.removeAllCookie()
            cookieManager.flush()
        } else {
            cookieManager.removeSessionCookies(null)
            cookieManager.removeAllCookie()
            CookieSyncManager.getInstance().sync()
        }
    }

    /**
     * Reads storage on every call, unlike isPrivacyAgreed, which returns the cached field.
     */
    fun loadPrivacyAgreement(): Boolean {
        return PrefsCache.getBoolean(PRIVACY_KEY, false)
    }

    fun isPrivacyAgreed(): Boolean {
        return mAgreed
    }

    /**
     * Updates memory only. Pair it with saveAgreement to make consent survive a restart.
     */
    fun setPrivacyAgreed(agreed: Boolean) {
        mAgreed = agreed
    }
}
