/*
 * A RecyclerView adapter that shows one product as a vertical list: a top row with a picture
 * banner, name, prices, sales and content, then either one HTML row or one image row per non-blank
 * comma-separated URL in introduce, then a remind row. updateProduct stores the product and
 * rebuilds items, a list of TempItemTag entries. Each entry's type picks the holder in
 * onCreateViewHolder, and its imgIndex points into the split introduce string. Every inner holder
 * reads the shared product field at bind time instead of receiving it as an argument.
 * updateTopPlayback lets the host start or stop the banner from outside.
 */
package com.aldavik.working.mvp.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bigkoo.convenientbanner.listener.OnPageChangeListener
import com.aldavik.common.mvp.ui.activity.PreviewActivity
import com.aldavik.common.widgets.NoScrollWebView
import com.aldavik.working.R
import com.aldavik.working.entity.ProductBean

import app.image.loadThumbnail
import app.image.loadUrl
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils
import com.aldavik.course.entity.getHtmlHead

class ProductDetailsAdapter : RecyclerView.Adapter<ViewHolder>() {
    /**
     * View type ids returned by getItemViewType; onCreateViewHolder sends any value other than
     * topType, imgType and webType, including remindType, to the remind layout.
     */
    private val topType = 0
    private val imgType = 1
    private val remindType = 2
    private val webType = 3

    /**
     * Stays null until updateProduct runs; until then the top holder's let block skips everything
     * and image rows skip loading.
     */
    private var product: ProductBean? = null
    /**
     * One entry per list row, in display order; getItemCount and getItemViewType read it directly,
     * so it must only change together with a notify call.
     */
    private val items = mutableListOf<TempItemTag>()

