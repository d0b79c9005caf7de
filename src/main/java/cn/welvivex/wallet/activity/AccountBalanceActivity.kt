/*
 * Shows the wallet balance and a paged bill list filtered by a date range, and routes the user to
 * bank card or withdrawal screens. afterCreate wires the title, the UI, the list and the observer,
 * then loads data only for a settled wallet and otherwise shows the empty state. Refresh and
 * load-more both call the view model with the shared startTime, endTime and page. The observer
 * appends the returned rows and decides whether more pages exist. The filter dialog overwrites
 * startTime and endTime, so every later request uses the new range.
 */
package cn.welvivex.wallet.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import cn.welvivex.wallet.R
import cn.welvivex.wallet.databinding.ActivityAccountBalanceBinding
import cn.welvivex.wallet.databinding.ItemBillBinding
import cn.welvivex.wallet.model.BillModel
import cn.welvivex.wallet.pop.FilterTimeDialog
import cn.welvivex.wallet.viewmodel.AccountBalanceViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.aldavik.base.mvvm.page.BaseActivity
import com.aldavik.base.mvvm.pop.AlertPop
import org.jetbrains.anko.internals.AnkoInternals
import app.navigation.AppPrefs
import app.ui.common.dpToPx
import app.ui.common.formatDate
import app.ui.common.formatDecimal
import app.ui.common.setOnSafeClick as singleClick
import java.util.Calendar

class AccountBalanceActivity : BaseActivity() {

    private val viewModel by viewModels<AccountBalanceViewModel>()
    private val binding by lazy { ActivityAccountBalanceBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    /**
     * Only the day of the month is changed, so the default start is the 1st of the current month
     * at the current time of day, and the default end is now.
     */
    private var startTime: Long =
        Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }.time.time
    private var endTime: Long = TimeUtils.getNowDate().time
    /**
     * The page number starts at 1. It is reset to 1 on refresh and incremented on each load-more
     * before the request is sent.
     */
    private var page = 1

    override fun afterCreate(savedInstanceState: Bundle?) {
        initTitle()
        initUI()
        initList()
        initObserver()
        if (AppPrefs.isWalletSettled()) {
            binding.page.refresh()
        } else {
            binding.page.showEmpty()
        }
    }

    private fun initTitle() {
        binding.titleBar.showTitleWithBack("账户余额")
        binding.titleBar.configureRightOne(rightTxt = "我的银行卡") {
            AnkoInternals.internalStartActivity(this@AccountBalanceActivity, BankCardActivity::class.java, arrayOf())
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initUI() {
        binding.tvBalance.setText(AppPrefs.balance.formatDecimal())

        // Activation is checked before settlement, so a wallet that is both activated and settled
        // opens the bank card screen rather than withdrawal. A wallet that is neither gets a
        // prompt offering to bind a card.
        binding.stvWithdrawal.singleClick {
            if (AppPrefs.isWalletActivated()) {
                AnkoInternals.internalStartActivity(this@AccountBalanceActivity, BankCardActivity::class.java, arrayOf())
            } else if (AppPrefs.isWalletSettled()) {
                AnkoInternals.internalStartActivity(this@AccountBalanceActivity, WithdrawalActivity::class.java, arrayOf())
            } else {
                AlertPop(this@AccountBalanceActivity).setContent("您还未绑定银行卡，绑卡后才能提现")
                    .setCancelButton(callback = {}).setOkButton(text = "去绑卡", callback = {
                        AnkoInternals.internalStartActivity(this@AccountBalanceActivity, BankCardActivity::class.java, arrayOf())
                    }).showPopupWindow()
            }
        }

        // 显示默认时间范围
        binding.tvTimeRange.setText("${startTime.formatDate()} 至 ${endTime.formatDate()}")
        binding.tvFiller.singleClick {
            // The label and the stored range are updated before any reload. For an unsettled
            // wallet the new range is only kept for later requests.
            FilterTimeDialog(this@AccountBalanceActivity).setConfirmAction { start, end ->
                binding.tvTimeRange.setText("${start.formatDate()} 至 ${end.formatDate()}")
                startTime = start
                endTime = end

                if (AppPrefs.isWalletSettled()) {
                    binding.page.refresh()
                }
            }.showPopupWindow()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initList() {
        binding.rvBill.linear().divider {
            setDrawable(R.drawable.base_divider)
            setMargin(14.dpToPx())
        }.setup {
            addType<BillModel>(R.layout.item_bill)
            onBind {
                val binding = getBinding<ItemBillBinding>()
                val data = getModel<BillModel>()
                binding.tvBillName.setText(data.typeDesc)
                binding.tvBillTime.setText(data.tradeTime)

                // Type 14 is prefixed with "-" and type 15 with "+". Any other type shows the
                // formatted amount with no sign.
                binding.tvAmount.setText("${when (data.type) {
                    14 -> "-"
                    15 -> "+"
                    else -> ""
                }}${data.tradeAmount.formatDecimal()}")
                binding.root.singleClick {
                    BillDetailActivity.start(data.recordId)
                }
            }

        }

        // Pull-to-refresh is turned off, so refreshes come only from code such as autoRefresh and
        // refresh().
        binding.page.setEnableRefresh(false)
        binding.page.onRefresh {
            page = 1
            viewModel.getBillList(startTime, endTime, page)
        }.autoRefresh()
        binding.page.onLoadMore {
            page++
            viewModel.getBillList(startTime, endTime, page)
        }
    }

    private fun initObserver() {
        viewModel.billListLiveData.observe(this) {
            // A total of 0 switches to the empty state, but the rows are still handed to addData.
            if (it.total == 0) {
                binding.page.showEmpty()
            } else {
                binding.page.showContent()
            }
            binding.page.addData(it.rows) {
                // More pages exist while loaded items fall short of the total. For example, pageNo
                // 2 × pageSize 20 = 40 < 45 allows another page, while pageNo 3 gives 60 and
                // stops.
                it.pageNo * it.pageSize < it.total
            }
        }
    }

    companion object {
        private const val EXTRA_BALANCE = "extra_balance"
        fun start(balance: Int) {
            // The force unwrap throws if getTopActivity returns null, so start needs an activity
            // in the foreground.
            ActivityUtils.getTopActivity()!!.run {
                startActivity(Intent(this, AccountBalanceActivity::class.java).apply {
                    putExtra(EXTRA_BALANCE, balance)
                })
            }
        }
    }

}
