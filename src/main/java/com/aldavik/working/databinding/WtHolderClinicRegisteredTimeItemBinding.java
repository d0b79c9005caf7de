/*
 * Holds three CheckBoxes and one TextView from the wt_holder_clinic_registered_time_item layout
 * under its LinearLayout root. A holder comes from inflating that layout or from binding a root
 * that already exists, and both ways go through bind. bind looks up each child by id in a fixed
 * order and throws with the resource name of the first one not found, so a returned holder never
 * has a null field.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;

public final class WtHolderClinicRegisteredTimeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The three CheckBox fields are separate views with separate ids. Each one's checked state is
   * read and set on its own.
   */
  @NonNull
  public final CheckBox wtHolderClinicRegisteredTimeCheck1;

  @NonNull
  public final CheckBox wtHolderClinicRegisteredTimeCheck2;

  @NonNull
  public final CheckBox wtHolderClinicRegisteredTimeCheck3;

  @NonNull
  public final TextView wtHolderClinicRegisteredTimeWeek;

  public WtHolderClinicRegisteredTimeItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox wtHolderClinicRegisteredTimeCheck1,
      @NonNull CheckBox wtHolderClinicRegisteredTimeCheck2,
      @NonNull CheckBox wtHolderClinicRegisteredTimeCheck3,
      @NonNull TextView wtHolderClinicRegisteredTimeWeek) {
    this.rootView = rootView;
    this.wtHolderClinicRegisteredTimeCheck1 = wtHolderClinicRegisteredTimeCheck1;
    this.wtHolderClinicRegisteredTimeCheck2 = wtHolderClinicRegisteredTimeCheck2;
    this.wtHolderClinicRegisteredTimeCheck3 = wtHolderClinicRegisteredTimeCheck3;
    this.wtHolderClinicRegisteredTimeWeek = wtHolderClinicRegisteredTimeWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderClinicRegisteredTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, and the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderClinicRegisteredTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the lines below.
    View root = inflater.inflate(R.layout.wt_holder_clinic_registered_time_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderClinicRegisteredTimeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order check_1, check_2, check_3, week. When several are missing, only the
      // first in that order ends up in the message.
      id = R.id.wt_holder_clinic_registered_time_check_1;
      CheckBox wtHolderClinicRegisteredTimeCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderClinicRegisteredTimeCheck1 == null) {
        break missingId;
      }

      id = R.id.wt_holder_clinic_registered_time_check_2;
      CheckBox wtHolderClinicRegisteredTimeCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderClinicRegisteredTimeCheck2 == null) {
        break missingId;
      }

      id = R.id.wt_holder_clinic_registered_time_check_3;
      CheckBox wtHolderClinicRegisteredTimeCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderClinicRegisteredTimeCheck3 == null) {
        break missingId;
      }

      // The week view is the last lookup, so id holds its value only when all three CheckBoxes
      // were found.
      id = R.id.wt_holder_clinic_registered_time_week;
      TextView wtHolderClinicRegisteredTimeWeek = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderClinicRegisteredTimeWeek == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a layout with another root type
      // throws ClassCastException instead of the missing-view error.
      return new WtHolderClinicRegisteredTimeItemBinding((LinearLayout) rootView,
          wtHolderClinicRegisteredTimeCheck1, wtHolderClinicRegisteredTimeCheck2,
          wtHolderClinicRegisteredTimeCheck3, wtHolderClinicRegisteredTimeWeek);
    }
    // getResourceName turns the failing id into a readable name, for example
    // com.aldavik.working:id/wt_holder_clinic_registered_time_check_2.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built with concat, so it is the fixed prefix followed directly by that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
