/*
 * Mutable holder for per-request image settings, filled inside the loaders' optionsBuilder blocks
 * and read by them and by applyOptions; each field starts null, meaning Glide's default is kept.
 */
package app.glide

import android.graphics.Bitmap
import android.util.Size
import com.bumptech.glide.load.Transformation

class ImageRequestOptions {
    var overrideSize: Size? = null

    var error: Int? = null

    var placeholder: Int? = null

    var transformations: Array<out Transformation<Bitmap>>? = null

    var crossFadeEnabled: Boolean? = null

    fun enableCrossFade() {
        crossFadeEnabled = true
    }

    fun withPlaceholder(placeholder: Int) {
        this.placeholder = placeholder
    }

    fun setOverrideSize(width: Int, height: Int) {
        overrideSize = Size(width, height)
    }

    fun withError(error: Int) {
        this.error = error
    }

    /**
     * The spread into arrayOf makes a new array, so later changes to a caller-passed array do not
     * reach this holder.
     */
    fun setTransformationsVarargs(vararg transformations: Transformation<Bitmap>) {
        this.transformations = arrayOf(*transformations)
    }
}
