/*
 * Displays one zoomable image for a preview screen and reports gestures on it to a
 * PreviewItemListener. Each constructor inflates the layout into this view, makes the
 * ImageViewTouch fit the screen, and forwards single taps and long presses to the listener.
 * loadImage stores the position that later long presses report, then asks the listener first. Only
 * when onLoadImage returns true does the view load the file itself through Glide, at the image's
 * own pixel size.
 */
package com.aldavik.common.mvp.ui.view

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.aldavik.common.R
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase

class PreviewItemView : FrameLayout {
    /**
     * Id-to-view map filled on the first lookup of each id; clearViewCache empties it.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private var listener: PreviewItemListener? = null
    /**
     * Set by loadImage and reported on long press; it is 0 until loadImage runs.
     */
    private var position = 0

    constructor(context: Context) : super(context) {
        // Attaching the layout to this view lets findCachedView find the image; a missing id or a
        // view of another type makes the cast throw.
        LayoutInflater.from(context).inflate(R.layout.common_holder_preview_item, this)
        (findCachedView(R.id.common_holder_preview_img) as ImageViewTouch).let {
            (it as ImageViewTouch).displayType = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
        }

        (findCachedView(R.id.common_holder_preview_img) as ImageViewTouch).setSingleTapListener {
            listener?.onSingleTap()
        }

        (findCachedView(R.id.common_holder_preview_img) as ImageViewTouch).setOnLongClickListener { view ->
            listener?.onItemLongClick(position)
            // False leaves the long press unconsumed.
            false
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.common_holder_preview_item, this)

        (findCachedView(R.id.common_holder_preview_img) as ImageViewTouch).let {
            (it as ImageViewTouch).displayType = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
        }
        (findCachedView(R.id.common_holder_preview_img) as ImageViewTouch).setSingleTapListener {
            listener?.onSingleTap()
        }

        (findCachedView(R.id.common_holder_preview_img) as ImageViewTouch).setOnLongClickListener { view ->
            listener?.onItemLongClick(position)
            false
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.common_holder_preview_item, this)

        (findCachedView(R.id.common_holder_preview_img) as ImageViewTouch).let {
            (it as ImageViewTouch).displayType = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
        }
        (findCachedView(R.id.common_holder_preview_img) as ImageViewTouch).setSingleTapListener {
            listener?.onSingleTap()
        }

        (findCachedView(R.id.common_holder_preview_img) as ImageViewTouch).setOnLongClickListener { view ->
            listener?.onItemLongClick(position)
            false
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id:Int):View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Set this before loadImage: with no listener the comparison with true fails and nothing
     * loads.
     */
    fun setOnPreviewItemViewListener(listener: PreviewItemListener) {
        this.listener = listener
    }

    fun loadImage(path: String, pos: Int) {
        position = pos
        if (listener?.onLoadImage(pos, path, findCachedView(R.id.common_holder_preview_img) as ImageViewTouch) == true) {
            val options = BitmapFactory.Options()
            // Reads only the width and height without allocating pixels, so a 4000x3000 photo is
            // requested from Glide at 4000x3000 rather than at the view's size.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val iw = options.outWidth
            val ih = options.outHeight
            Glide.with(context)
                    .load(path)
                    .override(iw, ih)
                    .into(findCachedView(R.id.common_holder_preview_img) as ImageViewTouch)
        }
    }

    interface PreviewItemListener {
        fun onSingleTap()

        /**
         * True makes the view load imgPath itself; false leaves loading to the listener.
         */
        fun onLoadImage(position: Int, imgPath: String, imageView: ImageViewTouch): Boolean
        fun onItemLongClick(position: Int)
    }

}
