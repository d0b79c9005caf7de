/*
 * Shows a card with up to three products of one item in a three-column grid, plus a sourcing
 * button. The outer view owns the item and the product list, and the inner adapter reads both
 * directly, so setData must run before the grid or the buttons show real content. Every click
 * first passes the shared debouncer, then needs a non-blank item id and a false result from
 * StoreGuard.checkOrJoinItem before H5Router opens a page. A null item, a null list or an empty
 * list hides the whole view.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.navigation.H5Router
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils
import app.image.loadUrlWithPlaceholder
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.ItemBean
import cn.welvivex.cjyl.entity.res.ItemGoodsInfo
import kotlinx.android.synthetic.main.wt_home_item_product_view.view.*
import ui.dialog.StoreGuard

class WorkbenchHomeItemProductView : FrameLayout {
    /**
     * Each constructor inflates the same layout and seeds goodsList with three blank entries, so
     * the grid draws three empty cells (placeholder cover, bare price sign) until setData supplies
     * products.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_home_item_product_view, this)
        goodsList.add(ItemGoodsInfo())
        goodsList.add(ItemGoodsInfo())
        goodsList.add(ItemGoodsInfo())
        // With focus and nested scrolling off, the grid moves with its scrolling parent and does
        // not take focus or scroll by itself.
        wt_home_product_recycler.isFocusable = false
        wt_home_product_recycler.isNestedScrollingEnabled = false
        wt_home_product_recycler.layoutManager = GridLayoutManager(getContext(), 3)
        wt_home_product_recycler.adapter = TableLayoutProductItemAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_home_item_product_view, this)
        goodsList.add(ItemGoodsInfo())
        goodsList.add(ItemGoodsInfo())
        goodsList.add(ItemGoodsInfo())
        wt_home_product_recycler.isFocusable = false
        wt_home_product_recycler.isNestedScrollingEnabled = false
        wt_home_product_recycler.layoutManager = GridLayoutManager(getContext(), 3)
        wt_home_product_recycler.adapter = TableLayoutProductItemAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_home_item_product_view, this)
        goodsList.add(ItemGoodsInfo())
        goodsList.add(ItemGoodsInfo())
        goodsList.add(ItemGoodsInfo())
        wt_home_product_recycler.isFocusable = false
        wt_home_product_recycler.isNestedScrollingEnabled = false
        wt_home_product_recycler.layoutManager = GridLayoutManager(getContext(), 3)
        wt_home_product_recycler.adapter = TableLayoutProductItemAdapter()
    }

    /**
     * Item whose id gates and targets every click; null until the first valid setData.
     */
    private var itemBean: ItemBean? = null
    /**
     * Shared with the adapter and refilled in place rather than replaced.
     */
    private var goodsList: MutableList<ItemGoodsInfo> = mutableListOf()

    /**
     * On null or empty input it only hides the view and leaves the old item, list and listener as
     * they were; otherwise it swaps in the new products and redraws.
     */
    fun setData(item: ItemBean?, list: List<ItemGoodsInfo>?) {
        if (item == null || list == null || list.isEmpty()) {
            isVisible = false
            return
        }
        isVisible = true
        itemBean = item
        goodsList.clear()
        goodsList.addAll(list)
        wt_home_product_recycler.adapter?.notifyDataSetChanged()

        // The button is wired only here, so it does nothing until valid data arrives; each call
        // replaces the earlier listener.
        wt_home_product_sourcing_btn.setOnClickListener(this::onSourcingClick)
    }

    private fun onSourcingClick(view: View) {
        if (DebounceState.debouncer.isFastClick()) {
            return
        }
        itemBean?.also { item ->
            if (item.id.isNullOrBlank()) {
                return
            }

            // The view must be hosted in an AppCompatActivity, or this cast throws
            // ClassCastException.
            val activity = context as AppCompatActivity
            if (StoreGuard.checkOrJoinItem(activity, item.id, item.isJoin)) {
                return
            }
            H5Router.openProductList(item.id)
        }
    }

    /**
     * Inner so it reads the outer goodsList and itemBean instead of holding its own copy.
     */
    inner class TableLayoutProductItemAdapter :
        RecyclerView.Adapter<TableLayoutProductItemAdapter.TableLayoutProductItemView>() {
        inner class TableLayoutProductItemView(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Product last bound to this holder; read at click time to pick the product page.
             */
            var goods: ItemGoodsInfo? = null

            private val coverCard: CardView by lazy { itemView.findViewById(R.id.item_view_main_home_table_product_cover_card) }
            private val cover: ImageView by lazy { itemView.findViewById(R.id.item_view_main_home_table_product_cover) }
            private val name: TextView by lazy { itemView.findViewById(R.id.item_view_main_home_table_product_name) }
            private val price: TextView by lazy { itemView.findViewById(R.id.item_view_main_home_table_product_price) }

            init {
                // Square covers, three per row
                val width = (ScreenUtils.getScreenWidth(context) - DimensionUtils.dpToPx(80F)) / 3
                // Example: on a 1080 px screen where 80dp is 240 px, each cover is (1080 - 240) /
                // 3 = 280 px square, and integer division drops any remainder.
                coverCard.layoutParams.width = width
                coverCard.layoutParams.height = width
                // Set once when the holder is created; a recycled holder opens whatever product it
                // was last bound to.
                itemView.setOnClickListener(this::onItemClick)
            }

            private fun onItemClick(view: View) {
                if (DebounceState.debouncer.isFastClick()) {
                    return
                }
                itemBean?.also { item ->
                    if (item.id.isNullOrBlank()) {
                        return
                    }

                    val activity = context as AppCompatActivity
                    if (StoreGuard.checkOrJoinItem(activity, item.id, item.isJoin)) {
                        return
                    }
                    // Opens the page for the item plus this cell's product id, passing null when
                    // the cell has no product or the product has no id.
                    H5Router.openProductEach(item.id, goods?.id?.toString())
                }
            }

            @SuppressLint("SetTextI18n")
            fun bind(index: Int) {
                // The index is always below getItemCount, which never exceeds the list size, so
                // the lookup stays in range.
                val data = goodsList[index]
                goods = data
                data?.also {
                    cover.loadUrlWithPlaceholder(
                        it.coverImgUrl,
                        R.mipmap.common_default_news_ic,
                        true
                    )
                    name.text = it.productName
                    // A missing costPrice leaves only the currency sign.
                    price.text = "￥${it.costPrice ?: ""}"
                }
            }
        }

        override fun onBindViewHolder(holder: TableLayoutProductItemView, index: Int) {
            holder.bind(index)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TableLayoutProductItemView {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_view_main_home_table_layout_product_view,
                    parent, false
                )
            return TableLayoutProductItemView(view)
        }

        override fun getItemCount(): Int {
            // Limits the grid to one row: five products show the first three, two show two cells.
            if (goodsList.size > 3) {
                return 3
            }
            return goodsList.size
        }
    }
}
