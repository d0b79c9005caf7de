/*
 * Binds the wt_activity_appointment_list layout's empty view, recycler, refresh layout and title
 * bar to typed final fields under its LinearLayout root. inflate builds the tree, adds it to
 * parent only on request, and delegates to bind. bind either returns a binding with all four views
 * present or throws naming the first id it could not find.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.mvp.ui.view.CustomEmptyView;
import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtActivityAppointmentListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The list, refresh and empty views are all held at once. Nothing here toggles their visibility,
   * so the caller decides which one shows.
   */
  @NonNull
  public final CustomEmptyView emptyView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleTextBarView titleBar;

  public WtActivityAppointmentListBinding(@NonNull LinearLayout root,
      @NonNull CustomEmptyView emptyView, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleTextBarView titleBar) {
    this.root = root;
    this.emptyView = emptyView;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WtActivityAppointmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params because attach is false. If attachToParent
    // is true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.wt_activity_appointment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityAppointmentListBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id, which is reported below.
    int id;
    // Checks ids in name order: empty_view, recycler, refresh, then title. If recycler and title
    // are both absent, recycler is the one reported.
    missingId: {
      id = R.id.wt_act_appointment_list_empty_view;
      CustomEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.wt_act_appointment_list_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.wt_act_appointment_list_refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The title bar's id ends in _title, not _title_bar as in the other layouts, so a lookup by
      // the longer name will not match it.
      id = R.id.wt_act_appointment_list_title;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new WtActivityAppointmentListBinding((LinearLayout) rootView, emptyView, recycler,
          refreshLayout, titleBar);
    }
    // Reached only through a break. getResourceName turns the failing id into its resource name,
    // and the NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
