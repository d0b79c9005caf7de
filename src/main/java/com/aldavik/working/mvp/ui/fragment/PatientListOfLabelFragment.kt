/*
 * Shows patients grouped under labels in a refreshable list, with a floating header above the list
 * that mirrors the group the user has scrolled into. Pull-to-refresh, every resume and several
 * EventBus events all call the presenter's loadGroupTree. The presenter answers through
 * onGroupTreeLoaded, which stops the spinner, hands the groups to PatientLabelListAdapter and
 * rebinds the header. A scroll listener keeps currentGroupPosition and the header's visibility and
 * vertical offset in step with the list. The header carries its bound PatientGroupTitle in its
 * tag, so a tap on it toggles that group in the adapter.
 */
package com.aldavik.working.mvp.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clinic.mvp.PatientGroupContract
import app.presenter3.PatientGroupPresenter
import app.util.DebounceState
import app.util.DimensionUtils
import com.aldavik.common.CommonFragment
import com.aldavik.working.R
import com.aldavik.working.entity.PatientGroupTitle
import com.aldavik.working.entity.PatientGroupTree
import com.aldavik.working.event.LabelCRUDEvent
import com.aldavik.working.event.PatientBlackStatusEvent
import com.aldavik.working.event.PatientCRUDEvent
import com.aldavik.working.event.PatientDataUpdateEvent
import com.aldavik.working.event.PatientListEvent
import com.aldavik.working.mvp.ui.adapter.PatientLabelListAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import listener.OnPatientListFragmentListener
import com.trello.rxlifecycle3.LifecycleTransformer

class PatientListOfLabelFragment : CommonFragment<PatientGroupPresenter>(), PatientGroupContract.PatientGroupView {
    private var listener: OnPatientListFragmentListener? = null
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * Adapter position of the first visible item as last seen by onScrolled; starts at 0 and also
     * picks the header's title after each reload.
     */
    private var currentGroupPosition = 0

    override fun getLayoutId(): Int = R.layout.wt_fragment_patient_list_label

