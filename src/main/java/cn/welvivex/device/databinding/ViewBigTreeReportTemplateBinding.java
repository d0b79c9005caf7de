/*
 * Binds the view_big_tree_report_template layout to typed fields for a report: inflate() builds
 * the view tree from the layout resource and passes its root to bind(), which looks up eighteen
 * child views by ID in a fixed order and stops at the first one it cannot find. On success the
 * returned object holds the FrameLayout root, a plain View named line, the RecyclerView rv and
 * sixteen TextViews, all final and non-null, so callers fill in the report through fields. bind()
 * also accepts a tree inflated elsewhere, provided its root is a FrameLayout that contains every
 * ID.
 */
package cn.welvivex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.device.R;

public final class ViewBigTreeReportTemplateBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout; getRoot() returns it with that narrower type, so callers
   * need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvChecker;

  @NonNull
  public final TextView tvDiagnosis;

  @NonNull
  public final TextView tvDoctor;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHealthNotice;

  @NonNull
  public final TextView tvInspectTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvReportTime;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final TextView tvReviewer;

  @NonNull
  public final TextView tvSampleModel;

  @NonNull
  public final TextView tvSampleNo;

  @NonNull
  public final TextView tvStatement;

  @NonNull
  public final TextView tvVisitNo;

  /**
   * Only bind() calls this, after each of the eighteen lookups has returned a view, so no field is
   * ever null.
   */
  private ViewBigTreeReportTemplateBinding(@NonNull FrameLayout rootView, @NonNull View line,
      @NonNull RecyclerView rv, @NonNull TextView tvAge, @NonNull TextView tvChecker,
      @NonNull TextView tvDiagnosis, @NonNull TextView tvDoctor, @NonNull TextView tvGender,
      @NonNull TextView tvHealthNotice, @NonNull TextView tvInspectTime, @NonNull TextView tvName,
      @NonNull TextView tvProjectName, @NonNull TextView tvReportTime,
      @NonNull TextView tvReportTitle, @NonNull TextView tvReviewer, @NonNull TextView tvSampleModel,
      @NonNull TextView tvSampleNo, @NonNull TextView tvStatement, @NonNull TextView tvVisitNo) {
    this.rootView = rootView;
    this.line = line;
    this.rv = rv;
    this.tvAge = tvAge;
    this.tvChecker = tvChecker;
    this.tvDiagnosis = tvDiagnosis;
    this.tvDoctor = tvDoctor;
    this.tvGender = tvGender;
    this.tvHealthNotice = tvHealthNotice;
    this.tvInspectTime = tvInspectTime;
    this.tvName = tvName;
    this.tvProjectName = tvProjectName;
    this.tvReportTime = tvReportTime;
    this.tvReportTitle = tvReportTitle;
    this.tvReviewer = tvReviewer;
    this.tvSampleModel = tvSampleModel;
    this.tvSampleNo = tvSampleNo;
    this.tvStatement = tvStatement;
    this.tvVisitNo = tvVisitNo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBigTreeReportTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller adds it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBigTreeReportTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the template's own root, which bind() needs;
    // passing true would make the inflater return parent instead.
    View root = inflater.inflate(R.layout.view_big_tree_report_template, parent, false);
    // A true attachToParent requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBigTreeReportTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the
    // exception below with id set to the view that failed.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_checker;
      TextView tvChecker = ViewBindings.findChildViewById(rootView, id);
      if (tvChecker == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis;
      TextView tvDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_doctor;
      TextView tvDoctor = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctor == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      // This ID is written in camel case, unlike the snake_case IDs around it, so searching the
      // layout for tv_health_notice will not find it.
      id = R.id.tvHealthNotice;
      TextView tvHealthNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthNotice == null) {
        break missingId;
      }

      id = R.id.tv_inspect_time;
      TextView tvInspectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInspectTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_project_name;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_report_time;
      TextView tvReportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTime == null) {
        break missingId;
      }

      id = R.id.tv_report_title;
      TextView tvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_reviewer;
      TextView tvReviewer = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewer == null) {
        break missingId;
      }

      id = R.id.tv_sample_model;
      TextView tvSampleModel = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleModel == null) {
        break missingId;
      }

      id = R.id.tv_sample_no;
      TextView tvSampleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleNo == null) {
        break missingId;
      }

      id = R.id.tv_statement;
      TextView tvStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvStatement == null) {
        break missingId;
      }

      id = R.id.tv_visit_no;
      TextView tvVisitNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitNo == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here even when every child was found.
      return new ViewBigTreeReportTemplateBinding((FrameLayout) rootView, line, rv, tvAge,
          tvChecker, tvDiagnosis, tvDoctor, tvGender, tvHealthNotice, tvInspectTime, tvName,
          tvProjectName, tvReportTime, tvReportTitle, tvReviewer, tvSampleModel, tvSampleNo,
          tvStatement, tvVisitNo);
    }
    // Lookups run in declaration order, so only the first missing ID is reported: if tv_age and
    // tv_visit_no are both absent, the message names tv_age in its full resource form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
