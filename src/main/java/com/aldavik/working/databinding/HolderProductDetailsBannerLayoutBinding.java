/*
 * Binds the holder_product_details_banner_layout layout, whose root is itself the banner
 * ImageView, so no child lookup is needed. Both inflate overloads end in bind, which only
 * null-checks and casts the root.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldavik.working.R;

public final class HolderProductDetailsBannerLayoutBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  /**
   * Refers to the same object as rootView, because the layout consists of that single view.
   */
  @NonNull
  public final ImageView bannerImg;

  public HolderProductDetailsBannerLayoutBinding(@NonNull ImageView rootView,
      @NonNull ImageView bannerImg) {
    this.rootView = rootView;
    this.bannerImg = bannerImg;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderProductDetailsBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderProductDetailsBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_product_details_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderProductDetailsBannerLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is the parameter name,
    // before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the inflated root is an ImageView.
    ImageView bannerImg = (ImageView) rootView;

    return new HolderProductDetailsBannerLayoutBinding((ImageView) rootView, bannerImg);
  }
}
