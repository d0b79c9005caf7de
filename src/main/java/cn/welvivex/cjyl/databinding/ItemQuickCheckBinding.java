/*
 * Binds the item_quick_check layout: a ConstraintLayout root with two TextViews and one
 * ShapeTextView. inflate creates the tree and forwards it to bind. bind resolves tvCheckName,
 * tvNowOpenOrder and tvPrice in that order and stores them as checkName, nowOpenOrder and price.
 * It throws a NullPointerException with the resource name of the first missing id, so the
 * constructor only runs once all three exist.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.base.mvvm.widget.ShapeTextView;

public final class ItemQuickCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView checkName;

  @NonNull
  public final ShapeTextView nowOpenOrder;

  @NonNull
  public final TextView price;

  public ItemQuickCheckBinding(@NonNull ConstraintLayout rootView, @NonNull TextView checkName,
      @NonNull ShapeTextView nowOpenOrder, @NonNull TextView price) {
    this.rootView = rootView;
    this.checkName = checkName;
    this.nowOpenOrder = nowOpenOrder;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the inflater layout params; attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_quick_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids carry a tv prefix that the field names drop, so tvCheckName fills checkName; error
      // messages use the id form.
      id = R.id.tvCheckName;
      TextView checkName = ViewBindings.findChildViewById(rootView, id);
      if (checkName == null) {
        break missingId;
      }

      id = R.id.tvNowOpenOrder;
      ShapeTextView nowOpenOrder = ViewBindings.findChildViewById(rootView, id);
      if (nowOpenOrder == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemQuickCheckBinding((ConstraintLayout) rootView, checkName, nowOpenOrder, price);
    }
    // Reached only after a failed lookup, with id naming the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
