/*
 * Shows today's day of month and the title of the last poster, and opens CalendarActivity with the
 * stored poster list when tapped. Each constructor inflates the layout, writes the day once and
 * installs the click listener. setData then stores the posters and sets visibility and title.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import org.jetbrains.anko.internals.AnkoInternals

import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.mvp.ui.activity.CalendarActivity

import com.aldavik.common.entity.PosterBean

import java.text.SimpleDateFormat
import java.util.Date

class MainHomeCalendarView: LinearLayout{
    /**
     * Set by every setData call, including null, and sent as the "list" extra on tap. It stays
     * null until setData runs.
     */
    private var posters: List<PosterBean>? = null
    private val viewCache = mutableMapOf<Int, View>()
    fun clearViewCache() {
        viewCache.clear()
    }
    fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    companion object {
        private fun handleCalendarClick(cal: MainHomeCalendarView, v: View) {
            AnkoInternals.internalStartActivity(cal.context, CalendarActivity::class.java, arrayOf("list" to cal.posters))
        }
    }

    constructor(context: Context?) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_home_calendar_layout,this)
        // "dd" gives a two-digit day in the default time zone, so the 5th shows "05". It is
        // computed only at construction.
        val day = SimpleDateFormat("dd")
        val currentDate = Date(System.currentTimeMillis())
        (findCachedView(R.id.home_calendar_day_num) as TextView).text = day.format(currentDate)
        setOnClickListener { handleCalendarClick(this, it) }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_home_calendar_layout,this)
        val day = SimpleDateFormat("dd")
        val currentDate = Date(System.currentTimeMillis())
        (findCachedView(R.id.home_calendar_day_num) as TextView).text = day.format(currentDate)
        setOnClickListener { handleCalendarClick(this, it) }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_home_calendar_layout,this)
        val day = SimpleDateFormat("dd")
        val currentDate = Date(System.currentTimeMillis())
        (findCachedView(R.id.home_calendar_day_num) as TextView).text = day.format(currentDate)
        setOnClickListener { handleCalendarClick(this, it) }
    }

    fun setData(posterList: List<PosterBean>?) {
        this.posters = posterList
        // Null keeps the current visibility and title; only an empty list hides the view.
        if (posterList == null) {
            return
        }
        if (posterList.isEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // The title comes from the last poster, falling back to its defaultText when title is
        // null.
        posterList.last()
                .apply {
                    (findCachedView(R.id.home_calendar_title) as TextView)
                            .text = title ?: defaultText
                }

    }
}
