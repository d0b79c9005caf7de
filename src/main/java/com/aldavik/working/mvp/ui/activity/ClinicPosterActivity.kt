/*
 * Shows poster categories in a vertical list beside a two-column staggered grid of the selected
 * category's posters, with pull-to-refresh and load-more paging. initData asks the presenter for
 * categories. onPosterListLoaded stores them and requests the first poster page, and
 * onClinicPostersLoaded closes the refresh or load-more state before updatePosterList replaces or
 * appends rows. Both adapters read categoryList and posterList straight from the activity, so any
 * change to those lists is followed by notifyDataSetChanged. loadingMore must be set before each
 * poster request, because the response handler reads it to decide between replacing and appending.
 */
package com.aldavik.working.mvp.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.clinic.mvp.PosterListContract
import app.image.loadUrlWithDefault
import app.presenter3.PosterPresenter
import app.router.ClinicRoutes
import app.util.DebounceState
import app.util.DimensionUtils
import app.util.ScreenUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.ClinicPostersBean
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.entity.res.ListResBean
import com.aldavik.common.widgets.SingleLineZoomTextView
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * 诊所海报
 */
@Route(path = "/wt/clinic_poster")
class ClinicPosterActivity : CommonActivity<PosterPresenter>(),
    PosterListContract.View2 {

    /**
     * Filled from the tapped poster in PosterItemView.onItemClick and then passed to the template
     * route; nothing else reads them.
     */
    private var parentId: String? = null
    private var posterCategoryId: String? = null
    private var posterId: String? = null
    /**
     * Index into categoryList used by refresh and load-more to pick the category id; only a
     * category tap changes it.
     */
    private var selectedPosition = 0
    /**
     * Set true by onLoadMore and false by refresh or a category tap; onClinicPostersLoaded reads
     * it to choose finishLoadMore or finishRefresh and to append or replace.
     */
    private var loadingMore = false
    private var categoryList = mutableListOf<PosterBean>()
    private var posterList = mutableListOf<ClinicPostersBean>()
    /**
     * After a refresh it stays 1, so the first load-more bumps it to 2 and requests page 2; that
     * success moves it to 3, and the next load-more requests 3.
     */
    private var pageNo = 1

    override fun getLayoutId() = R.layout.wt_activity_clinic_posters

    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_activity_clinic_poster_title)
            .setTitle("宣传海报")
            .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }
            })
        findViewById<SmartRefreshLayout>(R.id.wt_activity_posters_refresh_layout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Resetting both makes the response replace the grid instead of appending to
                    // it.
                    pageNo = 1
                    loadingMore = false
                    // Categories have not arrived yet, so there is no id to request; the spinner
                    // is stopped so it does not hang.
                    if (categoryList.isEmpty()) {
                        findViewById<SmartRefreshLayout>(R.id.wt_activity_posters_refresh_layout).finishRefresh()
                        return
                    }
                    presenter?.requestPosters(pageNo, 20, categoryList[selectedPosition].id)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // A failed load-more leaves pageNo unchanged, so the next pull asks for the
                    // same page again.
                    loadingMore = true
                    if (pageNo == 1) {
                        pageNo++
                    }
                    if (categoryList.isEmpty()) {
                        findViewById<SmartRefreshLayout>(R.id.wt_activity_posters_refresh_layout).finishLoadMore()
                        return
                    }
                    presenter?.requestPosters(pageNo, 20, categoryList[selectedPosition].id)
                }
            })
        // The category list scrolls vertically in one column, and posters use two staggered
        // columns whose cell size is fixed in PosterItemView.
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.wt_activity_category_poster_recycler).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.wt_activity_category_poster_recycler).adapter = TitleListAdapter()
        val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.wt_activity_poster_recycler).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.wt_activity_poster_recycler).adapter = PosterListAdapter()
    }

    @SuppressLint("LongLogTag")
    override fun onPosterListLoaded(success: Boolean, posterList: ArrayList<PosterBean>?) {
        // A null or empty category response is ignored, so no poster request is made and the
        // screen keeps its current state.
        if (posterList == null || posterList.isEmpty()) {
            return
        }
        // Reassigning is enough because TitleListAdapter reads categoryList through the activity
        // on every count and bind.
        this.categoryList = posterList
        // Gives the first category the same clickFlag value a tap sets, so its row is drawn in the
        // highlighted style on the rebind.
        posterList[0].clickFlag = 0
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.wt_activity_category_poster_recycler).adapter?.notifyDataSetChanged()
        // Uses the current pageNo, which is 1 on first load, with a fixed page size of 20.
        presenter?.requestPosters(pageNo, 20, posterList[0].id)
    }

    @SuppressLint("LongLogTag")
    override fun onClinicPostersLoaded(
        success: Boolean,
        it: ListResBean<ClinicPostersBean>?
    ) {
        // Only a successful load-more advances pageNo; a refresh leaves it at 1.
        if (loadingMore) {
            if (success) {
                pageNo++
            }
            findViewById<SmartRefreshLayout>(R.id.wt_activity_posters_refresh_layout).finishLoadMore()
        } else {
            findViewById<SmartRefreshLayout>(R.id.wt_activity_posters_refresh_layout).finishRefresh()
        }
        // On failure the grid and the no-more-data state stay as they were.
        if (!success) {
            return
        }
        // Null rows on a refresh count as empty: the list is cleared and the empty view is shown.
        updatePosterList(loadingMore, it?.rows)
        // The footer is reset to allow more pages only when the server reports more, otherwise
        // load-more is closed with no more data; a null response skips both.
        it?.let {
            if (it.isHaveMore) {
                findViewById<SmartRefreshLayout>(R.id.wt_activity_posters_refresh_layout).setNoMoreData(false)
            } else {
                findViewById<SmartRefreshLayout>(R.id.wt_activity_posters_refresh_layout).finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Starts the chain: categories first, then posters for the first category.
     */
    override fun initData() {
        presenter?.loadPosterList()
    }

    override fun createPresenter() = PosterPresenter(this)

    /**
     * Hands presenter streams the activity's lifecycle binding so they end with the screen.
     */
    override fun <T> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()

    override fun onPosterDeleted(result: Boolean) {

    }

    /**
     * A refresh replaces the data and swaps between the empty view and the refresh layout, while a
     * load-more only appends. Once the refresh layout is GONE it cannot be pulled, so the grid
     * comes back only through a category tap whose response has rows.
     */
    private fun updatePosterList(
        loadingMore: Boolean,
        dataList: List<ClinicPostersBean>?
    ) {
        if (!loadingMore) {
            if (dataList == null || dataList.isEmpty()) {
                findViewById<LinearLayout>(R.id.wt_clinic_posters_null_view).visibility = View.VISIBLE
                findViewById<SmartRefreshLayout>(R.id.wt_activity_posters_refresh_layout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.wt_clinic_posters_null_view).visibility = View.GONE
                findViewById<SmartRefreshLayout>(R.id.wt_activity_posters_refresh_layout).visibility = View.VISIBLE
            }
            posterList.clear()
            // Scrolling to the top keeps the replaced content from opening at the old scroll
            // offset.
            findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.wt_activity_poster_recycler).scrollToPosition(0)
        }
        dataList?.let {
            posterList.addAll(it)
        }
        // Rebinds the whole grid because rows may have been cleared as well as added.
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.wt_activity_poster_recycler).adapter?.notifyDataSetChanged()
    }

    //分类列表
    inner class TitleListAdapter : RecyclerView.Adapter<TitleItemView>() {
        override fun onBindViewHolder(holder: TitleItemView, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleItemView {
            return TitleItemView(
                LayoutInflater.from(parent.context).inflate(R.layout.wt_holder_poster_title_item, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return categoryList.size
        }
    }

    //海报列表
    inner class PosterListAdapter : RecyclerView.Adapter<PosterListAdapter.PosterItemView>() {

        override fun onBindViewHolder(holder: PosterItemView, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterItemView {
            return PosterItemView(
                LayoutInflater.from(parent.context).inflate(R.layout.wt_holder_clinic_posters_item, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return posterList.size
        }

        inner class PosterItemView(view: View) : RecyclerView.ViewHolder(view) {

            /**
             * Set on each bind and read by the click handler to index posterList, since the holder
             * is reused for other positions.
             */
            var bindPosition = 0
            private val layoutPosterList by lazy { itemView.findViewById<LinearLayout>(R.id.lyt_poster_list) }
            private val ivPosterPic by lazy { itemView.findViewById<ImageView>(R.id.iv_poster_pic) }
            private val tvPosterTitle by lazy { itemView.findViewById<TextView>(R.id.tv_poster_title) }
            private val tvPosterUser by lazy { itemView.findViewById<TextView>(R.id.tv_poster_user) }

            /**
             * Example at density 3 on a 1080px screen: 102dp and 48dp become 306px and 144px, so
             * the width is (1080-306-144)/2 = 315. The height is 315*1334/750 = 560 by integer
             * division, keeping the 750:1334 aspect.
             */
            init {
                val screenWidth = ScreenUtils.screenWidth1
                val itemWidth =
                    (screenWidth - DimensionUtils.dpToPx(102f) - DimensionUtils.dpToPx(48f)) / 2
                val itemHeight = itemWidth * 1334 / 750

                ivPosterPic.layoutParams.width = itemWidth
                ivPosterPic.layoutParams.height = itemHeight
                // The listener is attached once per holder and reads bindPosition when tapped, so
                // it follows whatever position the holder currently shows.
                layoutPosterList.setOnClickListener {
                    onItemClick(this)
                }
            }

            private fun onItemClick(holder: PosterItemView) {
                // Repeated taps within the debounce window are dropped, so the route is not opened
                // twice.
                if (DebounceState.isFastClick()) {
                    return
                }
                parentId = posterList[holder.bindPosition].parentId.toString()
                posterCategoryId = posterList[holder.bindPosition].posterCategoryId.toString()
                posterId = posterList[holder.bindPosition].id.toString()
                ClinicRoutes.openClinicPosterTemplate(parentId!!, posterCategoryId, posterId)
            }

            @SuppressLint("SetTextI18n")
            fun bind(pos: Int) {
                bindPosition = pos
                tvPosterTitle.text = posterList[pos].posterCategoryName
                tvPosterUser.text = "${posterList[pos].shareCount}人使用"
                ivPosterPic.loadUrlWithDefault(posterList[pos].pic, R.mipmap.wt_poster_def_bg, true)
            }
        }
    }

    inner class TitleItemView(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Same role as in PosterItemView: the tapped row's index into categoryList.
         */
        var bindPosition = 0
        private val layoutTitleItem by lazy { itemView.findViewById<LinearLayout>(R.id.lyt_holder_poster_title_item) }
        private val ivCategoryLine by lazy { itemView.findViewById<ImageView>(R.id.iv_category_line) }
        private val tvTitleCategory by lazy { itemView.findViewById<SingleLineZoomTextView>(R.id.tv_title_category) }

        init {
            layoutTitleItem.setOnClickListener {
                onItemClick(this)
            }
        }

        /**
         * A tap marks the category, selects it, resets paging and starts the refresh layout's
         * refreshing state, which finishRefresh in onClinicPostersLoaded later ends. It then
         * requests page 1 directly for that category's id.
         */
        private fun onItemClick(holder: TitleItemView) {
            if (DebounceState.isFastClick()) {
                return
            }
            categoryList[holder.bindPosition].run {
                clickFlag = 0
                selectedPosition = holder.bindPosition
                loadingMore = false
                pageNo = 1
                findViewById<SmartRefreshLayout>(R.id.wt_activity_posters_refresh_layout).autoRefresh()
                presenter?.requestPosters(pageNo, 20, id)
            }
            // Rebinds every category row so the highlighted and normal styles are repainted.
            findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.wt_activity_category_poster_recycler).adapter?.notifyDataSetChanged()
        }

        /**
         * The highlighted style is a white background, an underline image, dark 16sp text; after
         * painting it, clickFlag is set to 1. Other rows get a grey background, a hidden line and
         * grey 14sp text.
         */
        fun bind(pos: Int) {
            bindPosition = pos
            val bean = categoryList[pos]
            tvTitleCategory.text = bean.name
            if (bean.isClickCategory()) {
                layoutTitleItem.setBackgroundColor(Color.parseColor("#FFFFFF"))
                ivCategoryLine.visibility = View.VISIBLE
                tvTitleCategory.setTextColor(Color.parseColor("#040404"))
                tvTitleCategory.textSize = 16f
                bean.clickFlag = 1
            } else {
                layoutTitleItem.setBackgroundColor(Color.parseColor("#F8F8F8"))
                ivCategoryLine.visibility = View.GONE
                tvTitleCategory.setTextColor(Color.parseColor("#666666"))
                tvTitleCategory.textSize = 14f
            }
        }
    }
}
