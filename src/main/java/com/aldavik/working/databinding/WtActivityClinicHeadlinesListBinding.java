/*
 * Inflates the wt_activity_clinic_headlines_list layout and keeps references to its FrameLayout
 * root and four children found by id: two ImageViews, a RecyclerView and a SmartRefreshLayout.
 * Either inflate overload creates the hierarchy and passes its root to bind. bind resolves the
 * children one by one and returns a binding only when all are present. A missing child ends in a
 * NullPointerException that carries the resource name of the failing id, so a mismatch between
 * this code and the layout shows up as soon as the layout is inflated.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtActivityClinicHeadlinesListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView wtActClinicHeadlinesBack;

  @NonNull
  public final ImageView wtActClinicHeadlinesBg;

  @NonNull
  public final RecyclerView wtActClinicHeadlinesRecycler;

  @NonNull
  public final SmartRefreshLayout wtActClinicHeadlinesRefresh;

  public WtActivityClinicHeadlinesListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView wtActClinicHeadlinesBack, @NonNull ImageView wtActClinicHeadlinesBg,
      @NonNull RecyclerView wtActClinicHeadlinesRecycler,
      @NonNull SmartRefreshLayout wtActClinicHeadlinesRefresh) {
    this.rootView = rootView;
    this.wtActClinicHeadlinesBack = wtActClinicHeadlinesBack;
    this.wtActClinicHeadlinesBg = wtActClinicHeadlinesBg;
    this.wtActClinicHeadlinesRecycler = wtActClinicHeadlinesRecycler;
    this.wtActClinicHeadlinesRefresh = wtActClinicHeadlinesRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityClinicHeadlinesListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-based LayoutParams and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityClinicHeadlinesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false so the returned view is the layout
    // root. The manual addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wt_activity_clinic_headlines_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityClinicHeadlinesListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // Each lookup searches the descendants of rootView. Example: if the back and bg images are
    // found but the recycler is absent, id stays R.id.wt_act_clinic_headlines_recycler, and the
    // refresh layout is never looked up.
    missingId: {
      id = R.id.wt_act_clinic_headlines_back;
      ImageView wtActClinicHeadlinesBack = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicHeadlinesBack == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_headlines_bg;
      ImageView wtActClinicHeadlinesBg = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicHeadlinesBg == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_headlines_recycler;
      RecyclerView wtActClinicHeadlinesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicHeadlinesRecycler == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_headlines_refresh;
      SmartRefreshLayout wtActClinicHeadlinesRefresh = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicHeadlinesRefresh == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new WtActivityClinicHeadlinesListBinding((FrameLayout) rootView,
          wtActClinicHeadlinesBack, wtActClinicHeadlinesBg, wtActClinicHeadlinesRecycler,
          wtActClinicHeadlinesRefresh);
    }
    // The resource name, in package:id/name form, is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
