/*
 * Binds the poster template viewer layout: a FrameLayout root containing a CustomEmptyView and a
 * ViewPager2. inflate builds the view tree and hands its root to bind. bind resolves the two
 * children by id, empty view first, and stores them in final fields. A missing child stops the
 * binding with an exception naming its resource.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aldavik.common.mvp.ui.view.CustomEmptyView;
import com.aldavik.working.R;

public final class WtViewPosterTemplateViewerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CustomEmptyView emptyView;

  @NonNull
  public final ViewPager2 pager;

  public WtViewPosterTemplateViewerBinding(@NonNull FrameLayout root,
      @NonNull CustomEmptyView emptyView, @NonNull ViewPager2 pager) {
    this.root = root;
    this.emptyView = emptyView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WtViewPosterTemplateViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtViewPosterTemplateViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root, which bind must receive.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.wt_view_poster_template_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtViewPosterTemplateViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // If the empty view is present but the pager is not, id already holds the pager's id when the
    // break happens. getResourceName then turns that id into the name used in the message.
    missingId: {
      id = R.id.wt_view_poster_template_viewer_empty;
      CustomEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.wt_view_poster_template_viewer_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new WtViewPosterTemplateViewerBinding((FrameLayout) rootView, emptyView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
