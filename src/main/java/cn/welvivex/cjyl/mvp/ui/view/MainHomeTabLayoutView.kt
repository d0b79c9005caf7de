/*
 * Shows a home-page block with a tab strip over a ViewPager2 whose pages each list a few entries
 * of one kind: articles, courses or goods. setupViews seeds tableItems with placeholder lists so
 * tabs and pages exist before data arrives, and setData then rebuilds tableItems from the server
 * bean and refreshes the pager. Each page holder copies its list into its own items and drives a
 * nested RecyclerView whose adapter caps the row count. All three item click handlers follow one
 * path: debounce, StoreGuard check, then open the tapped entry when itemInfo.isJoin is 1, or else
 * the project page.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.entity.res.ArticleInfo
import cn.welvivex.cjyl.entity.res.HomeItemInfoResBean
import cn.welvivex.cjyl.entity.res.ItemCourseInfo
import cn.welvivex.cjyl.entity.res.ItemGoodsInfo
import cn.welvivex.cjyl.entity.res.ItemInfo

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.navigation.H5Router
import app.util.DebounceState
import app.util.DimensionUtils
import app.image.loadImage
import app.image.loadUrl
import ui.dialog.StoreGuard

/**
 * The outer pager adapter and the page holders are inner classes, so they read tableItems and
 * itemInfo straight from this view.
 */
class MainHomeTabLayoutView : FrameLayout {
    /**
     * Set by buildItems and read by every item click handler; while it is null, taps on items do
     * nothing.
     */
    private var itemInfo: ItemInfo? = null
    /**
     * Each element is a List holding one kind of entry. The class of its first element picks the
     * tab title, the pager view type and the page holder, so every list stored here must be
     * non-empty.
     */
    private val tableItems: MutableList<Any> = mutableListOf()

    /**
     * All three constructors inflate the same layout and then call setupViews, so the pager and
     * tab views exist before setupViews looks them up.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_main_home_table_layout_view, this)
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_main_home_table_layout_view, this)
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_main_home_table_layout_view, this)
        setupViews()
    }

    private fun setupViews() {

        // Default-constructed placeholders give three tabs and pages until setData replaces them.
        tableItems.add(listOf(ArticleInfo(), ArticleInfo()))
        tableItems.add(listOf(ItemCourseInfo()))
        tableItems.add(listOf(ItemGoodsInfo()))

        // The adapter is set before TabLayoutMediator.attach runs, because attach throws when the
        // ViewPager2 has no adapter.
        findViewById<ViewPager2>(R.id.view_main_home_table_view_pager)?.adapter = TableLayoutAdapter()
        // The title callback matches the same first-element classes as getItemViewType; any other
        // class leaves the tab text empty.
        TabLayoutMediator(findViewById<TabLayout>(R.id.view_main_home_table_layout), findViewById<ViewPager2>(R.id.view_main_home_table_view_pager)) { tab, i ->
            when((tableItems[i] as List<*>)[0]) {
                is ArticleInfo -> {
                    tab.text = "项目帖子"
                }
                is ItemCourseInfo -> {
                    tab.text = "项目课程"
                }
                is ItemGoodsInfo -> {
                    tab.text = "项目产品"
                }
            }
        }.attach()
    }

    /**
     * A null bean hides the whole block; a later non-null call reaches buildItems, which sets
     * VISIBLE again when any list has entries.
     */
    fun setData(bean: HomeItemInfoResBean?) {
        if (bean == null) {
            visibility = View.GONE
            return
        }
        buildItems(bean)
    }

