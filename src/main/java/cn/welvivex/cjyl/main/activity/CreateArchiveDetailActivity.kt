/*
 * Shows a list of patients grouped under letter headings, filtered by a date window that the
 * launching intent picks. afterCreate calls setupViews first, which installs the refresh listener,
 * sidebar and adapter, then initObserver, and only then calls autoRefresh. The refresh listener
 * calls refreshPatients, which works out the date window and asks the view model to load patients.
 * The view model publishes the result through archiveList, and onPatientsLoaded puts it on screen.
 * Touching a sidebar letter scrolls the list to that letter's heading.
 */
package cn.welvivex.cjyl.main.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.DateUtils
import app.util.DimensionUtils
import app.util.ScreenUtils
import cn.welvivex.cjyl.databinding.ActivityCreateArchiveDetailBinding
import cn.welvivex.cjyl.main.viewmodel.CreateArchiveDetailViewModel
import com.aldavik.base.mvvm.page.BaseActivity
import com.aldavik.working.mvp.ui.adapter.AllPatientsAdapter
import com.aldavik.working.mvp.ui.view.AZSideBar
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.entity.AZItemEntity
import java.util.Locale
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CreateArchiveDetailActivity : BaseActivity() {
    /**
     * The first access inflates the layout and calls setContentView, so the content view is set
     * inside setupViews when the title bar is first used.
     */
    val binding by lazy { ActivityCreateArchiveDetailBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    val viewModel: CreateArchiveDetailViewModel by viewModels()

    companion object {
        // Callers put an Int extra under this key. If the extra is missing, it reads as 1 (today).
        const val DATE_TYPE_KEY = "intent_date_type"
    }

    /** 今天:1 昨天:0 当月:2 */
    val dateType by lazy { intent.getIntExtra(DATE_TYPE_KEY, 1) }

    /**
     * The adapter is cast again on every access, so this works only after setupViews has installed
     * it.
     */
    val patientAdapter: AllPatientsAdapter
        get() = binding.wtFragmentPatientListLetterRecycler.adapter as AllPatientsAdapter

    override fun afterCreate(savedInstanceState: Bundle?) {
        setupViews()
        initObserver()
        binding.wtFragmentPatientListLetterRefresh.autoRefresh()
    }

    fun initObserver() {
        viewModel.archiveList.observe(this) { list ->
            onPatientsLoaded(list)
        }
    }

    private fun onPatientsLoaded(list: ArrayList<AZItemEntity<PatientBean>>?) {
        val refreshLayout = binding.wtFragmentPatientListLetterRefresh
        // Ends the refresh spinner first, so it stops even when the result is empty.
        refreshLayout.finishRefresh()

        // A null list and an empty list both show the empty view, and the adapter still receives
        // the list as it is.
        val isEmpty = list == null || list.isEmpty()
        binding.clEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE

        patientAdapter.setItems(list)
    }

    private fun refreshPatients(refreshLayout: RefreshLayout) {
        val dateStart: Long
        val dateEnd: Long
        // Picks the window's start and end millis. For example, dateType 0 gives yesterday's
        // bounds, and any value other than 0, 1 or 2 sends 0 and 0.
        when (dateType) {
            0 -> {
                dateStart = DateUtils.getYesterdayStartMillis()
                dateEnd = DateUtils.getYesterdayEndMillis()
            }
            1 -> {
                dateStart = DateUtils.getTodayStartMillis()
                dateEnd = DateUtils.getTodayEndMillis()
            }
            2 -> {
                dateStart = DateUtils.getMonthStartTimestamp()!!
                dateEnd = DateUtils.getMonthEndTimestamp()!!
            }
            else -> {
                dateStart = 0
                dateEnd = 0
            }
        }
        viewModel.fetchPatients(dateStart, dateEnd)
    }

    fun scrollToLetter(str: String) {
        // The sidebar letter is lowercased before the lookup, so "A" searches for "a". A negative
        // result means there is no such heading, and the method returns without scrolling.
        val position = patientAdapter.findTitlePosition(str.lowercase(Locale.getDefault()))
        if (position < 0) return
        (binding.wtFragmentPatientListLetterRecycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    fun setupSideBar() {
        val sideBar = binding.wtFragmentPatientAddressBookLetterBar
        // On screens at most 1280 pixels high, the sidebar's top and bottom margins are set to 110
        // dp and 60 dp.
        if (ScreenUtils.screenHeight1 <= 1280) {
            (sideBar.layoutParams as CoordinatorLayout.LayoutParams).topMargin = DimensionUtils.Converter.run { dpToPx(110F) }
            (sideBar.layoutParams as CoordinatorLayout.LayoutParams).bottomMargin = DimensionUtils.Converter.run { dpToPx(60F) }
        }
        sideBar.setOnChooseLetterChangedListener(object : AZSideBar.OnLetterChangedListener {
            override fun onLetterChanged(str: String) {
                scrollToLetter(str)
            }

            override fun onTouchReleased() {
            }
        })
    }

    fun setupViews() {
        binding.mTitleBar.setTitleText("建档详情")

        setupSideBar()

        val refreshLayout = binding.wtFragmentPatientListLetterRefresh
        refreshLayout.setEnableLoadMore(false)
        // The autoRefresh call at the end of afterCreate fires this listener, which makes the
        // first load.
        refreshLayout.setOnRefreshListener { refreshPatients(it) }

        binding.wtFragmentPatientListLetterRecycler.apply {
            layoutManager = LinearLayoutManager(context)
        }
        // The adapter starts with no data, and onPatientsLoaded fills it.
        binding.wtFragmentPatientListLetterRecycler.adapter = AllPatientsAdapter(null)
    }

}
