/*
 * Binds the wt_act_add_patient_res layout to final fields: a LinearLayout root with two TextViews
 * and a TitleTextBarView. Both inflate overloads end in bind. bind finds the three children by id
 * in a fixed order and either constructs the binding or throws a NullPointerException naming the
 * first missing id.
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

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

public final class WtActAddPatientResBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView wtActAddPatientResAdd;

  @NonNull
  public final TextView wtActAddPatientResDes;

  @NonNull
  public final TitleTextBarView wtActAddPatientResTitleBar;

  /**
   * Plain field assignment with no validation; views passed here are taken as given.
   */
  public WtActAddPatientResBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wtActAddPatientResAdd, @NonNull TextView wtActAddPatientResDes,
      @NonNull TitleTextBarView wtActAddPatientResTitleBar) {
    this.rootView = rootView;
    this.wtActAddPatientResAdd = wtActAddPatientResAdd;
    this.wtActAddPatientResDes = wtActAddPatientResDes;
    this.wtActAddPatientResTitleBar = wtActAddPatientResTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActAddPatientResBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActAddPatientResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so adding the root to the parent is done only by the
    // branch below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.wt_act_add_patient_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActAddPatientResBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order add, des, title bar. If add and des are found but the title bar is
      // not, id ends as wt_act_add_patient_res_title_bar and that name is reported.
      id = R.id.wt_act_add_patient_res_add;
      TextView wtActAddPatientResAdd = ViewBindings.findChildViewById(rootView, id);
      if (wtActAddPatientResAdd == null) {
        break missingId;
      }

      id = R.id.wt_act_add_patient_res_des;
      TextView wtActAddPatientResDes = ViewBindings.findChildViewById(rootView, id);
      if (wtActAddPatientResDes == null) {
        break missingId;
      }

      id = R.id.wt_act_add_patient_res_title_bar;
      TitleTextBarView wtActAddPatientResTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (wtActAddPatientResTitleBar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new WtActAddPatientResBinding((LinearLayout) rootView, wtActAddPatientResAdd,
          wtActAddPatientResDes, wtActAddPatientResTitleBar);
    }
    // getResourceName maps the last id tried back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
