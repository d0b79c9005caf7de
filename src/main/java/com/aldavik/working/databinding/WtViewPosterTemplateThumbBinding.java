/*
 * Wraps a layout whose root is itself a RecyclerView, so the binding has no child lookups and bind
 * only checks and casts the root.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldavik.working.R;

public final class WtViewPosterTemplateThumbBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * Refers to the same object as rootView; both fields are set from the one view passed to bind.
   */
  @NonNull
  public final RecyclerView root;

  public WtViewPosterTemplateThumbBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WtViewPosterTemplateThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtViewPosterTemplateThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wt_view_poster_template_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtViewPosterTemplateThumbBinding bind(@NonNull View rootView) {
    // A null view fails here with a message naming the parameter, instead of failing later at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RecyclerView throws ClassCastException here.
    RecyclerView root = (RecyclerView) rootView;

    return new WtViewPosterTemplateThumbBinding((RecyclerView) rootView, root);
  }
}
