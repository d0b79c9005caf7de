/*
 * Popup that confirms a withdrawal. It shows the amount text it was given and closes when the
 * close icon is tapped. On confirm, it runs the registered action and then dismisses.
 */
package cn.welvivex.wallet.pop

import android.content.Context
import android.view.View

import cn.welvivex.wallet.R
import cn.welvivex.wallet.databinding.WalletDialogConfirmWithdrawalBinding

import org.jetbrains.anko.sdk27.coroutines.onClick

import razerdp.basepopup.BasePopupWindow

class ConfirmWithdrawDialog(context: Context, val amount: String) : BasePopupWindow(context) {

    private var onConfirmAction: (() -> Unit)? = null

    private lateinit var binding: WalletDialogConfirmWithdrawalBinding

    init {
        setContentView(R.layout.wallet_dialog_confirm_withdrawal)
    }

    override fun onViewCreated(contentView: View) {
        binding = WalletDialogConfirmWithdrawalBinding.bind(contentView)
        binding.tvAmount.text = amount

        binding.ivClose.onClick {
            dismiss()
        }

        binding.stvConfirm.onClick {
            onConfirmAction?.invoke()
            dismiss()
        }
    }

    /**
     * Returns this popup so the call can be chained. If no action is set, confirm only dismisses.
     */
    fun setOnConfirmAction(action: (() -> Unit)): BasePopupWindow = also {
        this@ConfirmWithdrawDialog.onConfirmAction = action
    }

}
