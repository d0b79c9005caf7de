/*
 * Binds the wt_holder_flow_record_item layout: a LinearLayout root with a cover ImageView and
 * money, time and title TextViews. The inflate overloads build the tree and pass its root to bind.
 * bind resolves the four children by id in the order cover, money, time, title and builds the
 * binding only when all four are present. Otherwise it throws a NullPointerException naming the
 * first id that was not found.
 */
package com.aldavik.working.databinding;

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

import com.aldavik.working.R;

public final class WtHolderFlowRecordItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView wtHolderFlowRecordItemCover;

  @NonNull
  public final TextView wtHolderFlowRecordItemMoney;

  @NonNull
  public final TextView wtHolderFlowRecordItemTime;

  @NonNull
  public final TextView wtHolderFlowRecordItemTitle;

  /**
   * Stores the given views as they are; bind is the only shown path that checks that each one
   * exists under the root.
   */
  public WtHolderFlowRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView wtHolderFlowRecordItemCover,
      @NonNull TextView wtHolderFlowRecordItemMoney, @NonNull TextView wtHolderFlowRecordItemTime,
      @NonNull TextView wtHolderFlowRecordItemTitle) {
    this.rootView = rootView;
    this.wtHolderFlowRecordItemCover = wtHolderFlowRecordItemCover;
    this.wtHolderFlowRecordItemMoney = wtHolderFlowRecordItemMoney;
    this.wtHolderFlowRecordItemTime = wtHolderFlowRecordItemTime;
    this.wtHolderFlowRecordItemTitle = wtHolderFlowRecordItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderFlowRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any container: the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderFlowRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // still returning the item's root for bind.
    View root = inflater.inflate(R.layout.wt_holder_flow_record_item, parent, false);
    if (attachToParent) {
      // addView is reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderFlowRecordItemBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id still set.
    int id;
    // Every id assignment precedes its lookup, so the id left behind on a break always names the
    // view that was missing.
    missingId: {
      id = R.id.wt_holder_flow_record_item_cover;
      // A view with this id that is not an ImageView makes the generic result's assignment throw
      // ClassCastException rather than break out.
      ImageView wtHolderFlowRecordItemCover = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderFlowRecordItemCover == null) {
        break missingId;
      }

      id = R.id.wt_holder_flow_record_item_money;
      TextView wtHolderFlowRecordItemMoney = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderFlowRecordItemMoney == null) {
        break missingId;
      }

      id = R.id.wt_holder_flow_record_item_time;
      TextView wtHolderFlowRecordItemTime = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderFlowRecordItemTime == null) {
        break missingId;
      }

      id = R.id.wt_holder_flow_record_item_title;
      TextView wtHolderFlowRecordItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderFlowRecordItemTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, after all four children are found; a root of another
      // type throws ClassCastException here.
      return new WtHolderFlowRecordItemBinding((LinearLayout) rootView, wtHolderFlowRecordItemCover,
          wtHolderFlowRecordItemMoney, wtHolderFlowRecordItemTime, wtHolderFlowRecordItemTitle);
    }
    // For example, with cover and money found and time missing, the lookup stops before title and
    // the message names id/wt_holder_flow_record_item_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
