/*
 * Holds typed references to the views of the wt_holder_patient_details_top_view layout: a
 * LinearLayout root with a head image, name and age texts, a follow text, and a tag flow area with
 * its label containers. Both inflate overloads lead into bind. bind looks up all eight children by
 * id and builds the binding only when every one is found. The fields are final and point at views
 * owned by the inflated hierarchy.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public final class WtHolderPatientDetailsTopViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TagFlowLayout flowLabel;

  @NonNull
  public final LinearLayout flowLabelLayout;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView age;

  @NonNull
  public final LinearLayout addLabelLayout;

  @NonNull
  public final TextView follow;

  /**
   * Parameters come in id-sorted order (flowLabel, flowLabelLayout, addLabelLayout, age, follow,
   * head, headLayout, name), not in field order. Passing views in field order would swap
   * same-typed views such as age and follow, and it would still compile.
   */
  public WtHolderPatientDetailsTopViewBinding(@NonNull LinearLayout rootView,
      @NonNull TagFlowLayout flowLabel, @NonNull LinearLayout flowLabelLayout,
      @NonNull LinearLayout addLabelLayout, @NonNull TextView age, @NonNull TextView follow,
      @NonNull CircleImageView head, @NonNull LinearLayout headLayout, @NonNull TextView name) {
    this.rootView = rootView;
    this.flowLabel = flowLabel;
    this.flowLabelLayout = flowLabelLayout;
    this.headLayout = headLayout;
    this.head = head;
    this.name = name;
    this.age = age;
    this.addLabelLayout = addLabelLayout;
    this.follow = follow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderPatientDetailsTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view stays detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderPatientDetailsTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout params.
    // Attaching is done by the addView below, so the returned root is the inflated view and not
    // the parent.
    View root = inflater.inflate(R.layout.wt_holder_patient_details_top_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderPatientDetailsTopViewBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set, so a break leaves it holding the id that was not found.
    // Lookups run in a fixed order, so with several views absent only the first is named. For
    // example, a layout lacking both age and name reports the age id.
    missingId: {
      id = R.id.wt_act_patient_des_top_add_flow_label;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null if rootView is not a ViewGroup.
      TagFlowLayout flowLabel = ViewBindings.findChildViewById(rootView, id);
      if (flowLabel == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_des_top_add_flow_label_layout;
      LinearLayout flowLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLabelLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_des_top_add_label_layout;
      LinearLayout addLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLabelLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_des_top_age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_des_top_follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_des_top_head;
      CircleImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_des_top_head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_des_top_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A top view of another type throws ClassCastException here, even after all the children
      // were found.
      return new WtHolderPatientDetailsTopViewBinding((LinearLayout) rootView, flowLabel,
          flowLabelLayout, addLabelLayout, age, follow, head, headLayout, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
