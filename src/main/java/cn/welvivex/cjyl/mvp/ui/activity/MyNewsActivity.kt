/*
 * Lists three message categories with unread badges and opens SystemMessageActivity for the tapped
 * one, passing type 1, 2 or 4. The badges start hidden and are refreshed on every onResume by
 * asking the presenter for statistics, which it delivers back through showMsgStatistics. Counts
 * are drawn by a local TextView extension that hides zero and caps large values.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.welvivex.cjyl.R
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.entity.MyMsgStatistics
import contract.MsgStatsContract
import org.jetbrains.anko.internals.AnkoInternals
import app.presenter2.MessageCountPresenter
import com.trello.rxlifecycle3.LifecycleTransformer

class MyNewsActivity : CommonActivity<MessageCountPresenter>(), MsgStatsContract.MsgStatsView {

    override fun getLayoutId(): Int = R.layout.activity_my_news

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.act_my_news_title_bar).setTitle("我的消息")
        findViewById<TitleTextBarView>(R.id.act_my_news_title_bar).setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
            override fun onBackClick() {
                finish()
            }
        })

        // 系统消息
        findViewById<TextView>(R.id.act_my_news_system_num).visibility = View.GONE
        // All three rows open the same activity and differ only in the "type" extra.
        findViewById<LinearLayout>(R.id.act_my_news_system_view).setOnClickListener { view ->
            openSystemMessages(view)
        }

        // 诊所推送
        findViewById<TextView>(R.id.act_my_news_clinic_num).visibility = View.GONE
        findViewById<LinearLayout>(R.id.act_my_news_clinic_view).setOnClickListener { view ->
            openClinicMessages(view)
        }

        findViewById<TextView>(R.id.act_my_news_inquiry_num).visibility = View.GONE
        findViewById<LinearLayout>(R.id.act_my_news_inquiry_view).setOnClickListener { view ->
            openInquiryMessages(view)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the counts after the user returns from a message
        // list.
        getPresenter2()?.loadMsgStatistics()
    }

    override fun initData() {
    }

    private fun openSystemMessages(view: View) {
        // System row passes type 1, clinic row type 2 and inquiry row type 4.
        AnkoInternals.internalStartActivity(this@MyNewsActivity, SystemMessageActivity::class.java, arrayOf("type" to 1))
    }

    private fun openClinicMessages(view: View) {
        AnkoInternals.internalStartActivity(this@MyNewsActivity, SystemMessageActivity::class.java, arrayOf("type" to 2))
    }

    private fun openInquiryMessages(view: View) {
        AnkoInternals.internalStartActivity(this@MyNewsActivity, SystemMessageActivity::class.java, arrayOf("type" to 4))
    }

    override fun showMsgStatistics(isOK: Boolean, stat: MyMsgStatistics?) {
        // A failed or null result leaves the badges as they were, which is hidden before the first
        // success.
        if (isOK && stat != null) {
            findViewById<TextView>(R.id.act_my_news_system_num).setBadgeCount(stat.systemMsgNotReadCount)
            findViewById<TextView>(R.id.act_my_news_clinic_num).setBadgeCount(stat.clinicPushNotReadCount)
            findViewById<TextView>(R.id.act_my_news_inquiry_num).setBadgeCount(stat.consultationNotReadCount)
        }
    }

    private fun TextView.setBadgeCount(count: Int) {
        // E.g. 0 hides the badge, 7 shows "7", and 100 shows "99+".
        if (count == 0) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            text = if (count > 99) "99+" else "$count"
        }
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()

    override fun createPresenter(): MessageCountPresenter? = MessageCountPresenter(this)
}
