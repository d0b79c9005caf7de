/*
 * Shows patient search history labels as tappable tags in a TagFlowLayout and reports the tapped
 * label through the listener. The labels live in one list that both the adapter's getView and the
 * click handler index, and setLabels replaces its contents and then asks the adapter to redraw. A
 * separate background frame hides the soft keyboard when tapped, ignoring debounced taps.
 */
package com.aldavik.working.mvp.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.util.DebounceState
import app.util.ScreenUtils
import com.aldavik.working.R
import com.aldavik.working.entity.LabelBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class SearchPatientHistoryView : FrameLayout {

    interface SearchPatientHistoryListener {
        fun onLabelClick(label: LabelBean)
    }

    private var listener: SearchPatientHistoryListener? = null

    private val labels = mutableListOf<LabelBean>()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.wt_view_search_patient_history, this)
        // Tapping this frame hides the keyboard; taps that fall inside the debounce window are
        // dropped.
        findViewById<FrameLayout>(R.id.wt_view_search_patient_history_useless).setOnClickListener {
            if (DebounceState.isDebounced()) return@setOnClickListener
            ScreenUtils.hideKeyboard(findViewById<FrameLayout>(R.id.wt_view_search_patient_history_useless))
        }
        setupFlow()
    }

    private fun setupFlow() {
        findViewById<TagFlowLayout>(R.id.wt_view_search_patient_history_flow).adapter = object : TagAdapter<LabelBean>(labels) {
            override fun getView(parent: FlowLayout?, position: Int, label: LabelBean): View {
                // Reads this view's own labels list by position rather than using the label
                // argument.
                return createLabelView(labels[position])
            }
        }
        findViewById<TagFlowLayout>(R.id.wt_view_search_patient_history_flow).setOnTagClickListener { view, index, _ ->
            this@SearchPatientHistoryView.listener?.onLabelClick(labels[index])
            true
        }
    }

    fun setLabels(items: ArrayList<LabelBean>?) {
        // A null list is ignored and the old labels stay; an empty list clears all tags.
        if (items != null) {
            labels.clear()
            labels.addAll(items)
            findViewById<TagFlowLayout>(R.id.wt_view_search_patient_history_flow).adapter.notifyDataChanged()
        }
    }

    fun setOnSearchPatientHistoryViewListener(listener: SearchPatientHistoryListener) {
        this.listener = listener
    }

    private fun createLabelView(label: LabelBean): TextView {
        val labelView = TextView(context)
        labelView.setBackgroundResource(R.drawable.wt_search_patient_history_item_bg)
        labelView.setTextColor(Color.parseColor("#040404"))
        labelView.textSize = 12f
        // The text is the name followed by the count in parentheses, e.g. name "Fever" with count
        // 3 shows "Fever(3)".
        labelView.text = label.name + "(" + label.count + ")"
        return labelView
    }

}
