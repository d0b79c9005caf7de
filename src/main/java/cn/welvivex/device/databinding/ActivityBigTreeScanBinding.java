/*
 * Wraps the activity_big_tree_scan layout and exposes its RadarView and TitleBar once both are
 * found. inflate inflates the layout detached, optionally adds the root to the parent, and then
 * passes the root to bind. bind looks up radar_view and then title_bar, and throws naming the
 * first of the two that is missing.
 */
package cn.welvivex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.device.R;
import cn.welvivex.device.printer.widget.RadarView;

import com.aldavik.base.mvvm.widget.TitleBar;

public final class ActivityBigTreeScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * RadarView comes from this app's printer.widget package; the binding only locates it.
   */
  @NonNull
  public final RadarView radarView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityBigTreeScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadarView radarView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.radarView = radarView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBigTreeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigTreeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Precondition: parent must be non-null when attachToParent is true, since the root is then
    // added to it.
    View root = inflater.inflate(R.layout.activity_big_tree_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigTreeScanBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If radar_view is absent, the break fires before title_bar is checked, so only radar_view is
    // reported.
    missingId: {
      id = R.id.radar_view;
      RadarView radarView = ViewBindings.findChildViewById(rootView, id);
      if (radarView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      return new ActivityBigTreeScanBinding((ConstraintLayout) rootView, radarView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
