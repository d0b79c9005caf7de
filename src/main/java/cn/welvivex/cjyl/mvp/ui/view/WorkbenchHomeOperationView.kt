/*
 * A horizontal carousel of ad cards that fills its RecyclerView from one shared list. It starts
 * with three blank entries, so three placeholder cards show until setList swaps in real data and
 * shows or hides the whole view based on the result. Each card is sized from the screen width when
 * its holder is created. Its cover comes from the entry's picPath, and a click that is not
 * debounced goes through jumpToAd, which needs a non-blank id and a FragmentActivity context.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.loadResourceAnimated
import app.image.loadUrl
import app.util.DebounceState
import app.util.ScreenUtils
import cn.welvivex.cjyl.R
import com.aldavik.common.entity.AdBean

/**
 * 1工作台首页运营位置视图
 */
class WorkbenchHomeOperationView : FrameLayout {

    /**
     * Holds views found by id, so later lookups of the recycler skip findViewById; only non-null
     * results are stored.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private fun <T : View> findViewCache(id: Int): T? {
        // If the cached view is missing or the cast fails, it falls back to findViewById and
        // stores what it finds.
        return viewCache[id] as? T ?: findViewById<T>(id)?.also { viewCache[id] = it }
    }

    /**
     * The adapter reads this list directly, so every change to it must be followed by a notify
     * call.
     */
    private val adList = mutableListOf<AdBean>()

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_workbench_home_operation_position, this)
        // Blank entries have no picPath, so each one binds to the placeholder drawable.
        adList.add(AdBean())
        adList.add(AdBean())
        adList.add(AdBean())
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = RecyclerView.HORIZONTAL
        findViewCache<RecyclerView>(R.id.view_workbench_operation_recycler_view)!!.layoutManager =
            mLayoutManager
        findViewCache<RecyclerView>(R.id.view_workbench_operation_recycler_view)!!.adapter =
            AdOperationAdapter()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    inner class AdOperationAdapter : RecyclerView.Adapter<AdOperationItem>() {
        override fun onBindViewHolder(holder: AdOperationItem, position: Int) {
            holder.bindData(position, adList[position])
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AdOperationItem {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.holder_workbench_ad_operation, parent, false)
            return AdOperationItem(view)
        }

        override fun getItemCount(): Int {
            return adList.size
        }
    }

    inner class AdOperationItem(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        private val cardView: CardView by lazy { rootView.findViewById(R.id.holder_workbench_ad_operation_card_view) }
        private val coverImage: ImageView by lazy { rootView.findViewById(R.id.holder_workbench_ad_operation_cover) }

        init {

            // Scales the 375-wide design to the screen: with screenWidth1 1080, the ratio is 2.88,
            // so the card is 385 x 216 px.
            val ratio = ScreenUtils.screenWidth1 / 375.0f
            // 宽高比例 134*75

            cardView.layoutParams.width = (134 * ratio).toInt()
            cardView.layoutParams.height = (75 * ratio).toInt()
        }

        fun bindData(position: Int, adData: AdBean) {
            // Null or blank paths show the placeholder shape instead of loading a URL.
            if (adData.picPath.isNullOrBlank()) {
                coverImage.loadResourceAnimated(R.drawable.common_shape_placeholder_bg, true)
            } else {
                coverImage.loadUrl(adData.picPath, true)
            }

            // 点击跳转
            rootView.setOnClickListener {
                // Clicks inside the debounce window are dropped, so repeated taps do not trigger
                // the jump twice.
                if (DebounceState.isDebounced()) {
                    return@setOnClickListener
                } else {
                    jumpToAd(adData)
                }
            }
        }

    }


    /**
     * 跳转广告
     */
    private fun jumpToAd(bean: AdBean) {
        // Entries without an id do nothing when clicked.
        if (bean.id.isNullOrBlank()) {
            return
        }
        // The cast throws if the view's context is not a FragmentActivity.
        bean.jumpAction(context as FragmentActivity)
    }

    /**
     * 设置广告位列表数据
     */
    fun setList(list: List<AdBean>?) {
        // Clearing first means a null list leaves the view empty, and the check below then hides
        // it.
        adList.clear()
        list?.let { adList.addAll(it) }
        findViewCache<RecyclerView>(R.id.view_workbench_operation_recycler_view)!!.adapter?.notifyDataSetChanged()
        // Visibility follows the content, so an empty list collapses the whole block.
        this.visibility = if (adList.isEmpty()) GONE else VISIBLE
    }

}
