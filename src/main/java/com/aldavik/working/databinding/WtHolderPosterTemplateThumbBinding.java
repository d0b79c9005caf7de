/*
 * Binds the wt_holder_poster_template_thumb layout: a FrameLayout root holding a cover image and a
 * frame view. Both inflate overloads hand the inflated root to bind. bind finds cover and then
 * frame by id and constructs the binding, or throws NullPointerException naming the first id it
 * could not find.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;

public final class WtHolderPosterTemplateThumbBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView cover;

  /**
   * Typed as plain View, so the lookup accepts whatever view carries this id.
   */
  @NonNull
  public final View frame;

  public WtHolderPosterTemplateThumbBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cover, @NonNull View frame) {
    this.rootView = rootView;
    this.cover = cover;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderPosterTemplateThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderPosterTemplateThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wt_holder_poster_template_thumb, parent, false);
    // attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderPosterTemplateThumbBinding bind(@NonNull View rootView) {
    int id;
    // If cover is missing, the message names the cover id even when frame is missing too, because
    // lookup stops at the first failure.
    missingId: {
      id = R.id.wt_holder_poster_template_thumb_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.wt_holder_poster_template_thumb_frame;
      View frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new WtHolderPosterTemplateThumbBinding((FrameLayout) rootView, cover, frame);
    }
    // id still holds the value of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
