/*
 * Shows a paged, sortable list of products in a pull-to-refresh list and lets the user add, share,
 * shelve, unshelve or delete them. Every reload goes through the refresh layout: autoRefresh fires
 * onRefresh, which reads the sort state from the menu view and asks the presenter for a page. The
 * presenter answers through the ProductListView callbacks, which fill the adapter and set the
 * refresh footer. EventBus events, menu changes and successful saves or deletes all end in the
 * same autoRefresh call.
 */
package com.aldavik.working.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clinic.mvp.ProductListContract
import app.presenter3.ProductPresenter3
import app.router.ClinicRoutes
import app.util.DebounceState
import com.aldavik.base.mvvm.pop.AlertLoadingPop
import com.aldavik.common.CommonFragment
import com.aldavik.common.dialog.NormalCentreDialog
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.working.R
import com.aldavik.working.entity.ProductBean
import com.aldavik.working.event.ProductEvent
import com.aldavik.working.mvp.ui.activity.AddProductActivity
import com.aldavik.working.mvp.ui.adapter.ProductManagerListAdapter
import com.aldavik.working.mvp.ui.view.MallManagerMenuView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the presenter's view, the sort menu's listener and the list adapter's row-action
 * listener all at once, so each of those parts calls back into this one object.
 */
class MallManagerFragment : CommonFragment<ProductPresenter3>(),
    ProductListContract.ProductListView,
    MallManagerMenuView.MenuChangeListener,
    ProductManagerListAdapter.ProductActionListener {

    /**
     * Stays null until initData reads the "type" argument, and while it is null every ProductEvent
     * is ignored.
     */
    var fragmentType:Int?=null

    /**
     * Set only by onShare, to the product whose row was last shared.
     */
    var selectedProduct:ProductBean?=null


    companion object MallManagerFragmentFactory{
        /**
         * Stores the index under the "type" argument key, which initData reads back into
         * fragmentType.
         */
        fun newInstance(index:Int):MallManagerFragment{
            val fragment=MallManagerFragment()
            val bundle=Bundle()
            bundle.putInt("type",index)
            fragment.setArguments(bundle)
            return fragment
        }

    }

    override fun createPresenter(): ProductPresenter3? {
        return ProductPresenter3(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.wt_fragment_mall_manager
    }

    override fun initViews(view: View) {
        view.findViewById<MallManagerMenuView>(R.id.wt_act_mall_manager_menu).setOnMallManagerMenuViewListener(this);
        view.findViewById<SmartRefreshLayout>(R.id.wt_act_mall_manager_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Maps the fragment type to the list type sent to the presenter: 0 gives 1, and
                // any other value, including null, gives 2.
                var type=if(fragmentType==0){
                    1
                }else{
                    2
                }
                // The sort fields are read from the menu view on each call, so a load always uses
                // the menu's current state.
                presenter?.loadProductPage(true, type,
                    (this@MallManagerFragment.view!!.findViewById<MallManagerMenuView>(R.id.wt_act_mall_manager_menu)).mSortType,
                    (this@MallManagerFragment.view!!.findViewById<MallManagerMenuView>(R.id.wt_act_mall_manager_menu)).mSort,
                    (this@MallManagerFragment.view!!.findViewById<MallManagerMenuView>(R.id.wt_act_mall_manager_menu)).mUpper)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                var type=if(fragmentType==0){
                    1
                }else{
                    2
                }
                presenter?.loadProductPage(false, type,
                    (this@MallManagerFragment.view!!.findViewById<MallManagerMenuView>(R.id.wt_act_mall_manager_menu)).mSortType,
                    (this@MallManagerFragment.view!!.findViewById<MallManagerMenuView>(R.id.wt_act_mall_manager_menu)).mSort,
                    (this@MallManagerFragment.view!!.findViewById<MallManagerMenuView>(R.id.wt_act_mall_manager_menu)).mUpper)

            }

        })

        view.findViewById<RecyclerView>(R.id.wt_act_mall_manager_recycler).apply {
            layoutManager=LinearLayoutManager(context)
            adapter= ProductManagerListAdapter(this@MallManagerFragment)
        }


        view.findViewById<TextView>(R.id.wt_act_mall_manager_add_btn).setOnClickListener {
            onAddButtonClick(it)
        }

        view.findViewById<LinearLayout>(R.id.wt_act_mall_manager_null_view).visibility=View.GONE


    }

    /**
     * Posted to the UI thread so the loading popup can be shown whichever thread the presenter
     * calls this from.
     */
    override fun onListRefreshed() {
        requireActivity().runOnUiThread(ShowLoadingRunnable())
    }

    override fun onProductListLoaded(success: Boolean, isReFresh: Boolean, bean: ListResBean<ProductBean>?) {
        if(isReFresh){
            view!!.findViewById<SmartRefreshLayout>(R.id.wt_act_mall_manager_refresh).finishLoadMore()
        }else{
            view!!.findViewById<SmartRefreshLayout>(R.id.wt_act_mall_manager_refresh).finishRefresh()
        }
        // The refresh or load-more animation above is stopped before this check, so it also ends
        // when a load fails or returns no body.
        if(!success||bean==null){
            return
        }
        var adapter=view!!.findViewById<RecyclerView>(R.id.wt_act_mall_manager_recycler).adapter as ProductManagerListAdapter
        adapter.updateProducts(isReFresh,bean.rows)
        // When more pages exist, no-more-data is cleared so load-more works again. Otherwise the
        // footer is set to its no-more-data state.
        if(bean.isHaveMore){
            view!!.findViewById<SmartRefreshLayout>(R.id.wt_act_mall_manager_refresh).setNoMoreData(false)
        }else{
            view!!.findViewById<SmartRefreshLayout>(R.id.wt_act_mall_manager_refresh).finishLoadMoreWithNoMoreData()
        }
        // Checks the adapter's list after the update, so an empty first page, or an empty list,
        // shows the empty view.
        if((view!!.findViewById<RecyclerView>(R.id.wt_act_mall_manager_recycler).adapter as ProductManagerListAdapter).getProducts().size==0){
            view!!.findViewById<LinearLayout>(R.id.wt_act_mall_manager_null_view).visibility=View.VISIBLE
        }else{
            view!!.findViewById<LinearLayout>(R.id.wt_act_mall_manager_null_view).visibility=View.GONE
        }

    }

    override fun onProductSaved(success: Boolean, product: ProductBean) {
        if(success==false){
            return
        }
        // Reloads the list from the first page after a successful save. A failed save leaves the
        // list unchanged.
        view!!.findViewById<SmartRefreshLayout>(R.id.wt_act_mall_manager_refresh).autoRefresh()
    }

    override fun onProductDeleted(success: Boolean, product: ProductBean) {
        if(success==false){
            return
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.wt_act_mall_manager_refresh).autoRefresh()
    }

    override fun initData(bundle: Bundle?) {
        // Registered before the argument check, so the fragment is subscribed even when there is
        // no "type" argument; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        var type=arguments?.getInt("type")?:return
        fragmentType=type
        // The add-product bar is shown only for type 1.
        if(type==1){
            view!!.findViewById<LinearLayout>(R.id.wt_act_mall_manager_add_layout).visibility=View.VISIBLE
        }else{
            view!!.findViewById<LinearLayout>(R.id.wt_act_mall_manager_add_layout).visibility=View.GONE
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.wt_act_mall_manager_refresh).autoRefresh()
    }

    /**
     * The parameters are not used here: autoRefresh triggers onRefresh, which reads the same
     * values back from the menu view's fields.
     */
    override fun onMenuStateChanged(sortType: Int, sort: Int, upper: Int) {
        //刷新列表
        view!!.findViewById<SmartRefreshLayout>(R.id.wt_act_mall_manager_refresh).autoRefresh()
    }

    private fun onAddButtonClick(view: View) {
        // Returns early while DebounceState reports a debounce, which stops repeated taps from
        // opening the add page more than once.
        if (DebounceState.isDebounced()) return
        // 跳转到添加商品页面
        activity?.let { AddProductActivity.start(it,null) }
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the fragment.
     */
    class ShowLoadingRunnable:Runnable{
        override fun run() {
            AlertLoadingPop.showLoading()
        }

    }

    /**
   * 接收刷新事件
   */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun  onEventRefresh(event: ProductEvent){
        // Only events whose sys matches this fragment's type are handled. Types 0, 1 and 2 all
        // trigger a reload, and any other type is ignored.
        var siteType =event.sys
        if(fragmentType==null||siteType!=fragmentType){
            return
        }else{
            if(event.type==0){
                view!!.findViewById<SmartRefreshLayout>(R.id.wt_act_mall_manager_refresh).autoRefresh()
                return
            }else if(event.type==1){
                view!!.findViewById<SmartRefreshLayout>(R.id.wt_act_mall_manager_refresh).autoRefresh()
                return
            }else if(event.type==2){
                view!!.findViewById<SmartRefreshLayout>(R.id.wt_act_mall_manager_refresh).autoRefresh()
                return
            }
        }
    }

    /**
     * Hands the base class's lifecycle transformer to callers of the view contract.
     */
    override fun <T : Any?> bindLifecycle(): com.trello.rxlifecycle3.LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }

    /**
     * Asks for confirmation first. Only the confirm button calls updateProduct, with false, and
     * cancelling does nothing.
     */
    override fun onUnshelve(product: ProductBean) {
        NormalCentreDialog.newInstance(null, "您确定下架此商品吗？", object :NormalCentreDialog.DialogListener{
                override fun onConfirm() {
                    presenter?.updateProduct(false, product)

                }

            })
            .setDoneText("确定")
            .setCancelText("点错了")
            .show(childFragmentManager,"down")

    }

    override fun onDelete(product: ProductBean) {
        NormalCentreDialog.newInstance(null, "您确定删除此商品吗？", object :NormalCentreDialog.DialogListener{
                override fun onConfirm() {
                    presenter?.addProduct(product)
                }

            })
            .setDoneText("确定")
            .setCancelText("点错了")
            .show(childFragmentManager,"del")
    }

    /**
     * Works like onUnshelve, but passes true to updateProduct and tags the dialog "up".
     */
    override fun onUpShelve(product: ProductBean) {
        NormalCentreDialog.newInstance(null, "您确定上架此商品吗？", object :NormalCentreDialog.DialogListener{
                override fun onConfirm() {
                    presenter?.updateProduct(true,product)
                }

            })
            .setDoneText("确定")
            .setCancelText("点错了")
            .show(childFragmentManager,"up")
    }

    override fun onShare(product: ProductBean) {
        selectedProduct=product
        // The pic field holds comma-separated image paths, and only the first is shared. For
        // example, "a.jpg,b.jpg" gives "a.jpg", and a null pic gives "".
        val strings = product.pic?.split(",")
        // The name and shelveId must be non-null here, or !! throws.
        val name=product.name!!
        val pic=if(strings==null){
            ""
         }else{
            strings[0]?:""
         }
        val shelveId=product.shelveId!!
        ClinicRoutes.openAllPatientsForShare(name,pic, shelveId,1)
    }

}
