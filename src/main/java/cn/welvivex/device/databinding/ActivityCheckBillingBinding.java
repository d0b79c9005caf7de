/*
 * Wraps the views of the activity_check_billing layout in one object, with a typed, final field
 * for each required view. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up nine child views by id in a fixed order and hands them, with the root, to
 * the private constructor. Fields are set once there and never change, so the binding stays valid
 * for as long as the caller keeps these views.
 */
package cn.welvivex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.device.R;

import com.aldavik.base.mvvm.widget.MediumTextView;
import com.aldavik.base.mvvm.widget.ShapeTextView;
import com.aldavik.base.mvvm.widget.TitleBar;

public final class ActivityCheckBillingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts whatever view it is given to
   * ConstraintLayout, so a layout with any other root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RecyclerView rvProject;

  @NonNull
  public final ShapeTextView stvBilling;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final MediumTextView tvSelectDevice;

  @NonNull
  public final MediumTextView tvSelectProject;

  private ActivityCheckBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull ImageView ivEmpty, @NonNull RecyclerView rvDevice,
      @NonNull RecyclerView rvProject, @NonNull ShapeTextView stvBilling,
      @NonNull TitleBar titleBar, @NonNull TextView tvEmpty, @NonNull MediumTextView tvSelectDevice,
      @NonNull MediumTextView tvSelectProject) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.ivEmpty = ivEmpty;
    this.rvDevice = rvDevice;
    this.rvProject = rvProject;
    this.stvBilling = stvBilling;
    this.titleBar = titleBar;
    this.tvEmpty = tvEmpty;
    this.tvSelectDevice = tvSelectDevice;
    this.tvSelectProject = tvSelectProject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below lets the parent still supply layout
    // params while attachment follows the caller's flag. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_check_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckBillingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is an early exit: the first null lookup breaks out and skips both the
    // remaining lookups and the constructor. For example, if tv_empty is absent, clEmpty through
    // titleBar are found, id is set to R.id.tv_empty and the break runs. The message then names
    // tv_empty, and tv_select_device and tv_select_project are never searched.
    missingId: {
      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.rv_project;
      RecyclerView rvProject = ViewBindings.findChildViewById(rootView, id);
      if (rvProject == null) {
        break missingId;
      }

      id = R.id.stv_billing;
      ShapeTextView stvBilling = ViewBindings.findChildViewById(rootView, id);
      if (stvBilling == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_select_device;
      MediumTextView tvSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDevice == null) {
        break missingId;
      }

      id = R.id.tv_select_project;
      MediumTextView tvSelectProject = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectProject == null) {
        break missingId;
      }

      return new ActivityCheckBillingBinding((ConstraintLayout) rootView, clEmpty, ivEmpty,
          rvDevice, rvProject, stvBilling, titleBar, tvEmpty, tvSelectDevice, tvSelectProject);
    }
    // Reached only through a break, so id still holds the failed lookup. It is turned into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
