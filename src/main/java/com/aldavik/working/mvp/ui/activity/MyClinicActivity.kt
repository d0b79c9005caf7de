/*
 * Runs a clinic settings screen whose single list, backed by one MyClinicAdapter, holds clinic
 * info, a perfect-rate entry and reorderable menu rows. Each resume or pull-to-refresh calls the
 * presenter's refreshMenus, and the results come back through onMenusLoaded, onClinicInfoLoaded
 * and onPerfectRateLoaded, which write into the adapter. A long press starts a drag through the
 * ItemTouchHelper, and releasing it sends the whole item list to saveMenus. A failed save reloads
 * everything. Toggling a menu switch goes to updateMenu, and the reply rewrites just that row.
 */
package com.aldavik.working.mvp.ui.activity

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.ClinicInfoBean
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.ClinicPerfectRateBean
import com.aldavik.working.entity.MyClinicMenuBean
import com.aldavik.working.mvp.ui.adapter.MyClinicAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util.DebounceState
import app.navigation.H5Router
import app.presenter3.ClinicMenuPresenter
import app.clinic.mvp.ClinicMenuContract
import com.trello.rxlifecycle3.LifecycleTransformer

@Route(path = "/wt/my_clinic")
class MyClinicActivity : CommonActivity<ClinicMenuPresenter>(), ClinicMenuContract.View2, MyClinicAdapter.OnClinicActionListener {
    /**
     * Built in initViews. Until then it is null, so onHolderLongClick starts no drag.
     */
    private var touchHelper: ItemTouchHelper? = null
    /**
     * Set by the scroll listener in initData: true once the finger starts dragging the list, false
     * when scrolling goes idle. SETTLING leaves it unchanged.
     */
    var dragging = false

    override fun <T> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()

    override fun createPresenter(): ClinicMenuPresenter? = ClinicMenuPresenter(this)

