/*
 * Binds the item_college_ver_item layout: a LinearLayout root holding one ImageView and four
 * TextViews, with each TextView held in its own field. inflate creates the view tree and passes it
 * to bind. bind resolves each child id in a fixed order and stops at the first one it cannot find,
 * so the constructor only runs once all five views exist.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class ItemCollegeVerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollegeClass;

  @NonNull
  public final TextView tvCAction;

  @NonNull
  public final TextView tvCDate;

  @NonNull
  public final TextView tvCName;

  @NonNull
  public final TextView tvCSubject;

  public ItemCollegeVerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCollegeClass, @NonNull TextView tvCAction, @NonNull TextView tvCDate,
      @NonNull TextView tvCName, @NonNull TextView tvCSubject) {
    this.rootView = rootView;
    this.ivCollegeClass = ivCollegeClass;
    this.tvCAction = tvCAction;
    this.tvCDate = tvCDate;
    this.tvCName = tvCName;
    this.tvCSubject = tvCSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollegeVerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollegeVerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; with attachToParent true a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_college_ver_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollegeVerItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_collegeClass, tv_cAction, tv_cDate, tv_cName, tv_cSubject. If
    // both tv_cDate and tv_cName are absent, only tv_cDate is reported, because the block is left
    // at the first gap.
    missingId: {
      id = R.id.iv_collegeClass;
      ImageView ivCollegeClass = ViewBindings.findChildViewById(rootView, id);
      if (ivCollegeClass == null) {
        break missingId;
      }

      id = R.id.tv_cAction;
      TextView tvCAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCAction == null) {
        break missingId;
      }

      id = R.id.tv_cDate;
      TextView tvCDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCDate == null) {
        break missingId;
      }

      id = R.id.tv_cName;
      TextView tvCName = ViewBindings.findChildViewById(rootView, id);
      if (tvCName == null) {
        break missingId;
      }

      id = R.id.tv_cSubject;
      TextView tvCSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvCSubject == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCollegeVerItemBinding((LinearLayout) rootView, ivCollegeClass, tvCAction,
          tvCDate, tvCName, tvCSubject);
    }
    // id still holds the lookup that failed, so its resource name identifies the missing view in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
