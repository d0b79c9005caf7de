/*
 * Binds the wt_holder_patient_item_label_item layout, whose only view is a TextView root. bind
 * does no id lookups and exposes that root twice, as rootView and as labelView.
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

public final class WtHolderPatientItemLabelItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView labelView;

  public WtHolderPatientItemLabelItemBinding(@NonNull TextView rootView,
      @NonNull TextView labelView) {
    this.rootView = rootView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderPatientItemLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderPatientItemLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wt_holder_patient_item_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderPatientItemLabelItemBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView, instead of failing later
    // in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView makes this cast throw ClassCastException.
    TextView labelView = (TextView) rootView;

    // The same instance is passed for both parameters, so labelView and getRoot() always return
    // one object.
    return new WtHolderPatientItemLabelItemBinding(labelView, labelView);
  }
}
