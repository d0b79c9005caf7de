/*
 * Gives views created inside a ViewSwitcher block lparams extensions that build
 * android.widget.FrameLayout.LayoutParams and assign them to the receiver. The params come from
 * sizes and gravity, from a Context and AttributeSet, or from an existing params object. Some
 * overloads also run an init lambda on the params before assigning them. Each one returns the same
 * view, so calls can chain.
 */
package org.jetbrains.anko

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ViewSwitcher

public open class _ViewSwitcher(ctx:Context): ViewSwitcher(ctx) {

    /**
     * Width and height default to -2, Android's WRAP_CONTENT, so lparams() with no arguments makes
     * the view wrap its content both ways.
     */
    public inline fun <T: View> T.lparams(width: Int = -2,height: Int = -2): T {
        val layoutParams = android.widget.FrameLayout.LayoutParams(width, height)
        this.layoutParams = layoutParams
        return this
    }

    /**
     * Gravity follows the defaulted sizes and has no default of its own, so leaving out the sizes
     * means passing it by name, as in lparams(gravity = g).
     */
    public inline fun <T: View> T.lparams(width: Int = -2,height: Int = -2,gravity:Int): T {
        val layoutParams = android.widget.FrameLayout.LayoutParams(width, height,gravity)
        this.layoutParams = layoutParams
        return this
    }

    public inline fun <T: View> T.lparams(width: Int = -2,height: Int = -2,gravity:Int,init: android.widget.FrameLayout.LayoutParams.() -> Unit): T {
        val layoutParams = android.widget.FrameLayout.LayoutParams(width, height,gravity)
        // init runs before the assignment, so the view receives fully configured params in a
        // single step.
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }

    public inline fun <T: View> T.lparams(width: Int = -2,height: Int = -2,init: android.widget.FrameLayout.LayoutParams.() -> Unit): T {
        val layoutParams = android.widget.FrameLayout.LayoutParams(width, height)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }

    /**
     * Both arguments are forced with !!, so a null Context or AttributeSet throws
     * NullPointerException.
     */
    public inline fun <T: View> T.lparamsContext(c: Context?,attrs:AttributeSet?): T {
        this.layoutParams = android.widget.FrameLayout.LayoutParams(c!!, attrs!!)
        return this
    }

    public inline fun <T: View> T.lparamsContextInit(c: Context?,attrs:AttributeSet?,init: android.widget.FrameLayout.LayoutParams.() -> Unit): T {
        val layoutParams = android.widget.FrameLayout.LayoutParams(c!!, attrs!!)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }

    /**
     * A new FrameLayout params object built from source is assigned, not source itself.
     */
    public inline fun <T: View> T.lparamsSource(source: ViewGroup.LayoutParams?): T {
        this.layoutParams = android.widget.FrameLayout.LayoutParams(source!!)
        return this
    }

    public inline fun <T: View> T.lparamsSourceInit(source: ViewGroup.LayoutParams?,init: android.widget.FrameLayout.LayoutParams.() -> Unit): T {
        val layoutParams = android.widget.FrameLayout.LayoutParams(source!!)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }

    /**
     * This overload picks FrameLayout's MarginLayoutParams constructor, so the margins from source
     * carry over.
     */
    public inline fun <T: View> T.lparamsMarginSource(source: ViewGroup.MarginLayoutParams?): T {
        this.layoutParams = android.widget.FrameLayout.LayoutParams(source!!)
        return this
    }

    public inline fun <T: View> T.lparamsMarginSourceInit(source: ViewGroup.MarginLayoutParams?,init: android.widget.FrameLayout.LayoutParams.() -> Unit): T {
        val layoutParams = android.widget.FrameLayout.LayoutParams(source!!)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }

    /**
     * Copying from FrameLayout params also carries over the gravity of source.
     */
    public inline fun <T: View> T.lparamsFrameSource(source: android.widget.FrameLayout.LayoutParams?): T {
        this.layoutParams = android.widget.FrameLayout.LayoutParams(source!!)
        return this
    }

    public inline fun <T: View> T.lparamsFrameSourceInit(source: android.widget.FrameLayout.LayoutParams?,init: android.widget.FrameLayout.LayoutParams.() -> Unit): T {
        val layoutParams = android.widget.FrameLayout.LayoutParams(source!!)
        layoutParams.init()
        this.layoutParams = layoutParams
        return this
    }
}
