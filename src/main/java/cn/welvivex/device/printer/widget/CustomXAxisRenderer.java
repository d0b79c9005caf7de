/*
 * Customises the chart library's x-axis. computeAxisValues fills the axis entry arrays, entry
 * count and decimal places, and drawLabels later reads those same fields to draw a short tick and
 * a label at each visible entry. When labels are forced, the step is a whole number and entries
 * are counted back from the maximum, so the last one lands on max. With first/last clipping
 * avoidance on, the first label moves right by half its width, and the last moves left by half
 * only when it would overrun the right edge.
 */
package cn.welvivex.device.printer.widget;

import android.graphics.Canvas;

import com.github.mikephil.charting.renderer.XAxisRenderer;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * X 轴渲染器：在每个标签处绘制刻度线，强制标签数量时使用整数间隔
 */
public class CustomXAxisRenderer extends XAxisRenderer {

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    /**
     * An empty or infinite range, or a label count of zero, clears all entries. Otherwise
     * range/labelCount is rounded to one significant digit, raised to the granularity when that is
     * enabled and larger, and a leading digit above 5 jumps to the next power of ten: 70 gives
     * magnitude 10, digit 7, step 100.
     */
    @Override
    public void computeAxisValues(float min, float max) {
        int labelCount = this.mAxis.getLabelCount();
        double range = Math.abs((double)(max - min));
        if (labelCount != 0 && !(range <= 0.0D) && !Double.isInfinite(range)) {
            double rawInterval = range / (double)labelCount;
            double interval = Utils.roundToNextSignificant(rawInterval);
            if (this.mAxis.isGranularityEnabled() && interval < (double)this.mAxis.getGranularity()) {
                interval = (double)this.mAxis.getGranularity();
            }

            double intervalMagnitude = Utils.roundToNextSignificant(Math.pow(10.0D, (double)((int)Math.log10(interval))));
            int intervalSigDigit = (int)(interval / intervalMagnitude);
            if (intervalSigDigit > 5) {
                interval = Math.floor(10.0D * intervalMagnitude);
            }

            boolean centeringEnabled = this.mAxis.isCenterAxisLabelsEnabled();
            int n = centeringEnabled ? 1 : 0;
            double first = 0.0D;
            if (this.mAxis.isForceLabelsEnabled()) {
                // The step is the truncated range/(labelCount-1), at least 1; min 0, max 10 and 4
                // labels give 3 and entries 1, 4, 7, 10, filled from the end.
                interval = (int)(double)((float) range / (labelCount - 1));
                if (interval == 0.0D) {
                    interval = 1.0D;
                }

                n = labelCount;
            } else {
                // Entries are the multiples of the step inside [min, max], so min 3, max 27 and
                // step 10 give 10 and 20; centering adds one step below the first.
                first = interval == 0.0D ? 0.0D : Math.ceil((double)min / interval) * interval;
                if (centeringEnabled) {
                    first -= interval;
                }

                // nextUp keeps a last value that floating-point error would push just past the
                // limit inside the counting loop.
                double last = interval == 0.0D ? 0.0D : Utils.nextUp(Math.floor((double)max / interval) * interval);
                double f;
                if (interval != 0.0D) {
                    for(f = first; f <= last; f += interval) {
                        ++n;
                    }
                }
            }

            this.mAxis.mEntryCount = n;
            // Reallocated only when too short, so the arrays can be longer than mEntryCount and
            // readers must go by the count.
            if (this.mAxis.mEntries.length < n) {
                this.mAxis.mEntries = new float[n];
            }

            double f;
            if (this.mAxis.isForceLabelsEnabled()) {
                f = (double)max;

                for(int i = n - 1; i >= 0; --i) {
                    this.mAxis.mEntries[i] = (float)f;
                    f = (double)((float)(f - interval));
                }
            } else {
                f = first;

                for(int i = 0; i < n; ++i) {
                    // -0.0 compares equal to 0.0, so this stores positive zero instead of negative
                    // zero.
                    if (f == 0.0D) {
                        f = 0.0D;
                    }

                    this.mAxis.mEntries[i] = (float)f;
                    f += interval;
                }
            }

            if (interval < 1.0D) {
                // A step of 0.05 gives ceil(1.30) = 2 decimals.
                this.mAxis.mDecimals = (int)Math.ceil(-Math.log10(interval));
            } else {
                this.mAxis.mDecimals = 0;
            }

            if (centeringEnabled) {
                if (this.mAxis.mCenteredEntries.length < n) {
                    this.mAxis.mCenteredEntries = new float[n];
                }

                // Centered positions sit half a step to the right of each entry.
                float offset = (float)interval / 2.0F;

                for(int i = 0; i < n; ++i) {
                    this.mAxis.mCenteredEntries[i] = this.mAxis.mEntries[i] + offset;
                }
            }
        } else {
            this.mAxis.mEntries = new float[0];
            this.mAxis.mCenteredEntries = new float[0];
            this.mAxis.mEntryCount = 0;
        }
    }

    @Override
    public void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float labelRotationAngleDegrees = this.mXAxis.getLabelRotationAngle();
        boolean centeringEnabled = this.mXAxis.isCenterAxisLabelsEnabled();
        int labelCount = this.mXAxis.mEntryCount;
        // Holds x,y pairs; only x is filled, then all are converted to pixels in one call.
        float[] positions = new float[labelCount * 2];

        for(int i = 0; i < positions.length; i += 2) {
            if (centeringEnabled) {
                positions[i] = this.mXAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = this.mXAxis.mEntries[i / 2];
            }
        }

        this.mTrans.pointValuesToPixel(positions);

        for(int i = 0; i < positions.length; i += 2) {
            float x = positions[i];
            if (this.mViewPortHandler.isInBoundsX(x)) {
                // Draws a 10-pixel vertical tick going down from pos minus the axis y offset.
                c.drawLine(x, pos - mXAxis.getYOffset(), x, pos - mXAxis.getYOffset() + 10, mAxisLinePaint);
                ValueFormatter formatter = this.mXAxis.getValueFormatter();
                AxisBase xAxis = this.mXAxis;
                // The text comes from mEntries even when the position came from the centered
                // values.
                String label = formatter.getAxisLabel(xAxis.mEntries[i / 2], xAxis);
                if(this.mXAxis.isAvoidFirstLastClippingEnabled()) {
                    // With a single entry this test fails, so that label is handled as the first
                    // one.
                    if ((i / 2 == mXAxis.mEntryCount - 1)
                            && mXAxis.mEntryCount > 1) { // 最后一个的处理
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);

                        if (width > mViewPortHandler.offsetRight() * 2
                                && x + width > mViewPortHandler.getChartWidth()) { // 超出右侧边界
                            x -= width / 2;
                        }
                    } else  {
                        if (i == 0) { // 第一个的处理
                            float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                            x += width / 2;
                        }
                    }
                }


                this.drawLabel(c, label, x, pos, anchor, labelRotationAngleDegrees);
            }
        }

    }
}
