/*
 * Shows the details of one bill record. The companion start method puts a record id into the
 * launching Intent. afterCreate sets the title and calls getOrderInfo, which fetches a BillModel
 * through WalletApiModel and fills the view. A loading overlay is shown before the request and
 * cleared when it succeeds or fails. The bill's type code decides the amount sign, the time label,
 * and whether the fee, receive time and bank rows are filled or hidden.
 */
package cn.welvivex.wallet.activity

import net.ApiException
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.navigation.AppPrefs
import app.net.observer.RxHttpObserver
import app.ui.common.formatDecimal
import app.ui.common.gone
import cn.welvivex.wallet.databinding.ActivityBillDetailBinding
import cn.welvivex.wallet.model.BillModel
import cn.welvivex.wallet.net.WalletApiModel
import com.blankj.utilcode.util.ActivityUtils
import com.aldavik.base.mvvm.page.BaseActivity
import app.nullsafe.bindToLifecycleOwner as bindLifecycle
import loading.LoadingConfig

class BillDetailActivity : BaseActivity() {
    /**
     * The first read of binding happens in afterCreate, so that is when the content view gets
     * attached.
     */
    private val binding: ActivityBillDetailBinding by lazy {
        // Inflates the layout through its generated inflate method and sets it as the content view
        val inflated = ActivityBillDetailBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as ActivityBillDetailBinding
        setContentView(inflated.root)
        inflated
    }
    private val recordId: String by lazy {
        // A missing extra yields an empty id, and getOrderInfo still sends that empty id in the
        // request.
        intent.getStringExtra(EXTRA_RECORD_ID) ?: ""
    }

    private fun getOrderInfo() {
        loadingWrapper.updateLoading(LoadingConfig(true))
        WalletApiModel().getOrderInfo(recordId).bindLifecycle(this)
                .subscribe(object : RxHttpObserver<BillModel>() {
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(model: BillModel?) {
                        // The loading overlay is cleared here and in onError; a null model still
                        // clears it but leaves the layout's default texts.
                        loadingWrapper.updateLoading(LoadingConfig(false))
                        if (model != null) {
                            binding.tvDetail.text = model.typeDesc
                            // Type 14 prefixes "-" and type 15 prefixes "+"; any other type shows
                            // the formatted amount with no sign, so type 15 with amount 20 shows
                            // "+" followed by formatDecimal's text for 20.
                            binding.tvMoney.text = when (model.type) {
                                14 -> "-"
                                15 -> "+"
                                else -> ""
                            } + model.tradeAmount.formatDecimal()
                            binding.tvApplyTime.text = model.tradeTime
                            binding.tvOrderNumber.text = model.orderNo

                            // Only type 13 fills the withdrawal, service fee, receive time and
                            // bank rows; every other type hides those four rows instead.
                            if (model.type == 13) {
                                //=====零钱提现====
                                binding.tvWithdrawalCoin.text = model.tradeAmount.formatDecimal()
                                binding.tvServiceCoin.text = model.serviceFee.formatDecimal()
                                binding.tvReceiveTime.text = model.finishTime
                                val bankCard = AppPrefs.bankCard
                                // The card number comes from AppPrefs, not the model, and only its
                                // last four characters are appended, so a card ending 6789 shows
                                // bankInfo followed by "(6789)".
                                binding.tvBank.text = model.bankInfo + "(${bankCard.substring(bankCard.length - 4)})"
                            } else {
                                // Type 15 gets the payment time label, and every other type that
                                // is not 13 gets the application time label.
                                if (model.type == 15) {
                                    binding.tvTimeName.text = "支付时间"
                                } else {
                                    binding.tvTimeName.text = "申请时间"
                                }
                                binding.llWithdrawalCoin.gone()
                                binding.llServiceCoin.gone()
                                binding.llReceiveTime.gone()
                                binding.llBank.gone()
                            }
                        }
                    }

                    override fun onError(e: ApiException) {
                        loadingWrapper.updateLoading(LoadingConfig(false))
                    }
                })
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        binding.mTitleBar.setTitleText("账单详情")

        getOrderInfo()
    }

    companion object {
        private const val EXTRA_RECORD_ID = "extra_record_id"

        /**
         * @param recordId 记录ID（用于关联订单）
         */
        fun start(recordId: String) {
            // The Intent is built on the current top activity, so the new page opens over whatever
            // activity is showing, even when start is called from outside an activity.
            val context = ActivityUtils.getTopActivity()
            val intent = Intent(context, BillDetailActivity::class.java)
            intent.putExtra(EXTRA_RECORD_ID, recordId)
            context.startActivity(intent)
        }
    }
}
