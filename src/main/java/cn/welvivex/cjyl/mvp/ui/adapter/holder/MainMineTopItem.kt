/*
 * Shows the header of the profile screen: avatar, VIP badge, display name and a wallet summary,
 * plus six tap targets for profile, wallet, orders, sub-projects, courses and tasks. Views are
 * found lazily. refreshUser() fills them from AppPrefs.getCurrentUserValue() and then calls
 * bindWallet(), which reads the user again to pick the wallet text. All handlers start with the
 * debounce check, and the wallet, order and sub-project handlers also stop when
 * StoreGuard.checkClinic() returns true.
 */
package cn.welvivex.cjyl.mvp.ui.adapter.holder

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import app.navigation.AppPrefs
import app.navigation.H5Router
import app.router.ClinicRoutes
import app.util.DebounceState
import app.util.NumberFormatter
import app.util.ToastUtils2
import org.jetbrains.anko.internals.AnkoInternals
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.activity.ProjectCenterActivity
import com.aldavik.working.entity.AccountBean
import com.aldavik.working.mvp.ui.activity.MyWalletActivity
import com.aldavik.working.mvp.ui.activity.OpenWalletActivity
import ui.dialog.StoreGuard

class MainMineTopItem(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Resolved on first access and then reused for the life of the holder.
     */
    val headImage: ImageView by lazy { itemView.findViewById(R.id.holder_main_mine_top_item_head) }
    val vipIcon: ImageView by lazy { itemView.findViewById(R.id.holder_main_mine_top_item_vip) }
    val nameText: TextView by lazy { itemView.findViewById(R.id.holder_main_mine_top_item_name) }
    val walletTotalText: TextView by lazy { itemView.findViewById(R.id.holder_main_mine_top_wallet_total) }
    val walletOpenText: TextView by lazy { itemView.findViewById(R.id.holder_main_mine_top_wallet_open) }

    init {
        // Touching vipIcon here forces its lookup and keeps the badge hidden until refreshUser()
        // finds a VIP user.
        vipIcon.visibility = View.GONE

        itemView.findViewById<LinearLayout>(R.id.holder_main_mine_top_item_head_layout).setOnClickListener { onHeadClick(this@MainMineTopItem, it) }
        itemView.findViewById<LinearLayout>(R.id.holder_main_mine_top_item_wallet_layout).setOnClickListener { onWalletClick(view, it) }
        itemView.findViewById<LinearLayout>(R.id.holder_main_mine_top_item_order_layout).setOnClickListener { onOrderClick(it) }
        itemView.findViewById<LinearLayout>(R.id.holder_main_mine_top_item_sub_layout).setOnClickListener { onSubClick(it) }
        itemView.findViewById<LinearLayout>(R.id.holder_main_mine_top_item_course_layout).setOnClickListener { onCourseClick(it) }
        itemView.findViewById<LinearLayout>(R.id.holder_main_mine_top_item_task_layout).setOnClickListener { onTaskClick(it) }
    }

    private fun onHeadClick(item: MainMineTopItem, view: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        // The context is cast to Activity, and headImage is handed over along with it.
        ClinicRoutes.openMyBasicInfo(view.context as Activity, item.headImage)
    }

    private fun onWalletClick(view: View, v: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        // A true result from checkClinic stops the tap before the user is read. The cast needs an
        // AppCompatActivity context.
        if (StoreGuard.checkClinic((v.context as AppCompatActivity).supportFragmentManager)) {
            return
        }
        val userBean = AppPrefs.getCurrentUserValue()
        if (userBean != null) {
            // Branches are tried in order, so an opened wallet wins over the disabled and
            // in-progress flags. OpenWalletActivity is started only when all three are false, and
            // with no current user the tap does nothing.
            when {
                userBean.isWalletOpened -> AnkoInternals.internalStartActivity(view.context, MyWalletActivity::class.java, arrayOf())
                userBean.isWalletDisabled -> ToastUtils2.show("钱包已禁用，请联系客服")
                userBean.isWalletBinging -> ToastUtils2.show("钱包开通中")
                else -> {
                    AnkoInternals.internalStartActivity(view.context, OpenWalletActivity::class.java, arrayOf())
                    userBean.userName?.isBlank()
                }
            }
        }
    }

    private fun onOrderClick(view: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        if (StoreGuard.checkClinic((view.context as AppCompatActivity).supportFragmentManager)) {
            return
        }
        H5Router.openMyOrders()
    }

    private fun onSubClick(view: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        if (StoreGuard.checkClinic((view.context as AppCompatActivity).supportFragmentManager)) {
            return
        }
        // Here the activity is started only when the context is non-null.
        view.context?.let { AnkoInternals.internalStartActivity(it, ProjectCenterActivity::class.java, arrayOf()) }
    }
    // 点击我的课程
    private fun onCourseClick(view: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        H5Router.openMyCourses()
    }
    // 点击我的任务
    private fun onTaskClick(view: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        H5Router.openMyFavorites()
    }

    @SuppressLint("SetTextI18n")
    fun refreshUser() {
        // Does nothing without a current user, so any earlier avatar, badge and text stay as they
        // were.
        val userBean = AppPrefs.getCurrentUserValue()
        if (userBean != null) {
            headImage.loadImage(userBean.avatarUrl, R.mipmap.base_default_avatar, true)
            if (userBean.isVip) {
                vipIcon.visibility = View.VISIBLE
            }
            else {
                vipIcon.visibility = View.GONE
            }
            nameText.text = userBean.getShowName()
            // The wallet line is filled from a freshly constructed AccountBean. The balance shown
            // is whatever that default instance reports until bindWallet() is called again with
            // other data.
            bindWallet(AccountBean())
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindWallet(accountBean: AccountBean) {
        val userBean = AppPrefs.getCurrentUserValue()
        if (userBean != null) {
            // The text depends only on the user's isWalletOpened flag. The balance from
            // accountBean is read only on the opened branch, converted to Double and passed to
            // NumberFormatter.formatTwoDecimals.
            if (userBean.isWalletOpened) {
                walletTotalText.text = "账户总额：${NumberFormatter.formatTwoDecimals(accountBean.getBalance().toDouble())}元"
                walletOpenText.text = "我的钱包"
            }
            else {
                walletTotalText.text = "您的钱包尚未开通"
                walletOpenText.text = "去开通"
            }
        }
    }
}
