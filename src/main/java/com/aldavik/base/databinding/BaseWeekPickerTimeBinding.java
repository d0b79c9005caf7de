/*
 * Binds the base_week_picker_time layout, which holds three WheelView wheels for day, hour and
 * minute inside a LinearLayout. inflate builds the layout and passes its root to bind. bind looks
 * up the children in the order day, hour, min, timePicker and stops at the first one that is
 * absent, throwing with that id's name. A returned binding therefore always has all four children.
 */
package com.aldavik.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.aldavik.base.R;

public final class BaseWeekPickerTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  /**
   * Bound to the layout id min, not minute.
   */
  @NonNull
  public final WheelView minute;

  /**
   * A child LinearLayout found by id; it is distinct from root, which is the layout's top view.
   */
  @NonNull
  public final LinearLayout timePicker;

  public BaseWeekPickerTimeBinding(@NonNull LinearLayout root, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull WheelView minute, @NonNull LinearLayout timePicker) {
    this.root = root;
    this.day = day;
    this.hour = hour;
    this.minute = minute;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseWeekPickerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWeekPickerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the view to parent only when asked; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.base_week_picker_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWeekPickerTimeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the failure path reports exactly the id that was not found;
    // no later id is checked after a break.
    int id;
    missingId: {
      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.timePicker;
      LinearLayout timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new BaseWeekPickerTimeBinding((LinearLayout) rootView, day, hour, minute, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
