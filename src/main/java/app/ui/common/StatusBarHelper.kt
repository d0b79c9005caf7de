/*
 * Changes one Window's status bar through window flags, decorView systemUiVisibility and
 * statusBarColor, choosing a path by SDK level. applyStatusBar is the combined entry: it settles
 * the fit mode, resolves the color (possibly from mStatusBarColor), writes flags and color, then
 * hands icon color to setLightStatusBar. Every call edits the window in place, so later calls
 * override earlier ones; for example, applyStatusBar on Lollipop+ clears the translucent flag that
 * applyTranslucentStatus set. mStatusBarColor is the only state besides the window and must be set
 * before applyStatusBar to take effect.
 */
package app.ui.common

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.aldavik.base.R
import kotlin.jvm.JvmOverloads
import systembar.SystemBarNative

/**
 * 状态栏管理工具类
 *
 * 通过 Window 操作状态栏样式。可通过任何持有 Window 的对象获取（Activity / Dialog / Fragment）。
 */
class StatusBarHelper(val window: Window) {

    /**
     * Fallback color that applyStatusBar uses only when the requested color is transparent, icon
     * switching is unsupported and darkMode is not true; null means no fallback, so the bar stays
     * transparent.
     */
    @ColorInt
    var mStatusBarColor: Int? = null

