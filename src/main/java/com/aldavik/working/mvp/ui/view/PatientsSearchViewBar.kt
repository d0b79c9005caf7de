/*
 * A search bar that shows already chosen patients as a horizontal strip of chips beside a search
 * field, and opens SearchPatientActivity when the field is tapped. selectedList is the shared
 * state: the chip adapter reads it through getItems, the editing methods rewrite it, and then
 * updateListVisibility sizes the strip to fit. addItem, removeItem and removeLastItem report to
 * the SearchBarListener, while setItems, clearItems and restoreSelection do not. Tapping a chip
 * calls onItemSelected, which removes that chip.
 */
package com.aldavik.working.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.R
import com.aldavik.working.entity.AZItemEntity
import com.aldavik.working.mvp.ui.activity.SearchPatientActivity
import com.aldavik.working.mvp.ui.adapter.PatientsSearchHearAdapter

class PatientsSearchViewBar : FrameLayout, PatientsSearchHearAdapter.PatientSelectListener {
    /**
     * A single listener, replaced by each call to setOnSearchBarListener; every use is null-safe,
     * so with none set the bar still edits its chips but reports nothing and opens no search.
     */
    private var searchListener: SearchBarListener? = null
    /**
     * Pixel cap on the chip strip's width, used by updateListVisibility.
     */
    private var maxListWidth = 0
    interface SearchBarListener {
        fun onSearchTextChanged(text: String)
        fun onSearchCancelled()
        fun getCurrentSelection(): MutableList<AZItemEntity<PatientBean>>?
        fun isSelectAllChecked(): Boolean
        fun onItemSelected2(item: AZItemEntity<PatientBean>)
        fun onItemDeselected(item: AZItemEntity<PatientBean>)
    }

    /**
     * Entities shown as chips, in insertion order; the adapter reads this same list, so every
     * change needs an adapter notification.
     */
    val selectedList: MutableList<AZItemEntity<PatientBean>> = mutableListOf()

