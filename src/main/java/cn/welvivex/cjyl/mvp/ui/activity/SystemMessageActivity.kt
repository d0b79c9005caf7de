/*
 * Shows one type of message, chosen by the type extra, with pull-to-refresh, load-more and a
 * mark-all-read menu. initData reads msgType, sets the title and starts autoRefresh; the refresh
 * and load-more listeners call setMsgRead on the presenter with false and true. Results come back
 * through showMsgList, which stops the matching animation, toggles the empty view and passes the
 * rows to the SystemMessageAdapter fetched from the RecyclerView. onMsgRead and showMsg change
 * read state in that adapter, and a tap on a message goes through onMessageClick to the presenter.
 */
package cn.welvivex.cjyl.mvp.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.adapter.SystemMessageAdapter
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.NormalCentreDialog
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.entity.MyMsgBean
import com.aldavik.working.entity.res.MyMsgListRes
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import contract.MsgContract
import app.image.loadResource
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.presenter2.MyMsgPresenter
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.LifecycleTransformer

class SystemMessageActivity : CommonActivity<MyMsgPresenter>(), MsgContract.MsgView,
    SystemMessageAdapter.OnMessageClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_system_msg
    }

    override fun initViews() {
        // The menu only opens a confirmation dialog; the presenter is called from the dialog's
        // confirm button.
        findViewById<TitleTextBarView>(R.id.act_sys_msg_title_bar).setMenuText("全部已读")
        findViewById<TitleTextBarView>(R.id.act_sys_msg_title_bar).setOnTitleTextBarViewCallBack(
            object : TitleTextBarView.TitleTextBarCallBack {
                override fun onMenuClick() {
                    showMarkAllReadDialog()
                }

                override fun onBackClick() {
                    finish()
                }

            })
        findViewById<SmartRefreshLayout>(R.id.act_sys_msg_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter?.setMsgRead(msgType, true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter?.setMsgRead(msgType, false)
            }

        })
        findViewById<RecyclerView>(R.id.act_sys_msg_recycler).setLayoutManager(LinearLayoutManager(this))
        // The adapter is created only here. onMsgRead, showMsgList and showMsg get it back by
        // casting getAdapter(), so they depend on initViews having run.
        findViewById<RecyclerView>(R.id.act_sys_msg_recycler).setAdapter(SystemMessageAdapter(this))
        setEmptyViewVisible(false)
    }

    /**
     * true 全部
     */
    override fun onMsgRead(readType: Boolean) {
        // A false flag is ignored; only true marks every item read in the adapter.
        if (!readType) return

        val adapter = findViewById<RecyclerView>(R.id.act_sys_msg_recycler).getAdapter() as SystemMessageAdapter
        adapter.markAllRead()
    }

    // type :1系统通知 2推送消息 4 咨询消息
    private var msgType = 1

    override fun createPresenter(): MyMsgPresenter? {
        return MyMsgPresenter(this)
    }

    override fun initData() {
        msgType = getIntent().getIntExtra("type", 1)
        when (msgType) {
            1 -> findViewById<TitleTextBarView>(R.id.act_sys_msg_title_bar).setTitle("系统消息")
            2 -> findViewById<TitleTextBarView>(R.id.act_sys_msg_title_bar).setTitle("推送消息")
            4 -> findViewById<TitleTextBarView>(R.id.act_sys_msg_title_bar).setTitle("咨询消息")
        }
        // autoRefresh leads to the onRefresh listener, so the first fetch uses the msgType just
        // read.
        findViewById<SmartRefreshLayout>(R.id.act_sys_msg_refresh).autoRefresh()
    }

    private fun showMarkAllReadDialog() {
        var dialog = NormalCentreDialog.newInstance(
            content = "您确定要全部设为已读消息么？", listener = object : NormalCentreDialog.DialogListener {
                override fun onConfirm() {
                    //全部设为已读
                    presenter?.loadMsgPage(msgType)
                }
            })
        dialog.show(supportFragmentManager, "all_read")
    }

    override fun showMsgList(success: Boolean, more: Boolean, res: MyMsgListRes?) {
        // The more flag picks the animation to stop. The empty view is updated only on a refresh,
        // and a null res gives a null total, which hides it.
        if (more) {
            findViewById<SmartRefreshLayout>(R.id.act_sys_msg_refresh).finishLoadMore()
        } else {
            findViewById<SmartRefreshLayout>(R.id.act_sys_msg_refresh).finishRefresh()
            setEmptyViewVisible(res?.total == 0)
        }

        // A null response disables load-more and leaves the adapter's current rows untouched.
        if (res == null) {
            findViewById<SmartRefreshLayout>(R.id.act_sys_msg_refresh).finishLoadMoreWithNoMoreData()
            return
        }

        val adapter = findViewById<RecyclerView>(R.id.act_sys_msg_recycler).getAdapter() as SystemMessageAdapter
        adapter.setMessages(more, res.rows)

        // isHaveMore turns load-more back on after an earlier no-more state, or turns it off when
        // res reports no further rows.
        if (res.isHaveMore) {
            findViewById<SmartRefreshLayout>(R.id.act_sys_msg_refresh).setNoMoreData(false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.act_sys_msg_refresh).finishLoadMoreWithNoMoreData()
        }
    }

    private fun setEmptyViewVisible(visible: Boolean) {
        if (visible) {
            findViewById<LinearLayout>(R.id.act_sys_msg_result_null).setVisibility(View.VISIBLE)
            val emptyImgView = findViewById<ImageView>(
                R.id.act_sys_msg_result_null_img
            )
            // The placeholder image is loaded only when the empty view is shown.
            emptyImgView.loadResource(R.mipmap.wt_msg_result_null)
        } else {
            findViewById<LinearLayout>(R.id.act_sys_msg_result_null).setVisibility(View.GONE)
        }
    }

    override fun onMessageClick(msg: MyMsgBean) {
        // A tap goes straight to deleteMsg on the presenter; navigation and read marking are done
        // in showMsg, not here.
        presenter?.deleteMsg(msg)
    }

    override fun showMsg(readType: Boolean, msg: MyMsgBean) {
        // Every call navigates from the message, and only a true readType also marks that item
        // read in the adapter.
        msg.jumpActivity(this)
        if (!readType) {
            return
        }
        val adapter = findViewById<RecyclerView>(R.id.act_sys_msg_recycler).getAdapter() as SystemMessageAdapter
        adapter.markMessageRead(msg)
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return this.bindToLifecycle()
    }
}
