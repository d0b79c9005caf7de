/*
 * Binds the selected-total layout: a FrameLayout root holding a LinearLayout button and an
 * ImageView, both found by id. Either inflate the layout, which hands its root to bind, or pass
 * bind a view already inflated from it. bind throws on the first child it cannot find.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;

public final class WtViewPatientsSelectedTotalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout button;

  @NonNull
  public final ImageView image;

  public WtViewPatientsSelectedTotalBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout button, @NonNull ImageView image) {
    this.root = root;
    this.button = button;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WtViewPatientsSelectedTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtViewPatientsSelectedTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the inflated root itself, which is the view
    // bind needs. The parent only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.wt_view_patients_selected_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtViewPatientsSelectedTotalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The button is looked up before the image, so if both are absent the exception names only the
    // button's id.
    missingId: {
      id = R.id.wt_view_patients_selected_total_btn;
      LinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.wt_view_patients_selected_total_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new WtViewPatientsSelectedTotalBinding((FrameLayout) rootView, button, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
