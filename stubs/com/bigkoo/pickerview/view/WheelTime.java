// Stand-in for Android-PickerView's WheelTime (com.bigkoo.pickerview.view), not served on Maven Central:
// drives the six WheelViews (year, month, day, hour, minute, second) inside the given view, in that
// order, and reads the chosen time back as "yyyy-MM-dd HH:mm:ss".
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Walks the view tree depth first and takes the first six WheelViews as year through second,
 * hiding those that type switches off. setPicker gives each wheel a numeric range and a selection.
 * getTime reads the values back and uses the current date, or zero, for a missing wheel.
 */
public class WheelTime {
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final View view;
    private final boolean[] type;
    private final int gravity;
    private final int textSize;
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;
    private WheelView wvHours;
    private WheelView wvMinutes;
    private WheelView wvSeconds;
    private int startYear = DEFAULT_START_YEAR;
    private int endYear = DEFAULT_END_YEAR;
    private boolean centerLabel = true;
    private final String[] labels = new String[6];

    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        this.view = view;
        this.type = type;
        this.gravity = gravity;
        this.textSize = textSize;
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(view, wheels);
        WheelView[] slots = new WheelView[6];
        for (int i = 0; i < 6 && i < wheels.size(); i++) {
            slots[i] = wheels.get(i);
        }
        wvYear = slots[0];
        wvMonth = slots[1];
        wvDay = slots[2];
        wvHours = slots[3];
        wvMinutes = slots[4];
        wvSeconds = slots[5];
        for (int i = 0; i < 6; i++) {
            if (slots[i] != null) {
                slots[i].setTextSize(textSize);
                boolean shown = type == null || i >= type.length || type[i];
                slots[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    private static void collectWheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) {
            out.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectWheels(g.getChildAt(i), out);
            }
        }
    }

    public View getView() {
        return view;
    }

    /**
     * Only stored in this stub; unlike the library, the wheels never receive it.
     */
    public void isCenterLabel(boolean isCenterLabel) {
        this.centerLabel = isCenterLabel;
    }

    /**
     * Limits the year wheel to the years of the two dates; a null date keeps the default bound.
     */
    public void setRangDate(Calendar startDate, Calendar endDate) {
        startYear = startDate == null ? DEFAULT_START_YEAR : startDate.get(Calendar.YEAR);
        endYear = endDate == null ? DEFAULT_END_YEAR : endDate.get(Calendar.YEAR);
        if (endYear < startYear) {
            endYear = startYear;
        }
    }

    /**
     * month is zero-based, as in Calendar.MONTH.
     */
    public void setPicker(int year, int month, int day, int h, int m, int s) {
        set(wvYear, new NumericWheelAdapter(startYear, endYear), year - startYear);
        set(wvMonth, new NumericWheelAdapter(1, 12), month);
        // The day wheel is sized once for this month and is not resized when year or month turn,
        // unlike the library; getTime clamps the day instead.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        set(wvDay, new NumericWheelAdapter(1, days), day - 1);
        set(wvHours, new NumericWheelAdapter(0, 23), h);
        set(wvMinutes, new NumericWheelAdapter(0, 59), m);
        set(wvSeconds, new NumericWheelAdapter(0, 59), s);
    }

    private static void set(WheelView wheel, NumericWheelAdapter adapter, int index) {
        if (wheel == null) return;
        wheel.setAdapter(adapter);
        wheel.setCurrentItem(index);
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView w : new WheelView[]{wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds}) {
            if (w != null) w.setCyclic(cyclic);
        }
    }

    /**
     * Only stored in this stub and never drawn, unlike the library, which sets each label on its
     * wheel.
     */
    public void setLabels(String labelYear, String labelMonth, String labelDay, String labelHours, String labelMins, String labelSeconds) {
        labels[0] = labelYear;
        labels[1] = labelMonth;
        labels[2] = labelDay;
        labels[3] = labelHours;
        labels[4] = labelMins;
        labels[5] = labelSeconds;
    }

    private static int value(WheelView wheel, int fallback) {
        if (wheel == null || wheel.getAdapter() == null) return fallback;
        Object item = wheel.getAdapter().getItem(wheel.getCurrentItem());
        return item instanceof Integer ? (Integer) item : fallback;
    }

    /**
     * The chosen time as "yyyy-MM-dd HH:mm:ss"; the day is kept within the chosen month.
     */
    public String getTime() {
        Calendar now = Calendar.getInstance();
        int year = value(wvYear, now.get(Calendar.YEAR));
        int month = value(wvMonth, now.get(Calendar.MONTH) + 1);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int day = Math.min(value(wvDay, now.get(Calendar.DAY_OF_MONTH)), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        int hour = value(wvHours, 0);
        int min = value(wvMinutes, 0);
        int sec = value(wvSeconds, 0);
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, min, sec);
    }
}
