/*
 * Binds a report row with a ConstraintLayout root to nine typed children: a user row container, a
 * divider and seven text views, one of them a ShapeTextView. inflate creates the row from
 * R.layout.item_report and hands it to bind. bind checks the nine ids one by one, in alphabetical
 * field order, before any object is made. A binding is therefore either complete or not created,
 * and the class only holds the references.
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

public final class ItemReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llUser;

  /**
   * A plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View mLine;

  @NonNull
  public final TextView tvCheckCharge;

  @NonNull
  public final TextView tvCheckItem;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final ShapeTextView tvLookReport;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * Private; it takes the root plus nine views, all already checked by bind.
   */
  private ItemReportBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llUser,
      @NonNull View mLine, @NonNull TextView tvCheckCharge, @NonNull TextView tvCheckItem,
      @NonNull TextView tvCreateTime, @NonNull ShapeTextView tvLookReport,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.llUser = llUser;
    this.mLine = mLine;
    this.tvCheckCharge = tvCheckCharge;
    this.tvCheckItem = tvCheckItem;
    this.tvCreateTime = tvCreateTime;
    this.tvLookReport = tvLookReport;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report, parent, false);
    // attachToParent only controls this addView, since inflation itself never attaches. A true
    // flag with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // With nine lookups in sequence, only the earliest missing view is named. If tvCheckItem and
      // tvStatus are both absent, the message names tvCheckItem and tvStatus is never searched.
      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.mLine;
      View mLine = ViewBindings.findChildViewById(rootView, id);
      if (mLine == null) {
        break missingId;
      }

      id = R.id.tvCheckCharge;
      TextView tvCheckCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCharge == null) {
        break missingId;
      }

      id = R.id.tvCheckItem;
      TextView tvCheckItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckItem == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvLookReport;
      // The generic lookup casts on assignment, so a view under tvLookReport that is not a
      // ShapeTextView throws a ClassCastException instead of the missing-view exception.
      ShapeTextView tvLookReport = ViewBindings.findChildViewById(rootView, id);
      if (tvLookReport == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemReportBinding((ConstraintLayout) rootView, llUser, mLine, tvCheckCharge,
          tvCheckItem, tvCreateTime, tvLookReport, tvName, tvStatus, tvUserInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
