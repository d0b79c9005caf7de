/*
 * Provides PictureSelector's image loading through Glide as a single lazily created instance.
 * Every load method first checks the context with ActivityCompatHelper.assertValidRequest and does
 * nothing if that check fails. Grid, plain and size-limited loads go through the
 * loadDrawableIntoView helper, each with its own options. Album covers build a Glide bitmap
 * request directly. Pausing and resuming act on the context's Glide requests without the validity
 * check.
 */
package app.image2

import android.content.Context
import android.widget.ImageView
import app.glide.loadDrawableIntoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.aldavik.base.R

/**
 * PictureSelector 图片加载引擎实现（基于 Glide）。
 *
 * 单例模式，通过 getInstance() 获取。
 * 所有图片加载都会先检查 Context 是否有效，避免在 Activity 无效时加载。
 */
class GlideImageEngine private constructor() : ImageEngine {

    companion object {
        /**
         * Returns the holder's instance, which is created on first access to the holder.
         */
        fun getInstance(): GlideImageEngine {
            return ImageEngineHolder.instance
        }
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            loadDrawableIntoView(imageView, url) {
                // Grid thumbnails are decoded at 200x200 and center-cropped, and the placeholder
                // drawable is shown if loading fails.
                setOverrideSize(200, 200)
                transformations = arrayOf(CenterCrop())
                error = R.drawable.ps_image_placeholder
            }
        }
    }

    /**
     * 加载相册中的图片。
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        loadDrawableIntoView(imageView, url)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        loadDrawableIntoView(imageView, url) {
            setOverrideSize(maxWidth, maxHeight)
        }
    }

    /**
     * 加载相册目录封面。
     */
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            // override(180, 180) combined with sizeMultiplier(0.5f) makes Glide load at about
            // 90x90. The bitmap is then cropped and given 8-pixel rounded corners.
            Glide.with(context).asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(CenterCrop(), RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView)
        }
    }

    /**
     * Unlike the load methods, this skips the context validity check.
     */
    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }

    /**
     * A Kotlin object is initialised on first use, so the engine is built only once getInstance is
     * called.
     */
    private object ImageEngineHolder {
        val instance = GlideImageEngine()
    }
}
