package cn.welvivex.device.printer.widget;

import android.graphics.Canvas;

import c5.q_2;

import e5.g_2;
import e5.k_2;
import e5.l_2;

import q4.a_2;
import q4.i_2;

/**
 * X 轴渲染器：在每个标签处绘制刻度线，强制标签数量时使用整数间隔
 */
public class CustomXAxisRenderer extends q_2 {

    public CustomXAxisRenderer(l_2 viewPortHandler, i_2 xAxis, e5.i_2 trans) {
        super(viewPortHandler, xAxis, trans);
    }

    /**
     * Fills the label values, the label count and the decimal places from min and max. A zero
     * label count, or an empty or infinite range, clears them.
     */
    @Override
    public void computeAxisValues(float min, float max) {
        int labelCount = this.mAxis.C();
        double range = Math.abs((double)(max - min));
        if (labelCount != 0 && !(range <= 0.0D) && !Double.isInfinite(range)) {
            double rawInterval = range / (double)labelCount;
            double interval = k_2.L(rawInterval);
            if (this.mAxis.S() && interval < (double)this.mAxis.y()) {
                interval = (double)this.mAxis.y();
            }

            double intervalMagnitude = k_2.L(Math.pow(10.0D, (double)((int)Math.log10(interval))));
            int intervalSigDigit = (int)(interval / intervalMagnitude);
            // A leading digit above 5 raises the interval to ten times its magnitude.
            if (intervalSigDigit > 5) {
                interval = Math.floor(10.0D * intervalMagnitude);
            }

            boolean centeringEnabled = this.mAxis.L();
            int n = centeringEnabled ? 1 : 0;
            double first = 0.0D;
            if (this.mAxis.R()) {
                // With a forced count the interval is truncated to an integer. A range of 30 over
                // 4 labels gives 10; a range of 2 gives 0, which is raised to 1.
                interval = (int)(double)((float) range / (labelCount - 1));
                if (interval == 0.0D) {
                    interval = 1.0D;
                }

                n = labelCount;
            } else {
                first = interval == 0.0D ? 0.0D : Math.ceil((double)min / interval) * interval;
                if (centeringEnabled) {
                    first -= interval;
                }

                double last = interval == 0.0D ? 0.0D : k_2.J(Math.floor((double)max / interval) * interval);
                double f;
                if (interval != 0.0D) {
                    for(f = first; f <= last; f += interval) {
                        ++n;
                    }
                }
            }

            this.mAxis.n = n;
            // The array only grows, so entries past n may still hold older values.
            if (this.mAxis.l.length < n) {
                this.mAxis.l = new float[n];
            }

            double f;
            if (this.mAxis.R()) {
                // Labels are laid back from max, so the last one always equals max. With max 30,
                // interval 10 and 4 labels this gives 0, 10, 20, 30.
                f = (double)max;

                for(int i = n - 1; i >= 0; --i) {
                    this.mAxis.l[i] = (float)f;
                    f = (double)((float)(f - interval));
                }
            } else {
                f = first;

                for(int i = 0; i < n; ++i) {
                    // Turns -0.0 into 0.0, because -0.0 == 0.0 holds; this keeps a "-0" label from
                    // being shown.
                    if (f == 0.0D) {
                        f = 0.0D;
                    }

                    this.mAxis.l[i] = (float)f;
                    f += interval;
                }
            }

            if (interval < 1.0D) {
                // Sets the decimal places for intervals below 1: 0.25 needs 1 and 0.05 needs 2.
                this.mAxis.o = (int)Math.ceil(-Math.log10(interval));
            } else {
                this.mAxis.o = 0;
            }

            if (centeringEnabled) {
                if (this.mAxis.m.length < n) {
                    this.mAxis.m = new float[n];
                }

                float offset = (float)interval / 2.0F;

                for(int i = 0; i < n; ++i) {
                    this.mAxis.m[i] = this.mAxis.l[i] + offset;
                }
            }
        } else {
            this.mAxis.l = new float[0];
            this.mAxis.m = new float[0];
            this.mAxis.n = 0;
        }
    }

    @Override
    public void drawLabels(Canvas c, float pos, g_2 anchor) {
        float labelRotationAngleDegrees = this.mXAxis.v0();
        boolean centeringEnabled = this.mXAxis.L();
        int labelCount = this.mXAxis.n;
        // Holds two floats per label. Only the even slots get x values; the odd ones stay 0.
        float[] positions = new float[labelCount * 2];

        for(int i = 0; i < positions.length; i += 2) {
            if (centeringEnabled) {
                positions[i] = this.mXAxis.m[i / 2];
            } else {
                positions[i] = this.mXAxis.l[i / 2];
            }
        }

        this.mTrans.o(positions);

        for(int i = 0; i < positions.length; i += 2) {
            float x = positions[i];
            if (this.mViewPortHandler.L(x)) {
                c.drawLine(x, pos - mXAxis.e(), x, pos - mXAxis.e() + 10, mAxisLinePaint);
                u4.l_2 formatter = this.mXAxis.H();
                a_2 xAxis = this.mXAxis;
                String label = formatter.getAxisLabel(xAxis.l[i / 2], xAxis);
                if(this.mXAxis.x0()) {
                    // With a single label this branch is skipped, and that label is shifted right
                    // as the first one.
                    if ((i / 2 == mXAxis.n - 1)
                            && mXAxis.n > 1) { // 最后一个的处理
                        float width = k_2.d(mAxisLabelPaint, label);

                        if (width > mViewPortHandler.Q() * 2
                                && x + width > mViewPortHandler.o()) { // 超出右侧边界
                            x -= width / 2;
                        }
                    } else  {
                        // Moves the label right by half its measured width.
                        if (i == 0) { // 第一个的处理
                            float width = k_2.d(mAxisLabelPaint, label);
                            x += width / 2;
                        }
                    }
                }


                this.drawLabel(c, label, x, pos, anchor, labelRotationAngleDegrees);
            }
        }

    }
}