    /**
     * Only non-empty lists are added, in the fixed order articles, courses, goods, so page
     * positions shift. With no courses, for example, page 0 holds articles and page 1 holds goods.
     */
    private fun buildItems(data: HomeItemInfoResBean) {
        itemInfo = data.itemInfoData
        tableItems.clear()
        if (data.articles != null && data.articles.isNotEmpty()){
            tableItems.add(data.articles)
        }
        if (data.courses != null && data.courses.isNotEmpty()){
            tableItems.add(data.courses)
        }
        if (data.goods != null && data.goods.isNotEmpty()){
            tableItems.add(data.goods)
        }

        // With all three lists missing or empty, the block is hidden and the pager is not
        // refreshed.
        if (tableItems.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // After this refresh, TabLayoutMediator (auto-refresh is on by default) rebuilds the tabs
        // from the new tableItems.
        findViewById<ViewPager2>(R.id.view_main_home_table_view_pager)?.adapter?.notifyDataSetChanged()
    }

    inner class TableLayoutAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Reads the page's first element: 0 for articles, 1 for courses, 2 for goods, and 0 for
         * anything else.
         */
        override fun getItemViewType(position: Int): Int {
            return when((tableItems[position] as List<*>)[0]) {
                is ArticleInfo -> {
                    0
                }
                is ItemCourseInfo -> {
                    1
                }
                is ItemGoodsInfo -> {
                    2
                }else -> {
                    0
                }
            }
        }

        /**
         * Every page inflates the same layout holding one RecyclerView, and the holder chosen here
         * gives it its layout manager and adapter.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_main_home_table_layout_view, parent, false)
            return when (viewType) {
                0 -> {
                    TableLayoutPostView(view)
                }
                1 -> {
                    TableLayoutCourseView(view)
                }
                2 -> {
                    TableLayoutProductView(view)
                }else -> {
                    TableLayoutPostView(view)
                }
            }
        }

        /**
         * Each holder rebuilds its own items from tableItems at this position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is TableLayoutPostView -> {
                    holder.bindItems(position)
                }
                is TableLayoutCourseView -> {
                    holder.bindItems(position)
                }
                is TableLayoutProductView -> {
                    holder.bindItems(position)
                }
            }
        }

        /**
         * One page, and so one tab, per list in tableItems.
         */
        override fun getItemCount(): Int {
            return tableItems.size
        }
    }

