/*
 * Wraps the patient search layout and holds references to its text label, search field, label row
 * with its name text and clear image, history view and result view. The inflate methods inflate
 * the layout and hand the root to bind, and an already inflated root can go to bind directly. bind
 * resolves the seven ids in sequence and constructs the binding only when each one is found. The
 * first id that is not found stops the sequence and is named in a NullPointerException.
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

import com.aldavik.working.R;
import com.aldavik.working.mvp.ui.view.PatientsSearchResultView;
import com.aldavik.working.mvp.ui.view.SearchPatientHistoryView;

public final class WtActivitySearchPatientBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView benText;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final LinearLayout editLabel;

  @NonNull
  public final TextView editLabelName;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final SearchPatientHistoryView searchHistory;

  @NonNull
  public final PatientsSearchResultView resultView;

  /**
   * Assigns each argument unchanged; the NonNull annotations are not checked at runtime, so a null
   * passed here is stored as is.
   */
  public WtActivitySearchPatientBinding(@NonNull LinearLayout rootView, @NonNull TextView benText,
      @NonNull EditText searchEdit, @NonNull LinearLayout editLabel,
      @NonNull TextView editLabelName, @NonNull ImageView clearButton,
      @NonNull SearchPatientHistoryView searchHistory,
      @NonNull PatientsSearchResultView resultView) {
    this.rootView = rootView;
    this.benText = benText;
    this.searchEdit = searchEdit;
    this.editLabel = editLabel;
    this.editLabelName = editLabelName;
    this.clearButton = clearButton;
    this.searchHistory = searchHistory;
    this.resultView = resultView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivitySearchPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivitySearchPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachment is false; when attachToParent is
    // true the root is added afterwards, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.wt_activity_search_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivitySearchPatientBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Order matters for the error: if both the search field and the result view are missing, the
      // search field id is the one reported.
      id = R.id.wt_act_search_patient_ben;
      TextView benText = ViewBindings.findChildViewById(rootView, id);
      if (benText == null) {
        break missingId;
      }

      id = R.id.wt_act_search_patient_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.wt_act_search_patient_edit_label;
      LinearLayout editLabel = ViewBindings.findChildViewById(rootView, id);
      if (editLabel == null) {
        break missingId;
      }

      id = R.id.wt_act_search_patient_edit_label_name;
      TextView editLabelName = ViewBindings.findChildViewById(rootView, id);
      if (editLabelName == null) {
        break missingId;
      }

      id = R.id.wt_act_search_patient_edit_label_x;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // The history and result views are looked up by their declared types, so a view with either
      // id but a different class would not match the declared type.
      id = R.id.wt_act_search_patient_history;
      SearchPatientHistoryView searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.wt_act_search_patient_result_view;
      PatientsSearchResultView resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      // Runs only after all seven children were found; the root must be a LinearLayout or the cast
      // throws.
      return new WtActivitySearchPatientBinding((LinearLayout) rootView, benText, searchEdit,
          editLabel, editLabelName, clearButton, searchHistory, resultView);
    }
    // Only reachable through a break, so id is the id of the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
