/*
 * Shows one product, chosen by the "product_id" intent extra, and lets the user shelve or
 * unshelve, edit, delete, send or share it. initData checks the id and starts a refresh. The
 * refresh listener asks ProductPresenter2 to load the product, and the presenter answers in
 * onProductLoaded, which stores the product, fills the adapter and sets up the bottom buttons and
 * title-bar share menu. Every button handler reads the stored product, and the bottom bar stays
 * hidden until a load succeeds. The view callbacks and onEventRefresh reload the product, and the
 * callbacks broadcast ProductEvent so other screens can react.
 */
package com.aldavik.working.mvp.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.bridge.js.entity.JnShareBean
import com.aldavik.common.CommonActivity
import com.aldavik.common.dialog.NormalCentreDialog
import com.aldavik.common.dialog.ShareMenusDialog
import com.aldavik.common.widgets.TitleImageBarView
import com.aldavik.working.R
import com.aldavik.working.entity.ProductBean
import com.aldavik.working.event.ProductEvent
import com.aldavik.working.mvp.ui.adapter.ProductDetailsAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.socialize.bean.SHARE_MEDIA
import app.clinic.mvp.ProductContract2
import app.presenter3.ProductPresenter2
import app.util.DebounceState
import app.util.ToastUtils2
import app.router.ClinicRoutes
import app.download.MiniProgramShare
import app.navigation.AppPrefs
import org.jetbrains.anko.internals.AnkoInternals
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.trello.rxlifecycle3.LifecycleTransformer
import org.greenrobot.eventbus.ThreadMode

/**
 * 商品详情
 *
 */
@Route(path = "/wt/product_info")
class ProductDetailsActivity : CommonActivity<ProductPresenter2>(), ProductContract2.ProductView {

    /**
     * Stays -1 until initData reads the extra, and initData rejects any negative value.
     */
    private var productId: Int = -1
    /**
     * Null until onProductLoaded gets a successful result, and a failed later load keeps the
     * previous value. canEdit and canSend return false while it is null.
     */
    private var product: ProductBean? = null

    override fun createPresenter(): ProductPresenter2? {
        return ProductPresenter2(this)
    }

    override fun getLayoutId() = R.layout.wt_activity_product_des

