/*
 * Shows or hides a single loading popup according to a LoadingConfig, optionally after a delay.
 * The show and dismiss runnables are posted on the main handler, so a later request can cancel a
 * pending opposite one before it runs.
 */
package app.loading

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.aldavik.base.mvvm.pop.AlertLoadingPop
import loading.LoadingConfig

class LoadingController {
    /**
     * The popup is created on first access, against whichever activity is on top at that moment.
     * It is then reused for this controller's lifetime.
     */
    private val popupLazy = lazy { AlertLoadingPop(ActivityUtils.getTopActivity()) }
    private val showRunnable = Runnable { this.popup.showPopupWindow() }
    private val dismissRunnable = Runnable { this.popup.dismiss() }

    val popup: AlertLoadingPop
        get() = this.popupLazy.value

    fun updateLoading(loadingModel: LoadingConfig) {
        if (loadingModel.showLoading) {
            // Cancelling a pending dismiss first means a show request that arrives within the
            // dismiss delay keeps the popup up instead of closing it.
            ThreadUtils.getMainHandler().removeCallbacks(this.dismissRunnable)
            if (!this.popup.isShowing) {
                // With showDelay 300, the popup appears only if no hide request removes
                // showRunnable from the main handler within 300 ms.
                if (loadingModel.showDelay > 0L)
                    ThreadUtils.runOnUiThreadDelayed(this.showRunnable, loadingModel.showDelay)
                else
                    this.showRunnable.run()
            }
            // The content is updated even when the popup is already showing or its show is still
            // pending.
            this.popup.setContent(loadingModel.loadingContent)
        } else {
            val handler = ThreadUtils.getMainHandler()
            handler.removeCallbacks(this.showRunnable)
            if (loadingModel.dismissDelay > 0L)
                ThreadUtils.runOnUiThreadDelayed(this.dismissRunnable, loadingModel.dismissDelay)
            else
                this.popup.dismiss()
        }
    }
}
