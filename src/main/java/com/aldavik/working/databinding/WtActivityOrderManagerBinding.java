/*
 * Binds the wt_activity_order_manager layout: inflate builds the tree, and bind resolves a
 * ViewPager, a TabLayout and a TitleTextBarView by id into final fields next to the LinearLayout
 * root. Nothing here links the tabs to the pager or sets the title; callers do that through these
 * fields. Binding stops at the first id that is not found and throws an exception naming it.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

public final class WtActivityOrderManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager wtActOrderManagerPager;

  @NonNull
  public final TabLayout wtActOrderManagerTab;

  @NonNull
  public final TitleTextBarView wtActOrderManagerTitleBar;

  public WtActivityOrderManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager wtActOrderManagerPager, @NonNull TabLayout wtActOrderManagerTab,
      @NonNull TitleTextBarView wtActOrderManagerTitleBar) {
    this.rootView = rootView;
    this.wtActOrderManagerPager = wtActOrderManagerPager;
    this.wtActOrderManagerTab = wtActOrderManagerTab;
    this.wtActOrderManagerTitleBar = wtActOrderManagerTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityOrderManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityOrderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root returns here for bind; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.wt_activity_order_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityOrderManagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run pager, then tab, then title bar; if the pager is absent, id keeps
    // wt_act_order_manager_pager and the other two are never searched for.
    missingId: {
      id = R.id.wt_act_order_manager_pager;
      ViewPager wtActOrderManagerPager = ViewBindings.findChildViewById(rootView, id);
      if (wtActOrderManagerPager == null) {
        break missingId;
      }

      id = R.id.wt_act_order_manager_tab;
      TabLayout wtActOrderManagerTab = ViewBindings.findChildViewById(rootView, id);
      if (wtActOrderManagerTab == null) {
        break missingId;
      }

      id = R.id.wt_act_order_manager_title_bar;
      TitleTextBarView wtActOrderManagerTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (wtActOrderManagerTitleBar == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new WtActivityOrderManagerBinding((LinearLayout) rootView, wtActOrderManagerPager,
          wtActOrderManagerTab, wtActOrderManagerTitleBar);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
