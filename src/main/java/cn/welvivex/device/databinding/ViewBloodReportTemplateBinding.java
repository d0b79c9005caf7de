/*
 * Binds the view_blood_report_template layout to typed fields for a report that includes a line
 * chart: inflate() builds the view tree and hands its root to bind(), which resolves eighteen
 * child views by ID one after another and aborts at the first that is absent. The returned object
 * keeps the FrameLayout root, an MPAndroidChart LineChart, a plain View named line, the
 * RecyclerView rv and fifteen TextViews, all final and non-null. Compared with the big-tree
 * template binding, it adds chart and has no tvHealthNotice field.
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

import com.github.mikephil.charting.charts.LineChart;

public final class ViewBloodReportTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by findChildViewById typed as LineChart, so the view under R.id.chart in the layout must
   * be a LineChart or a subclass, or the assignment in bind() fails with ClassCastException.
   */
  @NonNull
  public final LineChart chart;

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
   * Reached only from bind() once all eighteen lookups have succeeded; the argument order must
   * match the field list, since most parameters share the TextView type and a swap would still
   * compile.
   */
  private ViewBloodReportTemplateBinding(@NonNull FrameLayout rootView, @NonNull LineChart chart,
      @NonNull View line, @NonNull RecyclerView rv, @NonNull TextView tvAge,
      @NonNull TextView tvChecker, @NonNull TextView tvDiagnosis, @NonNull TextView tvDoctor,
      @NonNull TextView tvGender, @NonNull TextView tvInspectTime, @NonNull TextView tvName,
      @NonNull TextView tvProjectName, @NonNull TextView tvReportTime,
      @NonNull TextView tvReportTitle, @NonNull TextView tvReviewer, @NonNull TextView tvSampleModel,
      @NonNull TextView tvSampleNo, @NonNull TextView tvStatement, @NonNull TextView tvVisitNo) {
    this.rootView = rootView;
    this.chart = chart;
    this.line = line;
    this.rv = rv;
    this.tvAge = tvAge;
    this.tvChecker = tvChecker;
    this.tvDiagnosis = tvDiagnosis;
    this.tvDoctor = tvDoctor;
    this.tvGender = tvGender;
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
  public static ViewBloodReportTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBloodReportTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the call returns the template root that bind() expects, not
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.view_blood_report_template, parent, false);
    // Callers passing true must also pass a parent; with null, addView would be invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBloodReportTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break leaves this block before the return, so control falls to the exception with id
    // naming the lookup that failed.
    missingId: {
      // chart is looked up first, so a layout lacking both the chart and any TextView ID reports
      // the chart.
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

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

      // The cast requires the root passed to bind() to be a FrameLayout; another root type throws
      // ClassCastException after all lookups pass.
      return new ViewBloodReportTemplateBinding((FrameLayout) rootView, chart, line, rv, tvAge,
          tvChecker, tvDiagnosis, tvDoctor, tvGender, tvInspectTime, tvName, tvProjectName,
          tvReportTime, tvReportTitle, tvReviewer, tvSampleModel, tvSampleNo, tvStatement,
          tvVisitNo);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so when only
    // tv_visit_no is missing, the message ends with the full resource name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
