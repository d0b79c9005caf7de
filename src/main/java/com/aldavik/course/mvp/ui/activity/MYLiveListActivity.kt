/*
 * Shows a paged, pull-to-refresh list of live sessions and lets the user open one or ask for a
 * reminder. initData and pull-to-refresh ask the presenter for the first page, and load-more asks
 * for the next. The presenter answers through showLiveList, which stops the refresh or load-more
 * spinner and then replaces or appends the adapter's items. The adapter's items list is the one
 * state shared by binding, both click handlers and reminder updates. onRemindSuccess looks an item
 * up there by id and repaints only that row.
 */
package com.aldavik.course.mvp.ui.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import app.image.loadUrlWithPlaceholder
import app.navigation.H5Router
import app.presenter4.LiveListPresenter
import app.util.DebounceState
import app.util.ScreenUtils

import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.ListResponse
import com.aldavik.common.entity.LiveBean
import com.aldavik.common.mvp.ui.view.CustomEmptyView
import com.aldavik.course.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import contract.LiveListContract

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import com.trello.rxlifecycle3.LifecycleTransformer

class MYLiveListActivity : CommonActivity<LiveListPresenter>(), LiveListContract.View {


    override fun getLayoutId(): Int {
        return R.layout.course_activity_ming_live_list
    }

