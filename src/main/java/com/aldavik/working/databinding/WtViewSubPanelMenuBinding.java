/*
 * Binds the sub panel menu layout: a LinearLayout root with two LinearLayout buttons, one for
 * gallery and one for picture, both found by id. inflate creates the tree and passes its root to
 * bind. bind can also be called directly on a view inflated from this layout elsewhere.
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

import com.aldavik.working.R;

public final class WtViewSubPanelMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout galleryButton;

  @NonNull
  public final LinearLayout pictureButton;

  public WtViewSubPanelMenuBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout galleryButton, @NonNull LinearLayout pictureButton) {
    this.root = root;
    this.galleryButton = galleryButton;
    this.pictureButton = pictureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WtViewSubPanelMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtViewSubPanelMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the layout root. The parent, if any, only shapes
    // the layout params until addView.
    View root = inflater.inflate(R.layout.wt_view_sub_panel_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtViewSubPanelMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Gallery is looked up before picture. A break leaves id on the missing view, which
    // getResourceName below turns into a readable name for the exception.
    missingId: {
      id = R.id.view_sub_panel_menu_gallery_btn;
      LinearLayout galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.view_sub_panel_menu_picture_btn;
      LinearLayout pictureButton = ViewBindings.findChildViewById(rootView, id);
      if (pictureButton == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new WtViewSubPanelMenuBinding((LinearLayout) rootView, galleryButton, pictureButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
