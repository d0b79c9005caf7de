/*
 * Holds typed references to the views of the activity_big_tree_report_detail layout, built either
 * by inflating that layout or by binding a view tree that is already inflated. The one-argument
 * inflate delegates to the three-argument one. That overload inflates without attaching, adds the
 * root to the parent only on request, and then hands the root to bind. bind looks up each of the
 * seventeen required children by id in a fixed order and constructs the instance only when all of
 * them are found. Otherwise it throws, naming the first id it could not find.
 */
package cn.welvivex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.device.R;

import com.aldavik.base.mvvm.widget.ShapeTextView;
import com.aldavik.base.mvvm.widget.TitleBar;

public final class ActivityBigTreeReportDetailBinding implements ViewBinding {
  /**
   * The root of the bound tree. It is kept private and exposed only through getRoot, and bind
   * casts it to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id ll_check_info. Like every public field here, it is non-null once
   * construction succeeds, because bind never builds an instance while any lookup has failed.
   */
  @NonNull
  public final LinearLayout llCheckInfo;

  /**
   * Found under rv_check_result. The binding only stores the reference and configures nothing on
   * the list.
   */
  @NonNull
  public final RecyclerView rvCheckResult;

  /**
   * Both ShapeTextView fields use the project's own widget type and are looked up with the
   * stv_printer and stv_save ids.
   */
  @NonNull
  public final ShapeTextView stvPrinter;

  @NonNull
  public final ShapeTextView stvSave;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAgePrefix;

  @NonNull
  public final TextView tvBlood;

  @NonNull
  public final TextView tvCheckDoctor;

  @NonNull
  public final TextView tvCheckItem;

  @NonNull
  public final TextView tvCheckMechanism;

  @NonNull
  public final TextView tvChecklistNo;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderPrefix;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNamePrefix;

  @NonNull
  public final TextView tvReportTime;

  /**
   * The constructor is private, so instances come only from bind, which guarantees every argument
   * was found beneath rootView.
   */
  private ActivityBigTreeReportDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCheckInfo, @NonNull RecyclerView rvCheckResult,
      @NonNull ShapeTextView stvPrinter, @NonNull ShapeTextView stvSave,
      @NonNull TitleBar titleBar, @NonNull TextView tvAge, @NonNull TextView tvAgePrefix,
      @NonNull TextView tvBlood, @NonNull TextView tvCheckDoctor, @NonNull TextView tvCheckItem,
      @NonNull TextView tvCheckMechanism, @NonNull TextView tvChecklistNo,
      @NonNull TextView tvGender, @NonNull TextView tvGenderPrefix, @NonNull TextView tvName,
      @NonNull TextView tvNamePrefix, @NonNull TextView tvReportTime) {
    this.rootView = rootView;
    this.llCheckInfo = llCheckInfo;
    this.rvCheckResult = rvCheckResult;
    this.stvPrinter = stvPrinter;
    this.stvSave = stvSave;
    this.titleBar = titleBar;
    this.tvAge = tvAge;
    this.tvAgePrefix = tvAgePrefix;
    this.tvBlood = tvBlood;
    this.tvCheckDoctor = tvCheckDoctor;
    this.tvCheckItem = tvCheckItem;
    this.tvCheckMechanism = tvCheckMechanism;
    this.tvChecklistNo = tvChecklistNo;
    this.tvGender = tvGender;
    this.tvGenderPrefix = tvGenderPrefix;
    this.tvName = tvName;
    this.tvNamePrefix = tvNamePrefix;
    this.tvReportTime = tvReportTime;
  }

  /**
   * Returns the same root that was passed to the constructor, typed as ConstraintLayout as a
   * narrower return type than the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * container.
   */
  @NonNull
  public static ActivityBigTreeReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static ActivityBigTreeReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachment makes inflate return the inflated root itself rather than the
    // parent, which is the view bind needs. Passing parent still lets its layout params apply to
    // the root.
    View root = inflater.inflate(R.layout.activity_big_tree_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attachment happens before bind, a missing-view failure still leaves the root added
    // to parent.
    return bind(root);
  }

  /**
   * Fails fast with a NullPointerException instead of returning a partially filled binding.
   */
  @NonNull
  public static ActivityBigTreeReportDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and reaches
    // the throw below with id still set to the view that was not found.
    missingId: {
      // Lookups run in field order, so the error always names the first missing view. For example,
      // if ll_check_info is found but rv_check_result is not, the message reports rv_check_result
      // even when later views are also absent.
      id = R.id.ll_check_info;
      LinearLayout llCheckInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCheckInfo == null) {
        break missingId;
      }

      id = R.id.rv_check_result;
      RecyclerView rvCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckResult == null) {
        break missingId;
      }

      id = R.id.stv_printer;
      ShapeTextView stvPrinter = ViewBindings.findChildViewById(rootView, id);
      if (stvPrinter == null) {
        break missingId;
      }

      id = R.id.stv_save;
      ShapeTextView stvSave = ViewBindings.findChildViewById(rootView, id);
      if (stvSave == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_age_prefix;
      TextView tvAgePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvAgePrefix == null) {
        break missingId;
      }

      // This lookup uses the camel-case id tvBlood, while its neighbours use snake-case ids. The R
      // reference here must match whatever id the layout declares.
      id = R.id.tvBlood;
      TextView tvBlood = ViewBindings.findChildViewById(rootView, id);
      if (tvBlood == null) {
        break missingId;
      }

      id = R.id.tv_check_doctor;
      TextView tvCheckDoctor = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDoctor == null) {
        break missingId;
      }

      id = R.id.tv_check_item;
      TextView tvCheckItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckItem == null) {
        break missingId;
      }

      id = R.id.tv_check_mechanism;
      TextView tvCheckMechanism = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckMechanism == null) {
        break missingId;
      }

      id = R.id.tv_checklist_no;
      TextView tvChecklistNo = ViewBindings.findChildViewById(rootView, id);
      if (tvChecklistNo == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_prefix;
      TextView tvGenderPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderPrefix == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_prefix;
      TextView tvNamePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePrefix == null) {
        break missingId;
      }

      id = R.id.tv_report_time;
      TextView tvReportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when every child is present.
      return new ActivityBigTreeReportDetailBinding((ConstraintLayout) rootView, llCheckInfo,
          rvCheckResult, stvPrinter, stvSave, titleBar, tvAge, tvAgePrefix, tvBlood, tvCheckDoctor,
          tvCheckItem, tvCheckMechanism, tvChecklistNo, tvGender, tvGenderPrefix, tvName,
          tvNamePrefix, tvReportTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
