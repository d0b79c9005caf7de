/*
 * Binds the holder_project_center_banner_view layout, a LinearLayout holding a Banner widget and a
 * RectangleIndicator from the com.youth.banner library. Callers either inflate it or call bind on
 * an existing root. bind finds the banner first, then the indicator, and throws at once with the
 * missing view's resource name. Nothing here connects the indicator to the banner; the binding
 * only hands out the two widgets.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class HolderProjectCenterBannerViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RectangleIndicator indicator;

  public HolderProjectCenterBannerViewBinding(@NonNull LinearLayout rootView,
      @NonNull Banner banner, @NonNull RectangleIndicator indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderProjectCenterBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderProjectCenterBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.holder_project_center_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderProjectCenterBannerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.holder_project_center_banner_view_2;
      // The declared variable type fixes the cast of findChildViewById's generic result. A view
      // with this ID that is not a Banner fails here with ClassCastException.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.holder_project_center_cursor_view;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new HolderProjectCenterBannerViewBinding((LinearLayout) rootView, banner, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
