/*
 * Bottom dialog for picking a day within the next dayCount days, an hour and a quarter-hour
 * minute. onViewCreated fills three wheels: dayWheel from buildDays, hourWheel with 0 to 23 and
 * minuteWheel with MINUTE_OPTIONS. It then calls restoreSelection to move the wheels to
 * initialDate or the current time. Confirming adds the chosen hour and minute to the chosen day's
 * midnight and hands the Date to the listener. restoreSelection and confirmSelection use the
 * wheels, so they need onViewCreated to have run.
 */
package com.aldavik.base.mvvm.widget.timepicker;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;
import com.aldavik.base.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class WeekTimePickerDialog extends NormalDialog {
    public static final int DEFAULT_DAY_COUNT = 30;
    public static final Integer[] WEEK_DAY_NAMES = new Integer[]{
            R.string.base_sunday,
            R.string.base_monday,
            R.string.base_tuesday,
            R.string.base_wednesday,
            R.string.base_thursday,
            R.string.base_friday,
            R.string.base_saturday};

    /**
     * The minute wheel offers only these values; its position indexes this array.
     */
    public static final Integer[] MINUTE_OPTIONS = new Integer[]{0, 15, 30, 45};

    /**
     * Read only by buildDays in onViewCreated, so it must be set before the view is created.
     */
    public int dayCount = DEFAULT_DAY_COUNT;
    public String title;
    public Date initialDate;
    public WheelView dayWheel;
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public OnWeekDateSelectListener listener;

    public interface OnWeekDateSelectListener {
        void onDateSelected(Date date);
    }

    public WeekTimePickerDialog setDayCount(int dayCount) {
        this.dayCount = dayCount;
        return this;
    }

    public WeekTimePickerDialog setOnDateSelectedListener(OnWeekDateSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public WeekTimePickerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public WeekTimePickerDialog setInitialDate(Date initialDate) {
        this.initialDate = initialDate;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gravity = Gravity.BOTTOM;
        width = -1;
        height = -2;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_week_picker_time, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.picker_title)).setText(title);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClicked);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this::onConfirmClicked);

        //日期
        dayWheel = view.findViewById(R.id.day);
        dayWheel.setTextSize(16);
        dayWheel.setCyclic(false);
        // Each item's label comes from DayItem.getPickerViewText.
        dayWheel.setAdapter(new ArrayWheelAdapter<>(buildDays()));

        //小时
        hourWheel = view.findViewById(R.id.hour);
        hourWheel.setTextSize(16);
        hourWheel.setCyclic(false);
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23));

        //分钟
        minuteWheel = view.findViewById(R.id.min);
        minuteWheel.setTextSize(16);
        minuteWheel.setCyclic(false);
        minuteWheel.setAdapter(new ArrayWheelAdapter<>(Arrays.asList(MINUTE_OPTIONS)));

        restoreSelection();
    }

    public final List<DayItem> buildDays() {
        List<DayItem> days = new ArrayList<>();
        Calendar nowTime = new GregorianCalendar();
        // Starting one day back and adding a day before each item makes the first entry today's
        // midnight; with the default 30, the items cover today through 29 days ahead.
        nowTime.add(Calendar.DATE, -1);
        nowTime.set(Calendar.HOUR_OF_DAY, 0);
        nowTime.set(Calendar.MINUTE, 0);
        nowTime.set(Calendar.SECOND, 0);
        nowTime.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < dayCount; i++) {
            nowTime.add(Calendar.DATE, 1);
            days.add(new DayItem(nowTime.getTimeInMillis()));
        }
        return days;
    }

    public final void confirmSelection() {
        if (listener != null) {
            DayItem selectedDay = (DayItem) dayWheel.getAdapter().getItem(dayWheel.getCurrentItem());

            long dayTime = DayItem.getTimeMillis(selectedDay);

            // The hour wheel's position equals the hour because its adapter runs from 0 to 23, so
            // a day at midnight plus position 14 and minute index 2 gives 14:30.
            Calendar selectedDate = new GregorianCalendar();
            selectedDate.setTimeInMillis(dayTime);
            selectedDate.add(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItem());
            selectedDate.add(Calendar.MINUTE, MINUTE_OPTIONS[minuteWheel.getCurrentItem()]);
            listener.onDateSelected(selectedDate.getTime());
        }
        dismiss();
    }

    public final void restoreSelection() {
        Calendar time = Calendar.getInstance();
        if (initialDate == null) {
            time.setTimeInMillis(System.currentTimeMillis());
        } else {
            time.setTime(initialDate);
        }
        // A minute past the last option, 45, is rounded up to the next hour: 14:50 becomes 15:00,
        // and 23:50 moves to 00:00 of the following day.
        if (time.get(Calendar.MINUTE) > MINUTE_OPTIONS[MINUTE_OPTIONS.length - 1]) {
            time.add(Calendar.MINUTE, 60 - time.get(Calendar.MINUTE));
        }
        int hour = time.get(Calendar.HOUR_OF_DAY);
        int minute = time.get(Calendar.MINUTE);
        int dayIndex = findDayIndex(time);
        dayWheel.setCurrentItem(dayIndex);
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(findMinuteIndex(minute));
    }

    /**
     * Returns the first day item whose whole-day time span to time is zero, scanning in ascending
     * date order; a null time or no match gives index 0, the first day.
     */
    public final int findDayIndex(Calendar time) {
        int index = 0;
        if (time != null) {
            com.contrarywind.adapter.WheelAdapter adapter = dayWheel.getAdapter();
            int adapterLength = adapter.getItemsCount();
            for (int i = 0; i < adapterLength; i++) {
                if (TimeUtils.getTimeSpan(DayItem.getTimeMillis((DayItem) adapter.getItem(i)),
                        time.getTimeInMillis(),
                        1000 * 60 * 60 * 24) == 0) {
                    return i;
                }
            }
        }
        return index;
    }

    /**
     * Picks the first option not below minute: 7 gives index 1 (15), and 30 gives index 2.
     */
    public final int findMinuteIndex(int minute) {
        for (int i = 0; i < MINUTE_OPTIONS.length; i++) {
            if (minute == MINUTE_OPTIONS[i]) {
                return i;
            } else if (minute < MINUTE_OPTIONS[i]) {
                return i;
            }
        }
        // Reached only for minutes above 45, which restoreSelection has already rounded away.
        return 0;
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        confirmSelection();
    }

    public static class DayItem implements IPickerViewData {

        public long timeMillis;

        public DayItem(long timeMillis) {
            this.timeMillis = timeMillis;
        }

        public static long getTimeMillis(DayItem dayItem) {
            return dayItem.timeMillis;
        }

        @Override
        public String getPickerViewText() {
            // The date pattern comes from a string resource and is formatted in the zh_CN locale,
            // with a new formatter built for each call.
            return new SimpleDateFormat(StringUtils.getString(R.string.base_data_format_1), new Locale("zh", "CN"))
                    .format(new Date(timeMillis));
        }
    }
}
