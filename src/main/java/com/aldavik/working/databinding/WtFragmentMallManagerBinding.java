/*
 * Gives typed access to the views of the mall manager fragment layout: an add button and the
 * layout holding it, a MallManagerMenuView, a layout named nullView, a RecyclerView and a
 * SmartRefreshLayout, all under a LinearLayout root. Both inflate overloads lead into bind. bind
 * resolves every view by id in one pass and passes them to the constructor, so a caller receives
 * either a complete binding or an exception. Callers hold the binding and use getRoot() as the
 * fragment's content view.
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

import com.aldavik.working.R;
import com.aldavik.working.mvp.ui.view.MallManagerMenuView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtFragmentMallManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addBtn;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final MallManagerMenuView menuView;

  @NonNull
  public final LinearLayout nullView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Stores the views exactly as given, with no checks; bind is the path that guarantees each one
   * is non-null before it reaches here.
   */
  public WtFragmentMallManagerBinding(@NonNull LinearLayout rootView, @NonNull TextView addBtn,
      @NonNull LinearLayout addLayout, @NonNull MallManagerMenuView menuView,
      @NonNull LinearLayout nullView, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addLayout = addLayout;
    this.menuView = menuView;
    this.nullView = nullView;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtFragmentMallManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtFragmentMallManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout params and inflate returns the
    // inflated layout itself rather than the parent. Attaching is then done by hand below. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.wt_fragment_mall_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtFragmentMallManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id holding the first view that
    // was not found. Lookups run in field order and stop at the first failure. For example, if the
    // add button is found but the add layout is not, id holds wt_act_mall_manager_add_layout and
    // the menu, nullView, recycler and refresh are never searched.
    missingId: {
      id = R.id.wt_act_mall_manager_add_btn;
      TextView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.wt_act_mall_manager_add_layout;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_mall_manager_menu;
      MallManagerMenuView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.wt_act_mall_manager_null_view;
      LinearLayout nullView = ViewBindings.findChildViewById(rootView, id);
      if (nullView == null) {
        break missingId;
      }

      id = R.id.wt_act_mall_manager_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.wt_act_mall_manager_refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new WtFragmentMallManagerBinding((LinearLayout) rootView, addBtn, addLayout, menuView,
          nullView, recycler, refresh);
    }
    // The full resource name, of the form package:type/entry, makes the error message name the
    // missing view rather than only a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
