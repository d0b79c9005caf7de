/*
 * Binds the wt_holder_product_details_remind_view layout, a LinearLayout root with a plain View
 * line and a TextView, to final fields. inflate creates the layout and delegates to bind. bind
 * resolves both children in order and throws naming the first absent one, so a returned binding
 * has every field set.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;

public final class WtHolderProductDetailsRemindViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View wtHolderDesRemindLine;

  @NonNull
  public final TextView wtHolderDesRemindTv;

  public WtHolderProductDetailsRemindViewBinding(@NonNull LinearLayout rootView,
      @NonNull View wtHolderDesRemindLine, @NonNull TextView wtHolderDesRemindTv) {
    this.rootView = rootView;
    this.wtHolderDesRemindLine = wtHolderDesRemindLine;
    this.wtHolderDesRemindTv = wtHolderDesRemindTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderProductDetailsRemindViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderProductDetailsRemindViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attaching stays manual below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.wt_holder_product_details_remind_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderProductDetailsRemindViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The line is looked up before the text, so if both are missing, only the line's id is
      // reported.
      id = R.id.wt_holder_des_remind_line;
      View wtHolderDesRemindLine = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderDesRemindLine == null) {
        break missingId;
      }

      id = R.id.wt_holder_des_remind_tv;
      TextView wtHolderDesRemindTv = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderDesRemindTv == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new WtHolderProductDetailsRemindViewBinding((LinearLayout) rootView,
          wtHolderDesRemindLine, wtHolderDesRemindTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
