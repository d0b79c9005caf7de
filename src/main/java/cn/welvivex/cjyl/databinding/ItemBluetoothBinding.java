/*
 * Binds the item_bluetooth layout, a LinearLayout holding two TextViews for a device's MAC and
 * name. bind casts the root first, then finds the two texts by id, and both inflate overloads
 * route through it.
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

public final class ItemBluetoothBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView; bind passes the cast root for both fields.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView deviceMac;

  @NonNull
  public final TextView deviceName;

  public ItemBluetoothBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView deviceMac, @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.container = container;
    this.deviceMac = deviceMac;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported in the exception below.
    LinearLayout container = (LinearLayout) rootView;

    // The root is cast before this block, so a root that is not a LinearLayout throws
    // ClassCastException before any lookup. Inside, id tracks the current lookup, so a break
    // reports tvDeviceMac if the MAC text is absent, or tvDeviceName if only the name is.
    int id;
    missingId: {
      id = R.id.tvDeviceMac;
      TextView deviceMac = ViewBindings.findChildViewById(rootView, id);
      if (deviceMac == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      return new ItemBluetoothBinding(container, container, deviceMac, deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
