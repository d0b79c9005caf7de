/*
 * Gives typed, final access to the views of the dialog_guide_310_home_appointment layout, whose
 * root is a RelativeLayout. Both inflate methods build the view tree and then hand it to bind.
 * Bind looks up three ImageView children by id and stores them with the root. If any of them is
 * absent, it throws and names the first id it could not find.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class DialogGuide310HomeAppointmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout object as rootView; bind passes the root for both fields, so
   * this is not a separate child view.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView sendMsgArrow;

  public DialogGuide310HomeAppointmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull ImageView icon, @NonNull ImageView next,
      @NonNull ImageView sendMsgArrow) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.icon = icon;
    this.next = next;
    this.sendMsgArrow = sendMsgArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuide310HomeAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuide310HomeAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the call returns the layout's own root rather than
    // the parent. Attaching is then done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_guide_310_home_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuide310HomeAppointmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with a missing-view error.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.dialog_guide_310_home_appointment_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.dialog_guide_310_home_appointment_next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.dialog_guide_310_home_send_msg_arrow;
      ImageView sendMsgArrow = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgArrow == null) {
        break missingId;
      }

      return new DialogGuide310HomeAppointmentBinding((RelativeLayout) rootView, containerLayout,
          icon, next, sendMsgArrow);
    }
    // Reached only by a break, with id still holding the lookup that failed. For example, if icon
    // is found but next is not, the message names the next id and sendMsgArrow is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
