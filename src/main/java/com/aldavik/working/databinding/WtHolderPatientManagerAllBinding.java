/*
 * Binds the wt_holder_patient_manager_all layout: a LinearLayout root containing a btnAll
 * container and two text views, tvLate and tvNum. inflate creates the view tree detached, attaches
 * it to the parent only on request, and passes it to bind. bind requires all three children and
 * otherwise throws NullPointerException with the missing id's name.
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

public final class WtHolderPatientManagerAllBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAll;

  @NonNull
  public final TextView tvLate;

  @NonNull
  public final TextView tvNum;

  public WtHolderPatientManagerAllBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAll, @NonNull TextView tvLate, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.tvLate = tvLate;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderPatientManagerAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderPatientManagerAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wt_holder_patient_manager_all, parent, false);
    // A null parent with attachToParent set to true ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderPatientManagerAllBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btnAll, tvLate, tvNum. id tracks the current lookup, so the error names the
    // first id missing in that order.
    missingId: {
      id = R.id.wt_holder_patient_manager_btn_all;
      LinearLayout btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.wt_holder_patient_manager_tv_late;
      TextView tvLate = ViewBindings.findChildViewById(rootView, id);
      if (tvLate == null) {
        break missingId;
      }

      id = R.id.wt_holder_patient_manager_tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WtHolderPatientManagerAllBinding((LinearLayout) rootView, btnAll, tvLate, tvNum);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
