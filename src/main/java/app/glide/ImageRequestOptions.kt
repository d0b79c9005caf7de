package app.glide

import android.graphics.Bitmap
import android.util.Size
import com.bumptech.glide.load.Transformation

/**
 * Every field starts null, meaning unset, and applyOptions passes only set fields on to Glide.
 */
class ImageRequestOptions {
    var overrideSize: Size? = null

    var width: Int? = null

    var height: Int? = null

    var transformations: Array<out Transformation<Bitmap>>? = null

    var crossFadeEnabled: Boolean? = null

    fun enableCrossFade() {
        crossFadeEnabled = true
    }

    fun withHeight(height: Int) {
        this.height = height
    }

    fun setOverrideSize(width: Int, height: Int) {
        overrideSize = Size(width, height)
    }

    fun withWidth(width: Int) {
        this.width = width
    }

    fun setTransformationsVarargs(vararg transformations: Transformation<Bitmap>) {
        // The spread makes a new array, so later changes to the caller's array do not reach these
        // options.
        this.transformations = arrayOf(*transformations)
    }
}
