/*
 * Binds the base_wheel_title layout, a RelativeLayout header with cancel and confirm text buttons
 * and a picker title, into typed fields. bind resolves the three children by id in the order
 * cancel, confirm, title, and throws naming the first one missing. The inflate overloads create
 * the layout and delegate to bind.
 */
package com.aldavik.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.base.R;

public final class BaseWheelTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Found by the layout id btn_cancel; confirmButton and pickerTitle map in the same way to
   * btn_confirm and picker_title.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView pickerTitle;

  public BaseWheelTitleBinding(@NonNull RelativeLayout root, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull TextView pickerTitle) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.pickerTitle = pickerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseWheelTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is created detached and no container is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWheelTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets this layout's root rather than the parent;
    // attachToParent with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.base_wheel_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWheelTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.picker_title;
      TextView pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      return new BaseWheelTitleBinding((RelativeLayout) rootView, cancelButton, confirmButton,
          pickerTitle);
    }
    // Only the break paths reach here; for example, if btn_confirm is absent, id still equals
    // R.id.btn_confirm and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
