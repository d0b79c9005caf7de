/*
 * Wraps the wt_holder_all_patients_title layout, which is a single TextView, in a holder where
 * rootView and titleText both refer to that same view. There is no child lookup, so bind never
 * reports a missing id. Its only failures are a null root or a root that is not a TextView.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldavik.working.R;

public final class WtHolderAllPatientsTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView titleText;

  public WtHolderAllPatientsTitleBinding(@NonNull TextView rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderAllPatientsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderAllPatientsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wt_holder_all_patients_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderAllPatientsTitleBinding bind(@NonNull View rootView) {
    // This explicit check raises a NullPointerException with the message rootView before either
    // cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the title. The cast throws ClassCastException if the top of the layout is
    // not a TextView.
    TextView titleText = (TextView) rootView;

    return new WtHolderAllPatientsTitleBinding((TextView) rootView, titleText);
  }
}
