/*
 * Shows an attached popup with three preset ranges: today, yesterday and this month. A tap reports
 * the tapped label's text and the range's start and end millis through onEvent, then closes the
 * popup. All three listeners share one debounce state held in ClickGuard (lastViewHash and
 * lastClickTime). That state is stored outside the popup, so it carries over between popup
 * instances. A tap on a view other than the last recorded one always passes and is recorded. A
 * repeat tap on the same view within 1000 ms is dropped.
 */
package cn.welvivex.cjyl.mvp.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import app.ui.common.ClickGuard
import app.util.DateUtils

import cn.welvivex.cjyl.R

import com.lxj.xpopup.core.AttachPopupView

@SuppressLint("ViewConstructor")
class DataReviewTimePopup(context: Context, private val onEvent: (str: String, start: Long, end: Long) -> Unit) :
    AttachPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val today = findViewById<View>(R.id.tvToday)
        today.setOnClickListener {
            // The view's hash code identifies which view was tapped last. For example, a tap at
            // t=0 is recorded, a second tap on the same view at t=600 is dropped, and a tap at
            // t=1500 passes and resets the time.
            val viewHashCode = today.hashCode()
            if (viewHashCode != ClickGuard.lastViewHash) {
                ClickGuard.lastViewHash = today.hashCode()
                ClickGuard.lastClickTime = System.currentTimeMillis()
            } else {
                // The limit is inclusive, so a repeat exactly 1000 ms later is still dropped.
                if (System.currentTimeMillis() - ClickGuard.lastClickTime <= 1000) {
                    return@setOnClickListener
                } else {
                    ClickGuard.lastClickTime = System.currentTimeMillis()
                }
            }

            // The label text is taken from the view itself, so whatever the layout displays is
            // what onEvent receives as str.
            onEvent(
                findViewById<TextView>(R.id.tvToday).text.toString(),
                DateUtils.getTodayStartMillis(),
                DateUtils.getTodayEndMillis()
            )
            dismiss()
        }

        val yesterday = findViewById<View>(R.id.tvYesterday)
        yesterday.setOnClickListener {
            val viewHashCode = yesterday.hashCode()
            if (viewHashCode != ClickGuard.lastViewHash) {
                ClickGuard.lastViewHash = yesterday.hashCode()
                ClickGuard.lastClickTime = System.currentTimeMillis()
            } else {
                if (System.currentTimeMillis() - ClickGuard.lastClickTime <= 1000) {
                    return@setOnClickListener
                } else {
                    ClickGuard.lastClickTime = System.currentTimeMillis()
                }
            }

            onEvent(
                findViewById<TextView>(R.id.tvYesterday).text.toString(),
                DateUtils.getYesterdayStartMillis(),
                DateUtils.getYesterdayEndMillis()
            )
            dismiss()
        }
        // For this month, the boundaries come back as nullable values and are converted with
        // toLong().
        val month = findViewById<View>(R.id.tvMonth)
        month.setOnClickListener {
            val viewHashCode = month.hashCode()
            if (viewHashCode != ClickGuard.lastViewHash) {
                ClickGuard.lastViewHash = month.hashCode()
                ClickGuard.lastClickTime = System.currentTimeMillis()
                // onEvent runs only if both the start and end values are non-null. Either way, the
                // popup is still dismissed below.
                DateUtils.getMonthStartTimestamp()?.toLong()?.let { it1 ->
                    DateUtils.getMonthEndTimestamp()?.toLong()?.let { it2 ->
                        onEvent(
                            findViewById<TextView>(R.id.tvMonth).text.toString(),
                            it1,
                            it2
                        )
                    }
                }
            } else {
                // The same inclusive 1000 ms rule applies here. Only a tap that passes it reports
                // the month range.
                if (System.currentTimeMillis() - ClickGuard.lastClickTime <= 1000) {
                    return@setOnClickListener
                } else {
                    ClickGuard.lastClickTime = System.currentTimeMillis()
                }
                DateUtils.getMonthStartTimestamp()?.toLong()?.let { it1 ->
                    DateUtils.getMonthEndTimestamp()?.toLong()?.let { it2 ->
                        onEvent(
                            findViewById<TextView>(R.id.tvMonth).text.toString(),
                            it1,
                            it2
                        )
                    }
                }
            }

            // Runs even when the month range was not reported because a boundary was null.
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_data_review_time
    }
}
