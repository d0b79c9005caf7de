/*
 * Binds the wt_activity_patient_data layout: inflate builds the tree, and bind resolves eight
 * child views by id into final fields beside the LinearLayout root. Four of the views are
 * EditText, three are TextView and one is a TitleTextBarView. The binding reads no input and sets
 * no listeners; it only hands these references to its user. The first id not found ends binding
 * with an exception that names it, so a returned object has all eight fields set.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

public final class WtActivityPatientDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from R.id.act_add_patient_data_save_btn, not from an id with the wt_act_patient_data
   * prefix, so a missing-view message for this field names that id.
   */
  @NonNull
  public final TextView addPatientDataSaveBtn;

  @NonNull
  public final EditText wtActPatientDataAge;

  @NonNull
  public final EditText wtActPatientDataName;

  @NonNull
  public final EditText wtActPatientDataPhone;

  @NonNull
  public final TextView wtActPatientDataSex0Btn;

  @NonNull
  public final TextView wtActPatientDataSex1Btn;

  @NonNull
  public final TitleTextBarView wtActPatientDataTitleBar;

  @NonNull
  public final EditText wtActPatientDataWxName;

  public WtActivityPatientDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addPatientDataSaveBtn, @NonNull EditText wtActPatientDataAge,
      @NonNull EditText wtActPatientDataName, @NonNull EditText wtActPatientDataPhone,
      @NonNull TextView wtActPatientDataSex0Btn, @NonNull TextView wtActPatientDataSex1Btn,
      @NonNull TitleTextBarView wtActPatientDataTitleBar, @NonNull EditText wtActPatientDataWxName) {
    this.rootView = rootView;
    this.addPatientDataSaveBtn = addPatientDataSaveBtn;
    this.wtActPatientDataAge = wtActPatientDataAge;
    this.wtActPatientDataName = wtActPatientDataName;
    this.wtActPatientDataPhone = wtActPatientDataPhone;
    this.wtActPatientDataSex0Btn = wtActPatientDataSex0Btn;
    this.wtActPatientDataSex1Btn = wtActPatientDataSex1Btn;
    this.wtActPatientDataTitleBar = wtActPatientDataTitleBar;
    this.wtActPatientDataWxName = wtActPatientDataWxName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityPatientDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityPatientDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the root comes back for bind; the flag below decides whether it is
    // added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.wt_activity_patient_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityPatientDataBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path can tell which one failed.
    int id;
    missingId: {
      // Searched first, so when this view is missing the message names
      // act_add_patient_data_save_btn even if later views are missing too.
      id = R.id.act_add_patient_data_save_btn;
      TextView addPatientDataSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPatientDataSaveBtn == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_data_age;
      EditText wtActPatientDataAge = ViewBindings.findChildViewById(rootView, id);
      if (wtActPatientDataAge == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_data_name;
      EditText wtActPatientDataName = ViewBindings.findChildViewById(rootView, id);
      if (wtActPatientDataName == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_data_phone;
      EditText wtActPatientDataPhone = ViewBindings.findChildViewById(rootView, id);
      if (wtActPatientDataPhone == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_data_sex_0_btn;
      TextView wtActPatientDataSex0Btn = ViewBindings.findChildViewById(rootView, id);
      if (wtActPatientDataSex0Btn == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_data_sex_1_btn;
      TextView wtActPatientDataSex1Btn = ViewBindings.findChildViewById(rootView, id);
      if (wtActPatientDataSex1Btn == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_data_title_bar;
      TitleTextBarView wtActPatientDataTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (wtActPatientDataTitleBar == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_data_wx_name;
      EditText wtActPatientDataWxName = ViewBindings.findChildViewById(rootView, id);
      if (wtActPatientDataWxName == null) {
        break missingId;
      }

      // Argument order must match the constructor; the three TextViews and the four EditTexts
      // share types, so a swap would compile and bind the wrong views.
      return new WtActivityPatientDataBinding((LinearLayout) rootView, addPatientDataSaveBtn,
          wtActPatientDataAge, wtActPatientDataName, wtActPatientDataPhone, wtActPatientDataSex0Btn,
          wtActPatientDataSex1Btn, wtActPatientDataTitleBar, wtActPatientDataWxName);
    }
    // The resource name of the failed id makes the message point at the view in the layout file
    // rather than at a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
