/*
 * Shows every patient in a pull-to-refresh list and reloads it through the view model on refresh,
 * on every resume and on any of four patient EventBus events. initView registers with EventBus and
 * wires the list and observers, and onDestroyView unregisters, so both follow the view's
 * lifecycle. The view model's item list ends the refresh and goes to the adapter, and its count
 * goes to an optional host listener. Scroll start and end also go to that listener, and
 * scrollToPatient jumps to a letter section.
 */
package com.aldavik.working.mvp.ui.fragment

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavik.base.extensions.FragmentBindingDelegate
import com.aldavik.base.mvvm.page.BaseFragment
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.R
import com.aldavik.working.databinding.FragmentPatientListOfAllBinding
import com.aldavik.working.entity.AZItemEntity
import com.aldavik.working.event.PatientBlackStatusEvent
import com.aldavik.working.event.PatientCRUDEvent
import com.aldavik.working.event.PatientDataUpdateEvent
import com.aldavik.working.event.PatientListEvent
import com.aldavik.working.mvp.ui.adapter.AllPatientsAdapter
import com.aldavik.working.mvp.ui.viewmodel.PatientListOfAllViewModel
import listener.OnPatientListFragmentListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 全部患者列表
 */
class PatientListOfAllFragment : BaseFragment(R.layout.fragment_patient_list_of_all) {

    private val mBinding by FragmentBindingDelegate(FragmentPatientListOfAllBinding::class.java)
    private val viewModel by viewModels<PatientListOfAllViewModel>()

    private var listener: OnPatientListFragmentListener? = null

    /**
     * The cast assumes initList has already installed an AllPatientsAdapter.
     */
    fun getPatientItems(): List<AZItemEntity<PatientBean>>? =
        (mBinding.rvPatient.adapter as AllPatientsAdapter).items

    fun initList() {
        with(mBinding.rvPatient) {
            layoutManager = LinearLayoutManager(context)
            adapter = AllPatientsAdapter(null)
            // Dragging reports scroll start and idle reports scroll end, while settling reports
            // nothing.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> listener?.onScrollStart()
                        RecyclerView.SCROLL_STATE_IDLE -> listener?.onScrollEnd()
                    }
                }
            })
        }
        with(mBinding.srlPatient) {
            // Only pull-to-refresh is enabled, and each refresh calls loadPatients again.
            setEnableLoadMore(false)
            setOnRefreshListener {
                viewModel.loadPatients()
            }
        }
    }

    fun initObserver() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and
        // finishRefresh ends a refresh begun by a pull or by autoRefresh.
        viewModel.patientItemsLiveData.observe(viewLifecycleOwner) {
            mBinding.srlPatient.finishRefresh()
            (mBinding.rvPatient.adapter as AllPatientsAdapter).submitList(it)
        }
        viewModel.countLiveData.observe(viewLifecycleOwner) {
            listener?.updateTotalCount(it)
        }
    }

    override fun initView() {
        // Registration here pairs with the unregister in onDestroyView, so events arrive only
        // while the view exists.
        EventBus.getDefault().register(this)
        initList()
        initObserver()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientBlackStatusEvent) {
        // When the fragment has no activity, the event is ignored and no reload starts.
        if (activity != null) {
            viewModel.loadPatients()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientListEvent) {
        if (activity != null) {
            viewModel.loadPatients()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientDataUpdateEvent) {
        if (activity != null) {
            viewModel.loadPatients()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PatientCRUDEvent) {
        if (activity != null) {
            viewModel.loadPatients()
        }
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh fires the refresh listener, so the list reloads each time the fragment
        // resumes.
        mBinding.srlPatient.autoRefresh()
    }

    fun scrollToPatient(str: String) {
        // The key is lowercased before lookup, so "B" searches for "b", and a negative position
        // means there is no such section and nothing scrolls.
        val key = str.toLowerCase()
        val position =
            (mBinding.rvPatient.adapter as AllPatientsAdapter).findTitlePosition(key)
        if (position < 0) return
        val lm = mBinding.rvPatient.layoutManager as LinearLayoutManager
        // An offset of 0 puts the section title at the top of the list.
        lm.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setOnPatientListFragmentListener(list: OnPatientListFragmentListener) {
        this.listener = list
    }
}
