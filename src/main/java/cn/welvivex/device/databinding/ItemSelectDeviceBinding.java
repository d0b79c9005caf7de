/*
 * Wraps the select-device item, whose root view is a ShapeTextView that also serves as stvDevice.
 * bind does no child lookup; it casts the root and stores it in both fields.
 */
package cn.welvivex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.welvivex.device.R;

import com.aldavik.base.mvvm.widget.ShapeTextView;

public final class ItemSelectDeviceBinding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final ShapeTextView stvDevice;

  private ItemSelectDeviceBinding(@NonNull ShapeTextView rootView,
      @NonNull ShapeTextView stvDevice) {
    this.rootView = rootView;
    this.stvDevice = stvDevice;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDeviceBinding bind(@NonNull View rootView) {
    // With no child lookup there is no resource id to report, so a null root is rejected by this
    // explicit check with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a ShapeTextView.
    ShapeTextView stvDevice = (ShapeTextView) rootView;

    return new ItemSelectDeviceBinding((ShapeTextView) rootView, stvDevice);
  }
}
