/*
 * Animation that rotates a view around the Y axis with a Camera while moving it along Z, giving a
 * 3D flip about a chosen center point.
 */
package app.download

import android.content.Context
import android.graphics.Camera
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.Transformation

class Rotate3dAnimation : Animation {
    var fromDegrees = 0f
    var toDegrees = 0f
    var centerX = 0f
    var centerY = 0f
    var depthZ = 0f
    var reverse = false
    /**
     * Created in initialize; applyTransformation dereferences it with !!, so initialize must run
     * first.
     */
    private var camera: Camera? = null

    /**
     * 创建一个新的3D旋转Animation
     */
    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 创建一个新的3D旋转Animation
     * @param fromDegrees 旋转开始角度
     * @param toDegrees 旋转结束角度
     * @param centerX 旋转中心x坐标
     * @param centerY 旋转中心y坐标
     * @param depthZ Z轴方向的平移深度
     * @param reverse 为true时Z轴平移随时间增大，否则随时间减小
     */
    constructor(
        fromDegrees: Float,
        toDegrees: Float,
        centerX: Float,
        centerY: Float,
        depthZ: Float,
        reverse: Boolean
    ) {
        this.fromDegrees = fromDegrees
        this.toDegrees = toDegrees
        this.centerX = centerX
        this.centerY = centerY
        this.depthZ = depthZ
        this.reverse = reverse
    }

    public override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val fromDegrees = fromDegrees
        // Linear interpolation: going from 0 to 90 at interpolatedTime 0.5 gives 45 degrees.
        val degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime
        val centerX = centerX
        val centerY = centerY
        val camera = camera!!
        val matrix = t.matrix
        // Save and restore keep each frame's translation and rotation from piling up on the shared
        // camera.
        camera.save()
        // With depthZ 300 at time 0.25, reverse moves to 75 (growing toward depthZ); otherwise it
        // moves to 225 (shrinking toward 0).
        if (reverse) {
            camera.translate(0.0f, 0.0f, depthZ * interpolatedTime)
        } else {
            camera.translate(0.0f, 0.0f, depthZ * (1.0f - interpolatedTime))
        }
        camera.rotateY(degrees)
        camera.getMatrix(matrix)
        camera.restore()
        // Moving the center to the origin before the camera matrix and back afterwards makes the
        // rotation pivot on (centerX, centerY).
        matrix.preTranslate(-centerX, -centerY)
        matrix.postTranslate(centerX, centerY)
    }

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        camera = Camera()
    }
}
