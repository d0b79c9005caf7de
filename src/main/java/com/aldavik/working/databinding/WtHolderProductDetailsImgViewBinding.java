/*
 * Binds the wt_holder_product_details_img_view layout, a FrameLayout root holding one ImageView,
 * to final fields. inflate builds the layout and passes its root to bind. bind resolves
 * wt_holder_des_top_img, or throws with that id's resource name if it is absent.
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

public final class WtHolderProductDetailsImgViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView wtHolderDesTopImg;

  public WtHolderProductDetailsImgViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView wtHolderDesTopImg) {
    this.rootView = rootView;
    this.wtHolderDesTopImg = wtHolderDesTopImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderProductDetailsImgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderProductDetailsImgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and the explicit addView below does any attaching.
    // A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.wt_holder_product_details_img_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderProductDetailsImgViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.wt_holder_des_top_img;
      ImageView wtHolderDesTopImg = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderDesTopImg == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, and getRoot returns this same instance.
      return new WtHolderProductDetailsImgViewBinding((FrameLayout) rootView, wtHolderDesTopImg);
    }
    // With only one lookup in the block, id here is always R.id.wt_holder_des_top_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
