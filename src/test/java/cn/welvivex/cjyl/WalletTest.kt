package cn.welvivex.cjyl

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.UserSession
import app.navigation.PrivacyInitializer
import cn.welvivex.cjyl.main.activity.MainActivity
import cn.welvivex.wallet.activity.AccountBalanceActivity
import cn.welvivex.wallet.activity.BankCardActivity
import cn.welvivex.wallet.activity.BillDetailActivity
import cn.welvivex.wallet.activity.WithdrawalActivity
import cn.welvivex.wallet.activity.WithdrawalResultActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Wallet jobs against the stand-in server: clinic c5 has a settled wallet, c6 none. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private val server get() = StartChainTest.server
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun pointTheAppAtTheServer() {
        // what utilcodex's own provider does at process start (Robolectric starts no providers):
        // its activity tracking, which ActivityUtils.getTopActivity reads, follows this test's application
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        UserSession.sessionHelper.setAppHost(server.url())
        UserSession.logout()
        PrivacyInitializer.instance.saveAgreement()
    }

    @After
    fun closeScreens() = opened.forEach { it.pause().stop().destroy() }

    private fun signIn(mobile: String) = UserSession.setImToken(StartChainTest.signInOverHttp(mobile))

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    private fun settle(times: Int = 20) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50) }

    /** A tap after the app's shared double-tap guard has passed. */
    private fun View.tap() {
        Thread.sleep(1100)
        performClick()
    }

    /** The next screen a screen (or the app, for the top-activity starts) opens. */
    private fun next(activity: Activity): Intent {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            (shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)?.let { return it }
            settle(1)
        }
        throw AssertionError("no screen opened")
    }

    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = next(from)
        assertEquals(type.name, intent.component!!.className)
        return open(type, intent).also { settle() }
    }

    /** The text of the app's last toast (a custom view). */
    private fun toast() = org.robolectric.shadows.ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(R.id.toast_custom_msg_tv)?.text?.toString()


    private fun RecyclerView.rowTexts(position: Int, id: Int): String {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    /** The main screen of the signed-in user on its Mine tab: the wallet info is loaded into the prefs. */
    private fun mineTab(): MainActivity {
        val main = open(MainActivity::class.java)
        settle()
        main.findViewById<View>(R.id.bottom_nav_item_mine).tap()
        settle(5)
        return main
    }

    private fun walletOf(clinic: String): JsonObject = server.find("wallet", "clinicId", clinic)!!.getAsJsonObject("account")

    private fun yuan(fen: Long) = "%.2f".format(fen / 100.0)

    private fun bill(id: String, type: Int, desc: String, fen: Int, time: Long): JsonObject = com.google.gson.JsonParser.parseString(
        """{"recordId":"$id","clinicId":"c5","type":$type,"typeDesc":"$desc","tradeAmount":$fen,"serviceFee":0,"time":$time,""" +
            """"tradeTime":"2026-01-01 08:00:00","finishTime":"2026-01-01 08:00:00","orderNo":"SO$id","bankInfo":""}""").asJsonObject

    @Test
    fun theWalletListsTheBillsOfTheChosenRangeAndOpensOne() {
        signIn("13800000005")
        val now = System.currentTimeMillis()
        val fresh = bill("b$now", 15, "义诊收入", 2550, now)
        val old = bill("o$now", 14, "耗材支出", 800, now - 10 * 86_400_000L)
        server.table("walletRecord").add(old)
        try {
            val main = mineTab()
            main.findViewById<View>(R.id.stv_go_wallet).tap()
            val wallet = follow(main, AccountBalanceActivity::class.java)
            assertEquals(yuan(walletOf("c5").get("balance").asLong), wallet.text(R.id.tv_balance))
            // today, chosen in the filter: the whole day
            fun today() {
                wallet.findViewById<View>(R.id.tv_filler).tap()
                settle(2)
                val filter = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
                filter.findViewById<View>(R.id.stv_today).tap()
                filter.findViewById<View>(R.id.stv_confirm).tap()
                settle()
            }
            today()
            val bills = wallet.findViewById<RecyclerView>(R.id.rv_bill)
            assertTrue(wallet.findViewById<View>(R.id.tv_empty).isShown)
            assertEquals("暂无数据", wallet.text(R.id.tv_empty))
            assertFalse(bills.isShown)
            // a bill of today comes: the same range shows it in place of the empty page
            server.table("walletRecord").add(fresh)
            today()
            assertEquals(null, wallet.findViewById<View>(R.id.tv_empty))
            assertTrue(bills.isShown)
            val names = (0 until bills.adapter!!.itemCount).map { bills.rowTexts(it, R.id.tv_bill_name) }
            assertFalse(names.toString(), names.contains("耗材支出"))
            val row = names.indexOf("义诊收入")
            assertEquals("+25.50", bills.rowTexts(row, R.id.tv_amount))
            bills.findViewHolderForAdapterPosition(row)!!.itemView.tap()
            val detail = follow(wallet, BillDetailActivity::class.java)
            assertEquals("义诊收入", detail.text(R.id.tvDetail))
            assertEquals("+25.50", detail.text(R.id.tvMoney))
            assertEquals("支付时间", detail.text(R.id.tvTimeName))
            assertEquals("SOb$now", detail.text(R.id.tv_order_number))
        } finally {
            server.table("walletRecord").remove(fresh)
            server.table("walletRecord").remove(old)
        }
    }

    @Test
    fun withdrawingTakesTheAmountFromTheWalletAndShowsTheResult() {
        signIn("13800000005")
        mineTab()
        val before = walletOf("c5").get("realBalance").asLong
        val balance = open(AccountBalanceActivity::class.java)
        balance.findViewById<View>(R.id.stv_withdrawal).tap()
        val screen = follow(balance, WithdrawalActivity::class.java)
        assertEquals("建设银行(5678)", screen.text(R.id.tv_bankcard))
        // yuan and fen: every fen is taken
        screen.findViewById<TextView>(R.id.et_amount).text = "8.11"
        assertTrue(screen.findViewById<View>(R.id.stv_confirm_withdrawal).isEnabled)
        screen.findViewById<View>(R.id.stv_confirm_withdrawal).tap()
        settle(2)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertEquals("￥8.11", popup.contentView.findViewById<TextView>(R.id.tv_amount).text.toString())
        popup.contentView.findViewById<View>(R.id.stv_confirm).performClick()
        val result = follow(screen, WithdrawalResultActivity::class.java)
        assertEquals("提现成功", result.text(R.id.tv_withdrawal_result))
        assertEquals(before - 811, walletOf("c5").get("realBalance").asLong)
    }

    @Test
    fun anAmountNotAboveFiveOrOverTheBalanceCannotBeConfirmed() {
        signIn("13800000005")
        mineTab()
        val screen = open(WithdrawalActivity::class.java)
        val amount = screen.findViewById<TextView>(R.id.et_amount)
        amount.text = "5"
        assertEquals("输入金额需大于5元", screen.text(R.id.tv_withdrawal_desc))
        assertFalse(screen.findViewById<View>(R.id.stv_confirm_withdrawal).isEnabled)
        amount.text = "100000"
        assertEquals("输入金额大于可提现余额", screen.text(R.id.tv_withdrawal_desc))
        assertFalse(screen.findViewById<View>(R.id.stv_confirm_withdrawal).isEnabled)
        // a cleared amount cannot be confirmed
        amount.text = "100"
        amount.text = ""
        assertFalse(screen.findViewById<View>(R.id.stv_confirm_withdrawal).isEnabled)
        // three decimals are cut by the amount filter
        amount.text = "6.789"
        assertEquals("6.78", amount.text.toString())
    }

    @Test
    fun theBankCardPageShowsTheSettledCard() {
        signIn("13800000005")
        mineTab()
        val settled = open(BankCardActivity::class.java)
        settle(2)
        val cards = settled.findViewById<RecyclerView>(R.id.rv_list)
        assertEquals("建设银行", cards.rowTexts(0, R.id.tv_bank_card_name))
        assertEquals("**** **** **** 5678", cards.rowTexts(0, R.id.tv_card_number))
        assertEquals(View.GONE, settled.findViewById<View>(R.id.ll_title).visibility)
    }

    @Test
    fun aClinicWithoutAWalletIsSentToTheBanksSigningPage() {
        signIn("13800000006")
        mineTab()
        val unsigned = open(BankCardActivity::class.java)
        assertEquals(View.VISIBLE, unsigned.findViewById<View>(R.id.ll_title).visibility)
        unsigned.findViewById<View>(R.id.tv_add_bank_card).tap()
        settle()
        // the page handed to the web container (its route, /hybrid/web, is opened through ARouter)
        val model = androidx.lifecycle.ViewModelProvider(unsigned)[cn.welvivex.wallet.viewmodel.BankCardViewModel::class.java]
        assertEquals(server.url() + "wallet/bank/sign.html?clinicId=c6", model.bindCardUrlLiveData.value)
    }

    private fun confirm(fm: androidx.fragment.app.FragmentManager, tag: String) {
        (fm.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).requireView()
            .findViewById<View>(R.id.common_dialog_normal_centre_done).tap()
        settle()
    }

    private fun dialogText(fm: androidx.fragment.app.FragmentManager, tag: String) =
        (fm.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).requireView()
            .findViewById<TextView>(R.id.common_dialog_normal_centre_content).text.toString()

    @Test
    fun openingTheLegacyWalletNeedsTheAgreement() {
        signIn("13800000006")
        val open = open(com.aldavik.working.mvp.ui.activity.OpenWalletActivity::class.java)
        open.findViewById<View>(R.id.wt_act_open_wallet_btn).tap()
        settle(2)
        assertEquals("请先勾选用户协议", toast())
        assertFalse(server.find("user", "uid", "u6")!!.get("walletAccountStatus").asInt == 1)
        open.findViewById<View>(R.id.iv_open_wallet_protocol).performClick()
        open.findViewById<View>(R.id.wt_act_open_wallet_btn).tap()
        val result = follow(open, com.aldavik.working.mvp.ui.activity.OpenWalletResActivity::class.java)
        assertEquals("恭喜您，钱包开通已成功", result.text(R.id.wt_act_open_wallet_res_tv))
        assertEquals("我的钱包", result.text(R.id.wt_act_open_wallet_res_btn))
        assertEquals(1, server.find("user", "uid", "u6")!!.get("walletAccountStatus").asInt)
    }

    @Test
    fun myWalletShowsTheAccountAndItsLatestRecordsAndLeadsToWithdrawal() {
        signIn("13800000005")
        val wallet = open(com.aldavik.working.mvp.ui.activity.MyWalletActivity::class.java)
        settle()
        val account = walletOf("c5")
        val list = wallet.findViewById<RecyclerView>(R.id.wt_act_my_wallet_recycler)
        assertEquals(yuan(account.get("balance").asLong), list.rowTexts(0, R.id.wt_holder_my_wallet_top_item_total))
        assertEquals(yuan(account.get("realBalance").asLong), list.rowTexts(0, R.id.wt_holder_my_wallet_top_item_able))
        // the newest records of the wallet follow the figures
        assertTrue(list.adapter!!.itemCount > 2)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.wt_holder_my_wallet_top_cash_btn).tap()
        assertEquals(com.aldavik.working.mvp.ui.activity.WithdrawCashActivity::class.java.name, next(wallet).component!!.className)
    }

    @Test
    fun applyingForTheWholeWithdrawableSumNeedsTheRules() {
        signIn("13800000057")
        val apply = open(com.aldavik.working.mvp.ui.activity.WithdrawCashActivity::class.java)
        settle()
        assertEquals("农业银行", apply.text(R.id.wt_act_withdraw_cash_name))
        assertEquals("88.00元", apply.text(R.id.wt_act_withdraw_cash_amount))
        assertEquals("87.00元", apply.text(R.id.wt_act_withdraw_cash_income))
        apply.findViewById<View>(R.id.wt_act_withdraw_cash_btn).tap()
        assertEquals("请阅读同意《平台提现规则》", toast())
        assertEquals(0, server.rows("withdraw", "clinicId", "c57").size)
        apply.findViewById<View>(R.id.wt_act_withdraw_cash_rule).tap()
        settle(2)
        confirm(apply.supportFragmentManager, "cash_rule")
        apply.findViewById<View>(R.id.wt_act_withdraw_cash_btn).tap()
        settle()
        assertTrue(apply.isFinishing)
        val applied = server.rows("withdraw", "clinicId", "c57").single()
        assertEquals("88.00", applied.get("withdrawAmount").asString)
        assertEquals(1, applied.get("status").asInt)
        assertEquals(0, walletOf("c57").get("realBalance").asLong)
    }

    @Test
    fun aWithdrawalRecordOpensItsDetailWithTheRefusalReason() {
        signIn("13800000005")
        val records = open(com.aldavik.working.mvp.ui.activity.WithdrawCashRecordActivity::class.java)
        settle()
        val list = records.findViewById<RecyclerView>(R.id.wt_act_wcr_title_recycler)
        val states = (0 until list.adapter!!.itemCount).map { list.rowTexts(it, R.id.wt_holder_wcr_item_status) }
        assertTrue(states.containsAll(listOf("提现成功", "审核失败")))
        list.findViewHolderForAdapterPosition(states.indexOf("审核失败"))!!.itemView.tap()
        val detail = follow(records, com.aldavik.working.mvp.ui.activity.WithdrawCashDesActivity::class.java)
        assertEquals("30.00元", detail.text(R.id.wt_act_withdraw_cash_des_amount))
        assertEquals("审核失败", detail.text(R.id.wt_act_withdraw_cash_des_status))
        assertEquals("银行卡信息有误", detail.text(R.id.wt_act_withdraw_cash_des_error))
    }

    @Test
    fun theAccountFlowListsTheRecordsUnderTheirDays() {
        signIn("13800000005")
        val flow = open(com.aldavik.working.mvp.ui.activity.FlowRecordListActivity::class.java)
        settle()
        val list = flow.findViewById<RecyclerView>(R.id.wt_act_flow_record_list_recycler)
        val rows = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it) ?: list.apply { measure(0, 0); layout(0, 0, 1080, 8000) }.findViewHolderForAdapterPosition(it)!!
        }.map { h -> listOf(R.id.wt_holder_flow_record_title_tv, R.id.wt_holder_flow_record_item_title, R.id.wt_holder_flow_record_item_money)
            .mapNotNull { h.itemView.findViewById<TextView>(it)?.text?.toString() } }
        val day = rows.indexOf(listOf("2025-12-01"))
        assertTrue(day >= 0)
        assertEquals(listOf("商品收入", "+99.00元"), rows[day + 1])
    }

    @Test
    fun theLegacyBankCardRefusesToUnbindAndAsksBeforeReplacing() {
        signIn("13800000005")
        val card = open(com.aldavik.working.mvp.ui.activity.MyBankCardActivity::class.java)
        card.findViewById<View>(R.id.wt_act_my_bank_card_un_bundling).tap()
        settle(2)
        assertEquals("您有提现中的订单，无法进行变更/解绑银行卡", dialogText(card.supportFragmentManager, "cant_un_bind"))
        (card.supportFragmentManager.findFragmentByTag("cant_un_bind") as androidx.fragment.app.DialogFragment).dismiss()
        settle(2)
        card.findViewById<View>(R.id.wt_act_my_bank_card_un_replace).tap()
        settle(2)
        assertEquals("解绑后无法进行提现，您确定要解绑银行卡么？", dialogText(card.supportFragmentManager, "cant_un_bind"))
    }

    @Test
    fun theBindResultShowsSuccessOrFailure() {
        val type = com.aldavik.working.mvp.ui.activity.BankCardBindResActivity::class.java
        val ok = open(type, Intent(RuntimeEnvironment.getApplication(), type).putExtra("bind_res", true))
        assertEquals("恭喜您，银行卡绑定成功", ok.text(R.id.wt_act_bcb_res_tv))
        assertEquals("去提现", ok.text(R.id.wt_act_bcb_res_btn))
        val failed = open(type)
        assertEquals("抱歉，银行卡绑定失败", failed.text(R.id.wt_act_bcb_res_tv))
        assertEquals("再试一次", failed.text(R.id.wt_act_bcb_res_btn))
    }

    @Test
    fun theClinicManagerHeaderCountsTheClinicsStoredRows() {
        signIn("13800000000")
        mineTab()
        val manager = open(com.aldavik.working.mvp.ui.activity.ClinicManagerActivity::class.java)
        settle()
        assertEquals(server.rows("patient", "clinicId", "c1").size.toString(), manager.text(R.id.wt_act_clinic_manager_patient_count))
        assertEquals(server.rows("appointment", "clinicId", "c1").size.toString(), manager.text(R.id.wt_act_clinic_manager_register_count))
    }

    @Test
    fun thePendingReviewPageShowsItsBlankTitledPage() {
        val page = open(cn.welvivex.wallet.activity.WalletPendingReviewActivity::class.java)
        fun texts(v: View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())
        assertTrue(texts(page.findViewById(R.id.title_bar)).all { it.isEmpty() })
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.iv).visibility)
    }
}
