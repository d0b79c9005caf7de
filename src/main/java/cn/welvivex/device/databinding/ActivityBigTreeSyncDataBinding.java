/*
 * Binds the activity_big_tree_sync_data layout. It holds twelve child views in final fields next
 * to the private root, including a nested ConstraintLayout and a ShapeTextView under
 * tv_cancel_sync. Either inflate overload leads to bind, which resolves each id in a fixed order
 * and builds the instance only when every one resolves. A missing view ends the lookup at that
 * point and raises a NullPointerException carrying the resource name of that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.device.R;

import com.aldavik.base.mvvm.widget.ShapeTextView;
import com.aldavik.base.mvvm.widget.TitleBar;

public final class ActivityBigTreeSyncDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clContent is a ConstraintLayout nested inside the root and is distinct from the private
   * rootView, even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout llCheckInfo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAgePrefix;

  /**
   * Despite its tv prefix, this field is typed as ShapeTextView, matching the class bind expects
   * under tv_cancel_sync.
   */
  @NonNull
  public final ShapeTextView tvCancelSync;

  @NonNull
  public final TextView tvCheckItem;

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

  /**
   * The constructor is private; only bind calls it, and only after all twelve lookups succeed.
   */
  private ActivityBigTreeSyncDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull LinearLayout llCheckInfo,
      @NonNull TitleBar titleBar, @NonNull TextView tvAge, @NonNull TextView tvAgePrefix,
      @NonNull ShapeTextView tvCancelSync, @NonNull TextView tvCheckItem,
      @NonNull TextView tvChecklistNo, @NonNull TextView tvGender,
      @NonNull TextView tvGenderPrefix, @NonNull TextView tvName, @NonNull TextView tvNamePrefix) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.llCheckInfo = llCheckInfo;
    this.titleBar = titleBar;
    this.tvAge = tvAge;
    this.tvAgePrefix = tvAgePrefix;
    this.tvCancelSync = tvCancelSync;
    this.tvCheckItem = tvCheckItem;
    this.tvChecklistNo = tvChecklistNo;
    this.tvGender = tvGender;
    this.tvGenderPrefix = tvGenderPrefix;
    this.tvName = tvName;
    this.tvNamePrefix = tvNamePrefix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outermost ConstraintLayout, not the nested clContent.
    return rootView;
  }

  @NonNull
  public static ActivityBigTreeSyncDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the result is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigTreeSyncDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and is done explicitly afterwards, so the inflated view, not
    // the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_big_tree_sync_data, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigTreeSyncDataBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any null lookup breaks out of this block to the throw, leaving id at the view that failed.
    missingId: {
      // clContent is checked first, so if the layout lacks it, the error names clContent
      // regardless of which other views are missing.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ll_check_info;
      LinearLayout llCheckInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCheckInfo == null) {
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

      // The generic findChildViewById returns the type the variable declares, so a view of an
      // unrelated class under this id fails at this assignment.
      id = R.id.tv_cancel_sync;
      ShapeTextView tvCancelSync = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSync == null) {
        break missingId;
      }

      id = R.id.tv_check_item;
      TextView tvCheckItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckItem == null) {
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

      // The root cast assumes a ConstraintLayout root; any other type raises ClassCastException
      // here.
      return new ActivityBigTreeSyncDataBinding((ConstraintLayout) rootView, clContent, llCheckInfo,
          titleBar, tvAge, tvAgePrefix, tvCancelSync, tvCheckItem, tvChecklistNo, tvGender,
          tvGenderPrefix, tvName, tvNamePrefix);
    }
    // getResourceName converts the int id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
