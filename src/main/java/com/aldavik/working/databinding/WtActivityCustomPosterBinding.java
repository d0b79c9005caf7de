/*
 * Binds the custom-poster layout, whose root is a FrameLayout rather than a LinearLayout. It
 * exposes a create-button TextView, a ViewPager, a TabLayout and the title bar. Both inflate paths
 * build the tree and delegate to bind, which finds the four children by id in that order and
 * throws naming the first one absent.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

public final class WtActivityCustomPosterBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so a layout with a different root type fails there
   * with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView createButton;

  /**
   * bind only finds the pager and the tab layout; it links neither to the other and sets no
   * adapter, so any pairing of tabs with pages is left to the caller.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleTextBarView titleBar;

  public WtActivityCustomPosterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView createButton, @NonNull ViewPager pager, @NonNull TabLayout tabLayout,
      @NonNull TitleTextBarView titleBar) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityCustomPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityCustomPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only LayoutParams during inflation; attaching, if asked for, happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.wt_activity_custom_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityCustomPosterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.wt_act_custom_poster_create_btn;
      TextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.wt_act_custom_poster_pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.wt_act_custom_poster_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_custom_poster_title_bar;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new WtActivityCustomPosterBinding((FrameLayout) rootView, createButton, pager,
          tabLayout, titleBar);
    }
    // Example: when the create button, pager and tab layout are found but the title bar is not,
    // the message ends with wt_act_custom_poster_title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
