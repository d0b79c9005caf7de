/*
 * Provides screen measurements, dp-to-pixel conversion, soft keyboard control and status bar
 * styling. The properties read the display through AppManager's shared context and return 0 when
 * it is absent. Width and height are cached together in screenWidth and screenHeight the first
 * time either getter reads them, and later calls return that cached pair.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.core.AppManager
import com.aldavik.base.R

object ScreenUtils {
    /**
     * Writable, so setting a field back to 0 makes its getter reread both values.
     */
    var screenWidth = 0
    var screenHeight = 0

    /**
     * dp转px
     */
    fun dpToPx(dpVal: Float): Int {
        // Scales by the display density and truncates toward zero, e.g. 10dp at density 2.75 gives
        // 27.5 and returns 27.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpVal,
            AppManager.instance.context?.getResources()?.getDisplayMetrics()
        )
            .toInt()
    }

    /**
     * 输出密度信息
     */
    fun logScreenDensity() {
        val density: Float? = AppManager.instance.context?.resources?.displayMetrics?.density
        val densityDpi: Int? = AppManager.instance.context?.resources?.displayMetrics?.densityDpi
        LogUtils2.e("测试屏幕密度 - density:" + density + "   densityDpi:" + densityDpi)
    }

    val screenHeight1: Int
        get() {
            val context: Context = AppManager.instance.context ?: return 0
            return getScreenHeight(context)
        }

    /**
     * Because the pair is cached, values from the first call stay in use after a rotation until a
     * field is reset to 0.
     */
    fun getScreenHeight(context: Context): Int {
        if (screenHeight == 0) {
            screenWidth = context.resources.displayMetrics.widthPixels
            screenHeight = context.resources.displayMetrics.heightPixels
        }
        return screenHeight
    }

    /**
     * getRealMetrics covers the whole display including system bars, unlike displayMetrics; the
     * array holds width then height in pixels.
     */
    fun getRealSize(context: Context): Array<Int> {
        val display: Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).getDefaultDisplay()

        val realMetrics = DisplayMetrics()
        display.getRealMetrics(realMetrics)

        val totalWidth = realMetrics.widthPixels
        val totalHeight = realMetrics.heightPixels
        return arrayOf(totalWidth, totalHeight)
    }

    val screenWidth1: Int
        get() {
            val context: Context = AppManager.instance.context ?: return 0
            return getScreenWidth(context)
        }

    fun getScreenWidth(context: Context): Int {
        if (screenWidth == 0) {
            screenWidth = context.resources.displayMetrics.widthPixels
            screenHeight = context.resources.displayMetrics.heightPixels
        }
        return screenWidth
    }

    fun getStatusBarHeight(context: Context): Int {
        val defaultHeight: Int = DimensionUtils.dpToPx(25f)
        val resources = context.resources
        // Looks up the platform's own status_bar_height dimension; getIdentifier returns 0 when it
        // is absent, which falls back to 25dp.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId)
        }
        return defaultHeight
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 展示键盘
     */
    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    /**
     * 设置是否为黑色状态栏
     *
     * @param isBlack true黑色状态栏 false白色状态栏
     */
    fun setLightStatusBar(activity: Activity, isBlack: Boolean) {
        // Light-status-bar mode needs API 23, so older versions are left unchanged. Both branches
        // replace all existing visibility flags and keep LAYOUT_FULLSCREEN so content draws under
        // the status bar; true asks for dark status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            if (isBlack) {
                decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            } else {
                decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }
        }
    }

    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColor4(activity: Activity, statusBarColor: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clearing the translucent flag and adding the draw-backgrounds flag lets
            // statusBarColor take effect.
            activity.window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            activity.window
                .clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = statusBarColor
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pre-Lollipop: add a colored view of status bar height on top of the content
            var color = statusBarColor
            val contentView =
                activity.findViewById<ViewGroup>(android.R.id.content)
            val statusBarView = View(activity)
            val lp: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)
            )
            statusBarView.setBackgroundColor(color)
            // The !! throws if the activity has no content view yet, and each call appends another
            // view instead of reusing one.
            contentView!!.addView(statusBarView, lp)
        } else {
            // Below KitKat the status bar is hidden instead, and the color is not used.
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }
}
