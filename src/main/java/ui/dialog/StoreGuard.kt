/*
 * Gatekeeping checks run before shop features. Each check reads status from AppPrefs and returns
 * false to let the caller continue, or true when it has blocked, usually after showing a dialog or
 * popup that leads to the page for opening, renewing or contacting support. NormalCentreDialog
 * prompts call the optional ActionListener when they are dismissed, and confirm taps are debounced
 * through DebounceState. Some checks chain: checkAccess runs checkClinic, which falls through to
 * the review check.
 */
package ui.dialog

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.navigation.AppPrefs
import app.navigation.H5Router
import app.router.AppRoutes
import app.router.ClinicRoutes
import app.util.AppUtils
import app.util.DebounceState
import app.util.ToastUtils2
import com.aldavik.base.mvvm.pop.AlertPop
import com.aldavik.common.dialog.NormalCentreDialog

object StoreGuard {

    /**
     * Called from a prompt's onDismiss; it is never called when a check passes without showing a
     * dialog.
     */
    interface ActionListener {
        fun onAction()
    }

    /** 审核弹框 */
    fun showReviewDialog(fm: FragmentManager, listener: ActionListener? = null): Boolean {
        // An approved certificate passes. Otherwise the dialog is shown and true returns at once,
        // before the user responds.
        if (AppPrefs.isCertificateApproved()) {
            return false
        }
        NormalCentreDialog.newInstance(
            content = "认证资料未通过审核，请您重新上传店铺资料",
            listener = object : NormalCentreDialog.DialogListener {
                override fun onConfirm() {
                    if (DebounceState.debouncer.isFastClick()) return
                    H5Router.openShopOpening()
                }

                override fun onDismiss() {
                    super.onDismiss()
                    listener?.onAction()
                }
            }
        ).setDoneText("去上传", true).show(fm, "not_improve")
        return true
    }

    /**
     * 检查店铺是否开通
     */
    fun checkClinic(fm: FragmentManager, listener: ActionListener? = null): Boolean {
        // A missing clinic id blocks with the opening prompt; with a clinic id the result comes
        // from the review check.
        if (!AppPrefs.hasClinicId()) {
            NormalCentreDialog.newInstance(
                content = "您的店铺未开通，开通后可使用此功能",
                listener = object : NormalCentreDialog.DialogListener {
                    override fun onConfirm() {
                        if (DebounceState.debouncer.isFastClick()) return
                        H5Router.openShopOpening()
                    }

                    override fun onDismiss() {
                        super.onDismiss()
                        listener?.onAction()
                    }
                }
            ).setDoneText("去开通", true)
                .show(fm, "not_clinic")
            return true
        }
        return showReviewDialog(fm, listener)
    }


    /**
     * 付费课程拦截：未购买时提示购买后收听
     * true -> 已拦截
     */
    fun checkPayment(fm: FragmentManager, listener: ActionListener? = null): Boolean {
        // Always blocks. onConfirm does nothing, so the listener reached through onDismiss is the
        // caller's only reaction.
        NormalCentreDialog.newInstance(
            content = "该课程为付费课程，请购买后收听",
            listener = object : NormalCentreDialog.DialogListener {
                override fun onConfirm() {
                }

                override fun onDismiss() {
                    super.onDismiss()
                    listener?.onAction()
                }
            }
        ).setDoneText("知道了", true)
            .show(fm, "need_pay")
        return true
    }

    /** 店铺开通与审核检测：未开通或未通过审核时弹框并拦截 */
    fun checkAccess(activity: FragmentActivity, listener: ActionListener? = null): Boolean {
        return checkClinic(activity.supportFragmentManager, listener)
    }

    /** 检验室开通检测 */
    fun checkLabOpen(activity: FragmentActivity): Boolean {
        // Status 1 passes and 0 shows the opening popup; any other value, such as 2, blocks
        // silently with no popup.
        val checkRoomStatus = AppPrefs.checkRoomStatus
        if (checkRoomStatus == 1) {
            return false
        }

        if (checkRoomStatus == 0) {
            AlertPop(activity)
                .setContent("您的检验室尚未开通，开通后可以使用此功能")
                .setOkButton("去开通", true) {
                    AppRoutes.openOpenCheckRoom()
                }
                .showPopupWindow()
        }

        return true
    }

    /** 小程序开通检测 */
    fun checkMiniOpen(activity: FragmentActivity): Boolean {
        if (AppPrefs.isAppletOpen()) {
            return false
        }
        AlertPop(activity)
            .setContent("您的小程序尚未开通，开通后可以使用此功能")
            .setOkButton("去了解", true) {
                H5Router.openSmallRoutineGuide()
            }
            .showPopupWindow()
        return true
    }

