/*
 * Wraps the today-order row layout, exposing avatar, sync icon, name, user info, check item, order
 * status, report status and creation time views through final fields. Either inflate overload ends
 * in bind, which looks up eight children by id in declaration order and throws on the first
 * missing; onclick is the root itself, so it and rootView are one object.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.aldavik.base.mvvm.widget.ShapeTextView;

public final class ItemTodayOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivSync;

  @NonNull
  public final ConstraintLayout onclick;

  /**
   * bind only checks that a view with this id exists; the assignment casts it to ShapeTextView, so
   * a view of another type there throws ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvCheckItemName;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvOrderStatus;

  @NonNull
  public final TextView tvReportStatus;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * Stores the views as given; bind is the path that checks each one is present before calling
   * this.
   */
  public ItemTodayOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivSync,
      @NonNull ConstraintLayout onclick, @NonNull ShapeTextView tvCheckItemName,
      @NonNull TextView tvCreateTime, @NonNull TextView tvName,
      @NonNull ShapeTextView tvOrderStatus, @NonNull TextView tvReportStatus,
      @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSync = ivSync;
    this.onclick = onclick;
    this.tvCheckItemName = tvCheckItemName;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvOrderStatus = tvOrderStatus;
    this.tvReportStatus = tvReportStatus;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself, which bind needs; parent still
    // sizes its layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_today_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // This id is snake_case, iv_sync, while the field is ivSync; the layout's id must keep
      // matching this reference.
      id = R.id.iv_sync;
      ImageView ivSync = ViewBindings.findChildViewById(rootView, id);
      if (ivSync == null) {
        break missingId;
      }

      // No lookup: a root that is not a ConstraintLayout fails here with ClassCastException,
      // before the later checks run.
      ConstraintLayout onclick = (ConstraintLayout) rootView;

      id = R.id.tvCheckItemName;
      ShapeTextView tvCheckItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckItemName == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      ShapeTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvReportStatus;
      TextView tvReportStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReportStatus == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      return new ItemTodayOrderBinding((ConstraintLayout) rootView, ivAvatar, ivSync, onclick,
          tvCheckItemName, tvCreateTime, tvName, tvOrderStatus, tvReportStatus, tvUserInfo);
    }
    // Reached only by a break. If the layout lacked tvReportStatus, the six earlier lookups
    // succeed, id is left at R.id.tvReportStatus, and getResourceName turns it into the text
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
