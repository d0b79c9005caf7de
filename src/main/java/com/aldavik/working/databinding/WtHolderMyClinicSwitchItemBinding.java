/*
 * Binds the wt_holder_my_clinic_switch_item layout, whose root must be a LinearLayout. It exposes
 * two image views and two text views found by ID, plus the root, which is also exposed under the
 * name container. Inflation ends in bind, which throws naming the first of its four IDs that it
 * cannot find.
 */
package com.aldavik.working.databinding;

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

import com.aldavik.working.R;

public final class WtHolderMyClinicSwitchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btn;

  @NonNull
  public final TextView des;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  public WtHolderMyClinicSwitchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btn,
      @NonNull TextView des, @NonNull ImageView icon, @NonNull LinearLayout container,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.des = des;
    this.icon = icon;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderMyClinicSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderMyClinicSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching. A true attachToParent then
    // needs a non-null parent for the addView.
    View root = inflater.inflate(R.layout.wt_holder_my_clinic_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderMyClinicSwitchItemBinding bind(@NonNull View rootView) {
    // id holds the ID of the current lookup, so the exception after a break names the view that
    // was absent.
    int id;
    missingId: {
      id = R.id.wt_holder_my_clinic_switch_item_btn;
      ImageView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.wt_holder_my_clinic_switch_item_des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.wt_holder_my_clinic_switch_item_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // container is not looked up by ID: it is the root cast to LinearLayout, so container and
      // rootView are the same view. The cast runs before the title lookup, so a root of another
      // type throws ClassCastException even if the title view exists.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.wt_holder_my_clinic_switch_item_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WtHolderMyClinicSwitchItemBinding((LinearLayout) rootView, btn, des, icon,
          container, title);
    }
    // getResourceName turns the missing numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
