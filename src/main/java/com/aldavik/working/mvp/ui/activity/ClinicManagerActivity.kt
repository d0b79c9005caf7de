/*
 * Store management screen that shows the current user's avatar, name, store name and three counts,
 * plus poster and article lists, and routes taps to other screens or a WeChat mini-program share.
 * initViews wires the listeners and hides the banners. initData fills the header from AppPrefs and
 * starts the first load. HomePresenter reports results through the onXxxLoaded callbacks.
 * onResume, pull-to-refresh and three EventBus events reload user info, and a successful reload
 * reruns refreshUserViews, which chooses between the renewal banner and the improve-data banner.
 */
package com.aldavik.working.mvp.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.base.event.RefreshEvent
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.ContentBean
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.entity.UserBean
import com.aldavik.common.entity.type.MsgTypeEnum
import com.aldavik.common.event.PayEvent
import com.aldavik.common.event.UpdateUserEvent
import com.aldavik.common.widgets.CircleImageView
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.ClinicStatsBean
import com.aldavik.working.mvp.ui.view.ClinicManagerToPublicity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import app.clinic.mvp.ClinicHomeContract
import app.navigation.AppPrefs
import app.navigation.H5Router
import app.navigation.PrivacyInitializer
import ui.dialog.StoreGuard
import com.bumptech.glide.Glide
import app.image.loadImage as displayImage
import app.image.loadImage
import app.presenter3.HomePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread
import app.router.ClinicRoutes
import app.util.DebounceState
import app.util.LogUtils2
import app.util.ToastUtils2
import java.io.ByteArrayOutputStream

/**
 * 诊所管理页面
 */
