/*
 * Binds the Bluetooth screen layout to a LinearLayout root, one TextView and two RecyclerViews.
 * bind finds them by id and throws if any one is absent. inflate builds the tree first and then
 * calls bind.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class ActivityBluetoothBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnReport;

  /**
   * rvConnect and rvScan have the same type and differ only by id, so swapping their ids in bind
   * would swap the lists without any error.
   */
  @NonNull
  public final RecyclerView rvConnect;

  @NonNull
  public final RecyclerView rvScan;

  public ActivityBluetoothBinding(@NonNull LinearLayout rootView, @NonNull TextView btnReport,
      @NonNull RecyclerView rvConnect, @NonNull RecyclerView rvScan) {
    this.rootView = rootView;
    this.btnReport = btnReport;
    this.rvConnect = rvConnect;
    this.rvScan = rvScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root stays the returned view; attaching to parent is
    // optional and done next.
    View root = inflater.inflate(R.layout.activity_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, and id keeps that failing value for
      // the exception.
      id = R.id.btnReport;
      TextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.rvConnect;
      RecyclerView rvConnect = ViewBindings.findChildViewById(rootView, id);
      if (rvConnect == null) {
        break missingId;
      }

      id = R.id.rvScan;
      RecyclerView rvScan = ViewBindings.findChildViewById(rootView, id);
      if (rvScan == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityBluetoothBinding((LinearLayout) rootView, btnReport, rvConnect, rvScan);
    }
    // Only runs after a break, to name the missing id in the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
