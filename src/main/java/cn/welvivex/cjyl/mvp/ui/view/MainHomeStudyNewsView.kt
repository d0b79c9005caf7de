/*
 * Shows a home-screen block of news items in a vertical list and hides itself when there is
 * nothing to show. Callers push data through bindNews, which refills newsList and tells the
 * adapter to redraw. The inner adapter and its holders read that same list by position for both
 * the item count and each row. Tapping the header opens the full news list screen, and tapping a
 * row opens that item's detail page by id, with both taps gated by DebounceState.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.activity.NewsListActivity
import com.aldavik.common.entity.ContentBean
import com.aldavik.common.entity.res.NewsListResBean
import app.image.loadUrl
import org.jetbrains.anko.internals.AnkoInternals
import app.navigation.H5Router
import app.util.DateUtils
import app.util.DebounceState

class MainHomeStudyNewsView : FrameLayout {

    /**
     * Owned by this view and read directly by the inner adapter and holders. Only bindNews changes
     * it, and each change must be followed by notifyDataSetChanged so the count and rows stay in
     * step.
     */
    private val newsList: MutableList<ContentBean> = mutableListOf()

    /**
     * All three constructors repeat the same setup: inflate into this FrameLayout, wire the header
     * tap, and attach a vertical layout manager and the adapter. The list is therefore empty until
     * bindNews runs.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_main_home_study_news, this)
        findViewById<LinearLayout>(R.id.view_main_home_study_news_more).setOnClickListener { onMoreClick(it) }
        findViewById<RecyclerView>(R.id.view_main_home_study_news_recycler).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.view_main_home_study_news_recycler).adapter = StudyNewsListAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_main_home_study_news, this)
        findViewById<LinearLayout>(R.id.view_main_home_study_news_more).setOnClickListener { onMoreClick(it) }
        findViewById<RecyclerView>(R.id.view_main_home_study_news_recycler).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.view_main_home_study_news_recycler).adapter = StudyNewsListAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_main_home_study_news, this)
        findViewById<LinearLayout>(R.id.view_main_home_study_news_more).setOnClickListener { onMoreClick(it) }
        findViewById<RecyclerView>(R.id.view_main_home_study_news_recycler).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.view_main_home_study_news_recycler).adapter = StudyNewsListAdapter()
    }

    /**
     * A null bean, null rows or empty rows hide the view and return without touching newsList, so
     * the previous call's items stay in memory. Otherwise the list is replaced wholesale rather
     * than merged.
     */
    fun bindNews(bean: NewsListResBean?) {
        if (bean?.rows.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        this.newsList.clear()
        // The check above has already ruled out a null bean or null rows, so both assertions hold.
        this.newsList.addAll(bean!!.rows!!)
        findViewById<RecyclerView>(R.id.view_main_home_study_news_recycler).adapter?.notifyDataSetChanged()
    }

    fun onMoreClick(view: View) {
        // ignore repeated taps
        if (DebounceState.isFastClick()) return
        // Checked after the debounce, so the screen opens only when the last successful bindNews
        // supplied rows.
        if (newsList.isNullOrEmpty()) return
        AnkoInternals.internalStartActivity(context, NewsListActivity::class.java, emptyArray())
    }

    private fun onItemClick(position: Int, view: View) {
        if (DebounceState.isFastClick()) return
        val item = newsList[position]
        // A missing or blank id turns the tap into a no-op.
        val id = item.id ?: return
        if (id.isBlank()) return
        H5Router.openNewsDetail(id)
    }


    inner class StudyNewsListAdapter : RecyclerView.Adapter<StudyNewsListAdapter.StudyNewsItemView>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudyNewsItemView {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_study_news_item, parent, false)
            return StudyNewsItemView(view)
        }

        override fun onBindViewHolder(holder: StudyNewsItemView, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return newsList.size
        }


        inner class StudyNewsItemView(val rootView: View) : RecyclerView.ViewHolder(rootView) {
            val titleView by lazy { rootView.findViewById<TextView>(R.id.holder_study_news_item_name) }
            val timeView by lazy { rootView.findViewById<TextView>(R.id.holder_study_news_item_time) }
            val coverView by lazy { rootView.findViewById<ImageView>(R.id.holder_study_news_item_cover) }

            fun bind(position: Int) {
                val bean = newsList[position]
                titleView.text = bean.title
                // When publishTime is null, the chain yields null and the time text is cleared.
                timeView.text = bean.publishTime?.toLong()?.let { DateUtils.formatDateTime(it) }
                coverView.loadUrl(bean.picCover)
                // The listener captures the position at bind time. Because bindNews always calls
                // notifyDataSetChanged, every visible row is rebound and the captured index
                // matches newsList.
                rootView.setOnClickListener { onItemClick(position, it) }
            }
        }
    }

}
