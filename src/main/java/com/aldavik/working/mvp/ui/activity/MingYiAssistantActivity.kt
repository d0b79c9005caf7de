/*
 * Shows the assistant's messages in a list loaded by the presenter, with a placeholder when there
 * are none. initData marks everything read, then asks for the messages. onAssistantMsgsLoaded sets
 * the empty state, hands the messages to the adapter and scrolls to the last one. Pull-to-refresh
 * and load-more are switched off.
 */
package com.aldavik.working.mvp.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.clinic.mvp.AssistantMsgContract
import app.image.loadResourceAnimated
import app.presenter3.AssistantMsgPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.AssistantMsgBean
import com.aldavik.working.mvp.ui.adapter.MingYiAssistantAdapter
import kotlinx.android.synthetic.main.wt_activity_ming_yi_assistant.*
import com.trello.rxlifecycle3.LifecycleTransformer

@Route(path = "/wt/ming_yi_assistant")
class MingYiAssistantActivity : CommonActivity<AssistantMsgPresenter>(),
    AssistantMsgContract.View2 {
    override fun getLayoutId(): Int {
        return R.layout.wt_activity_ming_yi_assistant
    }

    override fun initViews() {
        wt_act_ming_yi_assistant_title.setTitle("门诊助理")
        wt_act_ming_yi_assistant_title.setOnTitleTextBarViewCallBack(object :
            TitleTextBarView.TitleTextBarCallBack {
            override fun onBackClick() {
                finish()
            }
        })
        // Both gestures are disabled, and RefreshListener ends any refresh or load-more that still
        // starts.
        wt_act_ming_yi_assistant_refresh.setEnableRefresh(false)
        wt_act_ming_yi_assistant_refresh.setEnableLoadMore(false)
        wt_act_ming_yi_assistant_refresh.setOnRefreshLoadMoreListener(RefreshListener())
        wt_act_ming_yi_assistant_recycler.layoutManager = LinearLayoutManager(this)
        wt_act_ming_yi_assistant_recycler.adapter = MingYiAssistantAdapter()
        // The placeholder stays hidden until the first load reports back.
        showEmptyState(false)

    }

    override fun initData() {
        val title = intent.getStringExtra("title")
        // The title from the intent's "title" extra replaces the default set in initViews, and the
        // default is kept when it is missing.
        wt_act_ming_yi_assistant_title.setTitle(title ?: "门诊助理")
        presenter2?.markAllRead()
        presenter2?.loadMessages()
    }

    override fun onAssistantMsgsLoaded(result: Boolean, bean: ArrayList<AssistantMsgBean>?) {
        // The empty state is decided before the result is checked, so a failed load with a null
        // list still shows the placeholder.
        showEmptyState(bean == null || bean.isEmpty())
        if (!result) return
        (wt_act_ming_yi_assistant_recycler.adapter as MingYiAssistantAdapter)?.setMessages(bean)
        // The list jumps to its last item after loading.
        bean?.let { wt_act_ming_yi_assistant_recycler.scrollToPosition(bean.size - 1) }
    }

    private fun showEmptyState(isEmptyState: Boolean) {
        if (isEmptyState) {
            wt_act_ming_yi_assistant_result_null.visibility = View.VISIBLE
            wt_act_ming_yi_assistant_result_null_img.loadResourceAnimated(R.mipmap.wt_msg_result_null)
        } else {
            wt_act_ming_yi_assistant_result_null.visibility = View.GONE
        }
    }

    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()
    override fun createPresenter(): AssistantMsgPresenter {
        return AssistantMsgPresenter(this)
    }
}
