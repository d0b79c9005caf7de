/*
 * Binds a layout whose root is itself a ConvenientBanner with no children to look up, so bind only
 * checks and casts the given view. rootView and banner end up as the same object.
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

public final class ViewMainHomeStudyAdLayoutBinding implements ViewBinding {
  @NonNull
  public final ConvenientBanner rootView;

  @NonNull
  public final ConvenientBanner banner;

  public ViewMainHomeStudyAdLayoutBinding(@NonNull ConvenientBanner rootView,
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
  public static ViewMainHomeStudyAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainHomeStudyAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so a non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_home_study_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainHomeStudyAdLayoutBinding bind(@NonNull View rootView) {
    // Checks the @NonNull argument explicitly, giving a NullPointerException labelled rootView
    // instead of a failure on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ConvenientBanner banner = (ConvenientBanner) rootView;
    return new ViewMainHomeStudyAdLayoutBinding((ConvenientBanner) rootView, banner);
  }
}
