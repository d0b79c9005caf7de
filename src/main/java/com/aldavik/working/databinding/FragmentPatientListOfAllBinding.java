/*
 * Binds the fragment_patient_list_of_all layout to typed fields: a ConstraintLayout root holding a
 * RecyclerView and a SmartRefreshLayout. Both inflate overloads create the view tree and pass it
 * to bind. bind looks each child up by id in a fixed order, then either builds the binding or
 * throws naming the first view it could not find.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPatientListOfAllBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPatient;

  @NonNull
  public final SmartRefreshLayout srlPatient;

  /**
   * Only assigns the given views to fields and checks nothing; bind is the path that ensures each
   * view was actually found.
   */
  public FragmentPatientListOfAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPatient, @NonNull SmartRefreshLayout srlPatient) {
    this.rootView = rootView;
    this.rvPatient = rvPatient;
    this.srlPatient = srlPatient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientListOfAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientListOfAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout params, and attaching happens
    // on the next lines. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_patient_list_of_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientListOfAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // rv_patient is checked first, so when both children are absent the exception names
      // rv_patient.
      id = R.id.rv_patient;
      RecyclerView rvPatient = ViewBindings.findChildViewById(rootView, id);
      if (rvPatient == null) {
        break missingId;
      }

      id = R.id.srl_patient;
      SmartRefreshLayout srlPatient = ViewBindings.findChildViewById(rootView, id);
      if (srlPatient == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentPatientListOfAllBinding((ConstraintLayout) rootView, rvPatient,
          srlPatient);
    }
    // id still holds the last id tried. For example, it is srl_patient when the RecyclerView was
    // found but the refresh layout was not. getResourceName turns that number into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
