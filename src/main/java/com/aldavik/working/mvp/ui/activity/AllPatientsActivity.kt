/*
 * Shows the patient list with an A–Z side index, loaded through PatientListPresenter, in either a
 * browse mode or a select mode chosen by the "isSelected" extra. The current selection lives in
 * the PatientsSearchViewBar's selectedList. Adapter rows, the menu count and the select-all view
 * are redrawn from that list through updateSelectedTotal. The confirm menu either opens a share
 * dialog, when all three share extras are present, or copies the selection into PatientCache and
 * finishes with result 313. On each reload in select mode, patients already in PatientCache are
 * matched by id and ticked again.
 */
package com.aldavik.working.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.PatientCache
import app.patient.PatientListCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.base.event.RefreshEvent
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.PatientBean
import com.aldavik.common.entity.type.MsgTypeEnum
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.AZItemEntity
import com.aldavik.working.event.NewPatientStatusEvent
import com.aldavik.working.mvp.ui.adapter.AllPatientsAdapter
import com.aldavik.working.mvp.ui.dialog.SharePatientArticlesDialog
import com.aldavik.working.mvp.ui.view.AZHintSideBar
import com.aldavik.working.mvp.ui.view.AZSideBar
import com.aldavik.working.mvp.ui.view.PatientsSearchViewBar
import com.aldavik.working.mvp.ui.view.PatientsSelectedTotalView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.clinic.mvp.PatientListContract
import ui.dialog.StoreGuard
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.presenter3.PatientListPresenter
import app.router.ClinicRoutes
import app.util.DebounceState
import app.util.ScreenUtils
import app.util.ToastUtils2
import java.util.Locale

/**
 * Registered with ARouter under this path, so other modules open it by route string rather than by
 * class.
 */