    /**
     * Article page: a vertical list showing at most two articles.
     */
    inner class TableLayoutPostView(view: View) : RecyclerView.ViewHolder(view) {
        private val recyclerView by lazy {
            view.findViewById<RecyclerView>(R.id.view_main_home_table_view)
        }

        /**
         * The layout manager and adapter are set once per holder; the adapter reads this holder's
         * items, which bindItems refills on every bind.
         */
        init {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = TableLayoutPostItemAdapter()
        }

        /**
         * Copies only ArticleInfo entries from the page's list, skipping any other type, then
         * redraws the nested list.
         */
        fun bindItems(i: Int) {
            items.clear()
            for (item in (tableItems[i] as List<*>)) {
                if (item is ArticleInfo){
                    items.add(item)
                }
            }
            recyclerView.adapter?.notifyDataSetChanged()
        }

        /**
         * Shared by bindItems, which fills it, and the nested adapter, which reads it for counts
         * and binding.
         */
        val items = mutableListOf<ArticleInfo>()

        inner class TableLayoutPostItemAdapter : RecyclerView.Adapter<TableLayoutPostItemAdapter.TableLayoutPostItemView>() {

            inner class TableLayoutPostItemView(view: View) : RecyclerView.ViewHolder(view) {

                private val coverView by lazy {
                    view.findViewById<ImageView>(R.id.table_layout_post_item_cover_view)
                }
                private val titleView by lazy {
                    view.findViewById<TextView>(R.id.table_layout_post_item_title_view)
                }
                private val tagView by lazy {
                    view.findViewById<TextView>(R.id.table_layout_post_tag_view)
                }
                private val createTimeView by lazy {
                    view.findViewById<TextView>(R.id.table_layout_post_createTime_view)
                }
                private val overlayView by lazy {
                    view.findViewById<View>(R.id.table_layout_post_overlay_view)
                }

                /**
                 * Kept so a click opens whatever article this recycled holder was last bound to.
                 */
                var article: ArticleInfo? = null

                /**
                 * Only the first row shows the overlay view; every other row hides it, so recycled
                 * rows reset it.
                 */
                fun bind(position: Int) {
                    if (position == 0) {
                        overlayView.visibility = View.VISIBLE
                    }else {
                        overlayView.visibility = View.GONE
                    }
                    article = items[position]
                    coverView.loadUrl(article?.picCover, true)
                    titleView.text = article?.title
                    createTimeView.text = article?.createTime
                    val tagString = article?.channelName?.split(",")
                    // split never returns an empty list, so this only returns when channelName is
                    // null. The tag view is then hidden.
                    if (tagString.isNullOrEmpty()) {
                        tagView.visibility = View.GONE
                        return
                    }
                    tagView.visibility = View.VISIBLE
                    // Only the first comma-separated tag is shown; for example "a,b" shows "a".
                    val tagIndex = tagString[0]
                    tagView.text = tagIndex
                    // 随机选择tagView的背景和文字颜色
                    when ((1..4).random()) {
                        // The random pick runs again on every bind, so a rebound row can show
                        // different tag colors.
                        1 -> {
                            tagView.setBackgroundResource(R.drawable.home_table_tie_post_bg_1)
                            tagView.setTextColor(Color.parseColor("#009cff"))
                        }
                        2 -> {
                            tagView.setBackgroundResource(R.drawable.home_table_tie_post_bg_2)
                            tagView.setTextColor(Color.parseColor("#FF6000"))
                        }
                        3 -> {
                            tagView.setBackgroundResource(R.drawable.home_table_tie_post_bg_3)
                            tagView.setTextColor(Color.parseColor("#00D1AD"))
                        }
                        4 -> {
                            tagView.setBackgroundResource(R.drawable.home_table_tie_post_bg_4)
                            tagView.setTextColor(Color.parseColor("#FFBA00"))
                        }
                    }
                }

                init {
                    // The listener passes the holder itself, so the handler reads the article
                    // bound at tap time.
                    view.setOnClickListener { onItemClick(this, it) }
                }

                /**
                 * The cast requires the view's context to be an AppCompatActivity. A true result
                 * from StoreGuard.checkClinic stops the tap, and a null itemInfo stops it too.
                 */
                private fun onItemClick(holder: TableLayoutPostItemView, view: View) {
                    if (DebounceState.isDebounced()) return
                    if (StoreGuard.checkClinic((context as AppCompatActivity).supportFragmentManager)) return
                    val info = itemInfo ?: return
                    // When isJoin is 1, the tapped post opens if one is bound, and the project
                    // page never opens.
                    if (info.isJoin == 1) {
                        if (holder.article != null) {
                            H5Router.openPostDetail(holder.article?.id?.toString())
                        }
                        return
                    }
                    // Reaching here means isJoin is not 1, so the first argument is false.
                    H5Router.openProject(info.isJoin == 1, info.id.toString())
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableLayoutPostItemView {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_main_home_table_layout_post_view, parent, false)
                return TableLayoutPostItemView(view)
            }

            override fun onBindViewHolder(holder: TableLayoutPostItemView, position: Int) {
                holder.bind(position)
            }

            // At most two rows; five articles still show only the first two.
            override fun getItemCount(): Int {
                if (items.size > 2) {
                    return 2
                }
                return items.size
            }
        }
    }

    /**
     * Course page: a two-column grid with 10dp horizontal padding.
     */
    inner class TableLayoutCourseView(view: View) : RecyclerView.ViewHolder(view) {
        private val recyclerView by lazy {
            view.findViewById<RecyclerView>(R.id.view_main_home_table_view)
        }

        init {
            // Padding is set in code because all pages share one inflated layout.
            recyclerView.setPadding(DimensionUtils.dpToPx(10f), 0, DimensionUtils.dpToPx(10f), 0)
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            recyclerView.adapter = TableLayoutCourseItemAdapter()
        }

        /**
         * Same rebuild as the article page, keeping only ItemCourseInfo entries.
         */
        fun bindItems(i: Int) {
            items.clear()
            for (item in (tableItems[i] as List<*>)) {
                if (item is ItemCourseInfo){
                    items.add(item)
                }
            }
            recyclerView.adapter?.notifyDataSetChanged()
        }

        val items = mutableListOf<ItemCourseInfo>()

        inner class TableLayoutCourseItemAdapter : RecyclerView.Adapter<TableLayoutCourseItemAdapter.TableLayoutCourseItemView>() {

            inner class TableLayoutCourseItemView(view: View) : RecyclerView.ViewHolder(view) {

                private val coverView by lazy {
                    view.findViewById<ImageView>(R.id.table_layout_course_item_cover_view)
                }
                private val avatarView by lazy {
                    view.findViewById<ImageView>(R.id.table_layout_course_item_avatar_view)
                }
                private val nameView by lazy {
                    view.findViewById<TextView>(R.id.table_layout_course_item_name_view)
                }
                private val expertNameView by lazy {
                    view.findViewById<TextView>(R.id.table_layout_course_item_expert_name_view)
                }

                var course:ItemCourseInfo? = null

                /**
                 * The let block fills all four views together from the bound course.
                 */
                fun bind(position: Int) {
                    course = items[position]
                    course?.let {
                        coverView.loadUrl(it.thumbnail, true)
                        // Shows the default avatar resource when avatarPath gives no image.
                        avatarView.loadImage(it.avatarPath, R.mipmap.base_default_avatar, true)
                        nameView.text = it.name
                        expertNameView.text = it.expertName
                    }
                }

                init {
                    view.setOnClickListener { onItemClick(this, it) }
                }

                /**
                 * Same guard order as the article handler: debounce, StoreGuard check, then a
                 * non-null itemInfo.
                 */
                private fun onItemClick(holder: TableLayoutCourseItemView, view: View) {
                    if (DebounceState.isDebounced()) return
                    if (StoreGuard.checkClinic((context as AppCompatActivity).supportFragmentManager)) return
                    val info = itemInfo ?: return
                    if (info.isJoin == 1) {
                        if (holder.course != null) {
                            // A null courseType is passed as 1.
                            H5Router.openCourse(holder.course?.id?.toString(), holder.course?.name, holder.course?.courseType?: 1)
                        }
                        return
                    }
                    H5Router.openProject(info.isJoin == 1, info.id.toString())
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableLayoutCourseItemView {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_main_home_table_layout_course_view, parent, false)
                return TableLayoutCourseItemView(view)
            }

            override fun onBindViewHolder(holder: TableLayoutCourseItemView, position: Int) {
                holder.bind(position)
            }

            // Capped at two, which fills one row of the two-column grid.
            override fun getItemCount(): Int {
                if (items.size > 2) {
                    return 2
                }
                return items.size
            }
        }
    }

    /**
     * Product page: a three-column grid with 8dp horizontal padding.
     */
    inner class TableLayoutProductView(view: View) : RecyclerView.ViewHolder(view) {
        private val recyclerView by lazy {
            view.findViewById<RecyclerView>(R.id.view_main_home_table_view)
        }

        init {
            recyclerView.setPadding(DimensionUtils.dpToPx(8f), 0, DimensionUtils.dpToPx(8f), 0)
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            recyclerView.adapter = TableLayoutProductItemAdapter()
        }

        /**
         * Keeps only ItemGoodsInfo entries from the page's list, then redraws the grid.
         */
        fun bindItems(i: Int) {
            items.clear()
            for (item in (tableItems[i] as List<*>)) {
                if (item is ItemGoodsInfo){
                    items.add(item)
                }
            }
            recyclerView.adapter?.notifyDataSetChanged()
        }

        var items = mutableListOf<ItemGoodsInfo>()

        inner class TableLayoutProductItemAdapter : RecyclerView.Adapter<TableLayoutProductItemAdapter.TableLayoutProductItemView>() {

            inner class TableLayoutProductItemView(view: View) : RecyclerView.ViewHolder(view) {

                /**
                 * Kept so a tap opens the product this holder was last bound to.
                 */
                var product:ItemGoodsInfo? = null
                private val coverView by lazy {
                    view.findViewById<ImageView>(R.id.table_layout_product_item_cover_view)
                }
                private val nameView by lazy {
                    view.findViewById<TextView>(R.id.table_layout_product_item_name_view)
                }
                private val priceView by lazy {
                    view.findViewById<TextView>(R.id.table_layout_product_item_price_view)
                }

                @SuppressLint("SetTextI18n")
                fun bind(position: Int) {
                    product = items[position]
                    product?.let {
                        coverView.loadUrl(it.coverImgUrl, true)
                        nameView.text = it.productName
                        priceView.text = "\uffe5${it.costPrice}"
                    }
                }

                init {
                    view.setOnClickListener { onItemClick(this, it) }
                }

                /**
                 * Same guard order as the other pages: debounce, StoreGuard check, then a non-null
                 * itemInfo.
                 */
                private fun onItemClick(holder: TableLayoutProductItemView, view: View) {
                    if (DebounceState.isDebounced()) return
                    if (StoreGuard.checkClinic((context as AppCompatActivity).supportFragmentManager)) return
                    val info = itemInfo ?: return
                    if (info.isJoin == 1) {
                        if (holder.product != null) {
                            // Opens the product using both the project id from itemInfo and the
                            // product's own id.
                            H5Router.openProductEach(info.id.toString(), holder.product?.id?.toString())
                        }
                        return
                    }
                    H5Router.openProject(info.isJoin == 1, info.id.toString())
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableLayoutProductItemView {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_main_home_table_layout_product_view, parent, false)
                return TableLayoutProductItemView(view)
            }

            override fun onBindViewHolder(holder: TableLayoutProductItemView, position: Int) {
                holder.bind(position)
            }

            // Capped at three, which fills one row of the three-column grid.
            override fun getItemCount(): Int {
                if (items.size > 3) {
                    return 3
                }
                return items.size
            }
        }
    }
}
