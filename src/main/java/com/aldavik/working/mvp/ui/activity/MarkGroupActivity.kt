/*
 * Lets the user pick up to a limit of labels from a presenter-loaded list, add new labels, and
 * delete non-system labels in an edit mode, then returns the chosen names to the caller. start()
 * packs the preselected names and a flag into the intent, and initData reads them and asks the
 * presenter for labels. onLabelsLoaded fills the shared labels list, which LabelAdapter wraps by
 * reference and redraws on notifyDataChanged. The title bar's tag is the Boolean edit-mode switch
 * that both the adapter and the click handlers read.
 */
package com.aldavik.working.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.clinic.mvp.LabelContract
import app.presenter3.LabelPresenter
import app.util.DebounceState
import app.util.ScreenUtils
import app.util.ToastUtils2
import org.jetbrains.anko.internals.AnkoInternals
import com.aldavik.common.CommonActivity
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.LabelBean
import com.aldavik.working.entity.res.LabelListResBean
import com.aldavik.working.event.LabelCRUDEvent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import org.greenrobot.eventbus.EventBus
import com.trello.rxlifecycle3.LifecycleTransformer

class MarkGroupActivity : CommonActivity<LabelPresenter>(), LabelContract.View2,
    TagFlowLayout.OnTagClickListener {
    /**
     * Holds the activity's own labels list, so changes made to labels followed by
     * notifyDataChanged appear without building a new adapter.
     */
    private inner class LabelAdapter(val labels: List<LabelBean>) :
        TagAdapter<LabelBean>(labels) {

        @SuppressLint("InflateParams")
        private fun createItemView(label: LabelBean): View {
            // A fresh view is inflated on every call, so the delete icon and colours are
            // recomputed from the current mode and selection on each redraw.
            val view = LayoutInflater.from(applicationContext)
                .inflate(R.layout.wt_holder_mark_group_item, null)
            val layout = view.findViewById<LinearLayout>(R.id.wt_holder_mark_group_item_layout)
            val x = view.findViewById<ImageView>(R.id.wt_holder_mark_group_item_x)
            val name = view.findViewById<TextView>(R.id.wt_holder_mark_group_item_name)
            x.setOnClickListener { onDeleteClick(this@MarkGroupActivity, label, it) }
            name.setOnClickListener { onSelectClick(this@MarkGroupActivity, label, it) }
            name.text = label.name
            // In edit mode the delete icon shows only for non-system labels. Outside edit mode it
            // is hidden for every label.
            if (findViewById<TitleTextBarView>(R.id.wt_act_mark_group_title_bar).tag as Boolean) {
                if (label.isSysLabel) {
                    x.visibility = View.GONE
                } else {
                    x.visibility = View.VISIBLE
                }
            } else {
                x.visibility = View.GONE
            }
            // Selection is matched by name, not by object, so labels sharing a name are
            // highlighted together.
            if (selectedNames.contains(label.name)) {
                layout.setBackgroundResource(R.drawable.wt_mark_group_item_bg_1)
                name.setTextColor(Color.parseColor("#E94544"))
            } else {
                layout.setBackgroundResource(R.drawable.wt_mark_group_item_bg_0)
                name.setTextColor(Color.parseColor("#040404"))
            }
            return view
        }

        /**
         * The view is built from labels[position]; the passed item t is not used.
         */
        override fun getView(parent: FlowLayout?, position: Int, t: LabelBean?): View {
            return createItemView(labels[position])
        }

        private fun onDeleteClick(activity: MarkGroupActivity, label: LabelBean, view: View) {
            // Repeated taps within the debounce window are dropped before deletion.
            if (DebounceState.isDebounced()) {
                return
            }
            activity.deleteLabel(label)
        }

        private fun onSelectClick(activity: MarkGroupActivity, label: LabelBean, view: View) {
            if (DebounceState.isDebounced()) {
                return
            }
            // Tapping a name only toggles selection outside edit mode. In edit mode the tap does
            // nothing.
            if (!(activity.findViewById<TitleTextBarView>(R.id.wt_act_mark_group_title_bar).tag as Boolean)) {
                activity.toggleSelect(label)
            }
        }
    }

    companion object {
        /**
         * The names are copied into an ArrayList so they can travel as a string array list extra,
         * and a null list becomes an empty one. The keys "selectedList" and "flag" must match the
         * ones initData reads.
         */
        fun start(act: Activity, requestCode: Int, selectedList: List<String>?, flag: Int) {
            val list = ArrayList<String>()
            selectedList?.forEach {
                list.add(it)
            }
            AnkoInternals.internalStartActivityForResult(
                act, MarkGroupActivity::class.java, requestCode,
                arrayOf("selectedList" to list, "flag" to flag)
            )
        }
    }

    /**
     * Read from the intent and passed to the presenter's selectLabel call.
     */
    var flag = 0
    private var adapter: LabelAdapter? = null
    private val labels: MutableList<LabelBean> = ArrayList()
    /**
     * Names currently chosen, in the order they were added. This list is what onBackPressed
     * returns.
     */
    private val selectedNames: MutableList<String> = ArrayList()
    /**
     * Stays 5 until onLabelsLoaded supplies the bean's max.
     */
    private var maxSelect = 5
    /**
     * Stays 8 unless the loaded bean gives labelLength; it caps the new-label input.
     */
    private var labelLength = 8
    override fun getLayoutId(): Int {
        return R.layout.wt_activity_mark_group
    }

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_mark_group_title_bar).setTitle("标签分组")
        // The title bar's tag holds whether edit mode is on
        findViewById<TitleTextBarView>(R.id.wt_act_mark_group_title_bar).tag=false
        findViewById<TitleTextBarView>(R.id.wt_act_mark_group_title_bar).setMenuText("编辑")
        findViewById<TitleTextBarView>(R.id.wt_act_mark_group_title_bar).setOnTitleTextBarViewCallBack(
            object : TitleTextBarView.TitleTextBarCallBack {
                override fun onMenuClick() {
                    // Leaving edit mode passes the current list to the presenter's showLabels.
                    // Deletions made in deleteLabel stay local until then.
                    if (findViewById<TitleTextBarView>(R.id.wt_act_mark_group_title_bar).tag as Boolean) {
                        findViewById<TitleTextBarView>(R.id.wt_act_mark_group_title_bar).tag=false
                        findViewById<TitleTextBarView>(R.id.wt_act_mark_group_title_bar).setMenuText("编辑")
                        presenter2?.showLabels(labels)
                    } else {
                        findViewById<TitleTextBarView>(R.id.wt_act_mark_group_title_bar).tag=true
                        findViewById<TitleTextBarView>(R.id.wt_act_mark_group_title_bar).setMenuText("完成")
                    }
                    // A redraw is needed so the delete icons appear or disappear for the new mode.
                    adapter?.notifyDataChanged()
                }

                override fun onBackClick() {
                    onBackPressed()
                }
            })
        findViewById<TextView>(R.id.wt_act_mark_group_create_label).setOnClickListener {
            onCreateClick(
                it
            )
        }
        // The adapter is attached only after the tag is set to false, because createItemView casts
        // the tag to Boolean.
        val adapter = LabelAdapter(labels)
        this.adapter = adapter
        findViewById<TagFlowLayout>(R.id.wt_act_mark_group_flow_layout).adapter = adapter
    }

    override fun initData() {
        flag = intent.getIntExtra("flag", 0)
        val selectedList = intent.getStringArrayListExtra("selectedList")
        selectedList?.forEach {
            selectedNames.add(it)
        }
        // The result arrives in onLabelsLoaded.
        presenter2?.selectLabel(flag)
    }

    override fun createPresenter(): LabelPresenter {
        return LabelPresenter(this)
    }

    override fun onLabelsLoaded(result: Boolean, bean: LabelListResBean?) {
        // A failed load closes the screen without setting a result.
        if (!result) {
            this.finish()
            return
        }
        labelLength = bean?.labelLength ?: 8
        findViewById<EditText>(R.id.wt_act_mark_group_new_label).filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(labelLength))
        // Keeps only the preselected names that exist in the loaded list, in server order. For
        // example, selected [A, X] with server labels [A, B] leaves [A].
        val tempNames: MutableList<String> = ArrayList()
        bean?.patientVos?.forEach { item ->
            if (selectedNames.indexOf(item.name) >= 0) {
                tempNames.add(item.name)
            }
        }
        selectedNames.clear()
        selectedNames.addAll(tempNames)
        // A null bean or missing max keeps the previous limit.
        maxSelect = bean?.max ?: maxSelect
        updateCount(bean?.patientVos?.size ?: 0)
        // The loaded labels are added to the list the adapter wraps, and the redraw below shows
        // them.
        bean?.patientVos?.let { labels.addAll(it) }
        findViewById<TagFlowLayout>(R.id.wt_act_mark_group_flow_layout).adapter.notifyDataChanged()
    }

    /**
     * Called after addLabel. On success the new label is appended locally, the input is cleared,
     * the keyboard is hidden and LabelCRUDEvent(1) is posted. On failure nothing changes.
     */
    override fun onLabelResult(result: Boolean, newLabel: String) {
        if (!result) return
        labels.add(
            LabelBean(
                newLabel
            )
        )
        findViewById<TagFlowLayout>(R.id.wt_act_mark_group_flow_layout).adapter.notifyDataChanged()
        updateCount(labels.size)
        findViewById<EditText>(R.id.wt_act_mark_group_new_label).setText("")
        ScreenUtils.hideKeyboard(findViewById(R.id.wt_act_mark_group_new_label))
        EventBus.getDefault().post(LabelCRUDEvent(1))
    }

    override fun onLabelRemoved(result: Boolean) {
        // The toast appears only on success, but the LabelCRUDEvent(0) is posted either way.
        if (result) ToastUtils2.showMessage("标签保存成功")
        EventBus.getDefault().post(LabelCRUDEvent(0))
    }

    private fun deleteLabel(label: LabelBean) {
        // System labels are refused with a toast. Other labels are removed from both the list and
        // the selection on the client only.
        if (label.isSysLabel) {
            ToastUtils2.showMessage("默认标签不可删除")
            return
        }
        labels.remove(label)
        selectedNames.remove(label.name)
        adapter?.notifyDataChanged()
        updateCount(labels.size)
    }

    private fun toggleSelect(label: LabelBean) {
        if (selectedNames.contains(label.name)) {
            selectedNames.remove(label.name)
        } else {
            // Deselecting is always allowed. Adding is refused at the limit: with maxSelect 5 and
            // 5 names selected, a sixth shows a toast and returns without a redraw.
            if (maxSelect > selectedNames.size) {
                selectedNames.add(label.name)
            } else {
                ToastUtils2.showMessage("最多可选择" + maxSelect + "个标签")
                return
            }
        }
        adapter?.notifyDataChanged()
    }

    @SuppressLint("SetTextI18n")
    private fun updateCount(number: Int) {
        findViewById<TextView>(R.id.wt_act_mark_group_title_num).text = "共" + number + "个标签"
    }

    private fun onCreateClick(view: View) {
        if (DebounceState.isDebounced()) {
            return
        }
        val name = findViewById<EditText>(R.id.wt_act_mark_group_new_label).text.toString()
        // Empty or whitespace-only input is rejected. Otherwise the text goes to the presenter
        // untrimmed, already capped by the length filter.
        if (name.isBlank()) {
            ToastUtils2.showMessage("请输入标签名称")
            return
        }
        presenter2?.addLabel(name)
    }

    /**
     * In edit mode a tapped tag is deleted; otherwise its selection is toggled. It always returns
     * true, so the tap counts as handled.
     */
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        if (DebounceState.isDebounced()) {
            return true
        }
        val label = labels[position]
        if (findViewById<TitleTextBarView>(R.id.wt_act_mark_group_title_bar).tag as Boolean) {
            deleteLabel(label)
        } else {
            toggleSelect(label)
        }
        return true
    }

    /**
     * Both the title bar's back arrow and the system back button end here. The selection is
     * therefore always returned under "selected" with result code 200.
     */
    override fun onBackPressed() {
        val result = ArrayList<String>()
        selectedNames.forEach {
            result.add(it)
        }
        val intent = Intent()
        intent.putStringArrayListExtra("selected", result)
        setResult(200, intent)
        finish()
    }

    override fun onPause() {
        // The keyboard is hidden before the screen pauses so it does not stay open.
        ScreenUtils.hideKeyboard(findViewById(R.id.wt_act_mark_group_new_label))
        super.onPause()
    }

    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()
}
