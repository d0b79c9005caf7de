// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: a plain line chart view
// that draws its axes, labels, lines and highlight lines; no touch, zoom or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private final Description mDescription = new Description();
    /**
     * The legend is kept for callers to configure but is never drawn, unlike MPAndroidChart, which
     * renders it by default.
     */
    private final Legend mLegend = new Legend();
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private LineData mData;
    private Highlight[] mIndicesToHighlight;
    /**
     * These touch, zoom and drag flags are only stored. No touch handling exists, so unlike
     * MPAndroidChart the chart never reacts to gestures.
     */
    private boolean mTouchEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mScaleEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mDrawGridBackground = false;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setData(LineData data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    private float px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Lays out the content area (room for the axis labels) and the value ranges of the axes.
     */
    private void prepare() {
        float xMin = mData == null ? 0f : mData.getXMin();
        float xMax = mData == null ? 0f : mData.getXMax();
        float yMin = mData == null ? 0f : mData.getYMin();
        float yMax = mData == null ? 0f : mData.getYMax();
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);

        mTextPaint.setTextSize(px(mAxisLeft.getTextSize()));
        // The room for labels is the width of a fixed four-digit sample, not the longest real
        // label as MPAndroidChart measures it, so wider labels can overflow.
        float left = mAxisLeft.isEnabled() ? mTextPaint.measureText("0000") + mAxisLeft.getXOffset() * 2 : 10f;
        mTextPaint.setTextSize(px(mAxisRight.getTextSize()));
        float right = mAxisRight.isEnabled() ? mTextPaint.measureText("0000") + mAxisRight.getXOffset() * 2 : 10f;
        mTextPaint.setTextSize(px(mXAxis.getTextSize()));
        float labelHeight = mXAxis.isEnabled() ? mTextPaint.getFontSpacing() + mXAxis.getYOffset() * 2 : 10f;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left + getPaddingLeft(), (top ? labelHeight : 10f) + getPaddingTop(),
                right + getPaddingRight(), (top ? 10f : labelHeight) + getPaddingBottom());

        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) return;
        prepare();

        if (mDrawGridBackground) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(0xFFF0F0F0);
            canvas.drawRect(mViewPortHandler.getContentRect(), mLinePaint);
        }

        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);

        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
        mXAxisRenderer.getPaintAxisLabels().setTextSize(px(mXAxis.getTextSize()));
        mXAxisRenderer.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);

        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                drawDataSet(canvas, set);
            }
            drawHighlights(canvas);
        }

        if (mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mTextPaint.setTextSize(px(mDescription.getTextSize()));
            mTextPaint.setColor(mDescription.getTextColor());
            float w = mTextPaint.measureText(mDescription.getText());
            canvas.drawText(mDescription.getText(), mViewPortHandler.contentRight() - w, mViewPortHandler.contentBottom() - 4f, mTextPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        mTextPaint.setTextSize(px(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setPathEffect(null);
        mLinePaint.setStrokeWidth(1f);
        // The axis line, grid lines and zero line all use the label colour at 1 px, not the axis's
        // own line, grid and zero-line settings as in MPAndroidChart.
        mLinePaint.setColor(axis.getTextColor());
        float x = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
        }
        int count = axis.getLabelCount();
        float min = axis.mAxisMinimum;
        float range = axis.mAxisRange;
        // Labels are spaced evenly from the minimum by range / (count - 1), so min 0, max 100 and
        // 5 labels give 0, 25, 50, 75 and 100, without the rounding to tidy intervals that
        // MPAndroidChart applies.
        float step = count > 1 ? range / (count - 1) : range;
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) step = axis.getGranularity();
        if (step <= 0f) return;
        Transformer t = getTransformer(axis.getAxisDependency());
        for (int i = 0; i < count; i++) {
            float value = min + i * step;
            if (value > axis.mAxisMaximum + step / 1000f) break;
            float[] pt = new float[]{mXAxis.mAxisMinimum, value};
            t.pointValuesToPixel(pt);
            String label = axis.getValueFormatter().getAxisLabel(value, axis);
            float w = mTextPaint.measureText(label);
            float tx = left ? x - axis.getXOffset() - w : x + axis.getXOffset();
            canvas.drawText(label, tx, pt[1] + mTextPaint.getTextSize() / 3f, mTextPaint);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mLinePaint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && min <= 0f && axis.mAxisMaximum >= 0f) {
            float[] pt = new float[]{mXAxis.mAxisMinimum, 0f};
            t.pointValuesToPixel(pt);
            canvas.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mLinePaint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int n = set.getEntryCount();
        if (n == 0) return;
        float[] pts = new float[n * 2];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY();
        }
        // Every data set is placed with the left-axis transformer, even a set bound to the right
        // axis, which MPAndroidChart maps by its own axis.
        mLeftAxisTransformer.pointValuesToPixel(pts);
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) {
            path.lineTo(pts[i], pts[i + 1]);
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(set.getLineWidth());
        mLinePaint.setColor(set.getColor());
        mLinePaint.setPathEffect(set.isDashedLineEnabled() ? new DashPathEffect(new float[]{10f, 5f}, 0f) : null);
        canvas.drawPath(path, mLinePaint);
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(pts[pts.length - 2], mViewPortHandler.contentBottom());
            fill.lineTo(pts[0], mViewPortHandler.contentBottom());
            fill.close();
            mLinePaint.setStyle(Paint.Style.FILL);
            // The fill uses the line colour at a fixed alpha, not the set's fill colour and fill
            // alpha.
            mLinePaint.setAlpha(60);
            canvas.drawPath(fill, mLinePaint);
            mLinePaint.setAlpha(255);
        }
        if (set.isDrawCirclesEnabled()) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setPathEffect(null);
            for (int i = 0; i < pts.length; i += 2) {
                canvas.drawCircle(pts[i], pts[i + 1], 4f, mLinePaint);
            }
        }
        if (set.isDrawValuesEnabled()) {
            mTextPaint.setTextSize(px(9f));
            mTextPaint.setColor(set.getColor());
            for (int i = 0; i < n; i++) {
                // Values are drawn as raw float text, not passed through the set's value
                // formatter.
                canvas.drawText(String.valueOf(set.getEntryForIndex(i).getY()), pts[i * 2], pts[i * 2 + 1] - 6f, mTextPaint);
            }
        }
    }

    /**
     * Each highlight is a vertical line at its x value, in the highlight colour of its data set.
     */
    private void drawHighlights(Canvas canvas) {
        // Only a vertical line is drawn, while MPAndroidChart by default also draws a horizontal
        // line through the highlighted entry.
        if (mIndicesToHighlight == null) return;
        for (Highlight h : mIndicesToHighlight) {
            if (h == null) continue;
            ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null) continue;
            float[] pt = new float[]{h.getX(), 0f};
            mLeftAxisTransformer.pointValuesToPixel(pt);
            if (!mViewPortHandler.isInBoundsX(pt[0])) continue;
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(1f);
            mLinePaint.setColor(set.getHighLightColor());
            float[] dash = set.getHighlightDashIntervals();
            mLinePaint.setPathEffect(dash != null ? new DashPathEffect(dash, 0f) : null);
            Path p = new Path();
            p.moveTo(pt[0], mViewPortHandler.contentTop());
            p.lineTo(pt[0], mViewPortHandler.contentBottom());
            canvas.drawPath(p, mLinePaint);
        }
        mLinePaint.setPathEffect(null);
    }
}
