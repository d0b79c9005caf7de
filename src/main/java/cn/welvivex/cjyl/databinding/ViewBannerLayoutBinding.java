/*
 * Wraps view_banner_layout, whose root is a ConvenientBanner from the convenientbanner library.
 * bind casts that root and returns a holder exposing it twice, as rootView and as banner. inflate
 * builds the view, adds it to a parent only if asked, then binds it.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.welvivex.cjyl.R;

import com.bigkoo.convenientbanner.ConvenientBanner;

public final class ViewBannerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConvenientBanner rootView;

  @NonNull
  public final ConvenientBanner banner;

  public ViewBannerLayoutBinding(@NonNull ConvenientBanner rootView,
      @NonNull ConvenientBanner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConvenientBanner getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. A given parent still supplies layout params, and the view joins it only
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.view_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // banner is the root itself, not a child found by id. A root of another type throws
    // ClassCastException here.
    ConvenientBanner banner = (ConvenientBanner) rootView;

    return new ViewBannerLayoutBinding((ConvenientBanner) rootView, banner);
  }
}