@Route(path = "/wt/clinic_manager")
class ClinicManagerActivity :
    CommonActivity<HomePresenter>(), ClinicHomeContract.View2 {




    /**
     * Layout whose view ids are looked up by findViewById throughout; every lookup assumes the id
     * exists in this layout.
     */
    override fun getLayoutId() = R.layout.wt_activity_clinic_manager


    /**
     * Both banners and the auth tag start hidden here; only refreshUserViews makes them visible
     * later, based on AppPrefs.
     */
    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_clinic_manager_title).setTitle("店铺管理")
        findViewById<TitleTextBarView>(R.id.wt_act_clinic_manager_title).setOnTitleTextBarViewCallBack(object :
            TitleTextBarView.TitleTextBarCallBack {
            override fun onBackClick() {
                finish()
            }
        })

        // The page has no paging, so a pull only reloads the three presenter requests plus user
        // info.
        findViewById<SmartRefreshLayout>(R.id.wt_act_clinic_manager_refresh).setEnableLoadMore(false)
        // The spinner started by this pull is stopped only in onPostersLoaded, so the indicator
        // ends when the posters request answers, whatever the other requests do.
        findViewById<SmartRefreshLayout>(R.id.wt_act_clinic_manager_refresh).setOnRefreshListener {
            loadClinicData()
            presenter?.loadUserInfo()
        }

        setupImproveDataViews()
        setupArrearageViews()

        // The avatar opens the same patient list as the patient count view, with the same false
        // argument, and skips the StoreGuard check.
        findViewById<CircleImageView>(R.id.wt_act_clinic_manager_user_head).setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            ClinicRoutes.openAllPatients(false)
        }
        // These listeners pass the tapped view on, but none of the handlers below read it.
        findViewById<TextView>(R.id.wt_act_clinic_manager_mine_cline).setOnClickListener {
            onMineClinicTextClick(it)
        }
        findViewById<LinearLayout>(R.id.wt_act_clinic_manager_patient_count_view).setOnClickListener {
            onPatientCountClick(it)
        }
        findViewById<LinearLayout>(R.id.wt_act_clinic_manager_register_count_view).setOnClickListener {
            onRegisterCountClick(it)
        }
        findViewById<LinearLayout>(R.id.wt_act_clinic_manager_send_msg_count_view).setOnClickListener {
            onSendMsgCountClick(it)
        }

        findViewById<LinearLayout>(R.id.wt_act_clinic_manager_send_msg_view).setOnClickListener {
            onSendMsgClick(it)
        }
        findViewById<LinearLayout>(R.id.wt_act_clinic_manager_send_article_view).setOnClickListener {
            onSendArticleClick(it)
        }
        findViewById<LinearLayout>(R.id.wt_act_clinic_manager_fun_clinic_data).setOnClickListener {
            onFunClinicDataClick(it)
        }
        findViewById<LinearLayout>(R.id.wt_act_clinic_manager_send_announcement_view).setOnClickListener {
            onSendAnnouncementClick(it)
        }
        findViewById<LinearLayout>(R.id.wt_act_clinic_manager_fun_setting).setOnClickListener {
            onSettingClick(it)
        }
        findViewById<TextView>(R.id.wt_act_clinic_manager_publicity_share_mini).setOnClickListener {
            onPublicityShareClick(it)
        }
        // The tag stays hidden until refreshUserViews shows it with the authenticated or
        // not-authenticated image.
        findViewById<ImageView>(R.id.wt_act_clinic_manager_user_auth_tag).setVisibility(View.GONE)
    }

    /**
     * finishRefresh runs before the success check, so a failed posters load still stops the pull
     * indicator.
     */
    override fun onPostersLoaded(
        success: Boolean,
        data: ArrayList<PosterBean>?
    ) {
        findViewById<SmartRefreshLayout>(R.id.wt_act_clinic_manager_refresh).finishRefresh()
        if (!success) return
        findViewById<ClinicManagerToPublicity>(R.id.wt_act_clinic_manager_publicity_view)?.bindSharePosters(
            data
        )
    }

    /**
     * The data argument is ignored; refreshUserViews redraws from whatever AppPrefs holds when it
     * runs.
     */
    override fun onUserInfoLoaded(
        success: Boolean,
        data: UserBean?
    ) {
        if (!success) return
        refreshUserViews()
    }

    /**
     * The presenter gets this activity as its view, so its results come back through the
     * onXxxLoaded callbacks.
     */
    override fun createPresenter(): HomePresenter? {
        return HomePresenter(this)
    }

    override fun initData() {
        findViewById<CircleImageView>(R.id.wt_act_clinic_manager_user_head).let {
            // displayImage is an import alias of this same loadImage function; this call differs
            // from the one in refreshUserViews only by the extra true argument.
            it.loadImage(
                AppPrefs.getCurrentUserValue()?.avatarUrl,
                R.mipmap.base_default_avatar,
                true
            )
        }
        findViewById<TextView>(R.id.wt_act_clinic_manager_user_name).text =
            AppPrefs.getCurrentUserValue()?.getShowName()
        findViewById<TextView>(R.id.wt_act_clinic_manager_clinic_name).text =
            AppPrefs.getCurrentUserValue()?.clinicName
        // Only the lists and counts are requested here; user info is requested in onResume, which
        // follows initData on first start.
        loadClinicData()
    }


    private fun onPublicityShareClick(view: View) {
        // Every handler in this group returns early while DebounceState.isDebounced is true, which
        // drops repeated quick taps.
        if (DebounceState.isDebounced()) return
        // When checkWxMiniOpen returns true the tap stops here; the count views, avatar and
        // renewal banner handlers skip this check.
        if (StoreGuard.checkWxMiniOpen(this)) return
        shareMiniProgram()
    }

    private fun onSettingClick(view: View) {
        if (DebounceState.isDebounced()) return
        if (StoreGuard.checkWxMiniOpen(this)) return
        startActivity<ClinicRegisteredSettingActivity>()
    }

    private fun onMineClinicTextClick(view: View) {
        if (DebounceState.isDebounced()) return
        if (StoreGuard.checkWxMiniOpen(this)) return
        H5Router.launchMiniProgram()
    }

    private fun onPatientCountClick(view: View) {
        if (DebounceState.isDebounced()) return
        ClinicRoutes.openAllPatients(false)
    }

    private fun onRegisterCountClick(view: View) {
        if (DebounceState.isDebounced()) return
        ClinicRoutes.openAppointmentList()
    }

    private fun onSendMsgCountClick(view: View) {
        if (DebounceState.isDebounced()) return
        // The fixed argument 1 selects which send record H5Router opens.
        H5Router.openSendRecord(1)
    }

    private fun onSendMsgClick(view: View) {
        if (DebounceState.isDebounced()) return
        if (StoreGuard.checkWxMiniOpen(this)) return
        // The send-message screen opens preset to the NOTICE message type.
        ClinicRoutes.openSendMsg(MsgTypeEnum.NOTICE)
    }

    private fun onSendArticleClick(view: View) {
        if (DebounceState.isDebounced()) return
        if (StoreGuard.checkWxMiniOpen(this)) return
        H5Router.openPopularScience()
    }

    private fun onFunClinicDataClick(view: View) {
        if (DebounceState.isDebounced()) return
        if (StoreGuard.checkWxMiniOpen(this)) return
        H5Router.openShopProfile()
    }

    private fun onSendAnnouncementClick(view: View) {
        if (DebounceState.isDebounced()) return
        if (StoreGuard.checkWxMiniOpen(this)) return
        startActivity<SendAnnouncementActivity>()
    }

    /**
     * 注册UI事件
     */
    private fun setupImproveDataViews() {
        // The improve-data banner is guarded by checkClinic with the fragment manager, unlike the
        // other taps that use checkWxMiniOpen.
        findViewById<LinearLayout>(R.id.wt_act_clinic_manager_improve_data_tip).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.wt_act_clinic_manager_improve_data_tip).setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            if (StoreGuard.checkClinic(supportFragmentManager)) return@setOnClickListener
            H5Router.openShopProfile()
        }
        // Closing hides the banner only until the next refreshUserViews, for example on the next
        // onResume, which can show it again.
        findViewById<ImageView>(R.id.wt_act_clinic_manager_improve_data_x).setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            findViewById<LinearLayout>(R.id.wt_act_clinic_manager_improve_data_tip).setVisibility(View.GONE)
        }
    }

    /**
     * 注册UI事件
     */
    private fun setupArrearageViews() {
        // The renewal banner follows the same pattern: hidden at start, shown by refreshUserViews,
        // and closable until the next redraw.
        findViewById<LinearLayout>(R.id.wt_act_clinic_manager_wx_mini_arrearage).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.wt_act_clinic_manager_wx_mini_arrearage).setOnClickListener {
            onMiniClinicClick(it)
        }
        findViewById<ImageView>(R.id.wt_act_clinic_manager_wx_mini_arrearage_x).setOnClickListener {
            onArrearageCloseClick(it)
        }
    }

    private fun onMiniClinicClick(view: View) {
        if (DebounceState.isDebounced()) return
        // The true argument is passed to openMiniClinicOrClinic so it takes its mini-clinic path.
        H5Router.openMiniClinicOrClinic(true)
    }

    private fun onArrearageCloseClick(view: View) {
        if (DebounceState.isDebounced()) return
        findViewById<LinearLayout>(R.id.wt_act_clinic_manager_wx_mini_arrearage).setVisibility(View.GONE)
    }

    /**
     * Lifecycle binding for the presenter's requests delegates to the base class bindToLifecycle.
     */
    override fun <T> bindLifecycle() = bindToLifecycle<T>()


    override fun onClinicStatsLoaded(
        success: Boolean,
        data: ClinicStatsBean?
    ) {
        // Counts change only when the request succeeds and returns data; otherwise the previous
        // numbers stay on screen.
        if (!success || data == null) return
        findViewById<TextView>(R.id.wt_act_clinic_manager_patient_count).text =
            data.patientCount.toString()
        findViewById<TextView>(R.id.wt_act_clinic_manager_send_msg_count).text =
            data.sendMsgCount.toString()
        findViewById<TextView>(R.id.wt_act_clinic_manager_register_count).text =
            data.registerCount.toString()
    }


    /**
     * EventBus delivers each of these three same-named overloads on the main thread, chosen by the
     * event's type, so they can call the presenter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: RefreshEvent) {
        if (event.isRefreshUserInfo()) {
            presenter?.loadUserInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: PayEvent) {
        // Only a mini-program payment triggers a reload; other PayEvents are ignored.
        if (event.isWxMiniPay) {
            presenter?.loadUserInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(userEvent: UpdateUserEvent) {
        //用户信息更新
        presenter?.loadUserInfo()
    }

    /**
     * Only logs; the actual reload happens in onResume, which runs after this when the activity
     * returns to the front.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils2.log("再次打开 店铺管理页面 需要更新也数据...")
    }

    override fun onResume() {
        super.onResume()
        // Redraws at once from the cached AppPrefs values, then asks for fresh user info, which
        // redraws again on success.
        refreshUserViews()

        presenter?.loadUserInfo()
    }

    override fun onContentsLoaded(
        success: Boolean,
        data: ArrayList<ContentBean>?
    ) {
        // Unlike onPostersLoaded, this callback does not touch the refresh indicator.
        if (!success) return
        findViewById<ClinicManagerToPublicity>(R.id.wt_act_clinic_manager_publicity_view)?.bindLookInfo(
            data
        )
    }

    private fun shareMiniProgram() {
        // Without the WeChat client installed the share stops with a toast before any image is
        // fetched.
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils2.show("请安装微信客户端")
            return
        }
        // Glide's submit().get() blocks until the cover bitmap is ready, so it runs inside
        // doAsync, and the message is built back on the UI thread.
        doAsync {
            // 1. 获取封面图（异步）
            val coverBitmap: Bitmap = Glide.with(applicationContext)
                .asBitmap()
                .load(AppPrefs.shareCoverUrl)
                .submit()
                .get()

            // 2. 构造分享内容（UI线程）
            uiThread {
                // All mini-program fields come from AppPrefs; wxMiniAppletId is converted with
                // toInt for miniprogramType.
                val miniProgram = WXMiniProgramObject().apply {
                    // 兼容低版本微信的网页链接
                    webpageUrl = AppPrefs.wxTipUrl
                    miniprogramType = AppPrefs.wxMiniAppletId.toInt()
                    // 小程序原始ID
                    userName = AppPrefs.wxMiniId
                    // 分享后打开的页面路径
                    path = AppPrefs.buildHomePath()
                }
                val msg = WXMediaMessage(miniProgram)
                msg.title = "${AppPrefs.getCurrentUserValue()?.clinicName}，欢迎随时咨询"
                val baos = ByteArrayOutputStream()
                // PNG is lossless, so the quality value 100 has no effect; the whole cover bitmap
                // becomes the thumbnail bytes.
                coverBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                msg.thumbData = baos.toByteArray()
                val req = SendMessageToWX.Req().apply {
                    message = msg
                    // WXSceneSession sends the card to a chat chosen in WeChat.
                    scene = SendMessageToWX.Req.WXSceneSession
                }
                // A WeChat API object is created for each share, from the PrivacyInitializer
                // context and the getAccessTokenValue value, and sendReq hands the request to
                // WeChat.
                WXAPIFactory.createWXAPI(
                    PrivacyInitializer.instance.context,
                    AppPrefs.getAccessTokenValue()
                ).sendReq(req)
            }
        }
    }

    /**
     * Decision order: if the mini-program is opened and there are 30 or fewer days left, the
     * renewal banner wins and the method returns; otherwise the improve-data banner shows when the
     * mini-program is opened and info is not improved; otherwise both are hidden. Example: opened
     * with 12 days left shows the renewal banner with 12; opened with 200 days left and info not
     * improved shows the improve-data banner.
     */
    private fun refreshUserViews() {
        findViewById<CircleImageView>(R.id.wt_act_clinic_manager_user_head).let {
            it.displayImage(
                AppPrefs.getCurrentUserValue()?.avatarUrl,
                R.mipmap.base_default_avatar
            )
        }

        // The tag is always made visible here; only its image depends on isClinicAuth.
        findViewById<ImageView>(R.id.wt_act_clinic_manager_user_auth_tag).setVisibility(View.VISIBLE)
        if (AppPrefs.isClinicAuth) {
            findViewById<ImageView>(R.id.wt_act_clinic_manager_user_auth_tag).setImageResource(R.mipmap.wt_clinic_manager_authenticated)
        } else {
            findViewById<ImageView>(R.id.wt_act_clinic_manager_user_auth_tag).setImageResource(R.mipmap.wt_clinic_manager_authenticated_0)
        }
        // The small perfect tip uses the same condition as the improve-data banner, but it is set
        // before the early return, so it can show beside the renewal banner.
        if (AppPrefs.wxMiniOpenStatus
                .isOpened && !AppPrefs.isClinicInfoImproved()
        ) {
            findViewById<ImageView>(R.id.wt_act_clinic_manager_to_perfect_tip).setVisibility(View.VISIBLE)
        } else {
            findViewById<ImageView>(R.id.wt_act_clinic_manager_to_perfect_tip).setVisibility(View.GONE)
        }

        if (AppPrefs.wxMiniOpenStatus
            .isOpened
        ) {
            //判断到期时间
            var days =
                AppPrefs.getCurrentUserValue()?.remainingEffectiveDays ?: 365
            // A missing remainingEffectiveDays counts as 365, so it never triggers the banner;
            // zero and negative values do, since the test is days <= 30.
            if (days <= 30) {
                findViewById<LinearLayout>(R.id.wt_act_clinic_manager_improve_data_tip).setVisibility(
                    View.GONE
                )
                findViewById<LinearLayout>(R.id.wt_act_clinic_manager_wx_mini_arrearage).setVisibility(
                    View.VISIBLE
                )

                // setFlags replaces all paint flags with underline only, and the next line turns
                // anti-aliasing back on, so the two calls must stay in this order.
                findViewById<TextView>(R.id.wt_act_clinic_manager_wx_mini_arrearage_go).getPaint()
                    .setFlags(Paint.UNDERLINE_TEXT_FLAG);
                findViewById<TextView>(R.id.wt_act_clinic_manager_wx_mini_arrearage_go).getPaint()
                    .setAntiAlias(true);//抗锯齿

                // The text repeats remainingEffectiveDays, for example 12 gives
                // "您的店铺还有12天到期，请您尽快续费".
                findViewById<TextView>(R.id.wt_act_clinic_manager_wx_mini_arrearage_num).setText(
                    "您的店铺还有" + (AppPrefs.getCurrentUserValue()?.remainingEffectiveDays
                        ?: 30) + "天到期，请您尽快续费"
                )

                // Returning here keeps the improve-data banner hidden while the renewal banner is
                // shown.
                return
            }
        }

        if (AppPrefs.wxMiniOpenStatus
                .isOpened && !AppPrefs.isClinicInfoImproved()
        ) {
            findViewById<LinearLayout>(R.id.wt_act_clinic_manager_wx_mini_arrearage).setVisibility(
                View.GONE
            )
            // The renewal banner is hidden first, so at most one of the two banners is visible
            // after any redraw.
            findViewById<LinearLayout>(R.id.wt_act_clinic_manager_improve_data_tip).setVisibility(
                View.VISIBLE
            )
            findViewById<TextView>(R.id.wt_act_clinic_manager_improve_data).getPaint()
                .setFlags(Paint.UNDERLINE_TEXT_FLAG);
            findViewById<TextView>(R.id.wt_act_clinic_manager_improve_data).getPaint()
                .setAntiAlias(true);//抗锯齿
        } else {
            findViewById<LinearLayout>(R.id.wt_act_clinic_manager_wx_mini_arrearage).setVisibility(
                View.GONE
            )
            findViewById<LinearLayout>(R.id.wt_act_clinic_manager_improve_data_tip).setVisibility(
                View.GONE
            )
        }
    }

    /**
     * The three requests answer independently through onPostersLoaded, onContentsLoaded and
     * onClinicStatsLoaded, and only the posters answer ends the pull indicator.
     */
    private fun loadClinicData() {
        presenter?.loadPosters()
        presenter?.loadContents()
        presenter?.loadClinicStats()
    }
}