    constructor(context: Context) : super(context) {
        maxListWidth = ScreenUtils.screenWidth1 / 3
        LayoutInflater.from(getContext()).inflate(R.layout.wt_view_patient_search, this)
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).visibility = GONE
        // This value replaces the one set above before it is used; for example, if dpToPx(170f)
        // gives 510 on a 1080 px wide screen, the strip is capped at 570 px.
        maxListWidth = ScreenUtils.screenWidth1 - DimensionUtils.dpToPx(170.0f)
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).layoutManager = LinearLayoutManager(getContext()).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).adapter = PatientsSearchHearAdapter(this)
        bindListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        maxListWidth = ScreenUtils.screenWidth1 / 3
        LayoutInflater.from(getContext()).inflate(R.layout.wt_view_patient_search, this)
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).visibility = GONE
        maxListWidth = ScreenUtils.screenWidth1 - DimensionUtils.dpToPx(170.0f)
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).layoutManager = LinearLayoutManager(getContext()).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).adapter = PatientsSearchHearAdapter(this)
        bindListeners()

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        maxListWidth = ScreenUtils.screenWidth1 / 3
        LayoutInflater.from(getContext()).inflate(R.layout.wt_view_patient_search, this)
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).visibility = GONE
        maxListWidth = ScreenUtils.screenWidth1 - DimensionUtils.dpToPx(170.0f)
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).layoutManager = LinearLayoutManager(getContext()).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).adapter = PatientsSearchHearAdapter(this)
        bindListeners()

    }

    private fun onSearchClick(view: View) {
        // Repeated taps within the debounce window are ignored.
        if (DebounceState.isDebounced()) return
        
        // No search opens when there is no listener, when the listener returns null, or when the
        // list is empty.
        searchListener?.getCurrentSelection()?.let { currentSelection ->
            if (currentSelection.isEmpty()) return
            val isSelectAll = searchListener?.isSelectAllChecked() ?: false
            // The host context must be a FragmentActivity or this cast throws; isSelectAll falls
            // back to false if the listener is gone.
            SearchPatientActivity.start(context as FragmentActivity, currentSelection, selectedList, isSelectAll)
        }
    }

    override fun getItems(): MutableList<AZItemEntity<PatientBean>> {
        // Returns the live list, not a copy, so the adapter sees every change.
        return selectedList
    }

    override fun onItemSelected(item: AZItemEntity<PatientBean>) {
        // A tap on a chip removes it and reports the removal.
        removeItem(item)
    }

    fun setItems(helpMeItems: MutableList<AZItemEntity<PatientBean>>?) {
        // Null or empty input returns early and keeps the current chips, whereas restoreSelection
        // clears on an empty list.
        if (helpMeItems.isNullOrEmpty()) return
        selectedList.clear()
        helpMeItems.forEach {
            // Title rows and assistant entries are skipped; the && stops title rows before value!!
            // is read, but a non-title row with a null value throws here.
            if (!it.isTitle && !it.value!!.isMingYiAssistant)
            selectedList.add(it)
        }
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).adapter?.notifyDataSetChanged()
        updateListVisibility()
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).scrollToPosition(selectedList.size - 1)
    }

    fun addItem(item: AZItemEntity<PatientBean>) {
        // Duplicates are detected with equals and ignored, so a patient appears at most once and
        // the listener is not called again.
        if (selectedList.contains(item)) return
        selectedList.add(item)
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).adapter?.notifyItemInserted(selectedList.size - 1)
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).adapter?.notifyDataSetChanged()
        // Reports the new selection after the adapter knows about it, then resizes and scrolls so
        // the new chip is in view.
        searchListener?.onItemSelected2(item)
        updateListVisibility()
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).scrollToPosition(selectedList.size - 1)
    }

    fun removeLastItem() {
        if (selectedList.isEmpty()) return
        val lastItem = selectedList[selectedList.size - 1]
        // The removal is announced before removeAt; both use size - 1 computed at that moment, so
        // they refer to the same position.
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).adapter?.notifyItemRemoved(selectedList.size - 1)
        selectedList.removeAt(selectedList.size - 1)
        searchListener?.onItemDeselected(lastItem)
        updateListVisibility()
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).scrollToPosition(selectedList.size - 1)
    }

    fun clearItems() {
        selectedList.clear()
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).adapter?.notifyDataSetChanged()
        updateListVisibility()
    }

    fun removeItem(item: AZItemEntity<PatientBean>) {
        // Found by equals; if it is absent, nothing is removed or reported, and only the scroll
        // below runs.
        val index = selectedList.indexOf(item)
        if (index >= 0) {
            findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).adapter?.notifyItemRemoved(selectedList.indexOf(item))
            selectedList.remove(item)
            findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).adapter?.notifyDataSetChanged()
            searchListener?.onItemDeselected(item)
            updateListVisibility()
        }
        // Scrolls to where the removed chip was, clamped to the new last index; with three chips,
        // removing index 2 leaves size 2, so 2 > 1 and it scrolls to 1, while removing index 0
        // scrolls to 0.
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).scrollToPosition(if (index > selectedList.size - 1) selectedList.size - 1 else index)
    }

    fun bindListeners() {
        findViewById<TextView>(R.id.wt_view_patient_search_et).setOnClickListener { view -> onSearchClick(view) }
    }

    /**
     * Hidden when empty; otherwise the width is 41 dp per chip, capped at maxListWidth.
     */
    fun updateListVisibility() {
        if (selectedList.isEmpty()) {
            findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).visibility = GONE
        } else {
            findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).visibility = VISIBLE
            // For example, if dpToPx(41f) gives 123, five chips want 615 px, which exceeds a 570
            // px cap, so the width is 570.
            val w = selectedList.size * DimensionUtils.dpToPx(41.0f)
            // The strip's layout params are cast to LinearLayout.LayoutParams, so its parent in
            // the layout must be a LinearLayout.
            if (w > maxListWidth) {
                (findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).layoutParams as LinearLayout.LayoutParams).width = maxListWidth
            } else (findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).layoutParams as LinearLayout.LayoutParams).width = w
        }
    }

    /**
     * Replaces the chips wholesale with no filtering and no listener calls; the elements are
     * copied, so the caller's list is not kept.
     */
    fun restoreSelection(selectedItems: List<AZItemEntity<PatientBean>>) {
        selectedList.clear()
        selectedList.addAll(selectedItems)
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).adapter?.notifyDataSetChanged()
        updateListVisibility()
        findViewById<RecyclerView>(R.id.wt_view_patient_search_recycler).scrollToPosition(selectedList.size - 1)
    }

    fun setOnSearchBarListener(listener: SearchBarListener) {
        this.searchListener = listener
    }
    
}
