/*
 * Holds typed references to the views of the activity_device_detail layout. inflate creates the
 * tree from that layout and hands its root to bind, which resolves five child views by id in
 * sequence and builds the binding. If any view is missing, bind throws and no binding is created.
 */
package cn.welvivex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.device.R;

import com.aldavik.base.mvvm.widget.MediumTextView;
import com.aldavik.base.mvvm.widget.ShapeTextView;
import com.aldavik.base.mvvm.widget.TitleBar;

public final class ActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ShapeTextView stvConnect;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDeviceDesc;

  @NonNull
  public final MediumTextView tvDeviceName;

  private ActivityDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDevice, @NonNull ShapeTextView stvConnect, @NonNull TitleBar titleBar,
      @NonNull TextView tvDeviceDesc, @NonNull MediumTextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.stvConnect = stvConnect;
    this.titleBar = titleBar;
    this.tvDeviceDesc = tvDeviceDesc;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and the optional attach happens afterwards. The
    // returned root is therefore the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. For example, if stv_connect is
    // absent, iv_device is found, id becomes R.id.stv_connect and the break runs. title_bar and
    // the two text views are then never searched, and the exception names stv_connect.
    missingId: {
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.stv_connect;
      ShapeTextView stvConnect = ViewBindings.findChildViewById(rootView, id);
      if (stvConnect == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_device_desc;
      TextView tvDeviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDesc == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      MediumTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ActivityDeviceDetailBinding((ConstraintLayout) rootView, ivDevice, stvConnect,
          titleBar, tvDeviceDesc, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
