/*
 * Binds the add-medical-record layout to fourteen typed fields, covering the image-adding
 * controls, the chief, diagnosis, revisit and treatment rows with their value views and
 * containers, a save button and a title bar. inflate builds
 * R.layout.wt_activity_add_medical_record and hands the root to bind. bind resolves the thirteen
 * child IDs one at a time in a fixed order, stopping at the first that is absent. The resulting
 * object holds only references to views inside that one tree. It stays valid as long as the tree
 * does, and getRoot returns the LinearLayout the tree hangs from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

public final class WtActivityAddMedicalRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addImg;

  @NonNull
  public final RecyclerView addImgRecycler;

  @NonNull
  public final TextView chief;

  @NonNull
  public final LinearLayout chiefLayout;

  @NonNull
  public final TextView diagnosis;

  @NonNull
  public final LinearLayout diagnosisLayout;

  @NonNull
  public final TextView revisitDate;

  @NonNull
  public final ImageView revisitDateHelp;

  @NonNull
  public final LinearLayout revisitDateLayout;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TitleTextBarView titleBar;

  @NonNull
  public final TextView treatDate;

  @NonNull
  public final LinearLayout treatDateLayout;

  /**
   * Parameters follow bind's lookup order. Several adjacent parameters share a type (TextView
   * followed by LinearLayout, for example), so swapping two of them still compiles but wires the
   * wrong view to a field.
   */
  public WtActivityAddMedicalRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addImg, @NonNull RecyclerView addImgRecycler, @NonNull TextView chief,
      @NonNull LinearLayout chiefLayout, @NonNull TextView diagnosis,
      @NonNull LinearLayout diagnosisLayout, @NonNull TextView revisitDate,
      @NonNull ImageView revisitDateHelp, @NonNull LinearLayout revisitDateLayout,
      @NonNull TextView saveBtn, @NonNull TitleTextBarView titleBar, @NonNull TextView treatDate,
      @NonNull LinearLayout treatDateLayout) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.addImgRecycler = addImgRecycler;
    this.chief = chief;
    this.chiefLayout = chiefLayout;
    this.diagnosis = diagnosis;
    this.diagnosisLayout = diagnosisLayout;
    this.revisitDate = revisitDate;
    this.revisitDateHelp = revisitDateHelp;
    this.revisitDateLayout = revisitDateLayout;
    this.saveBtn = saveBtn;
    this.titleBar = titleBar;
    this.treatDate = treatDate;
    this.treatDateLayout = treatDateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityAddMedicalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, and the caller must
    // attach it, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityAddMedicalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of this call so that root is always the inflated layout; with
    // attachToParent true, parent must be non-null or the addView below throws.
    View root = inflater.inflate(R.layout.wt_activity_add_medical_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityAddMedicalRecordBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and falls through to the exception,
    // with id left at the ID of the view that failed.
    missingId: {
      id = R.id.wt_act_add_mr_add_img;
      // The view found here is typed by the variable it is assigned to. If a view with this ID
      // exists but is not an ImageView, a ClassCastException is thrown here rather than the
      // missing-view error.
      ImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.wt_act_add_mr_add_img_recycler;
      // The RecyclerView is only located here; setting its adapter and layout manager is left to
      // whoever uses the binding.
      RecyclerView addImgRecycler = ViewBindings.findChildViewById(rootView, id);
      if (addImgRecycler == null) {
        break missingId;
      }

      id = R.id.wt_act_add_mr_chief;
      TextView chief = ViewBindings.findChildViewById(rootView, id);
      if (chief == null) {
        break missingId;
      }

      id = R.id.wt_act_add_mr_chief_layout;
      // Each row is looked up both as its value TextView and as its container LinearLayout, and
      // both must exist. Losing just the container makes bind throw even when the value view is
      // present.
      LinearLayout chiefLayout = ViewBindings.findChildViewById(rootView, id);
      if (chiefLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_add_mr_diagnosis;
      TextView diagnosis = ViewBindings.findChildViewById(rootView, id);
      if (diagnosis == null) {
        break missingId;
      }

      id = R.id.wt_act_add_mr_diagnosis_layout;
      LinearLayout diagnosisLayout = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_add_mr_revisit_date;
      TextView revisitDate = ViewBindings.findChildViewById(rootView, id);
      if (revisitDate == null) {
        break missingId;
      }

      id = R.id.wt_act_add_mr_revisit_date_help;
      // The revisit row has a third required view, this help icon, which the other rows do not
      // have.
      ImageView revisitDateHelp = ViewBindings.findChildViewById(rootView, id);
      if (revisitDateHelp == null) {
        break missingId;
      }

      id = R.id.wt_act_add_mr_revisit_date_layout;
      LinearLayout revisitDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (revisitDateLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_add_mr_save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.wt_act_add_mr_title_bar;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wt_act_add_mr_treat_date;
      TextView treatDate = ViewBindings.findChildViewById(rootView, id);
      if (treatDate == null) {
        break missingId;
      }

      id = R.id.wt_act_add_mr_treat_date_layout;
      LinearLayout treatDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (treatDateLayout == null) {
        break missingId;
      }

      // Reached only once all thirteen lookups are non-null. The root itself is cast to
      // LinearLayout, so a layout whose root is another type throws here.
      return new WtActivityAddMedicalRecordBinding((LinearLayout) rootView, addImg, addImgRecycler,
          chief, chiefLayout, diagnosis, diagnosisLayout, revisitDate, revisitDateHelp,
          revisitDateLayout, saveBtn, titleBar, treatDate, treatDateLayout);
    }
    // Builds the message from the resource name of the ID left in id. For example, if only the
    // treat-date container is absent, the message ends with the entry name for
    // wt_act_add_mr_treat_date_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