@Route(path = "/wt/all_patients")
class AllPatientsActivity : CommonActivity<PatientListPresenter>(),
    PatientListContract.View2, AZSideBar.OnLetterChangedListener,
    PatientsSearchViewBar.SearchBarListener,
    PatientListCallback,
    PatientsSelectedTotalView.OnSelectedTotalChangeListener {
    /**
     * Read from the "isSelected" extra in initData; it switches the title, the menu text, the
     * selected-total view, the adapter mode and the restore from PatientCache.
     */
    private var selectMode = false
    /**
     * Read from "source_type", with -1 when absent, and passed only to sharePatientArticles.
     */
    private var sourceType = -1

    companion object {
        /**
         * Result code set by finishWithResult together with the "selected" extra.
         */
        const val Rlt_PatientsBatchSelect = 313
    }

    /**
     * 初始化布局文件
     */
    override fun getLayoutId(): Int = R.layout.wt_activity_all_patients


    /**
     * Suppressed because the recycler's touch listener below returns false without calling
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        //标题栏
        findViewById<TitleTextBarView>(R.id.wt_act_all_patients_title_bar).apply {
            setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    onBackPressed()
                }

                // One menu button serves both sharing and confirming; showShareDialog returns true
                // when it handled the click (dialog shown or empty-selection toast), otherwise the
                // selection is returned to the caller.
                override fun onMenuClick() {
                    var selectedList = this@AllPatientsActivity.findViewById<PatientsSearchViewBar>(
                        R.id.wt_act_all_patients_search_bar
                    ).selectedList
                    if (showShareDialog(selectedList)) {
                        return
                    }
                    finishWithResult(selectedList)
                }
            })
        }
        //搜索条
        findViewById<PatientsSearchViewBar>(R.id.wt_act_all_patients_search_bar).apply {
            setOnSearchBarListener(this@AllPatientsActivity)
        }
        findViewById<PatientsSelectedTotalView>(R.id.wt_act_all_patients_selected_total_view).apply {
            setOnPatientsSelectedTotalViewListener(this@AllPatientsActivity)
        }
        // Debounced; when StoreGuard.checkAccess returns true the click stops here, otherwise the
        // message composer opens with the NOTICE type.
        findViewById<ImageView>(R.id.wt_act_all_patients_send_btn).setOnClickListener { v ->
            if (DebounceState.isFastClick()) {
                return@setOnClickListener
            }
            if (StoreGuard.checkAccess(
                    this
                )
            ) {
                return@setOnClickListener
            }

            ClinicRoutes.openSendMsg(
                MsgTypeEnum.NOTICE
            )
        }
        //刷新控件
        findViewById<SmartRefreshLayout>(
            R.id.wt_act_all_patients_refresh
        ).apply {
            // The whole list arrives in one load, so only pull-to-refresh is used.
            setEnableAutoLoadMore(false)

            //设置刷新监听
            setOnRefreshListener {
                // Every refresh reloads the full list; the answer comes back in onPatientsLoaded,
                // which also ends the refresh animation.
                presenter?.loadPatientList()
            }

        }
        //列表
        findViewById<RecyclerView>(R.id.wt_act_all_patients_recycler).apply {
            layoutManager = LinearLayoutManager(this@AllPatientsActivity)
            adapter = AllPatientsAdapter(this@AllPatientsActivity)
            // Returns false so the touch is not consumed: the keyboard hides while scrolling and
            // item clicks still reach the rows.
            this.setOnTouchListener { _, _ ->
                //列表触摸触发-隐藏键盘
                ScreenUtils.hideKeyboard(findViewById(R.id.wt_act_all_patients_recycler))
                return@setOnTouchListener false
            }
        }
        //字母索引条
        findViewById<AZHintSideBar>(
            R.id.wt_act_all_patients_az_bar
        ).apply {
            //设置字母索引变化监听
            setOnChooseLetterChangedListener(this@AllPatientsActivity)
        }
    }


    /**
     * 加载数据
     */
    override fun initData() {
        // Defaults to false, which gives the browse mode.
        selectMode = intent.getBooleanExtra("isSelected", false)

        // 根据模式设置标题和初始状态
        if (selectMode) {
            // 选择模式
            findViewById<TitleTextBarView>(R.id.wt_act_all_patients_title_bar).setTitle("选择患者")
            findViewById<TitleTextBarView>(R.id.wt_act_all_patients_title_bar)
                .setMenuText("确定")
            findViewById<PatientsSelectedTotalView>(R.id.wt_act_all_patients_selected_total_view)
                .visibility = View.VISIBLE
        } else {
            // 普通模式
            findViewById<TitleTextBarView>(R.id.wt_act_all_patients_title_bar).setTitle("全部客户")
            findViewById<PatientsSelectedTotalView>(R.id.wt_act_all_patients_selected_total_view)
                .visibility = View.GONE
        }
        // 0 routes a share to sharePatientArticles and 1 to sendPatientList; any other value makes
        // the share do nothing.
        shareType = intent.getIntExtra("share_type", 0)
        shareBizId = intent.getStringExtra("share_bizId")
        shareTitle = intent.getStringExtra("share_title")
        shareThumbnailUrl = intent.getStringExtra("share_thumbnailUrl")
        sourceType = intent.getIntExtra("source_type", -1)

        // 设置Adapter模式
        adapter2?.setSelectMode(selectMode)

        // 开始加载数据
        findViewById<SmartRefreshLayout>(R.id.wt_act_all_patients_refresh).autoRefresh()
    }

    private var shareType = 0

    /**
     * These three stay null when the extras are absent, and any null or empty one turns the share
     * path off.
     */
    private var shareBizId: String? = null
    private var shareTitle: String? = null
    private var shareThumbnailUrl: String? = null


    /**
     * Returns false when a share extra is missing, so the caller falls through to
     * finishWithResult. Returns true when it consumed the click: an empty selection only shows a
     * toast, otherwise the dialog opens. The !! below rely on this first check.
     */
    private fun showShareDialog(selectedList: MutableList<AZItemEntity<PatientBean>>): Boolean {
        if (shareBizId.isNullOrEmpty() || shareTitle.isNullOrEmpty() || shareThumbnailUrl.isNullOrEmpty()){
            return false
        }

        if (selectedList.isEmpty()) {
            ToastUtils2.show("请选择患者")
            return true
        }

        val dialog = SharePatientArticlesDialog(
            mList = selectedList,
            title = shareTitle!!,
            thumbnailUrl = shareThumbnailUrl!!,
            bizId = shareBizId!!,
            listener = object : SharePatientArticlesDialog.ShareListener {
                override fun onShare(
                    list: List<AZItemEntity<PatientBean>>,
                    bizId: String
                ) {
                    // The outcome comes back through onPatientShared or onPatientsDeleted, and
                    // each closes the screen on success.
                    if (shareType == 0) {
                        presenter?.sharePatientArticles(list, bizId, sourceType)
                    } else if (shareType == 1) {
                        presenter?.sendPatientList(list, bizId)
                    }
                }
            }
        )
        dialog.show(supportFragmentManager, "share_articles")
        return true
    }

    /**
     * 加载数据
     */
    override fun onPatientsLoaded(success: Boolean, data: ArrayList<AZItemEntity<PatientBean>>?) {
        // Ends the spinner on failure too; a failed load keeps the rows already shown.
        findViewById<SmartRefreshLayout>(R.id.wt_act_all_patients_refresh).finishRefresh()
        if (!success) {
            return
        }
        // Example: the cache holds patients with ids 7 and 9 and data has entries for 3, 7 and 9.
        // oldChecked gets the 7 and 9 entries, in cache order. Cached ids missing from data are
        // dropped.
        if(selectMode && (PatientCache.patients?.size?:0) > 0) {
            // 恢复勾选列表
            var oldChecked = arrayListOf<AZItemEntity<PatientBean>>()
            PatientCache.patients?.forEach{ it ->
                if (data == null) {
                    return@forEach
                }
                for (it2 in data) {
                    if(it.id == it2.value?.id) {
                        oldChecked.add(it2)
                        // Only the first entry matching each cached patient is taken.
                        break
                    }
                }
            }
            findViewById<PatientsSearchViewBar>(R.id.wt_act_all_patients_search_bar).restoreSelection(
                oldChecked
            )

        }

        // Runs after the restore and also on a null list.
        adapter2?.setItems(data)

        // 更新已选总人数显示
        updateSelectedTotal()
    }

    /**
     * 当索引改变时，定位列表位置
     */
    override fun onLetterChanged(value: String) {
        //RecyclerView滚到对应位置
        adapter2?.findTitlePosition(value.lowercase(Locale.getDefault()))?.let {
            // A negative position means the adapter has no section for that letter; offset 0 puts
            // the section header at the top.
            if (it >= 0) {
                (findViewById<RecyclerView>(R.id.wt_act_all_patients_recycler).layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(it, 0)
            }
        }
    }

    /**
     * 当选择条目改变
     */
    override fun onItemSelected(item: AZItemEntity<PatientBean>) {
        // The search bar's selectedList is the only store of ticked items, so selection goes
        // there, not to the adapter.
        findViewById<PatientsSearchViewBar>(R.id.wt_act_all_patients_search_bar).addItem(item)
    }

    /**
     * Redraws just that row and recounts.
     */
    override fun onItemDeselected(item: AZItemEntity<PatientBean>) {
        // 刷新列表显示
        adapter2?.refreshItem(item)
        // 更新已选总人数
        updateSelectedTotal()
    }

    override fun onItemSelected2(item: AZItemEntity<PatientBean>) {
        adapter2?.refreshItem(item)
        // 更新已选总人数
        updateSelectedTotal()
    }

    /**
     * Removing from the search bar keeps its selectedList in step with the unticked row.
     */
    override fun onItemRemoved(item: AZItemEntity<PatientBean>) {
        findViewById<PatientsSearchViewBar>(R.id.wt_act_all_patients_search_bar).removeItem(item)
    }

    /**
     * 搜索框发生输入改变
     */
    override fun onSearchTextChanged(searchKey: String) {
        onSearchCancelled()
    }

    /**
     * 搜索框触发取消或搜索按钮点击动作
     */
    override fun onSearchCancelled() {
    }

    override fun onTouchReleased() {
    }

    override fun createPresenter(): PatientListPresenter = PatientListPresenter(this)

    /**
     * Looked up on each access. The cast is non-null, so reading it before initViews installs the
     * adapter throws instead of yielding null.
     */
    val adapter2: AllPatientsAdapter?
        get() = (findViewById<RecyclerView?>(R.id.wt_act_all_patients_recycler)?.adapter as AllPatientsAdapter)

    /**
     * Returns selectMode, so this is true only in select mode.
     */
    override fun isSelectAllChecked(): Boolean {
        return selectMode
    }

    /**
     * Hands the callback the search bar's current selection.
     */
    override fun getItems(): List<AZItemEntity<PatientBean>> {
        return findViewById<PatientsSearchViewBar>(R.id.wt_act_all_patients_search_bar).selectedList
    }

    /**
     * Select-all copies every adapter item into the search bar, and deselect clears it. The full
     * redraw updates every row's tick before recounting.
     */
    override fun onSelectedTotalChanged(isSelectAll: Boolean) {
        if (isSelectAll) {
            val items = adapter2?.getItems()
            findViewById<PatientsSearchViewBar>(R.id.wt_act_all_patients_search_bar).setItems(items)
            adapter2?.notifyDataSetChanged()
        } else {
            findViewById<PatientsSearchViewBar>(R.id.wt_act_all_patients_search_bar).clearItems()
            adapter2?.notifyDataSetChanged()
        }
        updateSelectedTotal()
    }

    /**
     * 更新已选总人数显示
     */
    private fun updateSelectedTotal() {
        // Example: with 3 selected the menu reads "确定(3)"; with none it reads plain "确定".
        val selectedList = findViewById<PatientsSearchViewBar>(R.id.wt_act_all_patients_search_bar).selectedList
        if (selectedList.size > 0) {
            findViewById<TitleTextBarView>(R.id.wt_act_all_patients_title_bar)
                .setMenuText("确定(${selectedList.size})")
        } else {
            findViewById<TitleTextBarView>(R.id.wt_act_all_patients_title_bar)
                .setMenuText("确定")
        }
        // 检查全选状态
        val isAll = adapter2?.isAllSelected(selectedList.size) ?: false
        // isAll comes from adapter.isAllSelected(count) and falls back to false when there is no
        // adapter.
        findViewById<PatientsSelectedTotalView>(R.id.wt_act_all_patients_selected_total_view)
            .setSelectedTotal(isAll)
    }

    /**
     * Empties the previous cached list, then assigns a fresh one holding each selected entry's
     * value. An entry with a null value throws at the !!.
     */
    private fun finishWithResult(selectedList: MutableList<AZItemEntity<PatientBean>>) {
        // 保存选中的客户列表到缓存
        PatientCache.patients?.clear()
        PatientCache.patients = arrayListOf()
        selectedList.forEach { item->
            PatientCache.patients?.add(item.value!!)
        }
        val intent = Intent()
        intent.putExtra("selected", true)
        // The caller receives code 313 with "selected" = true and reads the patients from
        // PatientCache.
        setResult(Rlt_PatientsBatchSelect, intent)
        finish()
    }

    override fun getCurrentSelection(): MutableList<AZItemEntity<PatientBean>>? {
        return adapter2?.getItems()
    }


    /**
     * Forwards the presenter's lifecycle binding to bindToLifecycle.
     */
    override fun <T> bindLifecycle() = bindToLifecycle<T>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only when both requestCode and resultCode equal 1110. It pulls the ticks from
        // SearchPatientActivity's shared list, applies them, then clears that list so they are not
        // applied twice.
        if (requestCode == resultCode && requestCode == 1110) {
            // 同步搜索页的勾选状态
            val selectedItems = SearchPatientActivity.getSelectedPatients()
            findViewById<PatientsSearchViewBar>(R.id.wt_act_all_patients_search_bar).restoreSelection(selectedItems)
            // 清空已处理的搜索页勾选数据
            selectedItems.clear()
            // Full redraw so rows ticked on the search page show as ticked here.
            findViewById<RecyclerView>(R.id.wt_act_all_patients_recycler).adapter?.notifyDataSetChanged()
            updateSelectedTotal()
        }
    }

    /**
     * On failure the screen stays open; on success it closes.
     */
    override fun onPatientShared(isSuccess: Boolean) {
        if (!isSuccess) return
        ToastUtils2.show("商品分享成功")
        finish()
    }

    /**
     * As with onPatientShared, only a success closes the screen.
     */
    override fun onPatientsDeleted(isSuccess: Boolean) {
        if (!isSuccess) return
        ToastUtils2.show("文章分享成功")
        finish()
    }

    /**
     * Reloads only when the event flags a patient-info update; other RefreshEvents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: RefreshEvent) {
        if (event.isPatientInfoUpdate){
            presenter?.loadPatientList()
        }
    }

    /**
     * Overload picked by event type; it clears the new-patient mark for that id only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: NewPatientStatusEvent) {
        // 清除新增标记
        adapter2?.clearNewFlag(event.patientId)
    }

    /**
     * Stops any running refresh animation when the screen leaves the foreground.
     */
    override fun onPause() {
        findViewById<SmartRefreshLayout>(
            R.id.wt_act_all_patients_refresh
        ).finishRefresh()
        super.onPause()
    }
}
