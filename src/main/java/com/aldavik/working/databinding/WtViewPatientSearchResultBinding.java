/*
 * Holds typed references to the patient search result layout: a FrameLayout root with an
 * empty-state LinearLayout, a RecyclerView and a PatientsSelectedTotalView. Callers either inflate
 * the layout, which passes its root to bind, or call bind on a view already inflated from it. bind
 * looks up each child by id in a fixed order and throws at the first one that is absent.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;
import com.aldavik.working.mvp.ui.view.PatientsSelectedTotalView;

public final class WtViewPatientSearchResultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final PatientsSelectedTotalView selectedAllView;

  public WtViewPatientSearchResultBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView recycler,
      @NonNull PatientsSelectedTotalView selectedAllView) {
    this.root = root;
    this.emptyLayout = emptyLayout;
    this.recycler = recycler;
    this.selectedAllView = selectedAllView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WtViewPatientSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtViewPatientSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // still using the parent to build layout params. The view is added by hand below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.wt_view_patient_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtViewPatientSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each lookup sets id before testing the result, so a break leaves id naming the missing view.
    // For example, if the empty layout is found but the recycler is not, the message names the
    // recycler's resource.
    missingId: {
      id = R.id.wt_view_patient_search_result_null;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.wt_view_patient_search_result_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.wt_view_patient_search_result_selected_all;
      PatientsSelectedTotalView selectedAllView = ViewBindings.findChildViewById(rootView, id);
      if (selectedAllView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root view of another type throws ClassCastException
      // here.
      return new WtViewPatientSearchResultBinding((FrameLayout) rootView, emptyLayout, recycler,
          selectedAllView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
