/*
 * Binds the seven child views of the wt_holder_appointment_item layout, which has a LinearLayout
 * at the top, to typed fields. Either inflate method inflates the layout and hands it to bind, and
 * bind also accepts a hierarchy inflated elsewhere. The lookups run in a fixed order from head to
 * visitingTime. The first view that is absent ends the search with an exception naming its
 * resource, so a holder that is returned has every field set.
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

import com.aldavik.common.widgets.CircleImageView;
import com.aldavik.working.R;

public final class WtHolderAppointmentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView visitingPerson;

  @NonNull
  public final TextView visitingTime;

  /**
   * Stores the views exactly as passed in. No null checks happen here, only in bind.
   */
  public WtHolderAppointmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView head, @NonNull LinearLayout headLayout, @NonNull TextView name,
      @NonNull TextView phone, @NonNull TextView time, @NonNull TextView visitingPerson,
      @NonNull TextView visitingTime) {
    this.rootView = rootView;
    this.head = head;
    this.headLayout = headLayout;
    this.name = name;
    this.phone = phone;
    this.time = time;
    this.visitingPerson = visitingPerson;
    this.visitingTime = visitingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root's layout_ attributes are not applied and the row is
   * not attached anywhere.
   */
  @NonNull
  public static WtHolderAppointmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderAppointmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false because inflate with attach set would return parent, and bind needs the
    // inflated row. The row is added to parent separately below.
    View root = inflater.inflate(R.layout.wt_holder_appointment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderAppointmentItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if head and headLayout are found but name is not, id still holds name's id when
    // the break fires, so the exception names that resource.
    missingId: {
      id = R.id.wt_holder_appointment_item_head;
      CircleImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.wt_holder_appointment_item_head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.wt_holder_appointment_item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.wt_holder_appointment_item_phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.wt_holder_appointment_item_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.wt_holder_appointment_item_visiting_person;
      TextView visitingPerson = ViewBindings.findChildViewById(rootView, id);
      if (visitingPerson == null) {
        break missingId;
      }

      id = R.id.wt_holder_appointment_item_visiting_time;
      TextView visitingTime = ViewBindings.findChildViewById(rootView, id);
      if (visitingTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // top of the hierarchy is not a LinearLayout.
      return new WtHolderAppointmentItemBinding((LinearLayout) rootView, head, headLayout, name,
          phone, time, visitingPerson, visitingTime);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