    /**
     * Android 4.4 透明状态栏下，添加一个同状态栏高度的占位View并设置颜色
     */
    @SuppressLint("ObsoleteSdkInt")
    fun addStatusBarView(viewGroup: ViewGroup, @ColorInt color: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        // The placeholder is found by android.R.id.custom, so repeated calls recolor one view
        // instead of stacking new ones.
        var statusBarView = viewGroup.findViewById<View?>(android.R.id.custom)
        // A transparent color never creates a placeholder, but an existing one is still recolored
        // to transparent below.
        if (statusBarView == null && color != Color.TRANSPARENT) {
            statusBarView = View(viewGroup.context)
            statusBarView.id = android.R.id.custom
            // Appended as the last child, full width and exactly status-bar height.
            viewGroup.addView(
                statusBarView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    BarUtils.getStatusBarHeight()
                )
            )
        }
        statusBarView?.setBackgroundColor(color)
    }

    // ============================================================
    //  标识 1：状态栏半透明化
    // ============================================================

    /**
     * 设置状态栏半透明
     *
     * @param translucent true 设置半透明，false 取消
     * @param darkMode     null = 不改变图标颜色
     *                     true  = 图标变黑
     *                     false = 图标变白
     */
    @JvmOverloads
    fun applyTranslucentStatus(translucent: Boolean = true,darkMode: Boolean? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (translucent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
        // Icon color is applied on every SDK level, even when the translucent flag was skipped.
        if (darkMode != null) setLightStatusBar(darkMode)
    }


    // ============================================================
    //  标识 2：状态栏图标黑白化  （底层 — 不改变透明度）
    // ============================================================

    /**
     * 设置状态栏图标黑白，6.0+ 或支持的 ROM 有效
     *
     * @param lightMode true 图标模式
     *                  - true  图标变黑（适合浅色背景）
     *                  - false 图标变白（适合深色/透明背景）
     */
    @JvmOverloads
    fun setLightStatusBar(lightMode: Boolean = true) {
        when {
            // Only the SYSTEM_UI_FLAG_LIGHT_STATUS_BAR bit is set or cleared; all other visibility
            // bits are kept.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                // 原生 API（6.0+）直接切换图标明暗
                val flags = window.decorView.systemUiVisibility
                window.decorView.systemUiVisibility = if (lightMode)
                    flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                else
                    flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }

            // Below M, SystemBarNative handles the change only when it reports support; otherwise
            // the call does nothing.
            SystemBarNative.isLightStatusBarSupported() -> {
                // 其他 ROM 的实现
                SystemBarNative.setLightStatusBar(window, lightMode)
            }
        }
    }

    // ============================================================
    //  标识 3：窗口 content 的 margin 控制  （底层 — 不影响状态栏）
    // ============================================================
    /**
     * 获取该activity的根view至控制fitsSystemWindows
     *
     * @param activity 当前activity
     */
    fun fitActivityContent(activity: Activity?) {
        if (activity == null) return
        // R.id.content here comes from com.aldavik.base.R. If no such view exists, the cast throws.
        val swipeBack = activity.findViewById<View?>(R.id.content) as ViewGroup
        // The first child of the content container; if it has no children this is null and
        // fitSystemWindows ignores it.
        val view = swipeBack.getChildAt(0)
        fitSystemWindows(view)
    }

    /**
     * 一些特殊页面，如activity使用fragment，fragment使用viewPager等情况时，可控制fitsSystemWindows
     * 控制某个view是否占用status layout(statusBarColor所占的布局区域)
     *
     * @param view 宿主view
     */
    fun fitSystemWindows(view: View?) {
        view?.fitsSystemWindows = true
    }

    /**
     * 通过fragment的方式，去获取状态栏布局空间
     * @param fragment
     */
    fun fitFragmentContent(fragment: Fragment?) = fitActivityContent(fragment?.activity)

    /**
     * 给指定的 View 列表添加状态栏高度 margin
     */
    fun addStatusBarMargin(vararg views: View) {
        // Adds the status bar height to the existing top margin, so calling twice on a view
        // doubles the offset; views without MarginLayoutParams are skipped.
        for (view in views) {
            if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = params.topMargin + BarUtils.getStatusBarHeight()
            }
        }
    }

    // ============================================================
    //  标识 4：状态栏背景颜色与背景图设置  （高层 — 组合应用）
    // ============================================================

    /**
     * 设置 Activity 的状态栏背景颜色
     *
     * 这是一个高层 API，内部组合了透明度设置、图标明暗、布局标志设置。
     *
     * @param statusBarColor   状态栏背景颜色，0 = 透明；不支持切换图标明暗且 darkMode 不为 true 时使用预设颜色
     * @param darkMode         图标明暗模式
     *                         - null:  不改变图标颜色
     *                         - true:  深色图标（适合浅色背景）
     *                         - false: 浅色图标（适合深色背景）
     * @param fitContent       true = 添加 LAYOUT_FULLSCREEN | LAYOUT_STABLE（内容延伸到状态栏下方），
     *                         false = 清除这两个标志
     *                         为 null 时：有颜色=false，无颜色=true
     */
    @SuppressLint("ObsoleteSdkInt")
    @JvmOverloads
    fun applyStatusBar(@ColorInt statusBarColor: Int= 0, darkMode: Boolean? = null, fitContent: Boolean? = null) {
        // fitContent 为 null 时：无颜色取 true，有颜色取 false
        val finalFit = fitContent ?: (statusBarColor == Color.TRANSPARENT)

        // finalFit was computed from the requested color, so a fallback color chosen here does not
        // change the fit mode.
        var actualColor = statusBarColor
        if (actualColor == Color.TRANSPARENT) {
            // 无颜色且无法切换图标明暗时，使用预设的状态栏颜色
            val needsAutoDetect = !isDarkModeSupported() && !darkMode.orFalse()
            // Example: color 0, SDK below M, no SystemBarNative support, darkMode null,
            // mStatusBarColor set to opaque black gives a black bar with finalFit still true.
            actualColor = if (needsAutoDetect && mStatusBarColor != null) {
                mStatusBarColor.intOrZero()
            } else {
                statusBarColor
            }
        }

        // window.statusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so both flags are adjusted before the color is written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            var flags = window.decorView.systemUiVisibility
            // True sets LAYOUT_FULLSCREEN and LAYOUT_STABLE so content draws under the bar; false
            // clears only those two bits.
            flags = if (finalFit) {
                flags or (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            } else {
                flags and (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE).inv()
            }
            window.decorView.systemUiVisibility = flags
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = actualColor
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no statusBarColor, so the bar is made translucent and colored by a
            // placeholder view in the decorView.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // A transparent color leaves any earlier placeholder with its old color, because
            // addStatusBarView is not called.
            if (actualColor != Color.TRANSPARENT) {
                addStatusBarView(window.decorView as ViewGroup, actualColor)
            }
        }

        // Null leaves icons unchanged; otherwise this runs after the visibility flags are written,
        // on every SDK level.
        if (darkMode != null) setLightStatusBar(darkMode)
    }

    /**
     * 统一设置 Activity 状态栏颜色
     */
    @JvmOverloads
    fun applyStatusBarFromBackground(view: View, darkMode: Boolean? = null, fitContent: Boolean? = null) {
        val background = view.background
        // Only ColorDrawable backgrounds are used; any other or null background leaves the window
        // completely untouched, fit flags included.
        if (background is ColorDrawable) {
            val color = background.color
            applyStatusBar(color, darkMode, fitContent)
        }
    }

    /**
     * 清除状态栏标识 1 设置的状态，恢复原始标识
     */
    @SuppressLint("ObsoleteSdkInt")
    fun resetStatusBarFlags() {
        // Clears only the two window flags; systemUiVisibility bits and the statusBarColor value
        // stay as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }
    }

    /** 根据当前 API 版本或 ROM 判断是否支持切换状态栏图标明暗 */
    fun isDarkModeSupported(): Boolean {
        // True when either the platform (M+) or SystemBarNative can switch icon color;
        // applyStatusBar uses this to decide on the fallback color.
        return SystemBarNative.isLightStatusBarSupported() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    // ============================================================
    //  标识 5：窗口全局控制  （高层 — 全屏/状态栏隐藏）
    // ============================================================

    /**
     * 设置窗口是否全屏（隐藏状态栏）
     *
     * @param fullscreen true 全屏
     */
    @JvmOverloads
    fun setFullScreen(fullscreen: Boolean = true) {
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility = if (fullscreen) {
            // LAYOUT_STABLE is set in both branches, so leaving fullscreen never clears it.
            flags or (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        } else {
            // Kotlin evaluates the infix or and and left to right, so this is (flags or
            // LAYOUT_STABLE) and not FULLSCREEN.
            flags or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE) and
                    (View.SYSTEM_UI_FLAG_FULLSCREEN).inv()
        }
    }

    /**
     * 设置屏幕常亮
     *
     * @param keepScreenOn true 保持屏幕常亮
     */
    fun setKeepScreenOn(keepScreenOn: Boolean = true) {
        if (keepScreenOn) {
            // The flag keeps the screen on only while this window is visible, until it is cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
