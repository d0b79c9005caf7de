/*
 * Binds stub_home_top_renew_layout: a LinearLayout root containing two TextViews and an ImageView.
 * inflate creates the tree and passes it to bind, which resolves the three children by id. bind
 * either returns a holder exposing them as final fields or throws, naming the first child it could
 * not find. The fields are final, so a holder keeps the views found at bind time, and binding
 * another root needs a new call to bind.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class StubHomeTopRenewLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView stubHomeTopRenewGo;

  @NonNull
  public final TextView stubHomeTopRenewTip;

  @NonNull
  public final ImageView stubHomeTopRenewX;

  public StubHomeTopRenewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stubHomeTopRenewGo, @NonNull TextView stubHomeTopRenewTip,
      @NonNull ImageView stubHomeTopRenewX) {
    this.rootView = rootView;
    this.stubHomeTopRenewGo = stubHomeTopRenewGo;
    this.stubHomeTopRenewTip = stubHomeTopRenewTip;
    this.stubHomeTopRenewX = stubHomeTopRenewX;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubHomeTopRenewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubHomeTopRenewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. A given parent still supplies layout params, and the view joins it only
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.stub_home_top_renew_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubHomeTopRenewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run go, tip, x in that order and stop at the first miss, so when several views are
    // absent only the earliest is reported. For example, with tip and x both missing, the message
    // names stub_home_top_renew_tip and x is never searched.
    missingId: {
      id = R.id.stub_home_top_renew_go;
      TextView stubHomeTopRenewGo = ViewBindings.findChildViewById(rootView, id);
      if (stubHomeTopRenewGo == null) {
        break missingId;
      }

      id = R.id.stub_home_top_renew_tip;
      TextView stubHomeTopRenewTip = ViewBindings.findChildViewById(rootView, id);
      if (stubHomeTopRenewTip == null) {
        break missingId;
      }

      id = R.id.stub_home_top_renew_x;
      ImageView stubHomeTopRenewX = ViewBindings.findChildViewById(rootView, id);
      if (stubHomeTopRenewX == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type fails this cast with
      // ClassCastException, even after all three children were found.
      return new StubHomeTopRenewLayoutBinding((LinearLayout) rootView, stubHomeTopRenewGo,
          stubHomeTopRenewTip, stubHomeTopRenewX);
    }
    // id still holds the value from the failed lookup, so the message gives that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
