/*
 * Binds the base_toast_custom_layout layout, whose LinearLayout root holds one TextView for a
 * toast message, and exposes both as fields. Every inflate path ends in bind, which throws if the
 * message view is absent.
 */
package com.aldavik.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.base.R;

public final class BaseToastCustomLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Looked up by the layout id toast_custom_msg_tv; the field name differs from that id.
   */
  @NonNull
  public final TextView message;

  public BaseToastCustomLayoutBinding(@NonNull LinearLayout root, @NonNull TextView message) {
    this.root = root;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseToastCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToastCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so that bind gets the layout's root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_toast_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseToastCustomLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toast_custom_msg_tv;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new BaseToastCustomLayoutBinding((LinearLayout) rootView, message);
    }
    // Reached only when the lookup failed, so id still holds toast_custom_msg_tv, and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
