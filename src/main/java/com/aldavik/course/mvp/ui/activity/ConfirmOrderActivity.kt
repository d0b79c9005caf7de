/*
 * Shows an order confirmation screen for one course and lets the user buy it with money when
 * payType is 1, or with coins for any other non-zero payType. initData reads the pay type and
 * course id from the intent and asks the presenter for the course. onCourseLoaded hands it to
 * bindCourse, which fills the screen and, for coin purchases, requests the balance that comes back
 * in showCoinInfo. The buy button calls joinCourse, and the presenter answers through
 * onPaymentResult, which opens a cashier page, or through onPurchaseResult. The loading indicator
 * is shown before each request and hidden in the callbacks, and any PayEvent closes the screen.
 */
package com.aldavik.course.mvp.ui.activity

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import contract.CourseOrderContract
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.image.loadUrl
import com.trello.rxlifecycle3.LifecycleTransformer
import app.navigation.H5Router
import app.presenter4.CoursePresenter
import app.util.DebounceState as ClickGuard
import app.util.ToastUtils2
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.MyCoinBean
import com.aldavik.common.event.PayEvent
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.course.R
import com.aldavik.course.entity.Course
import com.aldavik.course.entity.PaymentBean
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/course/ConfirmOrderActivity")
class ConfirmOrderActivity : CommonActivity<CoursePresenter>(), CourseOrderContract.CourseOrderView {