    override fun getLayoutId(): Int = R.layout.wt_act_my_clinic

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_act_clinic_title_bar)
            .setTitle("我的云诊所")
            .setMenuText("门诊预览")
            .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }

                override fun onMenuClick() {
                    super.onMenuClick()
                    // Repeated taps within the debounce window are dropped, so the mini program
                    // opens once.
                    if (DebounceState.isFastClick()) {
                        return
                    }
                    H5Router.launchMiniProgram()
                }
            })

        findViewById<SmartRefreshLayout>(R.id.wt_act_my_clinic_refresh).apply {
            setEnableLoadMore(false)
            setOnRefreshListener { refreshData() }
        }
        // MyItemTouchCallback is an inner class so it can reach this activity's RecyclerView,
        // loading indicator and presenter.
        touchHelper = ItemTouchHelper(MyItemTouchCallback())
        touchHelper!!.attachToRecyclerView(findViewById<RecyclerView>(R.id.wt_act_my_clinic_recycler))

        findViewById<RecyclerView>(R.id.wt_act_my_clinic_recycler).apply {
            layoutManager = LinearLayoutManager(this@MyClinicActivity)
            adapter = MyClinicAdapter(this@MyClinicActivity)
        }
    }

    override fun initData() {
        findViewById<RecyclerView>(R.id.wt_act_my_clinic_recycler).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> dragging = false
                    RecyclerView.SCROLL_STATE_DRAGGING -> dragging = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    fun refreshData() {
        presenter2?.refreshMenus()
    }

    //菜单数据
    override fun onMenusLoaded(success: Boolean, list: List<MyClinicMenuBean>?) {
        // The spinner stops first, so it ends even when the call failed or returned no menus. In
        // those cases the existing rows stay as they were.
        findViewById<SmartRefreshLayout>(R.id.wt_act_my_clinic_refresh).finishRefresh()
        if (!success || list.isNullOrEmpty()) {
            return
        }
        val adapter = findViewById<RecyclerView>(R.id.wt_act_my_clinic_recycler).adapter as MyClinicAdapter
        adapter.replaceMenuItems(list)
    }

    //诊所信息
    override fun onClinicInfoLoaded(success: Boolean, bean: ClinicInfoBean?) {
        // On failure only the spinner is stopped. On success it is left running for onMenusLoaded
        // to end, and a null bean is still handed to the adapter.
        if (!success) {
            findViewById<SmartRefreshLayout>(R.id.wt_act_my_clinic_refresh).finishRefresh()
            return
        }
        val adapter = findViewById<RecyclerView>(R.id.wt_act_my_clinic_recycler).adapter as MyClinicAdapter
        adapter.updateClinicInfo(bean)

    }

    override fun onPerfectRateLoaded(success: Boolean, bean: ClinicPerfectRateBean?) {
        if (!success) {
            findViewById<SmartRefreshLayout>(R.id.wt_act_my_clinic_refresh).finishRefresh()
            return
        }
        val adapter = findViewById<RecyclerView>(R.id.wt_act_my_clinic_recycler).adapter as MyClinicAdapter
        adapter.updatePerfectRate(bean)

    }

    /**
     * Hides the indicator shown when a drag ended. A failed save reloads the menus, so the list
     * stops showing an order that was not stored.
     */
    override fun onMenuSaved(success: Boolean) {
        showLoading(false)
        if (!success) {
            refreshData()
        }
    }

    override fun onHolderLongClick(viewHolder: RecyclerView.ViewHolder) {
        touchHelper?.startDrag(viewHolder)
    }

    override fun onMenuChanged(success: Boolean, position: Int, menuItem: MyClinicMenuBean, isChecked: Boolean) {
        showLoading(false)
        val adapter = findViewById<RecyclerView>(R.id.wt_act_my_clinic_recycler).adapter as MyClinicAdapter
        // Writes menuItem back into row position whether or not success is true, and closes the
        // indicator opened in onMenuSwitched.
        adapter.updateMenuItem(position, menuItem)
    }

    override fun onMenuSwitched(position: Int, menu: MyClinicMenuBean, checked: Boolean) {
        showLoading(true)
        // Sends the full current item list along with the single changed menu and its new checked
        // state.
        presenter2?.updateMenu(
            position,
            menu,
            checked,
            (findViewById<RecyclerView>(R.id.wt_act_my_clinic_recycler).adapter as MyClinicAdapter).items
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including the first display after initViews and
        // initData.
        refreshData()
    }

    /**
     * 拖拽处理类
     */
    inner class MyItemTouchCallback : ItemTouchHelper.Callback() {

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Only vertical dragging is allowed. Swipe flags are 0, so onSwiped is never
            // triggered.
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            val swipeFlags = 0
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPos = viewHolder.adapterPosition
            val toPos = target.adapterPosition
            //判断是否固定位置无法移动
            if (toPos == 0 || toPos == 1 || toPos == 2) {
                return false
            }
            val adapter = findViewById<RecyclerView>(R.id.wt_act_my_clinic_recycler).adapter as MyClinicAdapter
            // The adapter reorders its items. Returning true tells ItemTouchHelper the swap
            // happened, so it keeps tracking from the new position.
            adapter.moveItem(fromPos, toPos)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            // Undoes the 0.8 alpha set in onSelectedChanged. All rows are then redrawn, and the
            // complete item list is saved even when the drag moved nothing.
            viewHolder.itemView.alpha = 1.0f
            recyclerView.adapter?.notifyDataSetChanged()
            super.clearView(recyclerView, viewHolder)
            showLoading(true)//显示
            presenter2?.saveMenus((findViewById<RecyclerView>(R.id.wt_act_my_clinic_recycler).adapter as MyClinicAdapter).items)
        }

        override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
            // Dims the row picked up for dragging. When the state returns to idle, holder is null,
            // so nothing is dimmed.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                holder?.itemView?.alpha = 0.8f
            }
            super.onSelectedChanged(holder, actionState)
        }
    }
}
