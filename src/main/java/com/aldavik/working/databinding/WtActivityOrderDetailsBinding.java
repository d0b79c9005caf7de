/*
 * Binds the wt_activity_order_details layout, whose children include a RecyclerView, a
 * SmartRefreshLayout and a TitleTextBarView besides plain text and linear views. inflate builds
 * the tree, and bind fetches six views by id in a fixed order into final fields beside the
 * LinearLayout root. The first missing id stops binding with an exception naming it. The binding
 * only holds references; adapters, refresh listeners and title text are left to whoever uses it.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtActivityOrderDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView wtActOrderDesComments;

  @NonNull
  public final LinearLayout wtActOrderDesCommentsLayout;

  @NonNull
  public final TextView wtActOrderDesCouponCount;

  @NonNull
  public final RecyclerView wtActOrderDesCouponRecycler;

  @NonNull
  public final SmartRefreshLayout wtActOrderDesRefresh;

  @NonNull
  public final TitleTextBarView wtActOrderDesTitleBar;

  public WtActivityOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wtActOrderDesComments,
      @NonNull LinearLayout wtActOrderDesCommentsLayout,
      @NonNull TextView wtActOrderDesCouponCount,
      @NonNull RecyclerView wtActOrderDesCouponRecycler,
      @NonNull SmartRefreshLayout wtActOrderDesRefresh,
      @NonNull TitleTextBarView wtActOrderDesTitleBar) {
    this.rootView = rootView;
    this.wtActOrderDesComments = wtActOrderDesComments;
    this.wtActOrderDesCommentsLayout = wtActOrderDesCommentsLayout;
    this.wtActOrderDesCouponCount = wtActOrderDesCouponCount;
    this.wtActOrderDesCouponRecycler = wtActOrderDesCouponRecycler;
    this.wtActOrderDesRefresh = wtActOrderDesRefresh;
    this.wtActOrderDesTitleBar = wtActOrderDesTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the root, not the parent, is returned; adding it to the
    // parent happens separately below.
    View root = inflater.inflate(R.layout.wt_activity_order_details, parent, false);
    // A null parent is allowed only while attachToParent is false, since addView is called on
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityOrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the descendants of rootView but never rootView itself, so a root
    // with no children makes the first lookup, wt_act_order_des_comments, fail.
    missingId: {
      id = R.id.wt_act_order_des_comments;
      TextView wtActOrderDesComments = ViewBindings.findChildViewById(rootView, id);
      if (wtActOrderDesComments == null) {
        break missingId;
      }

      // Looked up against rootView like every other view, so where this layout sits in the tree
      // does not affect bind.
      id = R.id.wt_act_order_des_comments_layout;
      LinearLayout wtActOrderDesCommentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (wtActOrderDesCommentsLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_order_des_coupon_count;
      TextView wtActOrderDesCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (wtActOrderDesCouponCount == null) {
        break missingId;
      }

      id = R.id.wt_act_order_des_coupon_recycler;
      RecyclerView wtActOrderDesCouponRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wtActOrderDesCouponRecycler == null) {
        break missingId;
      }

      id = R.id.wt_act_order_des_refresh;
      SmartRefreshLayout wtActOrderDesRefresh = ViewBindings.findChildViewById(rootView, id);
      if (wtActOrderDesRefresh == null) {
        break missingId;
      }

      id = R.id.wt_act_order_des_title_bar;
      TitleTextBarView wtActOrderDesTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (wtActOrderDesTitleBar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast needs the layout root to be a
      // LinearLayout.
      return new WtActivityOrderDetailsBinding((LinearLayout) rootView, wtActOrderDesComments,
          wtActOrderDesCommentsLayout, wtActOrderDesCouponCount, wtActOrderDesCouponRecycler,
          wtActOrderDesRefresh, wtActOrderDesTitleBar);
    }
    // Names the id that failed, taken from the last value assigned to id above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