    override fun initViews() {
        Glide.with(this).load(R.mipmap.common_suspension_top_bg)
            .into(findViewById<ImageView>(R.id.course_act_live_list_bg))
        (findViewById<ImageView>(R.id.course_act_live_list_back).layoutParams as FrameLayout.LayoutParams).apply {
            topMargin = ScreenUtils.getStatusBarHeight(applicationContext)
        }
        findViewById<ImageView>(R.id.course_act_live_list_back).setOnClickListener {
            finish()
        }
        findViewById<SmartRefreshLayout>(R.id.course_act_live_list_refresh).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            // Refresh asks for the first page with false, and load more asks for the following
            // page with true; that request flag is handled in showLiveList as isLoadMore.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getPresenter2()?.loadLiveList(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getPresenter2()?.loadLiveList(true)
            }
        })

        findViewById<RecyclerView>(R.id.course_act_live_list_recycler).apply {
            layoutManager = LinearLayoutManager(this@MYLiveListActivity)
            adapter = LiveListAdapter()
        }
    }

    override fun initStatusBar() {
        setStatusBarColor(R.color.transparent, true)
    }

    override fun initData() {
        getPresenter2()?.loadLiveList(false)
    }

    override fun createPresenter(): LiveListPresenter? {
        return LiveListPresenter(this)
    }

    /**
     * The matching spinner is stopped first, whatever the outcome, so a failed or null response
     * does not leave the layout loading. The list, paging and empty state are touched only when
     * flag is true and response is non-null.
     */
    override fun showLiveList(
        flag: Boolean,
        isLoadMore: Boolean,
        response: ListResponse<LiveBean>?
    ) {
        if (isLoadMore) {
            findViewById<SmartRefreshLayout>(R.id.course_act_live_list_refresh).finishLoadMore()
        } else {
            findViewById<SmartRefreshLayout>(R.id.course_act_live_list_refresh).finishRefresh()
        }
        if (flag && response != null) {
            (findViewById<RecyclerView>(R.id.course_act_live_list_recycler).adapter as LiveListAdapter).updateItems(
                isLoadMore, response.rows ?: mutableListOf()
            )
            // haveMore decides paging: when it is true, load-more is enabled again; otherwise the
            // footer is switched to its no-more-data state.
            if (response.haveMore()) {
                findViewById<SmartRefreshLayout>(R.id.course_act_live_list_refresh).setEnableLoadMore(true)
            } else {
                findViewById<SmartRefreshLayout>(R.id.course_act_live_list_refresh).finishLoadMoreWithNoMoreData()
            }
            // The empty view and mask follow the first page only; a load-more page that comes back
            // empty leaves them as they were.
            if (!isLoadMore) {
                findViewById<CustomEmptyView>(R.id.course_act_live_list_empty_view).setDataWithImage(
                    response.rows, R.mipmap.course_live_empt_ic, "暂无直播内容"
                )
                // The mask is shown for null or empty rows and hidden otherwise, matching what the
                // empty view was just given.
                if (response.rows.isNullOrEmpty()) {
                    findViewById<View>(R.id.course_act_live_null_mask).visibility = View.VISIBLE
                }else {
                    findViewById<View>(R.id.course_act_live_null_mask).visibility = View.GONE
                }
            }
        }
    }

    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }


    /**
     * A failed reminder request changes nothing; on success, the row with liveId is marked as set.
     */
    override fun onRemindSuccess(flag: Boolean, liveId: Int) {
        if (!flag) return
        (findViewById<RecyclerView>(R.id.course_act_live_list_recycler).adapter as LiveListAdapter).markNoticeSet(
            liveId
        )
    }

    inner class LiveListAdapter : RecyclerView.Adapter<LiveListAdapter.LiveItemView>() {

        /**
         * The adapter owns this backing list, and bind, both click listeners and markNoticeSet
         * index into it; it should change only together with a notify call.
         */
        val items = ArrayList<LiveBean>()

        /**
         * A refresh clears and then adds: 10 old items plus a 10-item first page gives 10. Load
         * more appends, giving 20. The whole list is redrawn in either case.
         */
        fun updateItems(isLoadMore: Boolean, list: MutableList<LiveBean>) {
            if (!isLoadMore) items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * Sets noticeStatus to 1 on the first item whose id matches, redraws only that row and
         * returns from the method at once, because forEachIndexed is inline. An unknown id changes
         * nothing.
         */
        fun markNoticeSet(liveId: Int) {
            items.forEachIndexed { index, it ->
                if (liveId == it.id) {
                    it.noticeStatus = 1
                    notifyItemChanged(index)
                    return
                }
            }
        }

        override fun onBindViewHolder(holder: LiveItemView, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveItemView {
            return LiveItemView(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.course_holder_live_item,
                        parent,
                        false
                    )
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class LiveItemView(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Child views are looked up on first use and then cached for the holder's life.
             */
            val mImgCover: ImageView by lazy { itemView.findViewById(R.id.course_holder_live_item_cover) }
            val status: ImageView by lazy { itemView.findViewById(R.id.course_holder_live_item_status) }
            val num: TextView by lazy { itemView.findViewById(R.id.course_holder_live_item_num) }
            val title: TextView by lazy { itemView.findViewById(R.id.course_holder_live_item_title) }
            val description: TextView by lazy { itemView.findViewById(R.id.course_holder_live_item_title_2) }
            val time: TextView by lazy { itemView.findViewById(R.id.course_holder_live_item_time) }
            val teacher: TextView by lazy { itemView.findViewById(R.id.course_holder_live_item_teacher) }
            val remind: TextView by lazy { itemView.findViewById(R.id.course_holder_live_item_remind) }

            /**
             * This is the last bound position, which the click listeners set up in init read; it
             * is 0 until bind first runs.
             */
            private var position: Int = 0
            fun bind(position: Int) {
                this.position = position
                val item = items[position]
                // Inside run, bare names refer to the LiveBean, so the holder's own description
                // view has to be reached through this@LiveItemView.
                item.run {
                    mImgCover.loadUrlWithPlaceholder(
                        picCover,
                        R.drawable.common_shape_placeholder_bg,
                        true
                    )
                    num.text = followerCountStr ?: ""
                    title.text = name
                    this@LiveItemView.description.text = description
                    time.text = "直播时间：${startTimeStr}"
                    teacher.text = "直播讲师：${expertName}"
                    // Visibility is reset on every bind because a recycled holder keeps the
                    // previous row's state. liveStatus 1 also shows the reminder button, 2 and 3
                    // only swap the badge, and any other value hides the badge.
                    status.visibility = View.VISIBLE
                    remind.visibility = View.GONE
                    when (liveStatus) {
                        1 -> {
                            status.setImageResource(R.mipmap.course_live_status_1)
                            remind.visibility = View.VISIBLE
                        }

                        2 -> {
                            status.setImageResource(R.mipmap.course_live_status_2)
                        }

                        3 -> {
                            status.setImageResource(R.mipmap.course_live_status_3)
                        }

                        else -> {
                            status.visibility = View.GONE
                        }
                    }
                    // noticeStatus 0 gets the unset reminder style; any other value, including the
                    // 1 written by markNoticeSet, gets the set style.
                    if (noticeStatus == 0) {
                        remind.text = "开播前提醒"
                        remind.setTextColor(
                            ContextCompat.getColor(applicationContext, R.color.colorAccent)
                        )
                        remind.setBackgroundResource(R.drawable.course_live_remind_btn_bg)
                    }else{
                        remind.text = "已设置提醒"
                        remind.setTextColor(Color.parseColor("#999999"))
                        remind.setBackgroundResource(R.drawable.course_live_remind_btn_bg_1)
                    }

                }
            }

            /**
             * Listeners are attached once per holder and read items at position when tapped, so
             * they follow whichever row was bound last.
             */
            init {
                view.setOnClickListener {
                    // Taps that DebounceState reports as too fast are dropped.
                    if (DebounceState.isFastClick()) return@setOnClickListener
                    // The detail page gets the item's id as a string, together with its status and
                    // routing fields.
                    items[this.position].apply {
                        H5Router
                            .openLiveDetail(
                                id.toString(),
                                liveStatus,
                                terminalType,
                                miniProgramAppId,
                                jumpLink
                            )
                    }
                }
                remind.setOnClickListener {
                    if (DebounceState.isFastClick()) return@setOnClickListener
                    items[this.position].apply {
                        // Only an item whose noticeStatus is 0 reaches the presenter, through
                        // deleteLive with its id; for any other value, the tap does nothing.
                        when (noticeStatus) {
                            0 -> {
                                getPresenter2()?.deleteLive(id)

                            }

                        }
                    }
                }
            }
        }
    }

}
