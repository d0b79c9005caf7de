/*
 * Shows a paging set of poster pages, each a remote poster image with a small decoded code image
 * laid over its lower right corner. setData stores the list and a Base64 string that every page
 * shares, then notifies the pager. Because getItemPosition answers POSITION_NONE, every existing
 * page is rebuilt, so a new string also reaches pages already on screen. instantiateItem sizes the
 * poster to the screen, places the code image relative to it, and starts a Glide load whose
 * listener draws the code image only once the poster has arrived.
 */
package cn.welvivex.cjyl.mvp.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import app.image.FileCacheUtils
import com.bumptech.glide.Glide
import app.util.DimensionUtils
import app.util.LogUtils2
import app.util.ScreenUtils
import cn.welvivex.cjyl.R
import cn.welvivex.cjyl.YdbApplication
import com.aldavik.common.entity.PosterBean
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

class CalendarAdapter : PagerAdapter() {

    /**
     * Base64 text of the code image; the same string feeds every page, and null leaves the code
     * image empty.
     */
    private var encodedImage: String? = null
    val posters: MutableList<PosterBean> = arrayListOf()

    /**
     * A null list leaves the pager with no pages.
     */
    fun setData(list: List<PosterBean>?, image: String?) {
        encodedImage = image
        posters.clear()
        if (list != null) {
            posters.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return posters.size
    }

    /**
     * Each call decodes the Base64 string again, so the decoding work repeats for every page
     * built.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val contentView = LayoutInflater.from(container.context)
                .inflate(R.layout.holder_calendar_layout, container, false)
        val imageLayout = contentView.findViewById<RelativeLayout>(R.id.holder_calendar_img_layout)
        val calendarImg = contentView.findViewById<ImageView>(R.id.holder_calendar_img)

        var w = 750
        var h = 1334

        // Both available sizes are in pixels: screen height less 201dp, and screen width less 90dp
        // in total.
        val viewHeight = ScreenUtils.getScreenHeight(container.context) - DimensionUtils.Converter.dpToPx(201f)
        LogUtils2.logger.logDebug("..........${container.height} + $viewHeight")
        val viewWidth = ScreenUtils.getScreenWidth(container.context) - DimensionUtils.Converter.dpToPx(80f) - DimensionUtils.Converter.dpToPx(10f)

        // Fit the 750x1334 poster into the available area
        if (viewWidth * h / w > viewHeight) {
            w = w * viewHeight / h
            h = viewHeight
        } else {
            h = h * viewWidth / w
            w = viewWidth
        }

        val layoutParam: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(w, h)
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT)
        imageLayout.layoutParams = layoutParam

        LogUtils2.logger.logDebug("..........${calendarImg.height} + ${calendarImg.width}")
        val codeImg = contentView.findViewById<ImageView>(R.id.holder_calendar_img_code)
        // Code size and margins scale from a 750-wide layout; with w 843 the code image is
        // 843*123/750 = 138 px square, xScale is 1.124, the right margin 73 and the bottom margin
        // 84.
        var codeWidth = w * 123 / 750
        val l = RelativeLayout.LayoutParams(codeWidth, codeWidth)
        l.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.holder_calendar_img)
        l.addRule(RelativeLayout.ALIGN_RIGHT, R.id.holder_calendar_img)
        val xScale = w / 750f
        l.rightMargin = (65 * xScale).toInt()
        l.bottomMargin = (75 * xScale).toInt()
        codeImg.layoutParams = l

        // A malformed string is caught and yields null, and BitmapFactory returns null for bytes
        // it cannot decode, so either failure just leaves the code image blank.
        val bytes = encodedImage?.let { try { Base64.decode(it, Base64.DEFAULT) } catch (e: IllegalArgumentException) { null } }
        val bitmap = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

        // With no application context the poster is not loaded at all; the page stays empty but
        // still counts.
        val context = YdbApplication.getContext()
        if (context != null) {
            Glide.with(context)
                    .load(posters[position].pic)
                    .listener(CalendarBitmapListener(bitmap, codeImg, context))
                    .transition(DrawableTransitionOptions.withCrossFade(FileCacheUtils.crossFadeFactory))
                    .into(calendarImg)
        }

        // The returned view is the page key that isViewFromObject compares and destroyItem
        // removes.
        container.addView(contentView)
        return contentView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }


    /**
     * Loads the decoded code image once the poster is ready.
     */
    class CalendarBitmapListener(private val bitmap: Bitmap?, private val view: ImageView?, private val context: Context) : RequestListener<Drawable> {
        /**
         * Returning false leaves failure handling to Glide; the code image is never drawn when the
         * poster fails.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            return false
        }

        /**
         * Posting to the view defers the second load until Glide has finished with the current
         * one, and returning false lets Glide still put the poster into its target. A null bitmap
         * skips the code image.
         */
        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            if (bitmap != null) {
                view?.post {
                    showBitmapInView(context, bitmap, view)
                }
                return false
            }
            return false
        }

        private fun showBitmapInView(context: Context, bitmap: Bitmap?, view: ImageView) {
            Glide.with(context)
                    .load(bitmap)
                    .into(view)
        }

    }
}
