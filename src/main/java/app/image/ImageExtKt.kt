/*
 * Extension loaders push an image source (URL string, drawable resource or Bitmap) into an
 * ImageView through Glide, and each returns early when isActivityDestroyed reports the view's
 * context as a destroyed Activity. They differ only in request options: center-crop or
 * center-inside scaling, an optional placeholder, optional rounded corners and, when anim is true,
 * a cross-fade built from FileCacheUtils.instance.getCrossFadeFactory().
 * loadRoundedUrlWithPlaceholder hands blank addresses to loadResourceRounded, so both apply the
 * same rounding options.
 */
package app.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 判断 Activity 是否已销毁
 */
fun isActivityDestroyed(context: Context): Boolean
{
    // Only a context that is itself an Activity can make this true, so an application context or a
    // wrapper around an Activity always yields false.
    return context is Activity && context.isDestroyed
}

/**
 * holder is applied through placeholder() only when non-null, and anim adds a transition built from
 * getCrossFadeFactory().
 */
fun ImageView.loadImage(
    uri: String?, @DrawableRes holder: Int? = null, anim: Boolean = false
)
{
    // Returning here keeps Glide.with(this) from starting a load for a destroyed Activity, which
    // Glide rejects.
    if(isActivityDestroyed(context = this.context))
    {
        return
    }
    if(holder == null)
    {
        if(anim)
        {
            // Every branch of loadImage center-crops, and the four branches only toggle the
            // placeholder and the cross-fade; for example, holder=null with anim=true takes this
            // line.
            Glide.with(this).load(uri).apply(RequestOptions().centerCrop()).transition(DrawableTransitionOptions.withCrossFade(FileCacheUtils.instance.getCrossFadeFactory())).into(this)
        } else
        {
            Glide.with(this).load(uri).apply(RequestOptions().centerCrop()).into(this)
        }
    } else
    {
        if(anim)
        {
            Glide.with(this).load(uri).apply(RequestOptions().centerCrop().placeholder(holder)).transition(DrawableTransitionOptions.withCrossFade(FileCacheUtils.instance.getCrossFadeFactory())).into(this)
        } else
        {
            Glide.with(this).load(uri).apply(RequestOptions().centerCrop().placeholder(holder)).into(this)
        }
    }
}

/**
 * 加载图片资源
 * @param resId drawable 资源 id
 */
fun ImageView.loadResource(@DrawableRes resId:Int)
{
    if(isActivityDestroyed(context = this.context))
    {
        return
    }
    // asBitmap decodes to a static Bitmap, so an animated resource shows a single frame.
    Glide.with(this).asBitmap().load(resId).into(this)
}

fun ImageView.loadAsBitmap(url: String?)
{
    if(isActivityDestroyed(context = this.context))
    {
        return
    }
    // This uses the same bitmap-only decode as loadResource, applied to a URL, and a null url is
    // passed straight to Glide.
    Glide.with(this).asBitmap().load(url).into(this)
}

fun ImageView.loadResourceAnimated(@DrawableRes resId:Int,anim:Boolean=false)
{
    if(isActivityDestroyed(context = this.context))
    {
        return
    }
    if(anim)
    {
        // Resources here are center-inside rather than center-cropped as in loadImage, so the
        // whole drawable stays visible inside the view.
        Glide.with(this).load(resId).centerInside().transition(DrawableTransitionOptions.withCrossFade(FileCacheUtils.instance.getCrossFadeFactory())).into(this)

    }else
        Glide.with(this).load(resId).centerInside().into(this)
}

/**
 * This takes the same scaling and fade choice as loadResourceAnimated, with an in-memory Bitmap as
 * the source.
 */
fun ImageView.loadBitmap(bitmap: Bitmap,anim: Boolean = false)
{
    if(isActivityDestroyed(context = this.context))
    {
        return
    }
    if(anim)
    {
        Glide.with(this).load(bitmap).centerInside().transition(DrawableTransitionOptions.withCrossFade(FileCacheUtils.instance.getCrossFadeFactory())).into(this)
    } else
    {
        Glide.with(this).load(bitmap).centerInside().into(this)
    }
}

fun ImageView.loadUrlWithPlaceholder(url: String?, @DrawableRes holderRes: Int,anim: Boolean = false)
{
    if(isActivityDestroyed(context = this.context))
    {
        return
    }
    if(anim)
    {
        // The image is scaled center-inside with the placeholder shown until the URL resolves;
        // unlike loadImage, it is not cropped.
        Glide.with(this).load(url).apply(RequestOptions().centerInside().placeholder(holderRes)).transition(DrawableTransitionOptions.withCrossFade(FileCacheUtils.instance.getCrossFadeFactory())).into(this)
    } else
    {
        Glide.with(this).load(url).apply(RequestOptions().centerInside().placeholder(holderRes)).into(this)
    }
}

