/*
 * Binds the activity_device_list layout: a FrameLayout container, two ShapeTextView buttons and a
 * TitleBar. These sit under a ConstraintLayout root. Inflation and binding both end in bind, which
 * requires all four ids and throws a NullPointerException naming the first one it cannot find.
 */
package cn.welvivex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.device.R;

import com.aldavik.base.mvvm.widget.ShapeTextView;
import com.aldavik.base.mvvm.widget.TitleBar;

public final class ActivityDeviceListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ShapeTextView stvAddByBluetooth;

  @NonNull
  public final ShapeTextView stvAddByScan;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ShapeTextView stvAddByBluetooth,
      @NonNull ShapeTextView stvAddByScan, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.stvAddByBluetooth = stvAddByBluetooth;
    this.stvAddByScan = stvAddByScan;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block in one of two ways: by returning a binding once all four lookups
    // succeed, or by breaking on the first null. For example, a missing stv_add_by_scan breaks
    // after two successful lookups, and title_bar is never searched.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.stv_add_by_bluetooth;
      ShapeTextView stvAddByBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (stvAddByBluetooth == null) {
        break missingId;
      }

      id = R.id.stv_add_by_scan;
      ShapeTextView stvAddByScan = ViewBindings.findChildViewById(rootView, id);
      if (stvAddByScan == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceListBinding((ConstraintLayout) rootView, flContainer,
          stvAddByBluetooth, stvAddByScan, titleBar);
    }
    // getResourceName converts the id still held in id into a readable resource name, so the
    // message points at the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
