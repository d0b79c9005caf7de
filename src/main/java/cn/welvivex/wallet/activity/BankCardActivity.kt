/*
 * Shows the wallet's bank card screen in one of three states, chosen once in afterCreate from
 * AppPrefs. A settled wallet lists the stored card, an activated one shows a waiting view, and any
 * other wallet shows an add-card button that opens a bind-card web page. The bind URL is fetched
 * through BankCardViewModel on the first tap and then kept in bankCardUrl for later taps.
 */
package cn.welvivex.wallet.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import cn.welvivex.wallet.R
import cn.welvivex.wallet.databinding.ActivityBankCardBinding
import cn.welvivex.wallet.databinding.ItemBankCardBinding
import cn.welvivex.wallet.model.BankCardModel
import cn.welvivex.wallet.viewmodel.BankCardViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.aldavik.base.mvvm.page.BaseActivity
import app.ui.common.gone
import app.ui.common.visible
import app.navigation.AppPrefs
import app.router.WebRoutes
import app.ui.common.setOnSafeClick

/**
 * 钱包-银行卡页
 */
@Route(path = "/wallet/BankCardActivity")
class BankCardActivity: BaseActivity() {
    /**
     * Inflating also sets the content view, so the first use of mBinding in afterCreate installs
     * the layout.
     */
    private val mBinding by lazy { ActivityBankCardBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val viewModel: BankCardViewModel by viewModels()
    /**
     * Stays null until bindCardUrlLiveData delivers a value. While it is null or empty, each tap
     * asks the view model again.
     */
    private var bankCardUrl :String ? = null
    override fun afterCreate(bundle: Bundle?) {
        mBinding.mTitleBar.showTitleWithBack("我的银行卡")
        mBinding.mTitleBar.configureLeftOne { finish() }
        if (AppPrefs.isWalletSettled()){
            mBinding.llTitle.gone()
            initList()
        }else if (AppPrefs.isWalletActivated()){
            mBinding.clWaiting.visible()
        }else{
            mBinding.llTitle.visible()
            mBinding.tvAddBankCard.setOnSafeClick {
                if (bankCardUrl.isNullOrEmpty()) {
                    viewModel.getBindCardUrl()
                } else {
                    WebRoutes.openWeb(bankCardUrl!!, "绑卡", true)
                }
            }
        }
        // Each delivered URL is cached and opened at once, so the first tap reaches the web page
        // without a second tap.
        viewModel.bindCardUrlLiveData.observe(this){
            bankCardUrl = it
            WebRoutes.openWeb(it, "绑卡", true)
        }
        viewModel.loadingModel.observe(this) {
            loadingWrapper.updateLoading(it)
        }

    }
    @SuppressLint("SetTextI18n")
    private fun initList(){
        mBinding.mRefreshLayout.visible()
        // The list holds exactly one card, built from the bank name and number stored in AppPrefs
        // rather than from the view model.
        mBinding.rvList.linear().setup {
            addType<BankCardModel>(R.layout.item_bank_card)
            onBind {
                val model = getModel<BankCardModel>()
                val binding = getBinding<ItemBankCardBinding>()
                binding.tvBankCardName.text = model.bankName
                // Only the last four characters are shown. For example, a stored card ending in
                // 5678 displays as **** **** **** 5678.
                binding.tvCardNumber.text = "**** **** **** ${model.bankCard.substring(model.bankCard.length-4)}"

            }
        }.models = listOf(
            BankCardModel(
                AppPrefs.bankName,
                AppPrefs.bankCard
            )
        )
    }
}