fun ImageView.loadUrl(url: String?,anim: Boolean = false)
{
    if(isActivityDestroyed(context = this.context))
    {
        return
    }
    if(anim)
    {
        // No scaling option is set, so Glide picks the transformation from the ImageView's own
        // scaleType.
        Glide.with(this)
            .load(url).transition(DrawableTransitionOptions.withCrossFade(FileCacheUtils.instance.getCrossFadeFactory()))
            .into(this)
    } else
    {
        Glide.with(this).load(url).into(this)
    }
}

fun ImageView.loadUrlWithDefault(url: String?,@DrawableRes defaultRes: Int,anim: Boolean = false)
{
    if(isActivityDestroyed(context = this.context))
    {
        return
    }
    if(anim)
    {
        Glide.with(this).load(url).apply(RequestOptions().placeholder(defaultRes)).transition(DrawableTransitionOptions.withCrossFade(FileCacheUtils.instance.getCrossFadeFactory())).into(this)
    } else
    {
        Glide.with(this).load(url).apply(RequestOptions().centerInside().placeholder(defaultRes)).into(this)
    }
}



fun ImageView.loadThumbnail(url: String?,anim: Boolean = false)
{
    if(isActivityDestroyed(context = this.context))
    {
        return
    }
    if(anim)
    {
        // Integer.MIN_VALUE is Glide's original-size marker, so the animated branch decodes at the
        // image's full size while the plain branch is sized to the view.
        Glide.with(this).load(url).transition(DrawableTransitionOptions.withCrossFade(FileCacheUtils.instance.getCrossFadeFactory())).override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(this)
    } else
    {
        Glide.with(this).load(url).into(this)
    }
}

/**
 * radius goes to RoundedCornersTransformation with 0 as its margin, after l_2() in transform(); both branches use these
 * options.
 */
fun ImageView.loadResourceRounded(@DrawableRes resId:Int, radius: Int,anim:Boolean=false)
{
    if(isActivityDestroyed(context = this.context))
    {
        return
    }
    if(anim)
    {
        // CenterCrop runs first and the corners are cut on the cropped result; radius is in
        // pixels, so 16 gives 16 px corners with no inset because the margin is 0.
        Glide.with(this).load(resId).apply(RequestOptions().transform(CenterCrop(), RoundedCornersTransformation(radius, 0))).transition(DrawableTransitionOptions.withCrossFade(FileCacheUtils.instance.getCrossFadeFactory())).into(this)
    } else
    {
        Glide.with(this).load(resId).apply(RequestOptions().transform(CenterCrop(), RoundedCornersTransformation(radius, 0))).into(this)
    }
}

/**
 * 地址为空且有占位图时直接加载圆角占位图
 */
fun ImageView.loadRoundedUrlWithPlaceholder(uri: String?, radius: Int, @DrawableRes holder: Int? = null,anim: Boolean = false)
{
    if(isActivityDestroyed(context = this.context))
    {
        return
    }
    // isNullOrBlank treats null, empty and whitespace-only addresses alike, so uri="  " with a
    // holder loads the holder at the same radius, while a blank uri with holder null still reaches
    // Glide below.
    if(uri.isNullOrBlank() && holder != null)
    {
        loadResourceRounded(holder, radius,anim)
        return
    }
    // The holder branch only adds placeholder(holder) to the same rounding options; nothing else differs.
    if(holder == null)
    {
        if(anim)
        {
            Glide.with(this).load(uri).apply(RequestOptions().transform(CenterCrop(), RoundedCornersTransformation(radius, 0))).transition(DrawableTransitionOptions.withCrossFade(FileCacheUtils.instance.getCrossFadeFactory())).into(this)
        } else
        {
            Glide.with(this).load(uri).apply(RequestOptions().transform(CenterCrop(), RoundedCornersTransformation(radius, 0))).into(this)
        }
    } else
    {
        if(anim)
        {
            Glide.with(this).load(uri).apply(RequestOptions().transform(CenterCrop(), RoundedCornersTransformation(radius, 0)).placeholder(holder)).transition(DrawableTransitionOptions.withCrossFade(FileCacheUtils.instance.getCrossFadeFactory())).into(this)
        } else
        {
            Glide.with(this).load(uri).apply(RequestOptions().transform(CenterCrop(), RoundedCornersTransformation(radius, 0)).placeholder(holder)).into(this)
        }
    }
}
