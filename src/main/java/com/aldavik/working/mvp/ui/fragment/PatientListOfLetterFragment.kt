/*
 * Shows all patients in a list indexed by letter, backed by AllPatientsAdapter. initData starts
 * the first load by triggering the refresh, whose listener calls presenter.loadPatients;
 * pull-to-refresh and the subscribed EventBus events reload the same way. The presenter answers
 * through onPatientGroupsLoaded, which ends the refresh, toggles the empty view, fills the adapter
 * and reports two counts to the listener. scrollToLetter and getAllPatientItems let a host read
 * the loaded items and jump to a letter's row.
 */
package com.aldavik.working.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clinic.mvp.PatientListContract3
import app.presenter3.PatientListPresenterImpl as PatientListPresenter3
import com.aldavik.common.CommonFragment
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.R
import com.aldavik.working.entity.AZItemEntity
import com.aldavik.working.event.PatientBlackStatusEvent
import com.aldavik.working.event.PatientCRUDEvent
import com.aldavik.working.event.PatientDataUpdateEvent
import com.aldavik.working.event.PatientListEvent
import com.aldavik.working.mvp.ui.adapter.AllPatientsAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import listener.OnPatientListFragmentListener
import com.trello.rxlifecycle3.LifecycleTransformer
import java.util.Locale

class PatientListOfLetterFragment : CommonFragment<PatientListPresenter3>(), PatientListContract3.PatientListView {
    private var listener: OnPatientListFragmentListener? = null

    override fun getLayoutId(): Int = R.layout.wt_fragment_patient_list_letter

    override fun initViews(view: View) {
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.wt_fragment_patient_list_letter_refresh)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { presenter?.loadPatients() }
        val rc = view.findViewById<RecyclerView>(R.id.wt_fragment_patient_list_letter_recycler)
        rc.layoutManager = LinearLayoutManager(rc.context)
        // Items are supplied later by onPatientGroupsLoaded through setItems.
        rc.adapter = AllPatientsAdapter(null)
        rc.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Drag start and return to idle are passed on to the listener, if one is set.
                    RecyclerView.SCROLL_STATE_DRAGGING -> listener?.onScrollStart()
                    RecyclerView.SCROLL_STATE_IDLE -> listener?.onScrollEnd()
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // The first load goes through the refresh listener set in initViews, so the spinner shows
        // while the patients load.
        requireView().findViewById<SmartRefreshLayout>(R.id.wt_fragment_patient_list_letter_refresh).autoRefresh()
    }

    override fun createPresenter(): PatientListPresenter3? = PatientListPresenter3(this)

    override fun onPatientGroupsLoaded(
        success: Boolean,
        current: Int,
        totalPage: Int,
        data: ArrayList<AZItemEntity<PatientBean>>?
    ) {
        requireView().findViewById<SmartRefreshLayout>(R.id.wt_fragment_patient_list_letter_refresh).finishRefresh()
        // The empty view depends only on the data, before the success check: a failed load with
        // null data shows it while the adapter keeps its old rows.
        if (data == null || data.isEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.clEmpty).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.clEmpty).visibility = View.GONE
        }
        if (!success) return
        getAllPatientsAdapter()?.setItems(data)
        // current is reported as the total count and totalPage as the archived count.
        listener?.updateTotalCount(current)
        listener?.updateArchivedCount(totalPage)
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> = this.bindToLifecycle()

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientBlackStatusEvent) {
        // Each subscribed event reloads the patients on the main thread; the activity check skips
        // the reload while the fragment is detached.
        if (activity != null) presenter?.loadPatients()
    }

    fun setOnPatientListFragmentListener(list: OnPatientListFragmentListener) {
        this.listener = list
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientListEvent) {
        if (activity != null) presenter?.loadPatients()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientDataUpdateEvent) {
        if (activity != null) presenter?.loadPatients()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientCRUDEvent) {
        if (activity != null) presenter?.loadPatients()
    }

    /**
     * Returns null when the view is gone or the adapter is of another type, which turns
     * getAllPatientItems and scrollToLetter into no-ops.
     */
    private fun getAllPatientsAdapter(): AllPatientsAdapter? =
        view?.findViewById<RecyclerView>(R.id.wt_fragment_patient_list_letter_recycler)?.adapter as? AllPatientsAdapter

    fun getAllPatientItems(): List<AZItemEntity<PatientBean>>? {
        return getAllPatientsAdapter()?.items
    }

    fun scrollToLetter(str: String) {
        // The letter is lowercased with the default locale before the lookup, so "B" searches for
        // "b"; a null or -1 result means no such title row and nothing scrolls.
        val position = getAllPatientsAdapter()?.findTitlePosition(str.lowercase(Locale.getDefault()))
        if (position != null && position > -1) {
            val layoutManager = requireView().findViewById<RecyclerView>(R.id.wt_fragment_patient_list_letter_recycler).layoutManager as LinearLayoutManager
            // An offset of 0 puts the letter's title row flush with the top of the list.
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }
}
