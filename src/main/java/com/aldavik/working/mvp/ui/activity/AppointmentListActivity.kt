/*
 * Shows a paged list of clinic appointments with pull-to-refresh and load-more. initData and the
 * pull-refresh gesture ask the presenter for a first page with false, while load-more asks with
 * true; the presenter answers through onAppointmentsLoaded, which stops the matching spinner and
 * hands the page to the adapter. The adapter holds the only copy of the rows: it clears it for a
 * first page, appends for later pages, and refreshes the empty view each time. Each row's holder
 * remembers the bean it shows, so a tap on its head area can open that patient's info page.
 */
package com.aldavik.working.mvp.ui.activity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clinic.mvp.ClinicAppointmentContract
import app.image.loadImage
import app.presenter3.AppointmentPresenter
import app.router.ClinicRoutes
import app.util.DebounceState
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.mvp.ui.view.CustomEmptyView
import com.aldavik.common.widgets.CircleImageView
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.ClinicAppointmentBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * The ARouter path lets other modules start this screen by path string instead of by class.
 */
@Route(path = "/wt/appointment_list")
class AppointmentListActivity : CommonActivity<AppointmentPresenter>(),
    ClinicAppointmentContract.View2 {

    override fun getLayoutId(): Int = R.layout.wt_activity_appointment_list

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_appointment_list_title)
            .setTitle("预约挂号")
            .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }
            })

        // Both gestures go through getPresenter2() with a safe call, so nothing is requested while
        // it returns null; the same layout is looked up again in onAppointmentsLoaded to stop its
        // spinners.
        findViewById<SmartRefreshLayout>(R.id.wt_act_appointment_list_refresh).setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    getPresenter2()?.refreshAppointments(false)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    getPresenter2()?.refreshAppointments(true)
                }
            })

        findViewById<RecyclerView>(R.id.wt_act_appointment_list_recycler).apply {
            layoutManager = LinearLayoutManager(this@AppointmentListActivity)
            // onAppointmentsLoaded casts this adapter back to AppointmentListAdapter, so initViews
            // must have run before any result arrives.
            adapter = AppointmentListAdapter()
        }
    }

    override fun createPresenter(): AppointmentPresenter {
        return AppointmentPresenter(this)
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun initData() {
        getPresenter2()?.refreshAppointments(false)
    }

    /**
     * Going by the calls above, isRefresh is true for a load-more result (the flag sent from
     * onLoadMore), so it closes the load-more spinner; false closes the pull-refresh spinner.
     */
    override fun onAppointmentsLoaded(
        isRefresh: Boolean,
        canUpdate: Boolean,
        isLastPage: Boolean,
        data: List<ClinicAppointmentBean>?,
    ) {
        with(findViewById<SmartRefreshLayout>(R.id.wt_act_appointment_list_refresh)) {
            if (isRefresh) {
                finishLoadMore()
            } else {
                finishRefresh()
            }
        }
        // The spinner is stopped before this check so that a result which must not touch the list
        // still ends the loading animation.
        if (!canUpdate) return

        with(findViewById<RecyclerView>(R.id.wt_act_appointment_list_recycler)) {
            (adapter as AppointmentListAdapter).updateData(isRefresh, data)
        }

        val smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.wt_act_appointment_list_refresh)
        if (isLastPage) {
            smartRefreshLayout.setNoMoreData(false)
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Views are found lazily, but init reads headLayout at once, so the click listener exists from
     * construction; currentBean lets that single listener act on whichever bean the recycled
     * holder is showing now.
     */
    inner class AppointmentItemView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headLayout: LinearLayout by lazy {
            itemView.findViewById(R.id.wt_holder_appointment_item_head_layout)
        }
        private val headImage: CircleImageView by lazy {
            itemView.findViewById(R.id.wt_holder_appointment_item_head)
        }
        private val nameText: TextView by lazy {
            itemView.findViewById(R.id.wt_holder_appointment_item_name)
        }
        private val timeText: TextView by lazy {
            itemView.findViewById(R.id.wt_holder_appointment_item_time)
        }
        private val visitingPersonText: TextView by lazy {
            itemView.findViewById(R.id.wt_holder_appointment_item_visiting_person)
        }
        private val phoneText: TextView by lazy {
            itemView.findViewById(R.id.wt_holder_appointment_item_phone)
        }
        private val visitingTimeText: TextView by lazy {
            itemView.findViewById(R.id.wt_holder_appointment_item_visiting_time)
        }

        private var currentBean: ClinicAppointmentBean? = null

        init {
            headLayout.setOnClickListener {
                setForwardNums(this, it)
            }
        }
        @SuppressLint("SetTextI18n")
        fun bind(bean: ClinicAppointmentBean) {
            currentBean = bean
            headImage.loadImage(bean.patientAvatar, R.mipmap.common_head_def_ic, true)
            nameText.setText(bean.patientName)
            val reserveTimeStr = bean.reserveTimeStr
            // A null or blank time shows only the label; otherwise every dash becomes a slash, so
            // "a-b-c" is shown as "a/b/c".
            if (reserveTimeStr == null || reserveTimeStr.isBlank()
            ) {
                timeText.setText("预约时间：")
            } else {
                timeText.setText("预约时间：" + bean.reserveTimeStr!!.replace("-", "/"))
            }

            visitingPersonText.setText(bean.visitingPerson)
            phoneText.setText(bean.telephone)
            visitingTimeText.setText(bean.treatTime)
        }

        private fun setForwardNums(item: AppointmentItemView, v: View) {
            // Ignore rapid repeated clicks
            if (DebounceState.isDebounced()) return
            // Nothing opens when no bean has been bound yet or the bean has no patientId.
            item.currentBean?.patientId?.let {
                ClinicRoutes.openPatientInfo(it)
            }
        }
    }

    /**
     * Declared inner so updateData can reach the activity's empty view through findViewById.
     */
    inner class AppointmentListAdapter : RecyclerView.Adapter<AppointmentItemView>() {
        private val items = mutableListOf<ClinicAppointmentBean>()

        fun updateData(isRefresh: Boolean, data: List<ClinicAppointmentBean>?) {
            // A false flag means a first page, so old rows are dropped; true appends. Null data
            // adds nothing, so a first page with null data leaves the list empty.
            if (!isRefresh) {
                items.clear()
            }
            data?.let { items.addAll(it) }
            // The empty view is given the whole list after each change, along with the image and
            // text for the case of no records.
            findViewById<CustomEmptyView>(R.id.wt_act_appointment_list_empty_view).setDataWithImage(
                items,
                R.mipmap.wt_appointment_result_null,
                "暂无预约挂号记录"
            )
            // A full rebind is used because the list may have been cleared as well as extended.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppointmentItemView {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.wt_holder_appointment_item, parent, false)
            return AppointmentItemView(view)
        }

        override fun onBindViewHolder(holder: AppointmentItemView, position: Int) {
            holder.bind(items[position])
        }
    }
}
