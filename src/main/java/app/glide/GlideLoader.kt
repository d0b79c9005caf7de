/*
 * Wraps Glide so a caller starts an image load with one call and an optional configuration block.
 * Each load function builds an ImageRequestOptions from that block and starts a request scoped to
 * a Context, Fragment or ImageView. It adds a cross-fade transition when enabled, folds the other
 * settings into Glide RequestOptions through applyOptions, and hands the request to a target or
 * view. The five functions differ only in scope, decoded type (Bitmap via asBitmap, otherwise
 * Drawable) and destination.
 */
package app.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * With cross-fade enabled, Glide fades the previous resource out while the new one fades in; a new
 * factory is built on every call.
 */
fun crossFadeTransition(): DrawableCrossFadeFactory {
    val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
    return factory
}

/**
 * Decodes to Bitmap because asBitmap is called before load; with no optionsBuilder the request
 * runs with Glide defaults and no transition.
 */
inline fun loadBitmap(
    context: Context,
    modelLoader: Any,
    target: Target<Bitmap>,
    noinline optionsBuilder: (ImageRequestOptions.() -> Unit)? = null
) {
    try {
        // The block runs with a fresh ImageRequestOptions as receiver, e.g. { enableCrossFade();
        // withPlaceholder(id) } sets crossFadeEnabled = true and placeholder = id; a null block
        // leaves options null.
        val options: ImageRequestOptions? = optionsBuilder?.let { builder ->
            val options = ImageRequestOptions()
            options.builder()
            options
        }
        val loader = Glide.with(context).asBitmap().load(modelLoader)
        // Compared with == true because crossFadeEnabled is Boolean?, so null and false both mean
        // no transition; transition and options change loader in place and it is never reassigned.
        options?.let { ops ->
            if (ops.crossFadeEnabled == true) {
                loader.transition(BitmapTransitionOptions.withCrossFade(crossFadeTransition()))
            }
            loader.applyOptions(options)
        }
        // into starts the request; its result, and any failure while loading, are delivered to
        // target rather than to this catch.
        loader.into(target)
    } catch (e: Exception) {
        // Only exceptions thrown while building or starting the request reach here; they are
        // printed and swallowed, so the caller gets no signal.
        e.printStackTrace()
    }
}

/**
 * Same flow as loadBitmap, but Glide.with(fragment) ties the request to the fragment's lifecycle.
 */
inline fun loadBitmapForFragment(
    fragment: Fragment,
    modelLoader: Any,
    target: Target<Bitmap>,
    noinline optionsBuilder: (ImageRequestOptions.() -> Unit)? = null,
) {
    try {
        val options: ImageRequestOptions? = optionsBuilder?.let { builder ->
            val options = ImageRequestOptions()
            options.builder()
            options
        }
        val loader = Glide.with(fragment).asBitmap().load(modelLoader)
        options?.let { ops ->
            if (ops.crossFadeEnabled == true) {
                loader.transition(BitmapTransitionOptions.withCrossFade(crossFadeTransition()))
            }
            loader.applyOptions(options)
        }
        loader.into(target)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Without asBitmap Glide loads a Drawable, so the transition uses DrawableTransitionOptions
 * instead of BitmapTransitionOptions.
 */
inline fun loadDrawable(
    context: Context,
    modelLoader: Any,
    target: Target<Drawable>,
    noinline optionsBuilder: (ImageRequestOptions.() -> Unit)? = null
) {
    try {
        val options: ImageRequestOptions? = optionsBuilder?.let { builder ->
            val options = ImageRequestOptions()
            options.builder()
            options
        }
        val loader = Glide.with(context).load(modelLoader)
        options?.let { ops ->
            if (ops.crossFadeEnabled == true) {
                loader.transition(DrawableTransitionOptions.withCrossFade(crossFadeTransition()))
            }
            loader.applyOptions(options)
        }
        loader.into(target)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

inline fun loadDrawableForFragment(
    fragment: Fragment,
    modelLoader: Any,
    target: Target<Drawable>,
    noinline optionsBuilder: (ImageRequestOptions.() -> Unit)? = null,
) {
    try {
        val options: ImageRequestOptions? = optionsBuilder?.let { builder ->
            val options = ImageRequestOptions()
            options.builder()
            options
        }
        val loader = Glide.with(fragment).load(modelLoader)
        options?.let { ops ->
            if (ops.crossFadeEnabled == true) {
                loader.transition(DrawableTransitionOptions.withCrossFade(crossFadeTransition()))
            }
            loader.applyOptions(options)
        }
        loader.into(target)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Unlike the other loaders, the model may be null and the ImageView itself is the destination, so
 * Glide.with(view) scopes the request to the view's host.
 */
inline fun loadDrawableIntoView(
    view: ImageView,
    modelLoader: Any?,
    noinline optionsBuilder: (ImageRequestOptions.() -> Unit)? = null,
) {
    try {
        val options: ImageRequestOptions? = optionsBuilder?.let { builder ->
            val options = ImageRequestOptions()
            options.builder()
            options
        }
        val loader = Glide.with(view).load(modelLoader)
        options?.let { ops ->
            if (ops.crossFadeEnabled == true) {
                loader.transition(DrawableTransitionOptions.withCrossFade(crossFadeTransition()))
            }
            loader.applyOptions(options)
        }
        loader.into(view)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Copies each non-null field of options into one RequestOptions and merges it into this builder;
 * null fields keep Glide's defaults. Example: setOverrideSize(200, 100) gives override(200, 100),
 * while error and placeholder pass their resource ids. crossFadeEnabled is not read here, so the
 * load functions must handle it before calling.
 */
fun <T> RequestBuilder<T>.applyOptions(options: ImageRequestOptions): RequestBuilder<T> {
    val requestOptions = RequestOptions()
    options.error?.let { error ->
        requestOptions.error(error)
    }
    options.placeholder?.let { placeholder ->
        requestOptions.placeholder(placeholder)
    }
    options.overrideSize?.let { size ->
        requestOptions.override(size.width, size.height)
    }
    options.transformations?.let { transforms ->
        requestOptions.transforms(*transforms)
    }
    return this.apply(requestOptions)
}
