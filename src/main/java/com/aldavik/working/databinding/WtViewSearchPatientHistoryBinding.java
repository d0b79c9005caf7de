/*
 * Binds the patient search history layout: a LinearLayout root with a TagFlowLayout and a
 * FrameLayout, both found by id. Callers get an instance through inflate, which passes the new
 * root to bind, or by calling bind on an existing view. Every child is required, so bind throws
 * rather than return a binding with a null field.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class WtViewSearchPatientHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final FrameLayout uselessLayout;

  public WtViewSearchPatientHistoryBinding(@NonNull LinearLayout root,
      @NonNull TagFlowLayout flowLayout, @NonNull FrameLayout uselessLayout) {
    this.root = root;
    this.flowLayout = flowLayout;
    this.uselessLayout = uselessLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WtViewSearchPatientHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtViewSearchPatientHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root instead of the parent, so bind
    // always gets the view it casts to LinearLayout.
    View root = inflater.inflate(R.layout.wt_view_search_patient_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtViewSearchPatientHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The flow layout is checked first. id is updated before each lookup, so the exception names
    // exactly the first view not found.
    missingId: {
      id = R.id.wt_view_search_patient_history_flow;
      TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.wt_view_search_patient_history_useless;
      FrameLayout uselessLayout = ViewBindings.findChildViewById(rootView, id);
      if (uselessLayout == null) {
        break missingId;
      }

      return new WtViewSearchPatientHistoryBinding((LinearLayout) rootView, flowLayout,
          uselessLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
