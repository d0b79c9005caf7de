/*
 * Gives typed access to the patient label list fragment layout: a FrameLayout root with a
 * RecyclerView and a SmartRefreshLayout. Either inflate overload builds the tree and hands it to
 * bind. bind finds both children by id and returns a binding with non-null fields, or throws
 * NullPointerException naming the view that was not found.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtFragmentPatientListLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Keeps the given views without checking them; bind is what ensures they exist.
   */
  public WtFragmentPatientListLabelBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtFragmentPatientListLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtFragmentPatientListLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching happens separately below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.wt_fragment_patient_list_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtFragmentPatientListLabelBinding bind(@NonNull View rootView) {
    int id;
    // The recycler is looked up first and then the refresh layout. Whichever is missing first
    // leaves its id in id, so a layout lacking only the refresh view reports
    // wt_fragment_patient_list_label_refresh.
    missingId: {
      id = R.id.wt_fragment_patient_list_label_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.wt_fragment_patient_list_label_refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new WtFragmentPatientListLabelBinding((FrameLayout) rootView, recycler, refresh);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
