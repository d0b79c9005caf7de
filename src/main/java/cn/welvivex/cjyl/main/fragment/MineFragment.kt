package cn.welvivex.cjyl.main.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import app.image.loadImage
import app.navigation.AppPrefs
import app.navigation.H5Router
import app.router.ClinicRoutes
import app.router.WalletRoutes
import app.ui.common.formatYuan
import app.ui.common.setOnSafeClick
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.databinding.FragmentMainMineBinding
import cn.welvivex.cjyl.main.dialog.AddDeviceDialog
import cn.welvivex.cjyl.main.viewmodel.MainViewModel
import cn.welvivex.cjyl.mvp.ui.activity.FeedbackActivity
import cn.welvivex.cjyl.mvp.ui.activity.MyNewsActivity
import cn.welvivex.cjyl.mvp.ui.activity.SettingActivity
import cn.welvivex.cjyl.mvp.ui.popup.CustomerServiceDialog
import cn.welvivex.device.currency.activity.DeviceListActivity
import cn.welvivex.device.currency.model.DeviceModel
import cn.welvivex.wallet.activity.AccountBalanceActivity
import com.aldavik.base.extensions.FragmentBindingDelegate
import com.aldavik.base.mvvm.page.BaseFragment
import com.aldavik.common.entity.UserBean
import org.jetbrains.anko.support.v4.startActivity

/**
 * 我的: profile header, message badge, wallet balance, clinic figures and the bound device. All
 * data comes from the host's MainViewModel, which MainActivity loads (loadUser / loadAll), so this
 * page only observes it.
 */
class MineFragment : BaseFragment(R.layout.fragment_main_mine) {

    private val mBinding: FragmentMainMineBinding by FragmentBindingDelegate(FragmentMainMineBinding::class.java)

    /** Shared with MainActivity and the workbench tab. */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun initView() {
        initClicks()
        observeViewModel()
    }

    private fun observeViewModel() {
        mainViewModel.userLiveData.observe(viewLifecycleOwner) { bindUser(it) }

        // The same count MainActivity shows on the bottom tab; 0 hides the badge.
        mainViewModel.msgNumLiveData.observe(viewLifecycleOwner) { num ->
            mBinding.msgNumText.visibility = if (num > 0) View.VISIBLE else View.GONE
            mBinding.msgNumText.text = if (num > 99) "99+" else num.toString()
        }

        // loadWalletInfo writes the prefs before posting, so the balance is read from there.
        mainViewModel.walletLiveData.observe(viewLifecycleOwner) { bindWallet() }

        mainViewModel.reviewLiveData.observe(viewLifecycleOwner) { bean ->
            mBinding.patientNumText.text = bean.personNum.toString()
            mBinding.totalCheckText.text = bean.checkNum.toString()
            mBinding.totalIncomeText.text = bean.checkChargeText
        }

        mainViewModel.deviceLiveData.observe(viewLifecycleOwner) { bindDevice(it) }
    }

    private fun bindUser(user: UserBean) {
        mBinding.avatarImage.loadImage(user.avatarUrl, R.mipmap.base_default_avatar)
        mBinding.userNameText.text = user.getShowName()
        mBinding.myFansText.text = user.friendsTotals.toString()
        // The entry to open a clinic is offered only to users without one.
        mBinding.openClinicText.visibility = if (user.isOpenClinic) View.GONE else View.VISIBLE
        bindWallet()
    }

    /**
     * A settled wallet shows its balance; otherwise the button leads to binding a bank card.
     */
    private fun bindWallet() {
        if (AppPrefs.isWalletSettled()) {
            mBinding.balanceText.text = AppPrefs.balance.formatYuan()
            mBinding.goWalletText.text = "查看"
        } else {
            mBinding.balanceText.text = 0.formatYuan()
            mBinding.goWalletText.text = "去开通"
        }
    }

    /**
     * Only the first device of the clinic is shown; with none, the add button stays alone.
     */
    private fun bindDevice(device: DeviceModel) {
        mBinding.deviceFirstText.visibility = View.VISIBLE
        mBinding.stateFirstText.visibility = View.VISIBLE
        mBinding.deviceFirstText.text = device.deviceName
        mBinding.stateFirstText.text = if (device.deviceStatus == 1) "已连接" else "未连接"
        mBinding.deviceSecondText.visibility = View.GONE
        mBinding.stateSecondText.visibility = View.GONE
    }

    private fun initClicks() {
        mBinding.deviceFirstText.visibility = View.GONE
        mBinding.stateFirstText.visibility = View.GONE
        mBinding.deviceSecondText.visibility = View.GONE
        mBinding.stateSecondText.visibility = View.GONE
        mBinding.msgNumText.visibility = View.GONE

        mBinding.headLayout.setOnSafeClick {
            ClinicRoutes.openMyBasicInfo(requireActivity(), mBinding.avatarImage)
        }
        mBinding.msgImage.setOnSafeClick { startActivity<MyNewsActivity>() }
        mBinding.settingText.setOnSafeClick { startActivity<SettingActivity>() }
        mBinding.openClinicText.setOnSafeClick { H5Router.openMiniClinicOrClinic() }
        mBinding.walletLayout.setOnSafeClick { openWallet() }
        mBinding.goWalletText.setOnSafeClick { openWallet() }
        mBinding.deviceAddText.setOnSafeClick { AddDeviceDialog(requireContext()).showPopupWindow() }
        mBinding.toMoreDeviceText.setOnSafeClick { startActivity<DeviceListActivity>() }
        mBinding.suggestionText.setOnSafeClick { startActivity<FeedbackActivity>() }
        mBinding.wxCustomerText.setOnSafeClick {
            CustomerServiceDialog().show(childFragmentManager, "service")
        }
    }

    /**
     * A settled wallet opens its balance and bills; otherwise the bank card page, which shows the
     * pending review or the binding of a card.
     */
    private fun openWallet() {
        if (AppPrefs.isWalletSettled()) {
            AccountBalanceActivity.start(AppPrefs.balance)
        } else {
            WalletRoutes.BankCardRoutes.openBankCard()
        }
    }
}
