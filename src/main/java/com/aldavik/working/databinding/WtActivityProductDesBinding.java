/*
 * Wraps the product layout and keeps references to its bottom menu row, four TextView buttons,
 * recycler list, refresh layout and image title bar. The inflate methods inflate the layout and
 * forward its root to bind, and an existing root can be bound directly. bind fetches the eight
 * children by id in a fixed order and returns a binding only if all of them exist. A missing child
 * ends the lookup with a NullPointerException naming that child's resource.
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

import com.aldavik.common.widgets.TitleImageBarView;
import com.aldavik.working.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtActivityProductDesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomMenuLayout;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final RecyclerView productRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TitleImageBarView titleBar;

  @NonNull
  public final TextView upButton;

  @NonNull
  public final TextView updateButton;

  /**
   * Keeps the references exactly as passed, with no null checks, so code that builds a binding
   * this way must pass real views.
   */
  public WtActivityProductDesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomMenuLayout, @NonNull TextView deleteButton,
      @NonNull RecyclerView productRecycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView sendButton, @NonNull TitleImageBarView titleBar, @NonNull TextView upButton,
      @NonNull TextView updateButton) {
    this.rootView = rootView;
    this.bottomMenuLayout = bottomMenuLayout;
    this.deleteButton = deleteButton;
    this.productRecycler = productRecycler;
    this.refreshLayout = refreshLayout;
    this.sendButton = sendButton;
    this.titleBar = titleBar;
    this.upButton = upButton;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityProductDesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is inflated without container layout
    // params and without being attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityProductDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false; if
    // attachToParent is true the root is then added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wt_activity_product_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityProductDesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run from the bottom menu row down to the update button; if, say, the delete button
      // and the title bar are both missing, the delete button id is the one reported.
      id = R.id.wt_act_product_des_bottom_menu_layout;
      LinearLayout bottomMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_product_des_del_btn;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.wt_act_product_des_recycler;
      RecyclerView productRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productRecycler == null) {
        break missingId;
      }

      id = R.id.wt_act_product_des_refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_product_des_send_btn;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.wt_act_product_des_title_bar;
      TitleImageBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wt_act_product_des_up_btn;
      TextView upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      id = R.id.wt_act_product_des_update_btn;
      TextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a LinearLayout or the cast
      // throws a ClassCastException.
      return new WtActivityProductDesBinding((LinearLayout) rootView, bottomMenuLayout,
          deleteButton, productRecycler, refreshLayout, sendButton, titleBar, upButton, updateButton);
    }
    // id holds whichever id caused the break, and its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
