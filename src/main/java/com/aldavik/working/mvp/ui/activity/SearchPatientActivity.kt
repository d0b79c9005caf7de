/*
 * Patient search screen that matches typed text against a patient list handed over through start,
 * or filters that list by a tapped label, and shows the matches in PatientsSearchResultView. The
 * full list and the selection sit in companion-object lists shared by every instance. The caller
 * fills them before launch and, in select mode, reads the selection back through
 * getSelectedPatients after result code 1110. Text changes, label clicks and the clear-label
 * button toggle between the history view and the result view, while the PinyinIndexView callbacks
 * add to or remove from the shared selection.
 */
package com.aldavik.working.mvp.ui.activity

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.search.PinyinSearcher
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.PatientBean
import com.aldavik.working.R
import com.aldavik.working.entity.AZItemEntity
import com.aldavik.working.entity.LabelBean
import com.aldavik.working.entity.PinyinSearchIndex
import com.aldavik.working.mvp.ui.view.PatientsSearchResultView
import com.aldavik.working.mvp.ui.view.SearchPatientHistoryView
import app.util.DebounceState
import app.util.ScreenUtils
import app.clinic.mvp.LabelListContract
import app.presenter3.LabelListPresenter
import org.jetbrains.anko.internals.AnkoInternals
import app.patient.PinyinIndexView
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * 搜索用户
 */
class SearchPatientActivity : CommonActivity<LabelListPresenter>(), LabelListContract.LabelListView, PinyinIndexView, SearchPatientHistoryView.SearchPatientHistoryListener {
    /**
     * Read from the "isSelected" extra in initData. When true, the confirm button reads "确定" and
     * reports result 1110 before closing.
     */
    private var isSelectMode: Boolean = false

