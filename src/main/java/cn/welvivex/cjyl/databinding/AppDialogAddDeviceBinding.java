/*
 * Binds the add-device dialog layout, whose LinearLayout root serves as both rootView and
 * addDeviceDialogLayout, plus two TextViews for adding by Bluetooth and by scan. bind casts the
 * root first and then looks up the two options. A root of another type therefore fails with
 * ClassCastException before any id check.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class AppDialogAddDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addDeviceDialogLayout;

  @NonNull
  public final TextView tvAddByBluetooth;

  @NonNull
  public final TextView tvAddByScan;

  public AppDialogAddDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addDeviceDialogLayout, @NonNull TextView tvAddByBluetooth,
      @NonNull TextView tvAddByScan) {
    this.rootView = rootView;
    this.addDeviceDialogLayout = addDeviceDialogLayout;
    this.tvAddByBluetooth = tvAddByBluetooth;
    this.tvAddByScan = tvAddByScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and only then attached, so the returned binding wraps the
    // dialog layout and not the parent.
    View root = inflater.inflate(R.layout.app_dialog_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDialogAddDeviceBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as addDeviceDialogLayout.
    LinearLayout addDeviceDialogLayout = (LinearLayout) rootView;

    int id;
    // Only the two TextViews are looked up, with tv_add_by_bluetooth checked first. A break here
    // carries the id of whichever one was missing.
    missingId: {
      id = R.id.tv_add_by_bluetooth;
      TextView tvAddByBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvAddByBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_add_by_scan;
      TextView tvAddByScan = ViewBindings.findChildViewById(rootView, id);
      if (tvAddByScan == null) {
        break missingId;
      }

      // bind passes the same root object twice, so in bindings made here rootView and
      // addDeviceDialogLayout are one reference.
      return new AppDialogAddDeviceBinding((LinearLayout) rootView, addDeviceDialogLayout,
          tvAddByBluetooth, tvAddByScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
