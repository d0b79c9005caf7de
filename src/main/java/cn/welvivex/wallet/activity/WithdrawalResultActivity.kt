/*
 * Shows the outcome screen of a withdrawal, using a result code and an optional failure reason
 * passed as intent extras under the companion keys. In afterCreate the lazily created binding is
 * filled in. Success shows a fixed message, and any other code shows the failure reason or a
 * fallback.
 */
package cn.welvivex.wallet.activity

import android.os.Bundle
import android.view.LayoutInflater
import cn.welvivex.wallet.R
import cn.welvivex.wallet.databinding.ActivityWithdrawalResultBinding
import app.ui.common.setOnSafeClick as singleClick
import com.aldavik.base.mvvm.page.BaseActivity
import app.router.AppRoutes

class WithdrawalResultActivity : BaseActivity() {

    /**
     * Reflection calls the binding's static inflate, and the first access, in afterCreate, also
     * sets it as the content view.
     */
    private val mBinding: ActivityWithdrawalResultBinding by lazy {
        (ActivityWithdrawalResultBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityWithdrawalResultBinding)
            .also { setContentView(it.root) }
    }

    /**
     * Without the extra, this defaults to success.
     */
    private val mResult by lazy { intent.getIntExtra(WITHDRAWAL_RESULT, WITHDRAWAL_SUCCESS) }

    private val mFailReason by lazy { intent.getStringExtra(WITHDRAWAL_FAIL_REASON) }

    companion object {
        //提现结果枚举值
        const val WITHDRAWAL_SUCCESS = 1
        const val WITHDRAWAL_ERROR = 2

        const val WITHDRAWAL_RESULT = "WithdrawalResult"
        const val WITHDRAWAL_FAIL_REASON = "WithdrawalFailReason"
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        mBinding.mTitleBar.configureLeftOne { finish() }

        // WITHDRAWAL_ERROR and any unknown code fall to the failure branch.
        if (mResult == WITHDRAWAL_SUCCESS) {
            mBinding.ivImage.setImageResource(R.drawable.ic_withdrawal_success)
            mBinding.tvWithdrawalResult.text = "提现成功"
            mBinding.tvContent.text = "预计2小时到账"
        } else {
            mBinding.ivImage.setImageResource(R.drawable.ic_withdrawal_fail)
            mBinding.tvWithdrawalResult.text = "提现失败"
            mBinding.tvContent.text = mFailReason ?: "请联系客服"
        }

        mBinding.tvBack.singleClick {
            AppRoutes.openMain(3)
        }
    }
}
