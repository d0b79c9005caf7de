/*
 * A CoordinatorLayout behavior that ties a LinearLayout, whose first child is an ImageView and
 * second a TextView, to the position of an AppBarLayout. On the first usable change it snapshots
 * the app bar's height and Y and the children's size and position into fields. Each later change
 * turns the app bar's upward travel into a progress value, scale. updateImage and updateText then
 * place both children from the snapshot plus offsets times scale, so the result depends only on
 * the current scale.
 */
package com.aldavik.common.utils

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import app.util.DimensionUtils

class HeadLinesTitleBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<LinearLayout>(context, attrs) {
    var imageView: ImageView? = null
    var textView: TextView? = null
    var dependencyHeight = 0
    var initialY = 0f
    var collapseDistance = 0
    var scale = 0f
    var imageWidth = 0
    var imageHeight = 0
    var imageX = 0
    var imageY = 0
    var offsetX = 0
    var offsetY = 0
    var textX = 0
    var textY = 0
    override fun layoutDependsOn(parent: CoordinatorLayout, child: LinearLayout, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: LinearLayout, dependency: View): Boolean {
        // The children are looked up once and kept, so the layout must keep the image at index 0
        // and the text at index 1.
        if (imageView == null) {
            imageView = child.getChildAt(0) as ImageView
        }
        if (textView == null) {
            textView = child.getChildAt(1) as TextView
        }
        if (imageView == null || textView == null) {
            return false
        }
        // The snapshot is retaken while dependencyHeight stays 0, so a first call before the app
        // bar is laid out does not freeze zero sizes.
        if (dependencyHeight == 0) {
            dependencyHeight = dependency.height
            initialY = dependency.y
            imageWidth = imageView!!.width
            imageHeight = imageView!!.height
            imageX = imageView!!.x.toInt()
            imageY = imageView!!.y.toInt()
            // This is the horizontal distance from the image centre to the app bar centre. For
            // example, a width of 1080 with the image at x 40 and width 200 gives 540 - 140 = 400.
            offsetX = (dependency.width / 2 - (imageView!!.x + imageView!!.width / 2)).toInt()
            // This is how far the image moves up to end 16dp below the app bar's top edge.
            offsetY = imageView!!.y.toInt() - DimensionUtils.dpToPx(16.0f)
            textX = textView!!.x.toInt()
            textY = textView!!.y.toInt()
        }
        if (collapseDistance == 0) {
            // For example, a height of 600px minus 46dp at density 3 (138px) gives 462.
            collapseDistance = dependencyHeight - DimensionUtils.dpToPx(46.0f)
        }
        // The value is 0 at the initial position and 1 after the app bar moves up by
        // collapseDistance. For example, 231 of 462 gives 0.5. It is not clamped.
        scale = 1.0f * (initialY - dependency.y) / collapseDistance
        val alpha = 1f - scale
        Log.d("缩放比例", "$scale - $alpha")
        updateImage(imageView!!, scale)
        updateText(textView!!, scale)
        return true
    }

    fun updateImage(view: ImageView, scale: Float) {
        val baseLayoutParams = view.layoutParams as LinearLayout.LayoutParams
        // The size shrinks linearly to 70% at scale 1. For example, a width of 200 becomes 170 at
        // 0.5.
        baseLayoutParams.width = (imageWidth - imageWidth * scale * 0.3).toInt()
        baseLayoutParams.height = (imageHeight - imageHeight * scale * 0.3).toInt()
        view.layoutParams = baseLayoutParams
        view.x = imageX + offsetX * scale
        view.y = imageY - offsetY * scale
    }

    fun updateText(view: TextView, scale: Float) {
        view.x = textX + offsetX * scale
        view.y = textY - offsetY * scale
        // The text fades 1.2 times as fast as the scale, reaching 0 near scale 0.83.
        view.alpha = (1f - scale * 1.2).toFloat()
    }
}
