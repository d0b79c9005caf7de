/*
 * Draws a spinning bitmap centred on the seek bar's thumb while a loading flag is set, and blocks
 * user interaction during that time. setLoading switches the flag and the touch and focus state.
 * onDraw first draws the normal bar, then advances a rotation angle, rotates the bitmap about its
 * own centre, moves it over the thumb and calls invalidate to request the next frame. setThumb
 * records the drawable in customThumb, and onDraw uses that drawable's intrinsic size to centre
 * the icon.
 */
package cn.welvivex.cjyl.mvp.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import cn.welvivex.cjyl.R

// 自定义进度条: 加载时在滑块上显示旋转的加载图标
class PlayerSeekBar : AppCompatSeekBar {

    //是否显示加载效果
    private var showLoading = false
    /**
     * Lazy, so the matrix and the bitmap below are only created on the first draw while loading.
     */
    private val mMatrix: Matrix by lazy {
        Matrix()
    }
    private val loading: Bitmap by lazy {
        BitmapFactory.decodeResource(resources, R.mipmap.icon_audio_player_loading)
    }

    /**
     * Current spin angle in degrees, kept in 0..357 by the step in onDraw.
     */
    var rotationAngle = 0
    var customThumb: Drawable? = null

    /**
     * Both constructors call setThumb after super(), so customThumb holds this drawable once
     * construction finishes, and onDraw reads its size.
     */
    constructor(context: Context) : super(context) {
        setThumb(context.resources.getDrawable(R.drawable.shape_seekbar_thumb))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setThumb(context.resources.getDrawable(R.drawable.shape_seekbar_thumb))
    }

    /**
     * Locks on this view instance for the whole draw.
     */
    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showLoading) {
            // save/restore keeps the translation below from shifting anything drawn after the
            // icon.
            canvas.save()
            // Steps 3 degrees per frame and wraps: 357 becomes 360 % 360 = 0, so a full turn takes
            // 120 frames.
            rotationAngle = (rotationAngle + 3f).toInt() % 360
            // postRotate adds to the existing matrix, so without reset the rotations would pile up
            // from frame to frame.
            mMatrix.reset()
            mMatrix.postRotate(
                rotationAngle.toFloat(),
                (loading.width / 2).toFloat(),
                (loading.height / 2).toFloat()
            )
            // 将加载图标的中心移到滑块中心
            canvas.translate(
                (paddingLeft +
                        thumb.bounds.left + (customThumb?.intrinsicWidth!! / 2) - loading.width / 2 - thumbOffset).toFloat(),
                (paddingTop +
                        thumb.bounds.top + (customThumb?.intrinsicHeight!! / 2) - loading.height / 2).toFloat()
            )
            canvas.drawBitmap(loading, mMatrix, null)
            canvas.restore()
            // Invalidating from inside onDraw schedules the next frame and keeps the spin going
            // until setLoading(false) clears the flag, after which this branch is skipped.
            invalidate()
        }
    }

    /**
     * 设置是否loading
     */
    fun setLoading(loading: Boolean) {
        // Loading turns off clicking, enabled state, selection and focus so the user cannot drag,
        // and invalidate starts the draw loop; the else branch turns them back on.
        if (loading) {
            this.showLoading = true
            invalidate()
            isClickable = false
            isEnabled = false
            isSelected = false
            isFocusable = false
        } else {
            this.showLoading = false
            isClickable = true
            isEnabled = true
            isSelected = true
            isFocusable = true
        }
    }

    override fun setThumb(thumb: Drawable?) {
        // Keeps the previous thumb's bounds so the new drawable starts at the same position.
        val thumb1 = if (customThumb == null) null else customThumb?.bounds
        super.setThumb(thumb)
        customThumb = thumb
        if (thumb1 != null && customThumb != null) {
            customThumb?.bounds = thumb1!!
        }
    }


    override fun getThumb(): Drawable {
        // From API 16 the framework getter is used; below that the drawable stored by setThumb is
        // returned.
        val drawable = if (Build.VERSION.SDK_INT >= 16) {
            super.getThumb()!!
        } else {
            customThumb!!
        }
        return drawable
    }

}
