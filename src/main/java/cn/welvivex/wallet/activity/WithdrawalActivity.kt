/*
 * Shows a withdrawal form that checks a typed yuan amount against the stored balance and sends it
 * to the view model in fen. Each edit to the amount field runs withAmountChange. That method
 * parses the text, sets the description line's text and color through updateAmountDesc, and
 * enables or disables the confirm button through enableConfirmWithdrawal. The confirm button opens
 * a dialog whose confirm action converts the text and calls viewModel.withdrawal, and a true value
 * from withdrawalResultLiveData opens the result screen. The balance string totalMoney is read
 * once when the activity is built, so every check compares against that snapshot.
 */
package cn.welvivex.wallet.activity

import app.navigation.AppPrefs
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import cn.welvivex.wallet.R
import cn.welvivex.wallet.common.PointLengthFilter
import cn.welvivex.wallet.databinding.ActivityWithdrawalBinding
import cn.welvivex.wallet.pop.ConfirmWithdrawDialog
import cn.welvivex.wallet.viewmodel.WithdrawalViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.aldavik.base.mvvm.page.BaseActivity
import org.jetbrains.anko.internals.AnkoInternals
import app.ui.common.formatDecimal
import app.ui.common.formatYuan
import app.ui.common.setOnSafeClick as singleClick
import app.ui.shape.SimpleTextWatcher

@Route(path = "/wallet/WithdrawalActivity")
class WithdrawalActivity : BaseActivity() {

    /**
     * The binding is inflated by reflection and set as the content view the first time it is read,
     * which happens at the title bar line in afterCreate.
     */
    private val binding by lazy {
        ActivityWithdrawalBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater)
            .apply {
                setContentView((this as ActivityWithdrawalBinding).root)
            } as ActivityWithdrawalBinding
    }
    private val viewModel by viewModels<WithdrawalViewModel>()
    private val totalMoney = AppPrefs.realBalance.formatDecimal()

    @SuppressLint("SetTextI18n")
    override fun afterCreate(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleText("余额提现")
        binding.tvWithdrawalDesc.text = "可提现余额 " + AppPrefs.realBalance.formatYuan() +
            "  ｜  手续费每笔¥1"

        val bankCard = AppPrefs.bankCard
        // Shows the bank name followed by the last four characters of the stored card number.
        binding.tvBankcard.text = AppPrefs.bankName + "(" + bankCard.substring(bankCard.length - 4) + ")"

        binding.etAmount.filters = arrayOf(PointLengthFilter(2))
        //监听输入框内容改变
        binding.etAmount.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The clear button shows only while the field has focus and holds text; the focus
                // listener below applies the same rule when focus moves.
                if (binding.etAmount.hasFocus() && !s.isNullOrEmpty()) {
                    binding.stvClearAmount.visibility = View.VISIBLE
                } else {
                    binding.stvClearAmount.visibility = View.GONE
                }
                // Runs on every change, including the setText calls from the clear and
                // withdraw-all buttons, so those values are validated too.
                withAmountChange(s.toString())
            }
        })
        //监听焦点变化
        binding.etAmount.onFocusChangeListener = View.OnFocusChangeListener { _, isFocus ->
            val text = binding.etAmount.text
            if (isFocus && !text.isNullOrEmpty()) {
                binding.stvClearAmount.visibility = View.VISIBLE
            } else {
                binding.stvClearAmount.visibility = View.GONE
            }
        }
        binding.stvClearAmount.setOnClickListener {
            binding.etAmount.setText("")
            binding.etAmount.requestFocus()
            enableConfirmWithdrawal(false)
            KeyboardUtils.showSoftInput(binding.etAmount)
        }

        binding.tvWithdrawalAll.singleClick {
            // Fills the field with the whole balance snapshot and puts the cursor after it; the
            // watcher then validates it like typed input.
            binding.etAmount.setText(totalMoney)
            binding.etAmount.setSelection(totalMoney.length)
        }

        //确认提现
        binding.stvConfirmWithdrawal.singleClick {
            val confirm = ConfirmWithdrawDialog(this@WithdrawalActivity, "￥${binding.etAmount.text}")
            confirm.setOnConfirmAction {
                // Yuan to fen: "5.5" becomes 550.
                val amount = binding.etAmount.text.toString().toBigDecimal().movePointRight(2)
                viewModel.withdrawal(amount.toInt())
            }.showPopupWindow()
        }

        //监听加载状态
        viewModel.loadingModel.observe(this) {
            loadingWrapper.updateLoading(it)
        }

        viewModel.withdrawalResultLiveData.observe(this){
            // Only a true result opens the result screen; false leaves the form as it is.
            if(it){
                AnkoInternals.internalStartActivity(this,WithdrawalResultActivity::class.java, arrayOf())
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun withAmountChange(amount: String) {
        // Text that is not a number, such as an empty field or a lone '.', restores the grey
        // balance line and disables the button.
        if (amount.toFloatOrNull() != null) {
            val floatAmount = amount.toFloat()
            // The amount is valid only above 5 and at most the balance, compared as Float: with a
            // balance of 100.00, "5" and "100.01" fail while "5.01" and "100" pass.
            val result = floatAmount > 5 && floatAmount <= totalMoney.toFloat()
            updateAmountDesc(result, floatAmount)
            enableConfirmWithdrawal(result)
        } else {
            binding.tvWithdrawalDesc.setTextColor(ColorUtils.getColor(R.color.c_8F8F8F))
            binding.tvWithdrawalDesc.text =
                "可提现余额 " + AppPrefs.realBalance.formatYuan() +
                    "  ｜  手续费每笔¥1"
            enableConfirmWithdrawal(false)
        }
    }

    private fun updateAmountDesc(result: Boolean, inputMoney: Float) {
        binding.tvWithdrawalDesc.setTextColor(ColorUtils.getColor(if (result) R.color.c_8F8F8F else R.color.c_FF0000))
        // The first failing rule picks the message: 5 or less shows the minimum-amount text, more
        // than the balance shows the over-balance text, and a valid amount keeps the balance and
        // fee line.
        binding.tvWithdrawalDesc.text = if (result) {
            "可提现余额 " + AppPrefs.realBalance.formatYuan() +
                "  ｜  手续费每笔¥1"
        } else if (inputMoney <= 5) {
            "输入金额需大于5元"
        } else if (inputMoney > totalMoney.toFloat()) {
            "输入金额大于可提现余额"
        } else ""
    }

    /**
     * An enabled button gets the base_btn_gradient fill and a disabled one a solid grey fill.
     */
    private fun enableConfirmWithdrawal(result: Boolean) {//是否可以提现
        binding.stvConfirmWithdrawal.setEnabled(result)
        if (result) {
            binding.stvConfirmWithdrawal.setGradientColors(resources.getIntArray(R.array.base_btn_gradient),true)
        } else {
            binding.stvConfirmWithdrawal.setSolidColor(ColorUtils.getColor(R.color.c_c2c2c2),true)
        }
    }
}
