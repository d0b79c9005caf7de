/*
 * Binds the views of the wt_activity_add_patient_edit layout to typed, final fields so callers can
 * reach them without their own lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each child by id and throws at the first one that is absent;
 * otherwise it hands every view to the constructor. A returned instance therefore holds a non-null
 * reference in every field.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class WtActivityAddPatientEditBinding implements ViewBinding {
  /**
   * This is the layout's outermost view and the value getRoot returns. bind casts the view it
   * receives to LinearLayout, so a layout with any other root type fails there with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView addBtn;

  @NonNull
  public final EditText age;

  @NonNull
  public final TagFlowLayout label;

  @NonNull
  public final ImageView labelAll;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView sex0Btn;

  @NonNull
  public final TextView sex1Btn;

  @NonNull
  public final TitleTextBarView titleBar;

  public WtActivityAddPatientEditBinding(@NonNull LinearLayout root, @NonNull TextView addBtn,
      @NonNull EditText age, @NonNull TagFlowLayout label, @NonNull ImageView labelAll,
      @NonNull EditText name, @NonNull EditText phone, @NonNull TextView sex0Btn,
      @NonNull TextView sex1Btn, @NonNull TitleTextBarView titleBar) {
    this.root = root;
    this.addBtn = addBtn;
    this.age = age;
    this.label = label;
    this.labelAll = labelAll;
    this.name = name;
    this.phone = phone;
    this.sex0Btn = sex0Btn;
    this.sex1Btn = sex1Btn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere;
   * the caller places it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static WtActivityAddPatientEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityAddPatientEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The addView call below does the attaching. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.wt_activity_add_patient_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityAddPatientEditBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id, which is reported below.
    int id;
    // Lookups run in the order of the id names. When several views are absent, the earliest one is
    // reported: if name and phone are both missing, the addBtn, age and label lookups pass, name
    // fails first, and the message names wt_act_add_patient_edit_name.
    missingId: {
      id = R.id.act_add_patient_edit_add_btn;
      TextView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.wt_act_add_patient_edit_age;
      EditText age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.wt_act_add_patient_edit_label;
      TagFlowLayout label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.wt_act_add_patient_edit_label_all;
      ImageView labelAll = ViewBindings.findChildViewById(rootView, id);
      if (labelAll == null) {
        break missingId;
      }

      id = R.id.wt_act_add_patient_edit_name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.wt_act_add_patient_edit_phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.wt_act_add_patient_edit_sex_0_btn;
      TextView sex0Btn = ViewBindings.findChildViewById(rootView, id);
      if (sex0Btn == null) {
        break missingId;
      }

      id = R.id.wt_act_add_patient_edit_sex_1_btn;
      TextView sex1Btn = ViewBindings.findChildViewById(rootView, id);
      if (sex1Btn == null) {
        break missingId;
      }

      id = R.id.wt_act_add_patient_title_bar;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new WtActivityAddPatientEditBinding((LinearLayout) rootView, addBtn, age, label,
          labelAll, name, phone, sex0Btn, sex1Btn, titleBar);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message shows
    // the layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
