/*
 * Shows a promotion screen with two two-column grids: one of promotion tools and one of ad images.
 * initViews installs one adapter in each grid, and initData asks the AdPresenter for both lists.
 * The presenter answers through onPropagandaToolsLoaded and onAdsLoaded. Each callback casts its
 * grid's adapter back to the class installed in initViews and hands it the list. The adapter
 * replaces its contents and shows or hides that section's title and grid. Clicks on items are
 * passed through DebounceState before any navigation happens.
 */
package com.aldavik.working.mvp.ui.activity

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldavik.common.CommonActivity
import com.aldavik.common.entity.AdBean
import com.aldavik.common.widgets.TitleTextBarView
import com.aldavik.working.R
import com.aldavik.working.entity.ClinicPropagandaToolsBean
import app.clinic.mvp.PropagandaContract
import app.image.loadUrl
import app.presenter3.AdPresenter
import app.util.DebounceState
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * description：店铺推广界面
 */
@Route(path = "/wt/clinic_publicity")
class ClinicPublicityActivity : CommonActivity<AdPresenter>(), PropagandaContract.View2 {

    /**
     * Passes the activity to the presenter, so the presenter can report loaded data back through
     * the View2 callbacks below.
     */
    override fun createPresenter(): AdPresenter {
        return AdPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.wt_activity_clinic_publicity
    }

    /**
     * Sets the title and makes the back action close the screen, then installs both adapters,
     * which start empty until data arrives.
     */
    override fun initViews() {
        findViewById<TitleTextBarView>(R.id.wt_activity_clinic_publicity_title)
            .setTitle("店铺推广")
            .setOnTitleTextBarViewCallBack(object : TitleTextBarView.TitleTextBarCallBack {
                override fun onBackClick() {
                    finish()
                }

            })

        setupToolsRecycler()
        setupHotRecycler()
    }

    private fun setupToolsRecycler() {
        findViewById<RecyclerView>(R.id.wt_act_clinic_publicity_recycler_1).apply {
            layoutManager = GridLayoutManager(this@ClinicPublicityActivity, 2)
            adapter = ClinicToolsAdapter()
        }
    }

    /**
     * The callbacks below cast this grid's adapter to ClinicToolsHotAdapter, so the adapter type
     * set here must match that cast.
     */
    private fun setupHotRecycler() {
        findViewById<RecyclerView>(R.id.wt_act_clinic_publicity_recycler_2).apply {
            layoutManager = GridLayoutManager(this@ClinicPublicityActivity, 2)
            adapter = ClinicToolsHotAdapter()
        }
    }

    /**
     * Starts two separate requests. Each result updates only its own grid, so the two can arrive
     * in either order.
     */
    override fun initData() {
        presenter?.loadAds()
        presenter?.loadPropagandaTools()
    }

    /**
     * Holds ad entries, each shown as a single cover image that opens the ad's target when tapped.
     */
    inner class ClinicToolsHotAdapter : RecyclerView.Adapter<ClinicToolsHotAdapter.ToolsHotItemView>() {

        private val ads = mutableListOf<AdBean>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolsHotItemView {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.wt_holder_clinic_publicity_tools_hot_item, parent, false)
            return ToolsHotItemView(view)
        }

        override fun onBindViewHolder(holder: ToolsHotItemView, position: Int) {
            holder.bind(ads[position])
        }

        override fun getItemCount(): Int = ads.size