    /**
     * 检查钱包状态
     * true -> 已拦截 / false -> 允许继续
     */
    fun checkWalletOpen(activity: FragmentActivity, listener: ActionListener? = null, jump: Boolean = false): Boolean {

        // Order matters: opened passes first, then disabled and binding each block with only a
        // toast. A null current user fails all three tests and goes on to the opening step.
        if (AppPrefs.currentUserValue?.isWalletOpened == true) {
            return false
        }

        if (AppPrefs.currentUserValue?.isWalletDisabled == true) {
            ToastUtils2.showToast("钱包已禁用，请联系客服")
            return true
        }

        if (AppPrefs.currentUserValue?.isWalletBinging == true) {
            ToastUtils2.showToast("钱包开通中")
            return true
        }

        // With jump true the wallet page opens directly instead of the prompt; both paths return
        // true.
        if (jump) {
            ClinicRoutes.openOpenWallet()
            return true
        }

        NormalCentreDialog.newInstance(
            content = "您的钱包未开通，开通钱包后即可出售线上服务商品",
            listener = object : NormalCentreDialog.DialogListener {
                override fun onConfirm() {
                    if (DebounceState.debouncer.isFastClick()) return
                    ClinicRoutes.openOpenWallet()
                }

                override fun onDismiss() {
                    super.onDismiss()
                    listener?.onAction()
                }
            }
        ).setDoneText("去开通", true)
            .show(activity.supportFragmentManager, "open_wallet")

        return true
    }

    /**
     * 云诊所未开通弹窗
     */
    private fun showCloudClinicDialog(activity: FragmentActivity, listener: ActionListener?) {
        AlertPop(activity)
            .setContent("您的云诊所尚未开通，开通后可以使用此功能")
            .setOkButton("去开通", true) {
                H5Router.openMiniClinicOrClinic()
            }
            .showPopupWindow()
    }

    /**
     * 检查并申请加入项目
     */
    fun checkOrJoinItem(activity: FragmentActivity, itemId: String, isJoin: Int): Boolean {
        // The clinic and review checks run first without a listener. An item with isJoin 1 passes;
        // any other value opens the project center for itemId and blocks.
        if (checkClinic(activity.supportFragmentManager)) return true
        if (isJoin == 1) return false
        H5Router.openProjectCenter(itemId)
        return true
    }

    /** 续费提示弹窗 */
    private fun showRenewDialog(activity: FragmentActivity, listener: ActionListener?) {
        NormalCentreDialog.newInstance(
            content = "您的店铺已到期，请续费后使用此功能",
            listener = object : NormalCentreDialog.DialogListener {
                override fun onConfirm() {
                    if (DebounceState.debouncer.isFastClick()) return
                    // Passes true to the router for renewal, while the not-opened popup calls it
                    // with no argument.
                    H5Router.openMiniClinicOrClinic(true)

                }

                override fun onDismiss() {
                    super.onDismiss()
                    listener?.onAction()
                }
            }
        ).setDoneText("去续费", true)
            .show(activity.supportFragmentManager, "arrearage_wx_mini")
    }

    /** 失效提示弹窗 */
    private fun showDisabledDialog(activity: FragmentActivity, listener: ActionListener?) {
        NormalCentreDialog.newInstance(
            content = "您的店铺已被禁用，请联系客服了解详情",
            listener = object : NormalCentreDialog.DialogListener {
                override fun onConfirm() {
                    if (DebounceState.debouncer.isFastClick()) return
                    // Confirm dials AppPrefs.platformTel using this activity.
                    AppUtils.callPhone(activity, AppPrefs.platformTel)
                }

                override fun onDismiss() {
                    super.onDismiss()
                    listener?.onAction()
                }
            }
        ).setDoneText("客服热线", true)
            .show(activity.supportFragmentManager, "disable_wx_mini")
    }

    /** 检查小程序状态 */
    fun checkWxMiniOpen(activity: FragmentActivity, listener: ActionListener? = null): Boolean {

        // Statuses are tested in the order opened, not opened, disabled, arrearage, and the first
        // one that holds decides. A status matching none of them still returns true without any
        // prompt.
        val wxMiniInfo = AppPrefs.wxMiniOpenStatus

        if (wxMiniInfo.isOpened) return false

        if (wxMiniInfo.isNotOpen) {
            showCloudClinicDialog(activity, listener)
            return true
        }

        if (wxMiniInfo.isDisable) {
            showDisabledDialog(activity, listener)
            return true
        }

        if (wxMiniInfo.isArrearage) {
            showRenewDialog(activity, listener)
            return true
        }

        return true
    }

}
