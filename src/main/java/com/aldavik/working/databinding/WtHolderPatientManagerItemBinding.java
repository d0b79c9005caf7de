/*
 * Binds the wt_holder_patient_manager_item layout: a LinearLayout root with a click container, a
 * circular head image, name and time texts, and a newMark image. Either inflate overload leads
 * into bind. bind looks up the five children in a fixed order and constructs the binding only when
 * all are present. Otherwise it throws NullPointerException with the missing id's resource name.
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

import com.aldavik.common.widgets.CircleImageView;
import com.aldavik.working.R;

public final class WtHolderPatientManagerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout click;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView newMark;

  @NonNull
  public final TextView time;

  /**
   * name and time are both TextView, so passing them in swapped order compiles but binds the wrong
   * views.
   */
  public WtHolderPatientManagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout click, @NonNull CircleImageView head, @NonNull TextView name,
      @NonNull ImageView newMark, @NonNull TextView time) {
    this.rootView = rootView;
    this.click = click;
    this.head = head;
    this.name = name;
    this.newMark = newMark;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderPatientManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderPatientManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wt_holder_patient_manager_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderPatientManagerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id pointing at the failed lookup.
    missingId: {
      id = R.id.wt_holder_patient_manager_item_click;
      LinearLayout click = ViewBindings.findChildViewById(rootView, id);
      if (click == null) {
        break missingId;
      }

      id = R.id.wt_holder_patient_manager_item_head;
      CircleImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.wt_holder_patient_manager_item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.wt_holder_patient_manager_item_new;
      // The ImageView type comes only from the generic return of findChildViewById. A view of
      // another type under this id throws ClassCastException at this assignment, not a null.
      ImageView newMark = ViewBindings.findChildViewById(rootView, id);
      if (newMark == null) {
        break missingId;
      }

      id = R.id.wt_holder_patient_manager_item_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new WtHolderPatientManagerItemBinding((LinearLayout) rootView, click, head, name,
          newMark, time);
    }
    // The message is built from the id left over from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
