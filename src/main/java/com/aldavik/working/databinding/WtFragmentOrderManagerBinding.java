/*
 * Gives typed access to the order manager fragment layout: a FrameLayout root holding a layout
 * named nullView, a RecyclerView and a SmartRefreshLayout. inflate builds the view tree and then
 * bind resolves the three children by id. The caller receives a binding whose fields are all
 * non-null, or a NullPointerException naming the first view that was not found.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtFragmentOrderManagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout nullView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Takes the views as already resolved; the constructor itself does not check them for null.
   */
  public WtFragmentOrderManagerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout nullView, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.nullView = nullView;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtFragmentOrderManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtFragmentOrderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Adding the view happens below, and only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wt_fragment_order_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtFragmentOrderManagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order nullView, recycler, refresh. The first one that is not found breaks
    // out with id still set to it, so, say, a layout missing only the refresh view reports
    // wt_fragment_order_manager_refresh.
    missingId: {
      id = R.id.wt_fragment_order_manager_null_view;
      LinearLayout nullView = ViewBindings.findChildViewById(rootView, id);
      if (nullView == null) {
        break missingId;
      }

      id = R.id.wt_fragment_order_manager_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.wt_fragment_order_manager_refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The root must really be a FrameLayout, or this cast throws ClassCastException.
      return new WtFragmentOrderManagerBinding((FrameLayout) rootView, nullView, recycler, refresh);
    }
    // Reached only through a break. It converts the failed id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
