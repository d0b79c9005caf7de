/*
 * Binds the wt_act_patient_setting layout to typed fields: a LinearLayout root with an ImageView,
 * a FrameLayout and a TitleTextBarView. Both inflate overloads end in bind. bind looks the three
 * children up by id in a fixed order and either returns the binding or throws a
 * NullPointerException that names the first missing id.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

public final class WtActPatientSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView wtActPatientSettingBlack;

  /**
   * A FrameLayout found through wt_act_patient_setting_im, stored as given.
   */
  @NonNull
  public final FrameLayout wtActPatientSettingIm;

  @NonNull
  public final TitleTextBarView wtActPatientSettingTitleBar;

  /**
   * Assigns fields without checks; only bind guarantees the views came from a successful lookup.
   */
  public WtActPatientSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView wtActPatientSettingBlack, @NonNull FrameLayout wtActPatientSettingIm,
      @NonNull TitleTextBarView wtActPatientSettingTitleBar) {
    this.rootView = rootView;
    this.wtActPatientSettingBlack = wtActPatientSettingBlack;
    this.wtActPatientSettingIm = wtActPatientSettingIm;
    this.wtActPatientSettingTitleBar = wtActPatientSettingTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActPatientSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActPatientSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent contributes only layout params, and
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.wt_act_patient_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActPatientSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order black, im, title bar. If only the title bar is missing, id ends as
      // wt_act_patient_setting_title_bar and that name appears in the exception.
      id = R.id.wt_act_patient_setting_black;
      ImageView wtActPatientSettingBlack = ViewBindings.findChildViewById(rootView, id);
      if (wtActPatientSettingBlack == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_setting_im;
      FrameLayout wtActPatientSettingIm = ViewBindings.findChildViewById(rootView, id);
      if (wtActPatientSettingIm == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_setting_title_bar;
      TitleTextBarView wtActPatientSettingTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (wtActPatientSettingTitleBar == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast needs a LinearLayout root.
      return new WtActPatientSettingBinding((LinearLayout) rootView, wtActPatientSettingBlack,
          wtActPatientSettingIm, wtActPatientSettingTitleBar);
    }
    // The numeric id of the failed lookup is turned into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
