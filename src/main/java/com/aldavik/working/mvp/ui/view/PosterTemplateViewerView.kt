/*
 * Shows poster templates as pages in a ViewPager2, each drawn as a cover image and QR bitmap plus
 * the user's avatar, name and clinic name from AppPrefs. All poster data comes through the
 * listener, which the adapter asks again on every count and bind, so refresh must be called after
 * the listener's list changes. Page size is fixed once, 10 ms after inflation, from this view's
 * measured height, and only then is the adapter attached, so every holder is built with the
 * measured size. Page selection reaches the listener through two callbacks, one of which a
 * programmatic setCurrentItem suppresses once.
 */
package com.aldavik.working.mvp.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.image.loadImage
import app.image.loadBitmap
import app.image.loadUrlWithDefault
import app.navigation.AppPrefs
import app.util.LogUtils2
import com.makeramen.roundedimageview.RoundedImageView
import com.aldavik.base.mvvm.widget.MediumTextView
import com.aldavik.common.entity.PosterBean
import com.aldavik.common.mvp.ui.view.CustomEmptyView
import com.aldavik.working.R

class PosterTemplateViewerView : FrameLayout {

    /**
     * Supplies posters and the QR image and receives page events; notifyPageSelected fires on
     * every selection, onPageChanged only on selections not caused by setCurrentItem.
     */
    interface PosterTemplateViewerListener {
        fun getPosters2(): List<PosterBean>
        fun getQrBitmap(): Bitmap?
        fun notifyPageSelected(position: Int)
        fun onPageChanged(position: Int)
    }

    private var listener: PosterTemplateViewerListener? = null

    // Skips the next onPageChanged call after setCurrentItem
    private var suppressCallback = false

    /**
     * 海报宽高比为：375：667
     */
    private var posterWidth = 191
    /**
     * Starting values only; the delayed block in init overwrites both before any page holder is
     * created.
     */
    private var posterHeight = 339

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.wt_view_poster_template_viewer, this)
        // Posted so the view has been laid out and its height is known; the adapter is attached
        // inside this block, not earlier, so holders read the final size.
        postDelayed({
            posterHeight = height
            // Integer math at 750:1334, e.g. a height of 667 gives 750 * 667 / 1334 = 375.
            posterWidth = 750 * posterHeight / 1334
            LogUtils2.i("海报模板 最大 宽高比：$posterWidth - $posterHeight")
            val adapter = ViewPagerAdapter()
            findViewById<ViewPager2>(R.id.wt_view_poster_template_viewer_pager).adapter = adapter
        }, 10)
        // 给ViewPager2设置滑动监听
        findViewById<ViewPager2>(R.id.wt_view_poster_template_viewer_pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@PosterTemplateViewerView.listener?.notifyPageSelected(position)
                // The flag is consumed by the first selection after it was set, so
                // notifyPageSelected still fires but onPageChanged is skipped that once.
                if (suppressCallback) {
                    suppressCallback = false
                } else {
                    this@PosterTemplateViewerView.listener?.onPageChanged(position)
                }
            }
        })
    }

    fun refresh() {
        // Hands a copy of the current poster list to the empty view along with a placeholder image
        // and message.
        findViewById<CustomEmptyView>(R.id.wt_view_poster_template_viewer_empty).setDataWithImage(listener?.getPosters2()?.toMutableList(), R.mipmap.wt_order_list_null, "暂无海报")
        val view = findViewById<ViewPager2>(R.id.wt_view_poster_template_viewer_pager)
        view.adapter?.notifyDataSetChanged()
        // Jumps to the first page without animation; suppressCallback is not set here, so a move
        // from another page does reach onPageChanged.
        view.setCurrentItem(0, false)
    }

    fun setCurrentItem(i: Int) {
        val pager = findViewById<ViewPager2>(R.id.wt_view_poster_template_viewer_pager)
        // Set only when the page will actually change, so the flag is not left pending to swallow
        // a later user swipe.
        suppressCallback = i != pager.currentItem
        pager.setCurrentItem(i, true)
    }

    fun setOnPosterTemplateViewerViewListener(listener: PosterTemplateViewerListener) {
        this.listener = listener
    }

    fun getCurrentPosition(): Int {
        return findViewById<ViewPager2>(R.id.wt_view_poster_template_viewer_pager).currentItem
    }

    fun getViewPager(): ViewPager2 {
        return findViewById<ViewPager2>(R.id.wt_view_poster_template_viewer_pager)
    }

    private inner class ViewPagerAdapter : RecyclerView.Adapter<ViewerView>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewerView {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.wt_holder_poster_template_viewer, parent, false)
            return ViewerView(view)
        }

        override fun onBindViewHolder(holder: ViewerView, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            // Zero pages until a listener is set, or while it returns no list.
            return listener?.getPosters2()?.size ?: 0
        }
    }

    private inner class ViewerView(view: View) : RecyclerView.ViewHolder(view) {
        val rootLayout by lazy { itemView.findViewById<FrameLayout>(R.id.wt_holder_poster_template_viewer_root) }
        val imgCover by lazy { itemView.findViewById<ImageView>(R.id.wt_holder_poster_template_viewer_cover) }
        val imgQR by lazy { itemView.findViewById<ImageView>(R.id.wt_holder_poster_template_viewer_qr) }
        val nicknameView by lazy { itemView.findViewById<MediumTextView>(R.id.tv_nickname) }
        val clinicNameView by lazy { itemView.findViewById<TextView>(R.id.tv_clinic_name) }
        val ivAvatar by lazy { itemView.findViewById<RoundedImageView>(R.id.iv_avatar) }

        init {
            // posterWidth and posterHeight are read when the holder is created; since they are set
            // before the adapter is attached, every holder gets the measured size.
            rootLayout.layoutParams.width = posterWidth
            rootLayout.layoutParams.height = posterHeight

            // 二维码与海报的比例
            val qrSize = posterWidth * 123 / 750
            val params = imgQR.layoutParams as ConstraintLayout.LayoutParams
            params.width = qrSize
            params.height = qrSize
        }

        fun bind(i: Int) {
            // Returns without binding when there is no listener or no list, leaving the holder's
            // previous content in place.
            val poster = listener?.getPosters2()?.get(i) ?: return
            imgCover.loadUrlWithDefault(poster.pic, R.mipmap.wt_poster_def_bg, true)
            // The QR image is loaded only when the listener has a bitmap; otherwise the holder
            // keeps whatever it showed before.
            listener?.getQrBitmap()?.let {
                imgQR.loadBitmap(it, true)
            }

            ivAvatar.loadImage(AppPrefs.userHead, R.mipmap.base_default_avatar)
            nicknameView.text = AppPrefs.userName
            clinicNameView.text = AppPrefs.clinicName
        }
    }

}
