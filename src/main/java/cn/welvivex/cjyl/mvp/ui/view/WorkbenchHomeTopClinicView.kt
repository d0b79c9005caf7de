/*
 * Shows a top banner, a MainHomeAdView, inside an inflated layout. setAdList makes the banner
 * visible, sizes it to the screen width minus 30dp at a 345:100 ratio, then hands it the list.
 * Found views are cached by id, and clearViewCache drops them so the next lookup searches the
 * layout again.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.util.DimensionUtils
import app.util.ScreenUtils
import cn.welvivex.cjyl.R
import com.aldavik.common.entity.AdBean
import com.aldavik.common.entity.UserBean

/**
 * 工作台首页顶部广告列表
 */
class WorkbenchHomeTopClinicView : FrameLayout {

    /**
     * The value type allows null, but findViewCache only stores views it actually found.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    private fun <T : View> findViewCache(id: Int): T? {
        return viewCache[id] as? T ?: findViewById<T>(id)?.also { viewCache[id] = it }
    }

    init {

        LayoutInflater.from(context).inflate(R.layout.view_workbench_top_clinic, this)

        initViews()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Called once from init, right after inflation.
     */
    private fun initViews() {

    }


    private fun isValidUser(userBean: UserBean?): Boolean {
        return true
    }


    /**
     * 动态设置广告尺寸
     */
    private fun updateBannerSize() {
        // 图片层比例 345*100
        val screenPadding = DimensionUtils.dpToPx(30f) // 两侧间距共30dp
        // For example, with a 1080 px screen and 90 px of padding (30dp at density 3), the width
        // is 990 px.
        val bannerWidth = (ScreenUtils.getScreenWidth(context) - screenPadding)
        // Integer math: 990 * 100 / 345 gives 286 px tall.
        val bannerHeight = bannerWidth * 100 / 345
        findViewCache<MainHomeAdView>(R.id.workbench_top_banner_ad)!!.apply {
            // 设置Banner尺寸
            layoutParams.width = bannerWidth
            layoutParams.height = bannerHeight
        }
    }

    /**
     * 顶部广告列表
     */
    fun setAdList(list: List<AdBean>?) {
        findViewCache<MainHomeAdView>(R.id.workbench_top_banner_ad)!!.apply {
            visibility = VISIBLE
        }
        // The size is set before setData, so the banner gets its data already at its final size.
        updateBannerSize()
        findViewCache<MainHomeAdView>(R.id.workbench_top_banner_ad)!!.apply {
            setData(list)
        }
    }

    /**
     * 清空视图缓存
     */
    fun clearViewCache() {
        // After clearing, the next findViewCache call runs findViewById again.
        viewCache.clear()
    }

}
