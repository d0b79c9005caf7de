/*
 * Shows news headline titles, as static text when there is one and in a scrolling switcher when
 * there are several. updateHeadlines copies the titles of the response rows into headlines, hides
 * the whole view when there are no rows, and picks which child is shown. startSwitching and
 * pauseSwitching act only when more than one title is held, while stopSwitching always resets the
 * switcher. Tapping anywhere opens ClinicHeadlinesActivity. At construction the switcher's width
 * is set to the screen width minus 156dp.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DimensionUtils
import app.util.ScreenUtils
import cn.welvivex.cjyl.R
import com.aldavik.common.entity.res.NewsListResBean
import com.aldavik.common.widgets.SwitcherScrollingView
import com.aldavik.working.mvp.ui.activity.ClinicHeadlinesActivity
import org.jetbrains.anko.startActivity

class WorkbenchHomeHeadlinesView : FrameLayout {

    /**
     * Titles from the last update; its size decides which child is shown and whether start and
     * pause do anything.
     */
    val headlines = mutableListOf<String>()

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_workbench_home_headlines, this)
        findViewById<SwitcherScrollingView>(R.id.view_headlines_switcher_view).apply {
            // Example: a 1080px screen at density 3 gives 1080 - 468 = 612px of switcher width.
            layoutParams.width =
                ScreenUtils.getScreenWidth(context) - DimensionUtils.dpToPx(156f)
        }
        // The click listener sits on the root layout, so a tap on either the text or the switcher
        // opens the headlines screen.
        findViewById<LinearLayout>(R.id.workbench_home_headlines_root).setOnClickListener {
            onHeadlinesClick(it)
        }
        findViewById<SwitcherScrollingView>(R.id.view_headlines_switcher_view).setBottomAnimations()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_workbench_home_headlines, this)
        findViewById<SwitcherScrollingView>(R.id.view_headlines_switcher_view).apply {
            layoutParams.width =
                ScreenUtils.getScreenWidth(context) - DimensionUtils.dpToPx(156f)
        }
        findViewById<LinearLayout>(R.id.workbench_home_headlines_root).setOnClickListener {
            onHeadlinesClick(it)
        }
        findViewById<SwitcherScrollingView>(R.id.view_headlines_switcher_view).setBottomAnimations()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_workbench_home_headlines, this)
        findViewById<SwitcherScrollingView>(R.id.view_headlines_switcher_view).apply {
            layoutParams.width =
                ScreenUtils.getScreenWidth(context) - DimensionUtils.dpToPx(156f)
        }
        findViewById<LinearLayout>(R.id.workbench_home_headlines_root).setOnClickListener {
            onHeadlinesClick(it)
        }
        findViewById<SwitcherScrollingView>(R.id.view_headlines_switcher_view).setBottomAnimations()
    }

    private fun onHeadlinesClick(v: View) {
        context.startActivity<ClinicHeadlinesActivity>()
    }

    fun stopSwitching() {
        // Calls reset whatever the number of titles, unlike start and pause below.
        findViewById<SwitcherScrollingView>(R.id.view_headlines_switcher_view)?.run {
            this.reset()
        }
    }

    fun pauseSwitching() {
        // With zero or one title the switcher is hidden or was never started, so nothing is
        // paused.
        if (headlines.size > 1)
            findViewById<SwitcherScrollingView>(R.id.view_headlines_switcher_view)?.run {
                this.pause()
            }
    }

    fun startSwitching() {
        if (headlines.size > 1)
            findViewById<SwitcherScrollingView>(R.id.view_headlines_switcher_view)?.run {
                this.start()
            }
    }

    fun updateHeadlines(isRun: Boolean, newsListResBean: NewsListResBean?) {
        // When isRun is false the call returns at once and the current content stays as it is.
        if (!isRun) return
        // A null response, null rows or an empty list all hide the whole view.
        if (newsListResBean?.rows.isNullOrEmpty()) {
            this.visibility = View.GONE
            return
        } else {
            this.visibility = View.VISIBLE
        }
        headlines.clear()
        newsListResBean?.rows?.forEach {
            // Rows with a null title are skipped: return@forEach moves on to the next row.
            headlines.add(it.title ?: return@forEach)
        }
        // If every row had a null title the view stays visible with its earlier child visibility
        // and text, and start and pause then do nothing.
        if (headlines.isEmpty()) return
        // Example: three titles hide the text view and start the switcher with the list, while a
        // single title is shown in the text view and the switcher is hidden.
        if (headlines.size > 1) {
            findViewById<TextView>(R.id.view_headlines_one_view).visibility = View.GONE
            findViewById<SwitcherScrollingView>(R.id.view_headlines_switcher_view).apply {
                visibility = View.VISIBLE
                setResource(headlines)
                start()
            }
        } else {
            findViewById<TextView>(R.id.view_headlines_one_view).visibility = View.VISIBLE
            findViewById<SwitcherScrollingView>(R.id.view_headlines_switcher_view).apply {
                visibility = View.GONE
            }
            findViewById<TextView>(R.id.view_headlines_one_view).text = headlines[0]
        }
    }

}
