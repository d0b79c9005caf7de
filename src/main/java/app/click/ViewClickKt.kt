/*
 * Guards view clicks: setDebouncedClick drops a repeat tap on the same view within one second and
 * lets StoreGuard veto the rest, while clickWithBindCheck adds wallet-state checks from AppPrefs
 * before the action runs. The debounce state sits in the shared ClickGuard object, so all views
 * using these extensions share one last-view hash and one timestamp, and a tap on a different view
 * always passes the timing check.
 */
package app.click

import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.navigation.AppPrefs
import app.router.WalletRoutes.BankCardRoutes
import app.router.WalletRoutes.PendingReviewRoutes
import app.ui.common.ClickGuard
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.aldavik.base.mvvm.pop.AlertPop
import java.io.File
import ui.dialog.StoreGuard

fun View.clickWithBindCheck(action: () -> Unit)
{
    setDebouncedClick {
        // A settled wallet runs the action, an activated one goes to pending review, and any other
        // state shows an AlertPop whose cancel button opens BankCardRoutes.
        if(AppPrefs.isWalletSettled())
        {
            action()
        } else
        {
            if(AppPrefs.isWalletActivated())
            {
                PendingReviewRoutes.openPendingReview()
                return@setDebouncedClick
            }
            AlertPop(ActivityUtils.getTopActivity()).setContent("开单前请先绑定银行卡，绑卡后检查收入才能提现").setCancelButton("去绑卡") { BankCardRoutes.openBankCard() }.showPopupWindow()
        }
    }
}

/**
 * 同一个 View 1 秒内的重复点击不响应，每次响应前先经过 StoreGuard 校验
 */
fun View.setDebouncedClick(action: () -> Unit)
{
    this.setOnClickListener {
        if(it.hashCode() != ClickGuard.lastViewHash)
        {
            ClickGuard.lastViewHash = it.hashCode()
            // The time is stored before the StoreGuard checks, so a vetoed click still starts a
            // new window; it.context must be a FragmentActivity or the cast throws.
            ClickGuard.lastClickTime = System.currentTimeMillis()
            if(StoreGuard.checkAccess(it.context as FragmentActivity))
            {
                return@setOnClickListener
            } else if(StoreGuard.checkLabOpen(it.context as FragmentActivity))
            {
                return@setOnClickListener
            }
        } else if(System.currentTimeMillis() - ClickGuard.lastClickTime > 1000L)
        {
            ClickGuard.lastClickTime = System.currentTimeMillis()
            if(StoreGuard.checkAccess(it.context as FragmentActivity))
            {
                return@setOnClickListener
            } else if(StoreGuard.checkLabOpen(it.context as FragmentActivity))
            {
                return@setOnClickListener
            }
        } else
        {
            return@setOnClickListener
        }
        action()
    }
}

fun Bitmap.saveBitmapAsPng(): File?
{
    return ImageUtils.save2Album(this, "changji", Bitmap.CompressFormat.PNG)
}
