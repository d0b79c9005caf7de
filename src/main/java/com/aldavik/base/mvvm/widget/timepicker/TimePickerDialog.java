/*
 * Fills the title and button handlers from the fields, then builds the WheelTime inside the
 * inflated layout. refreshPicker pushes the selection, range, labels and cyclic mode into the
 * wheels. On confirm, the picker text is parsed back into a Date for the listener.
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

import com.bigkoo.pickerview.view.WheelTime;

import com.aldavik.base.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * A bottom dialog around the WheelTime picker. Setters return this for chaining. onViewCreated reads the
 * fields once, so later changes need refreshPicker.
 */
public class TimePickerDialog extends NormalDialog {

    public String title;
    public Calendar minDate;
    public Calendar maxDate;
    public Date selectedDate;
    public WheelTime timePicker;
    public OnTimeSelectListener listener;
    public boolean showLabels;
    /**
     * Six flags in WheelTime's column order; by default only the first three columns are shown.
     */
    public final boolean[] enabledFields = {true, true, true, false, false, false};
    public boolean cyclic;

    public interface OnTimeSelectListener {
        void onTimeSelected(Date date);
    }

    public TimePickerDialog setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
        return this;
    }

    public TimePickerDialog setOnTimeSelectedListener(OnTimeSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public TimePickerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TimePickerDialog setRange(Calendar min, Calendar max) {
        this.minDate = min;
        this.maxDate = max;
        return this;
    }

    public TimePickerDialog setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
        return this;
    }

    public TimePickerDialog setEnabledFields(boolean[] enabledFields) {
        // Copies at most six entries, so extra entries are ignored and a shorter array leaves the
        // remaining flags unchanged.
        for (int i = 0; i < enabledFields.length; i++) {
            if (i >= this.enabledFields.length) {
                break;
            }
            this.enabledFields[i] = enabledFields[i];
        }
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
        return inflater.inflate(R.layout.base_pickerview_time, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.picker_title)).setText(title);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClicked);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this::onConfirmClicked);

        View pickerView = view.findViewById(R.id.timePicker);
        // The flags are read here only, so changing enabledFields after the view exists does not
        // change the columns.
        timePicker = new WheelTime(pickerView,
                enabledFields,
                Gravity.CENTER,
                16);

        refreshPicker();
    }

    public final void refreshPicker() {
        Calendar calendar = Calendar.getInstance();

        // With no selectedDate the wheels start at the current time.
        if (selectedDate == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(selectedDate);
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, for example 0 for January, and is passed on unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);

        // Before onViewCreated, timePicker is null, so this call only has an effect once the view
        // exists.
        if (timePicker != null) {
            timePicker.isCenterLabel(showLabels);
            timePicker.setRangDate(minDate, maxDate);
            timePicker.setPicker(year, month, day, hour, min, sec);
            timePicker.setCyclic(cyclic);
            timePicker.setLabels(null, null, null, null, null, null);
        }
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        if (listener != null) {
            try {
                // If the text cannot be parsed, the stack trace is printed, the listener is
                // skipped, and the dialog still closes.
                listener.onTimeSelected(WheelTime.dateFormat.parse(timePicker.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        dismiss();
    }

    public TimePickerDialog setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }
}