    /**
     * Only the first attached child is checked, so nothing happens unless the top row is currently
     * the first attached row.
     */
    fun updateTopPlayback(recyclerView: RecyclerView, autoPlay: Boolean) {
        if (recyclerView.childCount == 0) return
        val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(0))
        if (holder is DesTopViewHolder) {
            holder.updateAutoPlay(autoPlay)
        }
    }


    /**
     * Example: a non-system product with introduce "a.jpg,,b.jpg" gives top, img(0), img(2),
     * remind; index 1 is skipped as blank, but indices keep their split positions so bind and
     * preview agree.
     */
    fun updateProduct(productBean: ProductBean) {
        product = productBean
        items.clear()
        items.add(TempItemTag(topType, -1))
        if (productBean.introduce.isNullOrBlank().not()) {
            // A system product's introduce is treated as HTML and shown in a single web row
            // instead of being split into URLs.
            if (productBean.isSysProduct) {
                items.add(TempItemTag(webType, -1))
            } else {
                productBean.introduce!!.split(",").forEachIndexed { index, url ->
                    if (url.isNullOrBlank().not()) {
                        items.add(TempItemTag(imgType, index))
                    }
                }
            }
        }
        items.add(TempItemTag(remindType, -1))
        // A full refresh is used because both the row count and the row types can change between
        // products.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * Only the image holder needs the row's tag; the other holders read everything from product.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is DesTopViewHolder -> {
                holder.bindData()
            }
            is DesImgViewHolder -> {
                holder.bind(items[position])
            }
            is DesWebViewHolder -> {
                holder.loadContent()
            }
            is DesRemindViewHolder -> {
                holder.bind()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            topType -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.wt_holder_product_details_top_view, parent, false)
                DesTopViewHolder(view)
            }
            imgType -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.wt_holder_product_details_img_view,
                    parent,
                    false
                )
                DesImgViewHolder(view)
            }
            webType -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.wt_holder_product_details_web_view,
                    parent,
                    false
                )
                DesWebViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.wt_holder_product_details_remind_view,
                    parent,
                    false
                )
                DesRemindViewHolder(view)
            }
        }
    }

    /**
     * Shows one URL from introduce and opens PreviewActivity on tap at that URL's index.
     */
    inner class DesImgViewHolder(view: View) : ViewHolder(view) {
        private val image: ImageView by lazy {
            itemView.findViewById(R.id.wt_holder_des_top_img)
        }

        /**
         * Set on every bind so the click listener, created once in init, uses the index this
         * reused holder currently shows.
         */
        var currentItem: TempItemTag? = null

        init {
            image.setOnClickListener {
                // Taps that DebounceState reports as debounced are ignored, so rapid repeated taps
                // do nothing.
                if (DebounceState.isDebounced()) return@setOnClickListener
                // The full split list, blank entries included, is passed so that currentItem's
                // imgIndex lines up with the same positions used in bind.
                val imgList = product!!.introduce!!.split(",")
                PreviewActivity.launch(
                    view.context as Activity, imgList,
                    currentItem!!.imgIndex, 121
                )
            }
        }

        fun bind(item: TempItemTag) {
            currentItem = item
            val imgUrl = product?.introduce
            if (imgUrl.isNullOrBlank().not()) {
                try {
                    val split = product!!.introduce!!.split(",")
                    image.loadThumbnail(split[item.imgIndex], true)
                    // The row for the last split index gets a 15dp bottom margin; every other row
                    // is reset to 0 because holders are reused, e.g. with three URLs only index 2
                    // gets the margin.
                    if (item.imgIndex == split.size - 1) {
                        (image.layoutParams as FrameLayout.LayoutParams).bottomMargin =
                            DimensionUtils.dpToPx(15f)
                    } else {
                        (image.layoutParams as FrameLayout.LayoutParams).bottomMargin =
                            DimensionUtils.dpToPx(0f)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    inner class DesWebViewHolder(view: View) : ViewHolder(view) {
        private val webView: NoScrollWebView by lazy {
            itemView.findViewById(R.id.wt_holder_des_web_view)
        }

        /**
         * Each bind re-runs setupWebView and reloads the page built from getHtmlHead() followed by
         * introduce, with a null base URL.
         */
        fun loadContent() {
            webView.setupWebView()
            val header = getHtmlHead()
            webView.loadDataWithBaseURL(
                null, header + product?.introduce, "text/html", "UTF-8",
                ""
            )
        }
    }

    inner class DesRemindViewHolder(view: View) : ViewHolder(view) {
        private val line: View by lazy {
            itemView.findViewById(R.id.wt_holder_des_remind_line)
        }
        private val remindText: TextView by lazy {
            itemView.findViewById(R.id.wt_holder_des_remind_tv)
        }

        /**
         * Text and hint are always set as a pair, so a reused holder never keeps the previous
         * product's value; a blank remind shows the hint "无".
         */
        fun bind() {
            when (product?.remind.isNullOrBlank()) {
                true -> {
                    remindText.hint = "无"
                    remindText.text = ""
                }
                else -> {
                    remindText.text = (product?.remind)
                    remindText.hint = ""
                }
            }

            // The line is shown only when introduce is non-blank, the same condition updateProduct
            // uses before adding image or web rows.
            when (product?.introduce.isNullOrBlank()) {
                true -> {
                    line.visibility = View.GONE
                }
                else -> {
                    line.visibility = View.VISIBLE
                }
            }
        }
    }

    inner class DesTopViewHolder(view: View) : ViewHolder(view) {
        private val pagerLayout: FrameLayout by lazy {
            itemView.findViewById(R.id.wt_holder_des_top_view_pager_layout)
        }
        private val pagerNum: TextView by lazy {
            itemView.findViewById(R.id.wt_holder_des_top_view_pager_num)
        }
        private val banner: ConvenientBanner<String> by lazy {
            itemView.findViewById(R.id.wt_holder_des_top_view_banner)
        }
        private val name: TextView by lazy {
            itemView.findViewById(R.id.wt_holder_product_des_top_name)
        }
        private val saleTag: TextView by lazy {
            itemView.findViewById(R.id.wt_holder_product_des_top_name_tag)
        }
        private val price: TextView by lazy {
            itemView.findViewById(R.id.wt_holder_product_des_top_price)
        }
        private val crossPrice: TextView by lazy {
            itemView.findViewById(R.id.wt_holder_product_des_top_price_cross)
        }
        private val saleCount: TextView by lazy {
            itemView.findViewById(R.id.wt_holder_product_des_top_sale_count)
        }
        private val content: TextView by lazy {
            itemView.findViewById(R.id.wt_holder_product_des_top_content)
        }
        private val introduceTitle: LinearLayout by lazy {
            itemView.findViewById(R.id.wt_holder_product_des_top_introduce_title)
        }
        private val introduceDivider: View by lazy {
            itemView.findViewById(R.id.wt_holder_product_des_top_introduce_divider)
        }

        /**
         * Set by bindData and read by the page listener to build the "current/total" label.
         */
        private var pageCount = 1
        /**
         * This same list instance is handed to the banner in init, so bindData changes it in place
         * and calls notifyDataSetChanged instead of calling setPages again.
         */
        private val images = mutableListOf<String>()

        /**
         * Both the pager container and the banner get width and height equal to screenWidth1,
         * which makes the banner area square.
         */
        init {
            val f = ScreenUtils.screenWidth1
            pagerLayout.layoutParams.width = f
            pagerLayout.layoutParams.height = f
            banner.layoutParams.width = f
            banner.layoutParams.height = f
            //设置banner样式
            banner.setPages(object : CBViewHolderCreator {
                // The banner calls this for each page; initView runs before updateUI, which is why
                // imageView is nullable.
                override fun createHolder(itemView: View): Holder<String> {
                    return HolderCover(itemView)
                }

                override fun getLayoutId(): Int {
                    return R.layout.holder_product_details_banner_layout
                }
            }, images)
                .setCanLoop(false)
                .setOnPageChangeListener(object : OnPageChangeListener {
                    @SuppressLint("SetTextI18n")
                    override fun onScrollStateChanged(recyclerView: RecyclerView?, state: Int) {

                    }

                    override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {

                    }

                    // Converts the 0-based index to a 1-based label, e.g. index 0 of 3 pictures
                    // shows "1/3".
                    override fun onPageSelected(index: Int) {
                        pagerNum.text = "${index + 1}/$pageCount"
                    }
                })
                .setOnItemClickListener { }
        }


        fun updateAutoPlay(autoPlay: Boolean) {
            // With one image or none there is nothing to turn, so the call is ignored.
            if (images.isEmpty() || images.size == 1) return
            when (autoPlay) {
                true -> {
                    banner.startTurning()
                }
                else -> {
                    banner.stopTurning()
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindData() {
            product?.let { productBean ->

                pageCount = 0
                productBean.pic?.split(",")?.let {
                    pageCount = it.size
                }

                // The label starts at 1 and is hidden when there are one or fewer pages.
                pagerNum.text = "1/$pageCount"
                when {
                    pageCount <= 1 -> {
                        pagerNum.visibility = View.GONE
                    }
                    else -> {
                        pagerNum.visibility = View.VISIBLE

                    }
                }

                images.clear()
                productBean.pic?.let {
                    images.addAll(it.split(","))
                }
                banner.notifyDataSetChanged()
                // A single picture hides the page indicator dots; any other count shows them and
                // starts automatic turning.
                if (images.size == 1) {
                    banner.setPointViewVisible(false)
                } else {
                    banner.setPointViewVisible(true)
                    banner.startTurning()
                }

                // The sales tag's text and background both follow isSysProduct.
                when (productBean.isSysProduct) {
                    true -> {
                        saleTag.text = "分销"
                        saleTag.setBackgroundResource(R.drawable.wt_product_sale_type_bg_0)
                    }
                    else -> {
                        saleTag.text = "自建"
                        saleTag.setBackgroundResource(R.drawable.wt_product_sale_type_bg_1)
                    }
                }
                //设置名称
                name.text = "           ${productBean.name}"

                //价钱
                price.text = "${productBean.price}"
                crossPrice.paint.isAntiAlias = true
                // OR adds the strike-through flag and keeps the existing flags; running it again
                // on rebind changes nothing.
                crossPrice.paint.flags = crossPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                // A null crossPrice is shown as "¥0.00".
                crossPrice.text = "¥${productBean.crossPrice ?: "0.00"}"

                //销量
                saleCount.text = "销量：${productBean.saleCount}"
                // The same paired text/hint rule as the remind row: a blank value shows the hint
                // "无" and clears the text.
                if (productBean.content.isNullOrBlank()) {
                    content.hint = "无"
                    content.text = ""
                } else {
                    content.hint = ""
                    content.text = productBean.content
                }

                // The introduce title and divider follow the same non-blank check that decides
                // whether introduce rows exist below.
                if (productBean.introduce.isNullOrBlank()) {
                    introduceTitle.visibility = View.GONE
                    introduceDivider.visibility = View.GONE
                } else {
                    introduceTitle.visibility = View.VISIBLE
                    introduceDivider.visibility = View.VISIBLE
                }
            }
        }


        /**
         * One instance per banner page; any exception thrown while loading the URL is caught, so
         * that page keeps its current image.
         */
        inner class HolderCover(itemView: View) : Holder<String>(itemView) {

            private var imageView: ImageView? = null
            override fun initView(itemView: View) {
                imageView = itemView.findViewById(R.id.holder_product_details_banner_cover)
            }

            override fun updateUI(data: String?) {
                try {
                    imageView?.let {
                        it.loadUrl(data, false)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Describes one list row; imgIndex is the position in the split introduce string for image
     * rows and -1 for every other row.
     */
    data class TempItemTag(val type: Int, val imgIndex: Int = -1)
}
