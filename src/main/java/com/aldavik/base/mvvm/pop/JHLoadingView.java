/*
 * Draws a looping spinner of dotCount radial bars around the view centre, each coloured along a
 * gradient from startColor to endColor. onSizeChanged derives the centre, the bar length and the
 * stroke width from the view width. onDraw paints every bar by rotating the canvas one step at a
 * time, then posts invalidateRunnable for 70 ms later. That runnable bumps frame and invalidates
 * the view, so the next onDraw shifts the gradient by one bar. Detaching the view removes the
 * pending runnable, which ends the loop.
 */
package com.aldavik.base.mvvm.pop;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.aldavik.base.R;

public class JHLoadingView extends View {

    public float strokeWidth = 2;
    public final Paint paint;

    // 渐变参数
    public final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    /**
     * Defaults used when the start_color or end_color attribute is missing or empty.
     */
    public int startColor = Color.parseColor("#EEEEEE");
    public int endColor = Color.parseColor("#111111");

    // 参数相关
    public int dotCount = 10;
    /**
     * Computed once from the initial dotCount, so changing dotCount later also needs angleStep
     * recomputed.
     */
    public float angleStep = 360F / dotCount;

    public float centerX;
    public float centerY;

    public float lineStartX;
    public float lineEndX;

    /**
     * Counts animation ticks; its only role is to offset which bar gets which gradient colour.
     */
    public int frame = 0;


    public JHLoadingView(Context context) {
        this(context, null);
    }

    public JHLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JHLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //1.收集参数
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JHLoadingView);
        String start = typedArray.getString(R.styleable.JHLoadingView_start_color);
        String end = typedArray.getString(R.styleable.JHLoadingView_end_color);
        typedArray.recycle();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // attribute value fails construction.
        if (start != null && !start.isEmpty()) {
            startColor = Color.parseColor(start);
        }
        if (end != null && !end.isEmpty()) {
            endColor = Color.parseColor(end);
        }

        //2.设置画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // dpToPx truncates to whole pixels, so 2dp at density 1.5 gives 3px; baseStrokeWidth keeps
        // this value so each resize scales from it rather than from an already scaled width.
        strokeWidth = dpToPx(strokeWidth);
        baseStrokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
    }

    private final float baseStrokeWidth;

    // 转换
    public final int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * 获得宽高
     *
     * @param w    新宽度
     * @param h    新高度
     * @param oldw 旧宽度
     * @param oldh 旧高度
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 中心点
        centerX = getMeasuredWidth() >> 1;
        centerY = getMeasuredHeight() >> 1;

        // 设置宽度(所有尺寸最好的基准都是最开始的基准)
        strokeWidth = baseStrokeWidth * ((1.0f * getMeasuredWidth()) / dpToPx(30));
        paint.setStrokeWidth(strokeWidth);

        // 通过宽度计算线条的起止位置
        lineStartX = centerX + (getMeasuredWidth() >> 1) / 2.5f;
        lineEndX = lineStartX + (getMeasuredWidth() >> 1) / 3f;

        // 移除一次旧任务
        removeCallbacks(this.invalidateRunnable);
    }

    /**
     * 开始绘制
     *
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 将画布倒推从最后一个到第一个绘制
        for (int i = dotCount - 1; i >= 0; i--) {
            // 每次先移动frame格，然后对总数取余得到循环的结果
            int index = Math.abs(frame + i) % dotCount + 1;
            // 通过canvas不停的旋转画布，逐步画出排列好的小点点
            float fraction = index * 1.0f / dotCount;
            int color = (int) colorEvaluator.evaluate(fraction, startColor, endColor);

            paint.setColor(color);

            // 画线
            canvas.drawLine(lineStartX, centerY, lineEndX, centerY, paint);

            // 画小圆点，为了使起始位置和结束位置的宽度基本一致
            canvas.drawCircle(lineStartX, centerY, strokeWidth / 2, paint);
            canvas.drawCircle(lineEndX, centerY, strokeWidth / 2, paint);

            // 旋转画布
            canvas.rotate(angleStep, centerX, centerY);
        }

        // 每70ms移动一格，得到跳动效果
        removeCallbacks(invalidateRunnable);
        postDelayed(invalidateRunnable, 70);
    }

    /**
     * 循环执行逻辑
     */
    private void advanceFrame() {
        frame++;
        postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public final Runnable invalidateRunnable = this::advanceFrame;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 移除一次任务
        removeCallbacks(this.invalidateRunnable);
    }
}
