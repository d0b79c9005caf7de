/*
 * A RecyclerView adapter that shows a product list, inflating one wt_holder_product_item row per
 * product and switching each row's action buttons by shelf state. Callers fill or change the
 * adapter-owned products list through updateProducts, removeProduct and refreshProduct.
 * onBindViewHolder passes the index to the holder's bind, which stores it and fills the views.
 * Click handlers are attached once when a holder is created; on each click they read products at
 * the stored index, skip the action when DebounceState reports a debounce, and then open a route,
 * start AddProductActivity or call the listener.
 */
package com.aldavik.working.mvp.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadUrl
import app.router.ClinicRoutes
import app.util.DebounceState
import com.aldavik.working.R
import com.aldavik.working.entity.ProductBean
import com.aldavik.working.mvp.ui.activity.AddProductActivity

class ProductManagerListAdapter(
    val listener: ProductActionListener
) : RecyclerView.Adapter<ProductManagerListAdapter.ProductViewHolder>() {

    /**
     * getProducts and getData both return this same list typed as List, so later changes made here
     * show through to anything holding the result.
     */
    private val products: MutableList<ProductBean> = arrayListOf()

    fun getProducts(): List<ProductBean> = products

    /**
     * Row buttons report actions through these callbacks. The adapter changes no data in them; its
     * list changes only through removeProduct, refreshProduct and updateProducts.
     */
    interface ProductActionListener {
        fun onUnshelve(product: ProductBean)
        fun onShare(product: ProductBean)
        fun onUpShelve(product: ProductBean)
        fun onDelete(product: ProductBean)
    }

    fun getData(): List<ProductBean> = products

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        // 引用布局文件，并转换为View对象加载到适配器中
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.wt_holder_product_item, parent, false)
        return ProductViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Matches by id and removes only the first match; if no id matches, nothing happens. The range
     * rebind after the removal makes the rows that follow run bind again, so their stored index
     * moves down by one. Without it, a click on a shifted row would act on the wrong product.
     */
    fun removeProduct(product: ProductBean) {
        for (idx in products.indices) {
            if (product.id == products[idx].id) {
                products.removeAt(idx)
                notifyItemRemoved(idx)
                notifyItemRangeChanged(idx, products.size)
                break
            }
        }
    }

    /**
     * When update is false the list is replaced, and when it is true the new items are appended. A
     * null list with update false leaves the adapter empty, while a null list with update true
     * changes nothing before the full redraw.
     */
    fun updateProducts(update: Boolean, products: List<ProductBean>?) {
        if (!update) {
            this.products.clear()
        }
        products?.let {
            this.products.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * The passed bean is not stored. The row whose id matches is rebound from the element already
     * held in products.
     */
    fun refreshProduct(productBean: ProductBean) {
        for (i in products.indices) {
            if (productBean.id == products[i].id) {
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * RecyclerView优化:
     * 以viewholder实例模式、列表滚动时移动屏幕之外的项、重用视图的内存和资源。
     */
    inner class ProductViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Set by bind on every rebind. The click handlers from init read this field at click time,
         * so one reused holder always acts on the product it currently shows.
         */
        private var position: Int = 0

        //cover
        private val coverImage: ImageView by lazy { itemView.findViewById(R.id.wt_holder_product_item_cover) }
        //profit mark
        private val profitMark: TextView by lazy { itemView.findViewById(R.id.wt_holder_product_item_profit_mark) }
        //product name
        private val productName: TextView by lazy { itemView.findViewById(R.id.wt_holder_product_item_product_name) }
        //product price
        private val productPrice: TextView by lazy { itemView.findViewById(R.id.wt_holder_product_item_product_price) }
        //cross price
        private val crossPrice: TextView by lazy { itemView.findViewById(R.id.wt_holder_product_item_product_crossPrice) }
        //sales count
        private val salesNum: TextView by lazy { itemView.findViewById(R.id.wt_holder_product_item_sales_num) }
        //unshelved item layout
        private val upLayout: LinearLayout by lazy { itemView.findViewById(R.id.wt_holder_product_item_up_layout) }
        //unshelved item up shelve
        private val upShelve: TextView by lazy { itemView.findViewById(R.id.wt_holder_product_item_up_shelve) }
        //unshelved item update
        private val upUpdate: TextView by lazy { itemView.findViewById(R.id.wt_holder_product_item_up_update) }
        //unshelved item delete
        private val upDel: TextView by lazy { itemView.findViewById(R.id.wt_holder_product_item_up_del) }
        //shelved item layout
        private val downLayout: LinearLayout by lazy { itemView.findViewById(R.id.wt_holder_product_item_down_layout) }
        //shelved item take down
        private val downText: TextView by lazy { itemView.findViewById(R.id.wt_holder_product_item_down) }
        //shelved item share
        private val shareText: TextView by lazy { itemView.findViewById(R.id.wt_holder_product_item_share) }

        init {

            // The whole row opens the product info route only when the id is non-null, converting
            // the id with toInt.
            view.setOnClickListener {
                if (!DebounceState.isDebounced()) {
                    products[position].id?.let { id ->
                        ClinicRoutes.openProductInfo(id.toInt())
                    }
                }
            }

            upShelve.setOnClickListener {
                if (!DebounceState.isDebounced()) {
                    listener.onUpShelve(products[position])
                }
            }

            upUpdate.setOnClickListener {
                if (!DebounceState.isDebounced()) {
                    // Opens AddProductActivity with this product's id, which may be null.
                    AddProductActivity.start(it.context, products[position].id)
                }
            }

            upDel.setOnClickListener {
                if (!DebounceState.isDebounced()) {
                    listener.onDelete(products[position])
                }
            }

            downText.setOnClickListener {
                if (!DebounceState.isDebounced()) {
                    listener.onUnshelve(products[position])
                }
            }

            shareText.setOnClickListener {
                if (!DebounceState.isDebounced()) {
                    listener.onShare(products[position])
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(pos: Int) {
            this.position = pos
            // Holders are reused, so all three optional areas are hidden first. The branches below
            // then show only what this product needs; otherwise a profit mark or layout from an
            // earlier row could remain.
            profitMark.visibility = View.GONE
            upLayout.visibility = View.GONE
            downLayout.visibility = View.GONE
            val product = products[pos]
            coverImage.loadUrl(product.pic, true)
            productName.text = product.name
            productPrice.text = product.price.toString()
            // A null crossPrice shows as ¥0.00. The strike-through flag is OR-ed into the existing
            // paint flags, so setting it again on each rebind keeps the same result.
            crossPrice.text = "¥" + (product.crossPrice ?: "0.00")
            crossPrice.paint.isAntiAlias = true
            crossPrice.paint.flags = crossPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            salesNum.text = "销量：" + product.saleCount
            // For a shelved product, the layout with the take-down and share buttons is shown. A
            // system product with a non-null discountPrice also gets the profit mark; for example,
            // a discountPrice of 12.5 gives 可赚12.5元.
            if (product.isShelved) {
                upLayout.visibility = View.GONE
                downLayout.visibility = View.VISIBLE
                if (product.isSysProduct) {
                    product.discountPrice?.let {
                        profitMark.visibility = View.VISIBLE
                        profitMark.text = "可赚$it" + "元"
                    }

                }
            } else {
                upLayout.visibility = View.VISIBLE
                downLayout.visibility = View.GONE
                // System products keep the unshelved layout but hide update and delete with
                // INVISIBLE, which keeps their space. The else branch sets both back to VISIBLE,
                // because a reused holder may still have them hidden.
                if (product.isSysProduct) {
                    upUpdate.visibility = View.INVISIBLE
                    upDel.visibility = View.INVISIBLE
                    product.discountPrice?.let {
                        profitMark.visibility = View.VISIBLE
                        profitMark.text = "可赚$it" + "元"
                    }
                } else {
                    upUpdate.visibility = View.VISIBLE
                    upDel.visibility = View.VISIBLE
                }
            }
        }
    }
}
