/*
 * Binds the activity_printer_scan layout, which has a RadarView and a TitleBar under a
 * ConstraintLayout root. inflate passes the inflated root to bind, which needs both views and
 * throws if either is missing.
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

public final class ActivityPrinterScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadarView radarView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityPrinterScanBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityPrinterScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_printer_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterScanBinding bind(@NonNull View rootView) {
    int id;
    // Looks up radar_view and then title_bar. If radar_view is missing, the break runs at once,
    // title_bar is never searched, and the message names radar_view.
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

      // The root cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws a ClassCastException here.
      return new ActivityPrinterScanBinding((ConstraintLayout) rootView, radarView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