    override fun initViews() {
        findViewById<TitleImageBarView>(R.id.wt_act_product_des_title_bar).setTitle("商品详情")
            .setOnTitleImageBarViewCallBack(object : TitleImageBarView.TitleImageBarCallBack {
                override fun onMenuClick() {
                    ShareMenusDialog
                        .newInstance(JnShareBean.ShareType.WX_CHAT.type)
                        .setCallback(object : ShareMenusDialog.ShareCallback{
                            override fun onShareSelected(shareMedia: SHARE_MEDIA) {
                                shareProduct()
                            }
                        }).show(this@ProductDetailsActivity.supportFragmentManager, "show_product")
                }

                override fun onBackClick() {
                    finish()
                }
            })
        findViewById<SmartRefreshLayout>(R.id.wt_act_product_des_refresh).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.wt_act_product_des_refresh)
            .setOnRefreshListener {
                // Reloads by productId; the result arrives in onProductLoaded, which also ends the
                // refresh animation.
                presenter?.setSortType(productId)
            }
        findViewById<RecyclerView>(R.id.wt_act_product_des_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.wt_act_product_des_recycler).adapter = ProductDetailsAdapter()
        findViewById<TextView>(R.id.wt_act_product_des_update_btn).setOnClickListener {
            // Each button handler drops rapid repeat taps before doing anything else.
            if (DebounceState.isFastClick()) return@setOnClickListener
            // Passes the id under "product_id", the same key initData reads, so the add screen
            // gets it the same way this screen does.
            if(canEdit()) AnkoInternals.internalStartActivity(this, AddProductActivity::class.java, arrayOf<Pair<String, Any?>>("product_id" to product?.id))
        }
        findViewById<TextView>(R.id.wt_act_product_des_del_btn).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            if(!canEdit()) return@setOnClickListener
            // Delete is allowed only for a loaded, unshelved product; canEdit shows the reason
            // dialog otherwise.
            NormalCentreDialog.newInstance(null, "您确定删除此商品吗？", object : NormalCentreDialog.DialogListener {
                override fun onConfirm() {
                    presenter?.setProductStatus(product?.id!!)
                }
            }).setDoneText("确定")
                .setCancelText("点错了").show(supportFragmentManager, "up_down")
        }
        findViewById<TextView>(R.id.wt_act_product_des_up_btn).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            val isShelve =
                product?.isShelved
            // The label describes the opposite of the current state: a shelved product offers to
            // take it down, and an unshelved one offers to put it up.
            val actionName = if (isShelve == true) "下架" else "上架"
            NormalCentreDialog.newInstance(null, "您确定${actionName}此商品吗？", object : NormalCentreDialog.DialogListener {
                override fun onConfirm() {
                    // The whole stored product is handed to saveProduct, not just its id.
                    presenter?.saveProduct(product!!)
                }
            }).setDoneText("确定")
                .setCancelText("点错了").show(supportFragmentManager, "up_down")
        }
        findViewById<TextView>(R.id.wt_act_product_des_send_btn).setOnClickListener {
            if (DebounceState.isFastClick()) return@setOnClickListener
            if(!canSend()) return@setOnClickListener
            // pic holds comma-separated image entries and the first one is used as the cover, e.g.
            // "a.jpg,b.jpg" gives "a.jpg". A null pic sends an empty string.
            val pics: List<String>? = product?.pic?.let { it.split(",") }
            ClinicRoutes.openAllPatientsForShare(product?.name!!, pics?.get(0) ?: "", product?.shelveId!!, 1)
        }
        // Hidden until onProductLoaded shows it, so no button is tappable before a product exists.
        findViewById<LinearLayout>(R.id.wt_act_product_des_bottom_menu_layout).visibility = View.GONE
    }

    /**
     * Returns false silently when nothing is loaded. It returns false and shows a dialog when the
     * product is shelved, so edit and delete work only on unshelved products.
     */
    fun canEdit(): Boolean{
        if(product?.id == null) return false
        if(product?.isShelved == true){
            NormalCentreDialog.newInstance(null,"请下架商品后进行修改/删除",null).setDoneText("我知道了",true).show(supportFragmentManager, "pro_del")
            return  false
        }
        return  true
    }

    /**
     * Mirror of canEdit: sending requires a shelved product, and a dialog explains when it is not.
     */
    fun canSend(): Boolean{
        if(product?.id == null) return false
        if(product?.isShelved == false){
            NormalCentreDialog.newInstance(null,"请上架商品后，发送给客户",null).setDoneText("我知道了",true).show(supportFragmentManager, "pro_send")
            return  false
        }
        return  true
    }

    /**
     * Any ProductEvent triggers a reload, including the events this activity posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: ProductEvent) {
        findViewById<SmartRefreshLayout>(R.id.wt_act_product_des_refresh).autoRefresh()
    }

    /**
     * A false argument is ignored. On true the product is reloaded and event type 1 is broadcast
     * with the product id, and the last argument is 0 for system products and 1 otherwise.
     */
    override fun onEditModeChanged(show: Boolean) {
        if (!show) return
        findViewById<SmartRefreshLayout>(R.id.wt_act_product_des_refresh).autoRefresh()
        EventBus.getDefault()
            .post(ProductEvent(1,productId, if(product?.isSysProduct == true) 0 else 1))
    }

    /**
     * Posts event type 2 with the same arguments as onEditModeChanged, then closes the screen, so
     * no reload follows here.
     */
    override fun onSelectAllChanged(isSelectAll: Boolean) {
        if(!isSelectAll) return
        ToastUtils2.show("删除成功")
        EventBus.getDefault()
            .post(ProductEvent(2,productId, if(product?.isSysProduct == true) 0 else 1))
        finish()
    }

    /**
     * Lays out the bar for non-system products only. When shelved, the up button is outlined with
     * weight 1 and send gets weight 2.2, so send takes about 2.2/3.2 ≈ 69% of the row, and edit
     * and delete are hidden. When unshelved, the up button is filled with weight 2, send is
     * hidden, and edit and delete are shown.
     */
    fun updateBottomButtons(g: ProductBean) {
        if(g.isSysProduct) return
        if (g.isShelved) {
            findViewById<TextView>(R.id.wt_act_product_des_up_btn).text = "下架"
            findViewById<TextView>(R.id.wt_act_product_des_up_btn).setBackgroundResource(R.drawable.common_dialog_normal_cancel_bg)
            findViewById<TextView>(R.id.wt_act_product_des_up_btn).setTextColor(ContextCompat.getColor(applicationContext,R.color.colorAccent))
            (findViewById<TextView>(R.id.wt_act_product_des_up_btn).layoutParams as LinearLayout.LayoutParams).weight = 1f
            findViewById<TextView>(R.id.wt_act_product_des_send_btn).visibility = View.VISIBLE
            (findViewById<TextView>(R.id.wt_act_product_des_send_btn).layoutParams as LinearLayout.LayoutParams).weight = 2.2f
            findViewById<TextView>(R.id.wt_act_product_des_del_btn).visibility = View.GONE
            findViewById<TextView>(R.id.wt_act_product_des_update_btn).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.wt_act_product_des_up_btn).text = "上架"
            findViewById<TextView>(R.id.wt_act_product_des_up_btn).setBackgroundResource(R.drawable.common_shape_button_bg)
            findViewById<TextView>(R.id.wt_act_product_des_up_btn).setTextColor(ContextCompat.getColor(applicationContext,R.color.white))
            (findViewById<TextView>(R.id.wt_act_product_des_up_btn).layoutParams as LinearLayout.LayoutParams).weight = 2f
            findViewById<TextView>(R.id.wt_act_product_des_send_btn).visibility = View.GONE
            findViewById<TextView>(R.id.wt_act_product_des_del_btn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.wt_act_product_des_update_btn).visibility = View.VISIBLE
        }
    }

    /**
     * Lays out the bar for system products only, which never show edit or delete. It changes
     * weights only in the shelved branch, so the unshelved branch keeps whatever weights were set
     * before.
     */
    fun updateSysProductButtons(g: ProductBean) {
        if(g.isSysProduct){
            findViewById<TextView>(R.id.wt_act_product_des_update_btn).visibility = View.GONE
            findViewById<TextView>(R.id.wt_act_product_des_del_btn).visibility = View.GONE
            if (g.isShelved) {
                findViewById<TextView>(R.id.wt_act_product_des_up_btn).text = "下架"
                findViewById<TextView>(R.id.wt_act_product_des_up_btn).setBackgroundResource(R.drawable.common_dialog_normal_cancel_bg)
                findViewById<TextView>(R.id.wt_act_product_des_up_btn).setTextColor(ContextCompat.getColor(applicationContext,R.color.colorAccent))
                (findViewById<TextView>(R.id.wt_act_product_des_up_btn).layoutParams as LinearLayout.LayoutParams).weight = 1f
                findViewById<TextView>(R.id.wt_act_product_des_send_btn).visibility = View.VISIBLE
                (findViewById<TextView>(R.id.wt_act_product_des_send_btn).layoutParams as LinearLayout.LayoutParams).weight = 2.2f
            } else {
                findViewById<TextView>(R.id.wt_act_product_des_up_btn).text = "上架"
                findViewById<TextView>(R.id.wt_act_product_des_up_btn).setBackgroundResource(R.drawable.common_shape_button_bg)
                findViewById<TextView>(R.id.wt_act_product_des_up_btn).setTextColor(ContextCompat.getColor(applicationContext,R.color.white))
                findViewById<TextView>(R.id.wt_act_product_des_send_btn).visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing when the product has no pic. The cover thumbnail comes from the first image,
     * and the mini-program path is built from shelveId.
     */
    fun shareProduct() {
        val pics: List<String>? = product?.pic?.let { it.split(",") }
        if (pics == null || pics.isEmpty()) return
        MiniProgramShare.shareMiniProgram(
            this,
            product?.name,
            AppPrefs.buildCoverThumbUrl(pics[0]),
            AppPrefs.buildProductDetailPath(product!!.shelveId!!)
        )
    }

    /**
     * Tells the adapter to resume playback of its top item whenever the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        (findViewById<RecyclerView>(R.id.wt_act_product_des_recycler).adapter as ProductDetailsAdapter).updateTopPlayback(findViewById<RecyclerView>(R.id.wt_act_product_des_recycler), true)
    }

    /**
     * Pauses the same top-item playback that onResume resumes.
     */
    override fun onPause() {
        super.onPause()
        (findViewById<RecyclerView>(R.id.wt_act_product_des_recycler).adapter as ProductDetailsAdapter).updateTopPlayback(findViewById<RecyclerView>(R.id.wt_act_product_des_recycler), false)
    }

    override fun initData() {
        // A missing extra reads as -1, so it fails the check below together with any explicit
        // negative id.
        productId = intent.getIntExtra("product_id", -1)
        if (productId < 0) {
            ToastUtils2.show("无效商品")
            finish()
            return
        }
        // autoRefresh fires the refresh listener, which makes the first load request.
        findViewById<SmartRefreshLayout>(R.id.wt_act_product_des_refresh).autoRefresh()
    }

    override fun onProductLoaded(success: Boolean, product: ProductBean?) {
        // Runs before the success check, so the spinner stops on failure as well.
        findViewById<SmartRefreshLayout>(R.id.wt_act_product_des_refresh).finishRefresh()
        if (!success || product == null) {
            // On failure the earlier product, adapter content and buttons all stay as they were.
            return
        }
        this.product = product
        (findViewById<RecyclerView>(R.id.wt_act_product_des_recycler).adapter as ProductDetailsAdapter).updateProduct(product)
        // Only one of these two methods changes anything, because each returns early or skips its
        // work for the other kind of product.
        updateSysProductButtons(product)
        updateBottomButtons(product)
        findViewById<LinearLayout>(R.id.wt_act_product_des_bottom_menu_layout).visibility = View.VISIBLE
        // The share menu appears only for shelved products, matching the rule in canSend.
        if(product.isShelved){
            findViewById<TitleImageBarView>(R.id.wt_act_product_des_title_bar).setMenuIcon(R.mipmap.common_title_bar_share_ic)
            findViewById<TitleImageBarView>(R.id.wt_act_product_des_title_bar).setMenuVisible(true)
        }else{
            findViewById<TitleImageBarView>(R.id.wt_act_product_des_title_bar).setMenuVisible(false)
        }
    }

    /**
     * Hands the presenter a transformer that ties its Rx streams to this activity's lifecycle.
     */
    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }
}
