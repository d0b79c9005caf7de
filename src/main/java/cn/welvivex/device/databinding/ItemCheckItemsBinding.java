/*
 * Maps the check-item row onto six typed views: a divider named line and five TextViews for
 * company, name, number, range and result. inflate creates the row from R.layout.item_check_items
 * and passes it to bind. bind finds every child in a fixed order and only then calls the private
 * constructor, so each binding has all six fields set, and being final they never change.
 */
package cn.welvivex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.device.R;

public final class ItemCheckItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvResult;

  private ItemCheckItemsBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvCompany, @NonNull TextView tvName, @NonNull TextView tvNo,
      @NonNull TextView tvRange, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.line = line;
    this.tvCompany = tvCompany;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvRange = tvRange;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation but the row is not attached here.
    // Attaching happens below only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_check_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckItemsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order is line, tv_company, tv_name, tv_no, tv_range, tv_result, and the search ends
      // at the first absent view. A row missing both tv_no and tv_result reports only tv_no.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // All six children exist by this point; the only failure left is a ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemCheckItemsBinding((ConstraintLayout) rootView, line, tvCompany, tvName, tvNo,
          tvRange, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