    companion object {

        /**
         * Candidate list for searching. start replaces its contents, and it is emptied again on
         * confirm and in onDestroy, so later searches find nothing until start runs again.
         */
        private val allPatients: MutableList<AZItemEntity<PatientBean>> = mutableListOf()
        /**
         * Current selection, seeded by start from selectedPatientList. It is not cleared when the
         * activity is destroyed, which lets the caller read it after the result arrives.
         */
        private val selectedPatients: MutableList<AZItemEntity<PatientBean>> = mutableListOf()

        fun getSelectedPatients(): MutableList<AZItemEntity<PatientBean>> {
            return selectedPatients
        }

        /**
         * Copies both lists into the companion lists before launching, so a null or empty argument
         * leaves the matching list empty. The activity is started for result with request code
         * 1110, and the select flag is passed as the "isSelected" extra.
         */
        fun start(
            activity: Activity,
            patients: List<AZItemEntity<PatientBean>>?,
            selectedPatientList: List<AZItemEntity<PatientBean>>?,
            isSelectMode: Boolean = false
        ) {
            allPatients.clear()
            if (!patients.isNullOrEmpty()) {
                allPatients.addAll(patients)
            }

            selectedPatients.clear()
            if (!selectedPatientList.isNullOrEmpty()) {
                selectedPatients.addAll(selectedPatientList)
            }

            AnkoInternals.internalStartActivityForResult(
                activity, SearchPatientActivity::class.java,
                1110,
                arrayOf("isSelected" to isSelectMode)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_search_patient
    }

    override fun initViews() {
        // 初始化搜索界面
        findViewById<SearchPatientHistoryView>(R.id.wt_act_search_patient_history).visibility = View.VISIBLE
        findViewById<SearchPatientHistoryView>(R.id.wt_act_search_patient_history).setOnSearchPatientHistoryViewListener(this)
        findViewById<PatientsSearchResultView>(R.id.wt_act_search_patient_result_view).visibility = View.GONE

        // 初始化搜索框
        initSearchEdit()
        // 确定
        initConfirmButton()
    }

    /**
     * Adds the item to the shared selection, then redraws that one row and the select-all state.
     * onItemChanged below is the removing counterpart.
     */
    override fun onItemInserted(item: AZItemEntity<PatientBean>) {
        selectedPatients.add(item)
        findViewById<PatientsSearchResultView>(R.id.wt_act_search_patient_result_view).refreshItem(item)
        refreshSelectedView()
    }

    override fun onItemChanged(item: AZItemEntity<PatientBean>) {
        selectedPatients.remove(item)
        findViewById<PatientsSearchResultView>(R.id.wt_act_search_patient_result_view).refreshItem(item)
        refreshSelectedView()
    }

    override fun clearSelection() {}

    /**
     * Adds every result that is not already selected and whose isMingYiAssistant is exactly false.
     * A null patient value yields null, which does not equal false, so such entries are skipped
     * too.
     */
    override fun setSearchIndexes(resultList: List<PinyinSearchIndex>) {
        resultList.forEach {
            if (!selectedPatients.contains(it.obj)) {
                if (it.obj.value?.isMingYiAssistant == false) {
                    selectedPatients.add(it.obj)
                }
            }
        }
        findViewById<PatientsSearchResultView>(R.id.wt_act_search_patient_result_view).notifyResultsChanged()
    }

    /**
     * Removes every listed result from the selection, the reverse of setSearchIndexes; the
     * contains check only skips items that were not selected.
     */
    override fun setPinyinIndexes(resultList: List<PinyinSearchIndex>) {
        resultList.forEach {
            if (selectedPatients.contains(it.obj)) {
                selectedPatients.remove(it.obj)
            }
        }
        findViewById<PatientsSearchResultView>(R.id.wt_act_search_patient_result_view).notifyResultsChanged()
    }

    /**
     * Hands out the shared selectedPatients list itself, so any change made through it changes the
     * selection this screen reports.
     */
    override fun getPatientItems(): MutableList<AZItemEntity<PatientBean>> {
        return selectedPatients
    }

    override fun onLabelsLoaded(
        success: Boolean,
        labels: ArrayList<LabelBean>?
    ) {
        if (!success) return
        findViewById<SearchPatientHistoryView>(R.id.wt_act_search_patient_history).setLabels(labels)
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun createPresenter(): LabelListPresenter? {
        return LabelListPresenter(this)
    }

    /**
     * 初始化搜索框
     */
    fun initSearchEdit() {
        showLabelMode(false)

        findViewById<EditText>(R.id.wt_act_search_patient_edit).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The key is read from the field and trimmed rather than taken from s. Input of
                // only spaces therefore becomes empty, searchPatients returns no matches, and the
                // history view comes back.
                val key =
                    findViewById<EditText>(R.id.wt_act_search_patient_edit).text.toString()
                        .trim()

                val searchResults = searchPatients(key)
                findViewById<PatientsSearchResultView>(R.id.wt_act_search_patient_result_view).setSearchResults(
                    searchResults
                )
                if (key.isBlank()) {
                    findViewById<SearchPatientHistoryView>(R.id.wt_act_search_patient_history).visibility =
                        View.VISIBLE
                    findViewById<PatientsSearchResultView>(R.id.wt_act_search_patient_result_view).visibility =
                        View.GONE
                } else {
                    findViewById<SearchPatientHistoryView>(R.id.wt_act_search_patient_history).visibility =
                        View.GONE
                    findViewById<PatientsSearchResultView>(R.id.wt_act_search_patient_result_view).visibility =
                        View.VISIBLE
                }
                refreshSelectedView()
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        findViewById<EditText>(R.id.wt_act_search_patient_edit).postDelayed({
            findViewById<EditText>(R.id.wt_act_search_patient_edit).requestFocus()
            ScreenUtils.showKeyboard(findViewById<EditText>(R.id.wt_act_search_patient_edit))
        }, 300)



        // 清除标签过滤按钮
        findViewById<ImageView>(R.id.wt_act_search_patient_edit_label_x).setOnClickListener {
            // Leaves label mode and shows the history view again. The label results already given
            // to the result view stay in place until the next text change.
            showLabelMode(false)
            findViewById<SearchPatientHistoryView>(R.id.wt_act_search_patient_history).visibility =
                View.VISIBLE
            findViewById<PatientsSearchResultView>(R.id.wt_act_search_patient_result_view).visibility =
                View.GONE
        }
    }

    /**
     * 确定
     */
    fun initConfirmButton() {
        findViewById<TextView>(R.id.wt_act_search_patient_ben).setOnClickListener {
            // 防止重复点击
            if (DebounceState.isDebounced()) return@setOnClickListener

            // 隐藏键盘
            ScreenUtils.hideKeyboard(findViewById<EditText>(R.id.wt_act_search_patient_edit))

            // Only select mode sets a result, so a plain search closes with no result for the
            // caller. finish does not end the method, so allPatients is still emptied afterwards.
            if (isSelectMode) setResult(1110)
            finish()
            allPatients.clear()
        }
    }

    /**
     * 刷新选中数据
     */
    fun refreshSelectedView() {
        // Passes the whole shared selection, not just the visible results, to the result view to
        // update its select-all state.
        findViewById<PatientsSearchResultView>(
            R.id.wt_act_search_patient_result_view
        ).updateSelectAllState(
            selectedPatients
        )
    }


    override fun initData() {
        isSelectMode = intent.getBooleanExtra("isSelected", false)
        findViewById<PatientsSearchResultView>(
            R.id.wt_act_search_patient_result_view
        ).configure(this, isSelectMode)

        if (isSelectMode) {
            findViewById<TextView>(R.id.wt_act_search_patient_ben).text = "确定"
        }

        presenter?.setLabelEnabled(isSelectMode)
    }

    /**
     * 搜索用户
     */
    fun searchPatients(
        searchKey: String
    ): MutableList<PinyinSearchIndex> {
        val searchList = mutableListOf<PinyinSearchIndex>()
        // An empty key returns an empty list without scanning allPatients.
        if (searchKey.isEmpty()) {
            return searchList
        }

        allPatients.forEach {
            // Title rows are skipped. Every other row goes through PinyinSearcher.search and is
            // kept only when that returns a non-null index.
            if (!it.isTitle) {
                val result = PinyinSearcher.search(it, searchKey)
                if (result != null) {
                    searchList.add(result)
                    result.log()
                }
            }
        }

        return searchList
    }

    /**
     * Keeps non-title patients whose label string contains the label's name as a substring, so the
     * name "VIP" matches the label text "VIP,新客". Patients with a null value or a null label are
     * left out. Each hit is wrapped in a PinyinSearchIndex built with two zero arguments.
     */
    fun filterByLabel(label: LabelBean): MutableList<PinyinSearchIndex> {
        return mutableListOf<PinyinSearchIndex>().apply {
            for (item in allPatients) {
                if (item.isTitle) continue
                val labelVal = item.value?.label
                if (item.value != null && labelVal != null && labelVal.contains(label.name)) {
                    this.add(PinyinSearchIndex(item, 0, 0))
                }
            }
        }
    }

    /**
     * Swaps the text field with the label row, so exactly one of the two is visible at a time.
     */
    fun showLabelMode(labelMode: Boolean) {
        if (labelMode) {
            findViewById<EditText>(R.id.wt_act_search_patient_edit).visibility = View.GONE
            findViewById<LinearLayout>(R.id.wt_act_search_patient_edit_label).visibility = View.VISIBLE
        } else {
            findViewById<EditText>(R.id.wt_act_search_patient_edit).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.wt_act_search_patient_edit_label).visibility = View.GONE
        }
    }

    /**
     * Hides the keyboard, shows the tapped label's name in place of the text field, and replaces
     * the results with the label filter. The typed text stays untouched in the hidden field.
     */
    override fun onLabelClick(label: LabelBean) {

        ScreenUtils.hideKeyboard(findViewById<EditText>(R.id.wt_act_search_patient_edit))

        findViewById<TextView>(R.id.wt_act_search_patient_edit_label_name).text = label.name
        showLabelMode(true)

        // 根据label过滤患者
        val resultList = filterByLabel(label)
        findViewById<PatientsSearchResultView>(R.id.wt_act_search_patient_result_view).setSearchResults(resultList)

        // 显示搜索结果
        findViewById<SearchPatientHistoryView>(R.id.wt_act_search_patient_history).visibility = View.GONE
        findViewById<PatientsSearchResultView>(R.id.wt_act_search_patient_result_view).visibility = View.VISIBLE


        refreshSelectedView()
    }

    override fun onDestroy() {
        super.onDestroy()
        allPatients.clear()
    }
}