    /**
     * 0 means the extra was missing and makes initData close the screen; 1 is a money purchase;
     * every other value takes the coin branches.
     */
    private var payType: Int = 0
    private var courseId: String? = null
    /**
     * Null until onCourseLoaded runs. The coin branches dereference jinbiPrice with !!, so they
     * depend on the course having been bound first.
     */
    private var course: Course? = null
    /**
     * Set only by a successful showCoinInfo. While it is null, the coin branch of the button goes
     * to sign-in instead of joining, because the comparison with true fails.
     */
    private var coinBean: MyCoinBean? = null

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.course_act_confirm_order_title_bar).let {
            it.setTitle("确认订单")
            it.setOnTitleTextBarViewCallBack(object :
                TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }

                override fun onMenuClick() {

                }

            })
        }

        // Both payment sections start hidden, and bindCourse reveals the one that matches payType
        // once the course arrives.
        findViewById<LinearLayout>(R.id.course_act_confirm_order_coin).visibility = View.GONE
        findViewById<LinearLayout>(R.id.course_act_confirm_order_money).visibility = View.GONE
        findViewById<Button>(R.id.course_act_confirm_order_btn).setOnClickListener { _ ->
            // a repeated tap within the guard window is ignored
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // courseId is non-empty here, because initData closes the screen otherwise.
            if (payType == 1) {//正常购买
                showLoading(true)
                presenter2?.joinCourse(payType, courseId!!)
            } else {//赚金币购买
                // The balance is checked again at tap time against the coin price, so the button
                // text set in showCoinInfo does not decide the action.
                if (coinBean?.isEnoughBuy(course?.jinbiPrice!!) == true) {
                    showLoading(true)
                    presenter2?.joinCourse(payType, courseId!!)
                } else {
                    // When coins are short, no order is placed and the sign-in page is opened
                    // instead.
                    H5Router.openSignIn()
                }
            }

        }
    }

    /**
     * A failed coin lookup closes the whole screen, because a coin purchase cannot go on without a
     * balance.
     */
    override fun showCoinInfo(success: Boolean, coin: MyCoinBean?) {
        showLoading(false)
        if (!success) {
            finish()
            return
        }
        coinBean = coin
        val numText = findViewById<TextView>(R.id.course_act_confirm_order_coin_enough_num)
        numText.text = "我的金币: ${coin?.goldCoin}"

        // Example: with jinbiPrice 100 and a balance that isEnoughBuy accepts, the button reads
        // "100金币购买" and the shortage hint stays hidden. Otherwise the button invites the user to
        // earn coins and the hint is shown.
        var isEnough = coin?.isEnoughBuy(course?.jinbiPrice!!)
        if (isEnough == true) {
            findViewById<Button>(R.id.course_act_confirm_order_btn).text =
                "${course?.jinbiPrice}金币购买"
            findViewById<TextView>(R.id.course_act_confirm_order_coin_enough).visibility =
                View.GONE
        } else {
            //金币不足
            findViewById<Button>(R.id.course_act_confirm_order_btn).text =
                "金币不足，去赚金币"
            findViewById<TextView>(R.id.course_act_confirm_order_coin_enough).visibility =
                View.VISIBLE
        }
    }

    override fun createPresenter(): CoursePresenter? {
        return CoursePresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.course_activity_confirm_order
    }

    /**
     * getIntExtra falls back to 0, so a missing payType, or a missing or empty id, ends the screen
     * before any request is made.
     */
    override fun initData() {
        payType = intent.getIntExtra("payType", 0)
        courseId = intent.getStringExtra("id")
        if (payType == 0 || courseId.isNullOrEmpty()) {
            finish()
            return
        }
        showLoading(true)
        presenter2?.loadCourse(
            courseId!!
        )
    }

    private fun bindCourse(item: Course) {
        this.course = item;
        findViewById<ImageView>(R.id.course_act_confirm_order_cover).let {
            it.loadUrl(item.thumbnail)
        }
        findViewById<TextView>(R.id.course_act_confirm_order_name).let {
            it.text = item.name
        }
        findViewById<TextView>(R.id.course_act_confirm_order_price).let {
            it.text = "${item.price}元"
        }
        //根据 payType 是否为1 判断 是否需要支付、 以及支付的方式
        if (payType == 1) {
            findViewById<LinearLayout>(R.id.course_act_confirm_order_coin).visibility = View.GONE
            findViewById<LinearLayout>(R.id.course_act_confirm_order_money).visibility =
                View.VISIBLE

            findViewById<TextView>(R.id.course_act_confirm_order_money_num).text =
                "${item.price}"
            findViewById<Button>(R.id.course_act_confirm_order_btn).text = "确认购买"
            // The loading indicator is hidden here only for money purchases. On the coin path it
            // stays up until showCoinInfo answers.
            showLoading(false)
        } else {
            findViewById<LinearLayout>(R.id.course_act_confirm_order_money).visibility =
                View.GONE
            findViewById<LinearLayout>(R.id.course_act_confirm_order_coin).visibility =
                View.VISIBLE

            findViewById<TextView>(R.id.course_act_confirm_order_coin_enough).visibility =
                View.GONE

            findViewById<TextView>(R.id.course_act_confirm_order_coin_num).text =
                "${item.jinbiPrice} 金币"

            findViewById<Button>(R.id.course_act_confirm_order_btn).text =
                "${item.jinbiPrice}金币购买"
            // The answer arrives in showCoinInfo, which may rewrite the button text set just
            // above.
            presenter2?.loadCoins()
        }

    }

    /**
     * A failure only hides the loading indicator. On success the redirectUrl is opened as the
     * cashier page, and a null bean leads to nothing further.
     */
    override fun onPaymentResult(success: Boolean, bean: PaymentBean?) {
        showLoading(false)
        if (!success) {
            return
        }
        bean?.let { H5Router.openCashier(this, it.redirectUrl) }
    }

    /**
     * On failure the screen stays open and no message is shown. On success the PayEvent lets other
     * subscribers react before this screen finishes.
     */
    override fun onPurchaseResult(success: Boolean) {
        showLoading(false)
        if (success) {
            ToastUtils2.showToastMessage("购买成功")
            EventBus.getDefault().post(
                PayEvent(
                    1,
                    "金币支付成功"
                )
            )
            finish()
        }
    }

    override fun onCourseLoaded(item: Course) {
        bindCourse(item)
    }

    /**
     * Gives the presenter an Rx transformer tied to this activity's lifecycle, through
     * bindToLifecycle.
     */
    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle<T>()
    }

    /**
     * Every PayEvent delivered here closes the screen, whatever it carries and even when it is
     * null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThreadPayBack(event: PayEvent?) {
        finish()
    }

}
