/*
 * Inflates a guide page holding an image and an account-login button, which is hidden by default.
 * setGuideImage sets the picture and decides whether the button shows. A click on the button is
 * debounced and then forwarded to the registered listener's onAccountLogin. View lookups go
 * through findCachedView, which keeps found views in viewCache by id.
 */
package cn.welvivex.cjyl.guide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DebounceState
import cn.welvivex.cjyl.R

/**
 * App欢迎引导页自定义View
 */
class GuideItemView : LinearLayout {

    constructor(context: Context?) : super(context)

    /**
     * Returns the cached view if there is one. Otherwise it searches the hierarchy. A lookup that
     * finds nothing is not cached, so the next call searches again.
     */
    private fun findCachedView(viewId: Int): View? {
        val cachedView = viewCache[viewId]
        if (cachedView != null) {
            return cachedView
        }
        val findViewById = findViewById<View>(viewId)
        if (findViewById == null) {
            return null
        } else {
            viewCache[viewId] = findViewById
        }
        return findViewById

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 设置引导页图片
     *
     * @param resId 图片资源id
     */
    fun setGuideImage(resId: Int, accountUse: Boolean = false) {
        (findCachedView(R.id.guide_item_view_layout_img) as ImageView)
            .setImageResource(resId)

        // True makes the account button visible. GuideActivity passes true only for the fourth
        // page.
        if (accountUse) {

            (findCachedView(R.id.act_guide_use_btn) as TextView)
                .visibility = VISIBLE

        } else {
            (findCachedView(R.id.act_guide_use_btn) as TextView)
                .visibility = GONE
        }


    }

    /**
     * 引导页事件监听
     */
    private var listener: OnGuideItemViewListener? = null


    /**
     * Until this is called, a button click reaches no one, because listener is null.
     */
    fun setOnGuideItemViewListener(callBack: OnGuideItemViewListener) {
        this.listener = callBack
    }

    /**
     * This map must be initialized before the init block below, which reads it through
     * findCachedView. Kotlin runs initializers in textual order.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    init {
        LayoutInflater.from(context).inflate(R.layout.guide_item_view_layout, this)

        (findCachedView(R.id.act_guide_use_btn) as TextView)
            .visibility = GONE

        (findCachedView(R.id.act_guide_use_btn) as TextView)
            .setOnClickListener {
                // 防止快速重复点击
                if (DebounceState.isFastClick()) {
                    // A fast repeated click is dropped before it reaches the listener.
                    return@setOnClickListener
                }
                listener?.onAccountLogin()

            }
    }

    /**
     * After clearing, the next findCachedView call searches the hierarchy again and caches the
     * result afresh.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 自定义View事件监听
     */
    interface OnGuideItemViewListener {
        /**
         * 微信登录
         */
        fun onWeChatLogin()

        /**
         * 帐号密码登录
         */
        fun onAccountLogin()

    }
}
