/*
 * Shows a purchase bar for a Course with share, coin-exchange, buy and learn buttons, and forwards
 * taps to a PayActionListener set through setOnPayViewListener. Each constructor inflates the
 * layout into this view and wires the four click handlers. bindCourse then uses isPayRequired to
 * decide whether the coin and buy buttons or the learn button are shown, and fills in the price
 * labels. Coin and buy taps must pass a debounce check and StoreGuard.checkClinic before they
 * reach the listener, while share and learn taps go straight through.
 */
package com.aldavik.course.mvp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util.DebounceState
import com.aldavik.course.R
import com.aldavik.course.entity.Course
import ui.dialog.StoreGuard

class MingSpecialPayView : BuyBaseView {
    /**
     * Null until setOnPayViewListener is called; while it is null, every tap is ignored.
     */
    private var listener: PayActionListener? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.course_view_ming_special_pay_layout, this)
        findViewById<LinearLayout>(R.id.ming_special_pay_share).setOnClickListener(::onShareClicked)
        findViewById<TextView>(R.id.ming_special_pay_coin).setOnClickListener(::onCoinClicked)
        findViewById<TextView>(R.id.ming_special_pay_buy).setOnClickListener(::onBuyClicked)
        findViewById<TextView>(R.id.ming_special_pay_learn).setOnClickListener(::onLearnClicked)
    }

    /**
     * Callbacks for the four buttons; the view only reports the taps and does no sharing,
     * exchanging or buying itself.
     */
    interface PayActionListener {
        fun onShare()

        fun onCoinExchange()

        fun onLearn()

        fun onBuy()
    }

    private fun onShareClicked(view: View) {
        this.listener?.onShare()
    }

    /**
     * The view's context must be an AppCompatActivity, because the cast is made on every tap. A
     * debounced tap, or a true result from checkClinic, stops the callback.
     */
    private fun onCoinClicked(view: View) {
        if (DebounceState.isDebounced()) {
            return
        }
        if (!StoreGuard.checkClinic((this.context as AppCompatActivity).supportFragmentManager))
            this.listener?.onCoinExchange()
    }

    private fun onBuyClicked(view: View) {
        if (DebounceState.isDebounced()) {
            return
        }

        if (!StoreGuard.checkClinic((this.context as AppCompatActivity).supportFragmentManager))
            this.listener?.onBuy()
    }

    private fun onLearnClicked(view: View) {
        this.listener?.onLearn()
    }

    @SuppressLint("SetTextI18n")
    fun bindCourse(course: Course?, isPurchased: Boolean, showLearn: Boolean = true) {
        if (course == null) {
            return
        }
        val isRequired = isPayRequired(course, isPurchased)
        if (isRequired) {
            this.visibility = View.VISIBLE
            findViewById<TextView>(R.id.ming_special_pay_learn).visibility = View.GONE

            findViewById<TextView>(R.id.ming_special_pay_coin).visibility = View.VISIBLE
            findViewById<TextView>(R.id.ming_special_pay_buy).visibility = View.VISIBLE

            findViewById<TextView>(R.id.ming_special_pay_coin).text = "${course.jinbiPrice}金币兑换"

            // && binds tighter than ||, so the topic label is used when isSubject is 1, or when
            // subjectId is non-empty and not "0". For example, isSubject 0 with subjectId "12"
            // gives the topic label, while subjectId "0" or null gives the plain one.
            if (course.isSubject == 1 || course.subjectId?.isNotEmpty() == true && course.subjectId != "0") {
                findViewById<TextView>(R.id.ming_special_pay_buy).text = "购买专题\n¥${course.price}"
            } else {
                findViewById<TextView>(R.id.ming_special_pay_buy).text = "购买\n¥${course.price}"
            }
        } else {
            // Only the learn button changes in this branch; the bar's own visibility is left as it
            // was.
            if (showLearn) {
                findViewById<TextView>(R.id.ming_special_pay_learn).visibility = View.VISIBLE
            } else {
                // Hides the whole bar, share included; a later bind that requires payment makes
                // it visible again.
                this.visibility = View.GONE
            }

            findViewById<TextView>(R.id.ming_special_pay_coin).visibility = View.GONE
            findViewById<TextView>(R.id.ming_special_pay_buy).visibility = View.GONE
        }
    }

    fun setOnPayViewListener(listener: PayActionListener?) {
        this.listener = listener
    }

    /**
     * Nothing in this view shows the share button again, and bindCourse does not touch it.
     */
    fun hideShareButton() {
        findViewById<LinearLayout>(R.id.ming_special_pay_share).visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.course_view_ming_special_pay_layout, this)
        findViewById<LinearLayout>(R.id.ming_special_pay_share).setOnClickListener(::onShareClicked)
        findViewById<TextView>(R.id.ming_special_pay_coin).setOnClickListener(::onCoinClicked)
        findViewById<TextView>(R.id.ming_special_pay_buy).setOnClickListener(::onBuyClicked)
        findViewById<TextView>(R.id.ming_special_pay_learn).setOnClickListener(::onLearnClicked)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.course_view_ming_special_pay_layout, this)
        findViewById<LinearLayout>(R.id.ming_special_pay_share).setOnClickListener(::onShareClicked)
        findViewById<TextView>(R.id.ming_special_pay_coin).setOnClickListener(::onCoinClicked)
        findViewById<TextView>(R.id.ming_special_pay_buy).setOnClickListener(::onBuyClicked)
        findViewById<TextView>(R.id.ming_special_pay_learn).setOnClickListener(::onLearnClicked)
    }
}