        /**
         * Replaces the whole list and redraws every item. A null list is treated like an empty
         * one. For example, 0 ads sets the section title and grid to GONE, while 3 ads sets both
         * to VISIBLE, so a section hidden earlier returns on a later non-empty load.
         */
        fun updateAds(newAds: MutableList<AdBean>?) {
            ads.clear()
            newAds?.let {
                ads.addAll(it)
            }
            notifyDataSetChanged()
            if (ads.isEmpty()){
                findViewById<TextView>(R.id.wt_act_clinic_publicity_recycler_2_title)
                    .visibility = View.GONE
                findViewById<RecyclerView>(R.id.wt_act_clinic_publicity_recycler_2)
                    .visibility = View.GONE
            }else{
                findViewById<TextView>(R.id.wt_act_clinic_publicity_recycler_2_title)
                    .visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.wt_act_clinic_publicity_recycler_2)
                    .visibility = View.VISIBLE
            }
        }

        inner class ToolsHotItemView(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The lookup is lazy, so it runs once per holder, at the first bind, and is reused
             * when the holder is recycled.
             */
            private val mImgCover: ImageView by lazy {
                view.findViewById(R.id.wt_holder_clinic_publicity_hot_tools_cover)
            }

            fun bind(adBean: AdBean) {
                mImgCover.loadUrl(adBean.picPath, true)
                // The listener is set again on every bind, so a recycled holder opens the ad it
                // currently shows, not the one bound before. A click that DebounceState reports as
                // too fast is dropped.
                mImgCover.setOnClickListener {
                    if (DebounceState.isFastClick()) {
                        return@setOnClickListener
                    }
                    adBean.jumpAction(this@ClinicPublicityActivity)
                }
            }
        }
    }

    /**
     * 推广工具适配器
     */
    inner class ClinicToolsAdapter : RecyclerView.Adapter<ClinicToolsAdapter.ToolsItemView>() {

        private val tools = mutableListOf<ClinicPropagandaToolsBean>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolsItemView {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.wt_holder_clinic_publicity_tools_item, parent, false)
            return ToolsItemView(view)
        }

        override fun onBindViewHolder(holder: ToolsItemView, position: Int) {
            holder.bind(tools[position])
        }

        override fun getItemCount(): Int = tools.size

        /**
         * Works like updateAds but for the tools section: null or empty hides the first title and
         * grid, and any entries show them.
         */
        fun updateTools(newTools: ArrayList<ClinicPropagandaToolsBean>?) {
            tools.clear()
            newTools?.let {
                tools.addAll(it)
            }
            notifyDataSetChanged()
            if (tools.isEmpty()){
                findViewById<TextView>(R.id.wt_act_clinic_publicity_recycler_1_title)
                    .visibility = View.GONE
                findViewById<RecyclerView>(R.id.wt_act_clinic_publicity_recycler_1)
                    .visibility = View.GONE
            }else{
                findViewById<TextView>(R.id.wt_act_clinic_publicity_recycler_1_title)
                    .visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.wt_act_clinic_publicity_recycler_1)
                    .visibility = View.VISIBLE
            }
        }

        inner class ToolsItemView(private val view: View) : RecyclerView.ViewHolder(view) {
            private val mImgCover by lazy {
                view.findViewById<ImageView>(R.id.wt_holder_clinic_publicity_tools_cover)
            }
            private val mImgMarker by lazy {
                view.findViewById<ImageView>(R.id.wt_holder_clinic_publicity_tools_marker)
            }
            private val titleText by lazy {
                view.findViewById<TextView>(R.id.wt_holder_clinic_publicity_tools_title)
            }

            private val subtitleText by lazy {
                view.findViewById<TextView>(R.id.wt_holder_clinic_publicity_tools_title2)
            }

            fun bind(toolsBean: ClinicPropagandaToolsBean) {
                mImgCover.loadUrl(toolsBean.propagandaTypeImage, true)
                mImgMarker.loadUrl(toolsBean.propagandaTypeCornerMarker, true)
                titleText.text = toolsBean.propagandaTypeName
                subtitleText.text = toolsBean.title2

                // The first occurrence of the update count in the subtitle is coloured. For
                // example, if the count is 12 and the subtitle has "12" starting at index 5, then
                // start is 5, end is 7, and those two characters are coloured.
                if (toolsBean.isNoType()) {
                    // 高亮显示更新数量
                    val start = subtitleText.text.toString()
                        .indexOf(toolsBean.propagandaContentUpdateCount.toString())
                    val end = start + toolsBean.propagandaContentUpdateCount.toString().length
                    // The span is applied to a new SpannableString built from the plain subtitle,
                    // which is then set back on the TextView.
                    val ss = SpannableString(subtitleText.text.toString())
                    ss.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF9000")),
                        start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    subtitleText.text = ss
                }

                // The whole item view is clickable, and fast repeat clicks are dropped before
                // navigating.
                view.setOnClickListener {
                    if (DebounceState.isFastClick()) {
                        return@setOnClickListener
                    }
                    toolsBean.jump(this@ClinicPublicityActivity)
                }
            }

        }
    }

    /**
     * Uses the activity's RxLifecycle binding so the presenter's streams end at the matching
     * lifecycle event.
     */
    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    /**
     * A failed load returns early, so the grid keeps its previous contents and visibility. A
     * successful load with a null list hides the section.
     */
    override fun onAdsLoaded(success: Boolean, adList: List<AdBean>?) {
        if (!success) {
            return
        }
        (findViewById<RecyclerView>(R.id.wt_act_clinic_publicity_recycler_2)
            .adapter as ClinicToolsHotAdapter).updateAds(adList?.toMutableList())
    }

    /**
     * A failed load changes nothing. On success, the list goes straight to the tools adapter,
     * which copies it into its own list.
     */
    override fun onPropagandaToolsLoaded(
        success: Boolean,
        propagandaToolsList: ArrayList<ClinicPropagandaToolsBean>?
    ) {
        if (!success) {
            return
        }
        (findViewById<RecyclerView>(R.id.wt_act_clinic_publicity_recycler_1)
            .adapter as ClinicToolsAdapter).updateTools(propagandaToolsList)
    }
}
