package app.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import g3.l_2

/**
 * 判断 Activity 是否已销毁
 */
fun isActivityDestroyed(context: Context): Boolean
{
    // Only an Activity can count as destroyed; any other context returns false, so loading goes
    // ahead for it.
    return context is Activity && context.isDestroyed
}

/**
 * holder is applied through y() only when non-null, and anim adds a transition built from
 * getCrossFadeFactory().
 */
fun ImageView.loadImage(
    uri: String?, @DrawableRes holder: Int? = null, anim: Boolean = false
)
{
    // Every loader in this file returns early like this, so no load is started for a destroyed
    // Activity.
    if(isActivityDestroyed(context = this.context))
    {
        return
    }
    if(holder == null)
    {
        if(anim)
        {
            ImageLoaderHelper.with(this).q(uri).g(p3.h_2().k()).E1(i3.c.m(FileCacheUtils.instance.getCrossFadeFactory())).j1(this)
        } else
        {
            ImageLoaderHelper.with(this).q(uri).g(p3.h_2().k()).j1(this)
        }
    } else
    {
        if(anim)
        {
            ImageLoaderHelper.with(this).q(uri).g(p3.h_2().k().y(holder)).E1(i3.c.m(FileCacheUtils.instance.getCrossFadeFactory())).j1(this)
        } else
        {
            ImageLoaderHelper.with(this).q(uri).g(p3.h_2().k().y(holder)).j1(this)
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
    ImageLoaderHelper.with(this).x().o(resId).j1(this)
}

fun ImageView.loadAsBitmap(url: String?)
{
    if(isActivityDestroyed(context = this.context))
    {
        return
    }
    ImageLoaderHelper.with(this).x().q(url).j1(this)
}

fun ImageView.loadResourceAnimated(@DrawableRes resId:Int,anim:Boolean=false)
{
    if(isActivityDestroyed(context = this.context))
    {
        return
    }
    if(anim)
    {
        ImageLoaderHelper.with(this).o(resId).i().E1(i3.c.m(FileCacheUtils.instance.getCrossFadeFactory())).j1(this)

    }else
        ImageLoaderHelper.with(this).o(resId).i().j1(this)
}

/**
 * bitmap is non-null; anim picks the same request with or without the cross-fade transition.
 */
fun ImageView.loadBitmap(bitmap: Bitmap,anim: Boolean = false)
{
    if(isActivityDestroyed(context = this.context))
    {
        return
    }
    if(anim)
    {
        ImageLoaderHelper.with(this).l(bitmap).i().E1(i3.c.m(FileCacheUtils.instance.getCrossFadeFactory())).j1(this)
    } else
    {
        ImageLoaderHelper.with(this).l(bitmap).i().j1(this)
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
        ImageLoaderHelper.with(this).q(url).g(p3.h_2().i().y(holderRes)).E1(i3.c.m(FileCacheUtils.instance.getCrossFadeFactory())).j1(this)
    } else
    {
        ImageLoaderHelper.with(this).q(url).g(p3.h_2().i().y(holderRes)).j1(this)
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
        ImageLoaderHelper.with(this)
            .q(url).E1(i3.c.m(FileCacheUtils.instance.getCrossFadeFactory()))
            .j1(this)
    } else
    {
        ImageLoaderHelper.with(this).q(url).j1(this)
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
        ImageLoaderHelper.with(this).q(url).g(p3.h_2().y(defaultRes)).E1(i3.c.m(FileCacheUtils.instance.getCrossFadeFactory())).j1(this)
    } else
    {
        ImageLoaderHelper.with(this).q(url).g(p3.h_2().i().y(defaultRes)).j1(this)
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
        ImageLoaderHelper.with(this).q(url).E1(i3.c.m(FileCacheUtils.instance.getCrossFadeFactory())).w0(Integer.MIN_VALUE, Integer.MIN_VALUE).j1(this)
    } else
    {
        ImageLoaderHelper.with(this).q(url).j1(this)
    }
}

/**
 * radius goes to re.l_2 with 0 as its second argument, after l_2() in P0; both branches use these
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
        ImageLoaderHelper.with(this).o(resId).g(p3.h_2().P0(l_2(), re.l_2(radius, 0))).E1(i3.c.m(FileCacheUtils.instance.getCrossFadeFactory())).j1(this)
    } else
    {
        ImageLoaderHelper.with(this).o(resId).g(p3.h_2().P0(l_2(), re.l_2(radius, 0))).j1(this)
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
    // Blank covers null, empty and whitespace-only uri. With a holder, the holder is shown rounded
    // with the same radius and anim instead of requesting the URL; without one, the blank uri
    // still goes to the loader below.
    if(uri.isNullOrBlank() && holder != null)
    {
        loadResourceRounded(holder, radius,anim)
        return
    }
    // The holder branch only adds y(holder) to the same rounding options; nothing else differs.
    if(holder == null)
    {
        if(anim)
        {
            ImageLoaderHelper.with(this).q(uri).g(p3.h_2().P0(l_2(), re.l_2(radius, 0))).E1(i3.c.m(FileCacheUtils.instance.getCrossFadeFactory())).j1(this)
        } else
        {
            ImageLoaderHelper.with(this).q(uri).g(p3.h_2().P0(l_2(), re.l_2(radius, 0))).j1(this)
        }
    } else
    {
        if(anim)
        {
            ImageLoaderHelper.with(this).q(uri).g(p3.h_2().P0(l_2(), re.l_2(radius, 0)).y(holder)).E1(i3.c.m(FileCacheUtils.instance.getCrossFadeFactory())).j1(this)
        } else
        {
            ImageLoaderHelper.with(this).q(uri).g(p3.h_2().P0(l_2(), re.l_2(radius, 0)).y(holder)).j1(this)
        }
    }
}
