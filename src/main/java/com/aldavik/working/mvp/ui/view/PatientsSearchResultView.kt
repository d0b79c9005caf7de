/*
 * Shows patient search results in a vertical list, with an empty placeholder and an optional
 * select-all bar, and passes row and select-all actions to a PinyinIndexView presenter.
 * setSearchResults copies results into searchResults, and the inner adapter reads that list by
 * position. Row holders call back onSelect, onUnselect and isChecked, which match rows to entities
 * by patient value. configure must run before the first rows are built, because each holder takes
 * selectionEnabled when it is created and the presenter is null until then. Touching the list
 * hides the soft keyboard without consuming the touch.
 */
package com.aldavik.working.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.patient.PinyinIndexView
import app.util.ScreenUtils
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.R
import com.aldavik.working.entity.AZItemEntity
import com.aldavik.working.entity.PinyinSearchIndex
import com.aldavik.working.mvp.ui.im.holder.PatientItemViewHolder

class PatientsSearchResultView : FrameLayout, PatientsSelectedTotalView.OnSelectedTotalChangeListener,
    PatientItemViewHolder.PatientActionListener {
    /**
     * Read when holders are created and by updateEmptyState and updateSelectAllState; it stays
     * false until configure sets it, so the bar stays hidden.
     */
    private var selectionEnabled = false
    private var presenter: PinyinIndexView? = null
    /**
     * Owned copy of the current results; adapter positions are indexes into this list, so each
     * change to it needs an adapter notification.
     */
    private val searchResults: MutableList<PinyinSearchIndex> = mutableListOf()

    /**
     * All three constructors do the same setup; the select-all bar starts hidden, and its listener
     * is this view, so bar toggles reach onSelectedTotalChanged.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_view_patient_search_result, this)
        // 隐藏全选栏（搜索结果默认不显示全选）
        findViewById<PatientsSelectedTotalView>(R.id.wt_view_patient_search_result_selected_all).visibility = GONE
        // 全选栏监听器
        findViewById<PatientsSelectedTotalView>(R.id.wt_view_patient_search_result_selected_all).setOnPatientsSelectedTotalViewListener(this)
        // 隐藏键盘
        findViewById<RecyclerView>(R.id.wt_view_patient_search_result_recycler).setOnTouchListener { view, event ->
            onRecyclerTouch(view, event)
        }
        findViewById<RecyclerView>(R.id.wt_view_patient_search_result_recycler).layoutManager = LinearLayoutManager(getContext())
        // recycler adapter
        findViewById<RecyclerView>(R.id.wt_view_patient_search_result_recycler).adapter = SearchResultAdapter()
        // Runs while searchResults is empty and selectionEnabled is false, so the view starts with
        // the placeholder shown and the bar hidden.
        updateEmptyState()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_view_patient_search_result, this)
        // 隐藏全选栏（搜索结果默认不显示全选）
        findViewById<PatientsSelectedTotalView>(R.id.wt_view_patient_search_result_selected_all).visibility = GONE
        // 全选栏监听器
        findViewById<PatientsSelectedTotalView>(R.id.wt_view_patient_search_result_selected_all).setOnPatientsSelectedTotalViewListener(this)
        // 隐藏键盘
        findViewById<RecyclerView>(R.id.wt_view_patient_search_result_recycler).setOnTouchListener { view, event ->
            onRecyclerTouch(view, event)
        }
        findViewById<RecyclerView>(R.id.wt_view_patient_search_result_recycler).layoutManager = LinearLayoutManager(getContext())
        // recycler adapter
        findViewById<RecyclerView>(R.id.wt_view_patient_search_result_recycler).adapter = SearchResultAdapter()
        updateEmptyState()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_view_patient_search_result, this)
        // 隐藏全选栏（搜索结果默认不显示全选）
        findViewById<PatientsSelectedTotalView>(R.id.wt_view_patient_search_result_selected_all).visibility = GONE
        // 全选栏监听器
        findViewById<PatientsSelectedTotalView>(R.id.wt_view_patient_search_result_selected_all).setOnPatientsSelectedTotalViewListener(this)
        // 隐藏键盘
        findViewById<RecyclerView>(R.id.wt_view_patient_search_result_recycler).setOnTouchListener { view, event ->
            onRecyclerTouch(view, event)
        }
        findViewById<RecyclerView>(R.id.wt_view_patient_search_result_recycler).layoutManager = LinearLayoutManager(getContext())
        // recycler adapter
        findViewById<RecyclerView>(R.id.wt_view_patient_search_result_recycler).adapter = SearchResultAdapter()
        updateEmptyState()
    }

    /**
     * Returning false leaves the event unconsumed, so the RecyclerView still scrolls after the
     * keyboard is dismissed; performClick runs for every event passed in, not only for taps.
     */
    private fun onRecyclerTouch(view: View, event: MotionEvent?): Boolean {
        ScreenUtils.hideKeyboard(findViewById<RecyclerView>(R.id.wt_view_patient_search_result_recycler))
        view.performClick()
        return false
    }

    private fun getAdapter(): SearchResultAdapter {
        // The cast holds because each constructor installs a SearchResultAdapter on this recycler.
        return findViewById<RecyclerView>(R.id.wt_view_patient_search_result_recycler).adapter as SearchResultAdapter
    }

    override fun onSelect(patientBean: PatientBean) {
        // Matches on the patient value and gives the presenter the entity that wraps it; only the
        // first match is used, and nothing happens if no result holds this patient or the
        // presenter is null.
        for (searchIndex in searchResults) {
            if (searchIndex.obj.value == patientBean) {
                presenter?.onItemInserted(searchIndex.obj)
                break
            }
        }
    }

    override fun isChecked(patient: PatientBean): Boolean {
        val patientItems = presenter?.getPatientItems()
        // False when the presenter is unset or has no items; otherwise true if any item wraps an
        // equal patient.
        if (patientItems.isNullOrEmpty()) return false
        return patientItems.any { item -> item.value == patient }
    }

    override fun onUnselect(patientBean: PatientBean) {
        // Same matching as onSelect, but reports through onItemChanged.
        for (searchIndex in searchResults) {
            if (searchIndex.obj.value == patientBean) {
                presenter?.onItemChanged(searchIndex.obj)
                break
            }
        }
    }

    fun clearResults() {
        // Only the list and the adapter are reset; the placeholder and the bar keep their
        // visibility until updateEmptyState runs.
        searchResults.clear()
        getAdapter().notifyDataSetChanged()
    }

    fun updateSelectAllState(selectedList: List<AZItemEntity<PatientBean>>) {
        // 搜索结果默认不显示全选状态
        if (!selectionEnabled) return
        var isSelectAll = true
        // isSelectAll ends true only if every result's entity is in selectedList; for example,
        // results [A, B] with selected [A] give false. return@forEach skips to the next element
        // rather than stopping, which leaves the outcome unchanged. With no results it stays true.
        searchResults.forEach { searchIndex ->
            if (!selectedList.contains(searchIndex.obj)) {
                isSelectAll = false
                return@forEach
            }
        }
        findViewById<PatientsSelectedTotalView>(R.id.wt_view_patient_search_result_selected_all).setSelectedTotal(isSelectAll)
    }

    fun notifyResultsChanged() {
        getAdapter().notifyDataSetChanged()
    }

    fun configure(presenter: PinyinIndexView?, selectionEnabled: Boolean) {
        this.presenter = presenter
        this.selectionEnabled = selectionEnabled
    }

    /**
     * With no results, the select-all bar is hidden.
     */
    fun updateEmptyState() {
        // The bar is shown only when there are results and selection is enabled.
        if (searchResults.isEmpty()) {
            findViewById<LinearLayout>(R.id.wt_view_patient_search_result_null).visibility = VISIBLE
            findViewById<PatientsSelectedTotalView>(R.id.wt_view_patient_search_result_selected_all).visibility = GONE
        } else {
            findViewById<LinearLayout>(R.id.wt_view_patient_search_result_null).visibility = GONE
            if (selectionEnabled) {
                findViewById<PatientsSelectedTotalView>(R.id.wt_view_patient_search_result_selected_all).visibility = VISIBLE
            } else {
                findViewById<PatientsSelectedTotalView>(R.id.wt_view_patient_search_result_selected_all).visibility = GONE
            }
        }
    }

    /**
     * Passing null or an empty list clears the results; otherwise the elements are copied, so
     * later changes to the caller's list are not seen here.
     */
    fun setSearchResults(results: MutableList<PinyinSearchIndex>?) {
        searchResults.clear()
        if (!results.isNullOrEmpty()) {
            searchResults.addAll(results)
        }
        getAdapter().notifyDataSetChanged()
        // Called after the adapter notification so that the placeholder and the bar match the new
        // count.
        updateEmptyState()
    }

    fun refreshItem(item: AZItemEntity<PatientBean>) {
        // The return leaves refreshItem itself after the first matching row, so only one position
        // is redrawn; an item not among the results changes nothing.
        searchResults.forEachIndexed { index, searchIndex ->
            if (searchIndex.obj == item) {
                getAdapter().notifyItemChanged(index)
                return
            }
        }
    }

    inner class SearchResultAdapter : RecyclerView.Adapter<PatientItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientItemViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.wt_holder_all_patients_content, parent, false)
            // selectionEnabled is passed by value to each holder here, so a later configure call
            // does not reach holders already created.
            return PatientItemViewHolder(view, selectionEnabled, this@PatientsSearchResultView)
        }

        override fun onBindViewHolder(holder: PatientItemViewHolder, position: Int) {
            holder.bind(position, searchResults[position].obj.value)
        }

        override fun getItemCount(): Int {
            return searchResults.size
        }
    }

    override fun onSelectedTotalChanged(selected: Boolean) {
        // Both branches give the presenter the live results list itself, not a copy.
        if (selected) {
            presenter?.setSearchIndexes(searchResults)
        } else {
            presenter?.setPinyinIndexes(searchResults)
        }
    }
}
