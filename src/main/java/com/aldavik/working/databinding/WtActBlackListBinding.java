/*
 * Binds the wt_act_black_list layout to typed fields. Its LinearLayout root holds a nested
 * LinearLayout, a RecyclerView, a SmartRefreshLayout and a TitleTextBarView title bar. The inflate
 * overloads create the tree and delegate to bind. bind resolves the four children by id in a fixed
 * order and either returns the binding or throws on the first absent one.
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

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtActBlackListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LinearLayout inside the root, separate from rootView, found through
   * wt_act_black_list_null_view.
   */
  @NonNull
  public final LinearLayout wtActBlackListNullView;

  @NonNull
  public final RecyclerView wtActBlackListRecycler;

  /**
   * SmartRefreshLayout comes from the scwang refresh library; the layout must declare
   * wt_act_black_list_refresh with that type for the lookup's cast to hold.
   */
  @NonNull
  public final SmartRefreshLayout wtActBlackListRefresh;

  @NonNull
  public final TitleTextBarView wtActBlackListTitleBar;

  /**
   * Stores the views without checking them; bind is the path that guarantees none is null.
   */
  public WtActBlackListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wtActBlackListNullView, @NonNull RecyclerView wtActBlackListRecycler,
      @NonNull SmartRefreshLayout wtActBlackListRefresh,
      @NonNull TitleTextBarView wtActBlackListTitleBar) {
    this.rootView = rootView;
    this.wtActBlackListNullView = wtActBlackListNullView;
    this.wtActBlackListRecycler = wtActBlackListRecycler;
    this.wtActBlackListRefresh = wtActBlackListRefresh;
    this.wtActBlackListTitleBar = wtActBlackListTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent supplies only layout params here, and
    // attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.wt_act_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActBlackListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The null view is checked first and the title bar last. For example, a layout lacking both
      // the recycler and the title bar reports wt_act_black_list_recycler.
      id = R.id.wt_act_black_list_null_view;
      LinearLayout wtActBlackListNullView = ViewBindings.findChildViewById(rootView, id);
      if (wtActBlackListNullView == null) {
        break missingId;
      }

      id = R.id.wt_act_black_list_recycler;
      RecyclerView wtActBlackListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wtActBlackListRecycler == null) {
        break missingId;
      }

      id = R.id.wt_act_black_list_refresh;
      SmartRefreshLayout wtActBlackListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (wtActBlackListRefresh == null) {
        break missingId;
      }

      id = R.id.wt_act_black_list_title_bar;
      TitleTextBarView wtActBlackListTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (wtActBlackListTitleBar == null) {
        break missingId;
      }

      // All four lookups succeeded here; the cast requires the inflated root to be a LinearLayout.
      return new WtActBlackListBinding((LinearLayout) rootView, wtActBlackListNullView,
          wtActBlackListRecycler, wtActBlackListRefresh, wtActBlackListTitleBar);
    }
    // Turns the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
