/*
 * Wraps the wt_holder_my_clinic_switch_item_top layout and exposes only its LinearLayout root,
 * since no child views are bound. inflate and bind just check the root for null and cast it.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldavik.working.R;

public final class WtHolderMyClinicSwitchItemTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public WtHolderMyClinicSwitchItemTopBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderMyClinicSwitchItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderMyClinicSwitchItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent supply layout params without attaching; the addView does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.wt_holder_my_clinic_switch_item_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderMyClinicSwitchItemTopBinding bind(@NonNull View rootView) {
    // This null check is the only validation bind makes. A null root throws NullPointerException
    // with the message rootView, and a root that is not a LinearLayout throws ClassCastException
    // at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WtHolderMyClinicSwitchItemTopBinding((LinearLayout) rootView);
  }
}