    override fun initViews(view: View) {
        mLinearLayoutManager = LinearLayoutManager(context)
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.wt_fragment_patient_list_label_refresh)
        refreshLayout.setEnableLoadMore(false)
        // Only pull-to-refresh is used; the reply comes back in onGroupTreeLoaded, which ends the
        // refresh.
        refreshLayout.setOnRefreshListener { presenter?.loadGroupTree() }
        val rc = view.findViewById<RecyclerView>(R.id.wt_fragment_patient_list_label_recycler)
        rc.layoutManager = mLinearLayoutManager
        rc.adapter = PatientLabelListAdapter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        setupScrollListener()
    }

    override fun createPresenter(): PatientGroupPresenter? = PatientGroupPresenter(this)

    override fun onGroupTreeLoaded(success: Boolean, data: List<PatientGroupTree>?) {
        // The spinner is stopped before the success check, so it also stops on failure; a failed
        // load leaves the adapter's old groups in place.
        requireView().findViewById<SmartRefreshLayout>(R.id.wt_fragment_patient_list_label_refresh).finishRefresh()
        if (!success) return
        getLabelAdapter().setGroups(data)
        // Rebinds the header for the kept scroll position, so a reload does not reset it to the
        // first group; a null title hides the header.
        bindGroupHeader(getLabelAdapter().findGroupTitle(currentGroupPosition))
    }

    /**
     * The adapter is fetched from the view on each call, so this needs a live view and an adapter
     * of this exact type.
     */
    private fun getLabelAdapter(): PatientLabelListAdapter =
        requireView().findViewById<RecyclerView>(R.id.wt_fragment_patient_list_label_recycler).adapter as PatientLabelListAdapter

    private fun setupScrollListener() {
        requireView().findViewById<RecyclerView>(R.id.wt_fragment_patient_list_label_recycler)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Height of the floating header in pixels, used for the push-up offset below.
                private val headerHeight = DimensionUtils.dpToPx(45f)

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        // Drag start and return to idle are passed on to the listener, if one is
                        // set.
                        RecyclerView.SCROLL_STATE_DRAGGING -> listener?.onScrollStart()
                        RecyclerView.SCROLL_STATE_IDLE -> listener?.onScrollEnd()
                    }
                }

                // Keeps the floating group header in sync: hidden at the very top, pushed up by the next group title
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // At position 0 the header stays hidden while that row's top is exactly 0, or
                    // while the row is not laid out; once that row scrolls even slightly, the
                    // header shows.
                    if (currentGroupPosition == 0) {
                        val firstVisibleView = mLinearLayoutManager.findViewByPosition(currentGroupPosition)
                        if ((if (firstVisibleView != null) firstVisibleView.top else 0) == 0) {
                            requireView().findViewById<RelativeLayout>(R.id.wt_holder_patient_group_root).visibility = View.GONE
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id.wt_holder_patient_group_root).visibility = View.VISIBLE
                        }
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.wt_holder_patient_group_root).visibility = View.VISIBLE
                    }
                    val adapter = recyclerView.adapter
                    // Only an item of view type 0 right after the current position pushes the
                    // header. For example, if headerHeight is 135 px and that row's top is 100,
                    // the header's y becomes -(135 - 100) = -35, sliding it up 35 px; at a top of
                    // 200 it is reset to 0.
                    if (adapter != null && adapter.getItemViewType(currentGroupPosition + 1) == 0) {
                        val nextGroupView = mLinearLayoutManager.findViewByPosition(currentGroupPosition + 1)
                        if (nextGroupView != null && nextGroupView.top <= headerHeight) {
                            requireView().findViewById<RelativeLayout>(R.id.wt_holder_patient_group_root).y =
                                -(headerHeight - nextGroupView.top).toFloat()
                        } else if (nextGroupView != null) {
                            requireView().findViewById<RelativeLayout>(R.id.wt_holder_patient_group_root).y = 0f
                        }
                    }
                    // The header is rebound only when the first visible position changes, not on
                    // every scroll step.
                    val firstVisiblePosition = mLinearLayoutManager.findFirstVisibleItemPosition()
                    if (currentGroupPosition != firstVisiblePosition) {
                        val title = getLabelAdapter().findGroupTitle(firstVisiblePosition)
                        // When scrolling back up into a group whose title differs from the one on
                        // the header, the header is first moved up by its full height before the
                        // new title is bound. A downward move, or an unchanged title, puts it back
                        // at 0.
                        if (firstVisiblePosition < currentGroupPosition) {
                            val currentGroup = requireView().findViewById<RelativeLayout>(R.id.wt_holder_patient_group_root)
                            if (currentGroup.tag != null && currentGroup.tag is PatientGroupTitle
                                && (currentGroup.tag as PatientGroupTitle).title != title?.title
                            ) {
                                currentGroup.y = -headerHeight.toFloat()
                            } else {
                                currentGroup.y = 0f
                            }
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id.wt_holder_patient_group_root).y = 0f
                        }
                        currentGroupPosition = firstVisiblePosition
                        bindGroupHeader(title)
                    }
                }
            })
        // Taps within the debounce window are ignored. The tag was set by bindGroupHeader; after
        // toggling, the header is rebound so its arrow matches the new expanded state.
        requireView().findViewById<RelativeLayout>(R.id.wt_holder_patient_group_root).setOnClickListener { v: View? ->
            if (DebounceState.isDebounced()) return@setOnClickListener
            val currentGroupView = requireView().findViewById<RelativeLayout>(R.id.wt_holder_patient_group_root)
            val tag = currentGroupView.tag
            if (tag != null && tag is PatientGroupTitle) {
                getLabelAdapter().toggleGroup(tag)
                bindGroupHeader(tag)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindGroupHeader(group: PatientGroupTitle?) {
        if (group == null) {
            requireView().findViewById<RelativeLayout>(R.id.wt_holder_patient_group_root).visibility = View.GONE
            return
        } else {
            requireView().findViewById<RelativeLayout>(R.id.wt_holder_patient_group_root).visibility = View.VISIBLE
        }
        (requireView().findViewById(R.id.wt_holder_patient_group_label) as TextView).text = group.title
        (requireView().findViewById(R.id.wt_holder_patient_group_num) as TextView).text = "(" + group.num + ")"
        if (getLabelAdapter().isExpanded(group)) {
            (requireView().findViewById(R.id.wt_holder_patient_group_arrow) as ImageView)
                .setImageResource(R.mipmap.wt_patient_group_title_arrow_1)
        } else {
            (requireView().findViewById(R.id.wt_holder_patient_group_arrow) as ImageView)
                .setImageResource(R.mipmap.wt_patient_group_title_arrow_0)
        }
        // Read back by the header's click handler and by onScrolled when comparing titles.
        requireView().findViewById<RelativeLayout>(R.id.wt_holder_patient_group_root).tag = group
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> = this.bindToLifecycle()

    override fun onDestroyView() {
        // Matches the registration in initData, so no events reach this fragment after its view is
        // gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientBlackStatusEvent) {
        // Each subscribed event reloads the whole tree on the main thread; the activity check
        // skips the reload while the fragment is detached.
        if (activity != null) presenter?.loadGroupTree()
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh fires the refresh listener, so the group tree reloads every time the
        // fragment resumes.
        requireView().findViewById<SmartRefreshLayout>(R.id.wt_fragment_patient_list_label_refresh).autoRefresh()
    }

    fun setOnPatientListFragmentListener(list: OnPatientListFragmentListener) {
        this.listener = list
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientListEvent) {
        if (activity != null) presenter?.loadGroupTree()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientDataUpdateEvent) {
        if (activity != null) presenter?.loadGroupTree()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientCRUDEvent) {
        if (activity != null) presenter?.loadGroupTree()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LabelCRUDEvent) {
        if (activity != null) presenter?.loadGroupTree()
    }
}
