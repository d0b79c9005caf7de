/*
 * Builds the workbench home header: each constructor inflates the same layout, pads it below the
 * status bar and wires every button, and the public methods then refresh the shown name and badge,
 * loop a flip animation on the add button, and place calls. setData stores the user that
 * updateHeaderInfo reads, so updateHeaderInfo changes nothing until setData supplies a non-null
 * user. Most buttons guard against double taps with DebounceState, while the customer and QR
 * buttons use listener classes sharing ClickGuard. Several actions cast the context to
 * FragmentActivity, so the view must be hosted in one.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import org.jetbrains.anko.internals.AnkoInternals

import cn.welvivex.cjyl.R

import com.aldavik.common.entity.UserBean
import com.aldavik.common.mvp.ui.activity.ScanQrActivity
import com.aldavik.working.mvp.ui.activity.AddPatientActivity

import app.image.loadResource

import app.util.AppUtils
import app.util.DebounceState
import app.util.ScreenUtils

import app.util.AppUtils as DeviceIdentifier

import app.navigation.AppPrefs
import app.navigation.H5Router

import ui.dialog.StoreGuard

import permission.PermissionRequester

import kotlinx.android.synthetic.main.view_workbench_home_head.view.*

class WorkbenchHomeHeadView : FrameLayout {

    // Last user passed to setData; null until then, and updateHeaderInfo does nothing while it is
    // null.
    private var user: UserBean? = null

    // Code-only constructor; wires the same handlers as the XML constructors but attaches the
    // unsuffixed customer and QR listeners.
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_workbench_home_head, this)
        // Top padding equals the status bar height so the header content starts below it.
        view_workbench_home_head_root.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0)
        workbench_home_head_name_layout.setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            // The name row only acts when no clinic id is stored, sending the user to the
            // shop-opening page; otherwise the tap does nothing.
            if (!AppPrefs.hasClinicId()) H5Router.openShopOpening()
        }
        workbench_home_head_wx_layout.setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            val activity = this.context as FragmentActivity
            // A true result from the store guard stops the tap before the mini program is
            // launched.
            if (StoreGuard.checkWxMiniOpen(activity)) return@setOnClickListener
            H5Router.launchMiniProgram()
        }
        view_workbench_home_head_add.setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            // Without a current user the tap ends here; the activity is then started with the
            // current user under the key "user".
            val user = AppPrefs.getCurrentUserValue() ?: return@setOnClickListener
            val activity = this.context as FragmentActivity
            if (StoreGuard.checkWxMiniOpen(activity)) return@setOnClickListener
            AnkoInternals.internalStartActivity(this.context, AddPatientActivity::class.java, arrayOf(Pair("user", AppPrefs.getCurrentUserValue())))
        }
        // The scan button is forced visible whatever the layout says, and its tap opens the QR
        // scanner with no extras.
        view_workbench_home_head_scan.visibility = View.VISIBLE
        view_workbench_home_head_scan.setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            AnkoInternals.internalStartActivity(this.context, ScanQrActivity::class.java, arrayOf())
        }
        // The customer and QR buttons throttle through ClickGuard instead of DebounceState, with a
        // 1000 ms window for repeat taps on the same view.
        view_workbench_home_customer.apply {
            setOnClickListener(
                CustomerDialClickListener(this, 1000L, this@WorkbenchHomeHeadView)
            )
        }

        view_workbench_home_user_qr_code.apply {
            setOnClickListener(
                UserQrClickListener(this, 1000L, this@WorkbenchHomeHeadView)
            )
        }
    }

    // Constructor used when inflating from XML; same setup as the others, attaching the B listener
    // variants.
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_workbench_home_head, this)
        view_workbench_home_head_root.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0)
        workbench_home_head_name_layout.setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            if (!AppPrefs.hasClinicId()) H5Router.openShopOpening()
        }
        workbench_home_head_wx_layout.setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            val activity = this.context as FragmentActivity
            if (StoreGuard.checkWxMiniOpen(activity)) return@setOnClickListener
            H5Router.launchMiniProgram()
        }
        view_workbench_home_head_add.setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            val user = AppPrefs.getCurrentUserValue() ?: return@setOnClickListener
            val activity = this.context as FragmentActivity
            if (StoreGuard.checkWxMiniOpen(activity)) return@setOnClickListener
            AnkoInternals.internalStartActivity(this.context, AddPatientActivity::class.java, arrayOf(Pair("user", AppPrefs.getCurrentUserValue())))
        }
        view_workbench_home_head_scan.visibility = View.VISIBLE
        view_workbench_home_head_scan.setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            AnkoInternals.internalStartActivity(this.context, ScanQrActivity::class.java, arrayOf())
        }
        view_workbench_home_customer.apply {
            setOnClickListener(
                CustomerDialClickListenerB(this, 1000L, this@WorkbenchHomeHeadView)
            )
        }

        view_workbench_home_user_qr_code.apply {
            setOnClickListener(
                UserQrClickListenerB(this, 1000L, this@WorkbenchHomeHeadView)
            )
        }
    }

    // Constructor with a default style attribute; same setup, attaching the C listener variants.
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_workbench_home_head, this)
        view_workbench_home_head_root.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0)
        workbench_home_head_name_layout.setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            if (!AppPrefs.hasClinicId()) H5Router.openShopOpening()
        }
        workbench_home_head_wx_layout.setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            val activity = this.context as FragmentActivity
            if (StoreGuard.checkWxMiniOpen(activity)) return@setOnClickListener
            H5Router.launchMiniProgram()
        }
        view_workbench_home_head_add.setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            val user = AppPrefs.getCurrentUserValue() ?: return@setOnClickListener
            val activity = this.context as FragmentActivity
            if (StoreGuard.checkWxMiniOpen(activity)) return@setOnClickListener
            AnkoInternals.internalStartActivity(this.context, AddPatientActivity::class.java, arrayOf(Pair("user", AppPrefs.getCurrentUserValue())))
        }
        view_workbench_home_head_scan.visibility = View.VISIBLE
        view_workbench_home_head_scan.setOnClickListener {
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            AnkoInternals.internalStartActivity(this.context, ScanQrActivity::class.java, arrayOf())
        }
        view_workbench_home_customer.apply {
            setOnClickListener(
                CustomerDialClickListenerC(this, 1000L, this@WorkbenchHomeHeadView)
            )
        }

        view_workbench_home_user_qr_code.apply {
            setOnClickListener(
                UserQrClickListenerC(this, 1000L, this@WorkbenchHomeHeadView)
            )
        }
    }

    // Loops a card flip on the add button: stage one turns it edge-on and shrinks it, the icon is
    // swapped, stage two finishes the turn and restores the size, then after 2 s the cycle
    // repeats. Nothing here stops the loop, and each call builds a new pair of animator sets.
    fun startAddButtonAnimation() {
        // 设置初始状态
        view_workbench_home_head_add.visibility = View.VISIBLE
        // 第一阶段动画
        val firstRotation =
            ObjectAnimator.ofFloat(view_workbench_home_head_add, View.ROTATION_Y, 0f, -90f)
        // Rotation from 0 to -90 degrees ends with the button edge-on, so the icon swap at the end
        // of this stage is not seen; scale goes from 1.0 to 0.8 over the same 500 ms.
        val firstScaleX = ObjectAnimator.ofFloat(view_workbench_home_head_add, "scaleX", 1.0f, 0.8f)
        val firstScaleY = ObjectAnimator.ofFloat(view_workbench_home_head_add, "scaleY", 1.0f, 0.8f)
        val firstAnimatorSet = AnimatorSet().apply {
            duration = 500
            play(firstRotation).with(firstScaleX).with(firstScaleY)
        }

        // 第二阶段动画
        val secondRotation =
            ObjectAnimator.ofFloat(view_workbench_home_head_add, View.ROTATION_Y, -270f, -360f)
        // Starting at -270 degrees, which looks the same as -90, avoids a visible jump; turning on
        // to -360 shows the face again while scale returns to 1.0.
        val secondScaleX = ObjectAnimator.ofFloat(view_workbench_home_head_add, "scaleX", 0.8f, 1.0f)
        val secondScaleY = ObjectAnimator.ofFloat(view_workbench_home_head_add, "scaleY", 0.8f, 1.0f)
        val secondAnimatorSet = AnimatorSet().apply {
            duration = 500
            play(secondRotation).with(secondScaleX).with(secondScaleY)
        }

        // 设置动画监听器
        var toggle = false
        secondAnimatorSet.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: android.animation.Animator?) {

            }

            // Ends the cycle and posts a restart of stage one on the button 2000 ms later.
            override fun onAnimationEnd(animation: android.animation.Animator?) {
                // 2 秒后重新开始第一阶段动画
                view_workbench_home_head_add.postDelayed({ firstAnimatorSet.start() }, 2000L)

            }
        })

        firstAnimatorSet.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: android.animation.Animator?) {
            }

            // Swaps the icon before stage two: toggle starts false, so the first cycle shows
            // workbench_home_head_add2, the second workbench_home_head_add, and so on alternately.
            override fun onAnimationEnd(animation: android.animation.Animator?) {
                // 切换图标
                if (toggle) {
                    view_workbench_home_head_add.setImageResource(R.mipmap.workbench_home_head_add)
                } else {
                    view_workbench_home_head_add.setImageResource(R.mipmap.workbench_home_head_add2)
                }
                toggle = !toggle
                // 播放第二阶段动画
                secondAnimatorSet.start()
            }
        })

        // 开始第一阶段动画
        firstAnimatorSet.start()
    }


    // Reads the stored user: the name shows clinicName when non-empty, else the display name, else
    // an empty string; the badge shows home_head_auth_1 when clinic-authenticated and
    // home_head_auth_0 otherwise.
    fun updateHeaderInfo() {
        user?.let {
            workbench_home_head_name.text = if (it.clinicName.isNullOrEmpty()) {
                it.getShowName() ?: ""
            } else {
                it.clinicName
            }
            if (it.isClinicAuth) {
                workbench_home_head_auth_img.loadResource(R.mipmap.home_head_auth_1)
            } else {
                workbench_home_head_auth_img.loadResource(R.mipmap.home_head_auth_0)
            }
        }
    }

    // Stores the user before refreshing; passing null leaves the previously shown name and badge
    // in place.
    fun setData(user: UserBean?) {
        this.user = user
        updateHeaderInfo()
    }

    // Requests CALL_PHONE and hands the granted flag to onCallPermissionResult; the returned
    // subscription is not kept, which the CheckResult suppression covers. Requires a
    // FragmentActivity context.
    @SuppressLint("CheckResult")
    fun dialPhone(phone: String) {
        PermissionRequester(context as FragmentActivity)
            .request(Manifest.permission.CALL_PHONE)
            .subscribe { onCallPermissionResult(phone, this@WorkbenchHomeHeadView, it) }

    }

    // Granted: starts an ACTION_CALL intent for tel:phone, which places the call directly rather
    // than opening the dialer; refused: shows a dialog saying where to enable the phone
    // permission, whose confirm button opens this app's detail settings.
    private fun onCallPermissionResult(phone: String, view: WorkbenchHomeHeadView, it: Boolean) {
        if (it) {
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = Uri.parse("tel:$phone")
            // NEW_TASK lets startActivity launch the call screen from whatever context the view
            // holds.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            view.context.startActivity(intent)
        } else {
            view.context?.let { ctx ->
                AlertDialog.Builder(ctx)
                    .setTitle("权限申请")
                    .setMessage("在 设置-应用-${AppUtils.getAppName()}-权限 中开启拨打电话权限，使用快速拨打电话功能")
                    .setPositiveButton("确定") { _, _ ->
                        DeviceIdentifier.openAppDetailsSettings()
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
        }
    }

}
