/*
 * Binds the wt_holder_mark_group_item_two layout. It looks up the same two ids,
 * wt_holder_mark_group_item_name and wt_holder_mark_group_item_x, and has the same fields as
 * WtHolderMarkGroupItemBinding. The root LinearLayout is also exposed as the layout field. bind
 * casts the root, finds the name TextView and the ImageView, and either returns the binding or
 * throws, naming the first missing id.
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

public final class WtHolderMarkGroupItemTwoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout wtHolderMarkGroupItemLayout;

  @NonNull
  public final TextView wtHolderMarkGroupItemName;

  @NonNull
  public final ImageView wtHolderMarkGroupItemX;

  /**
   * Keeps the views as passed; bind supplies the same root for both rootView and
   * wtHolderMarkGroupItemLayout.
   */
  public WtHolderMarkGroupItemTwoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wtHolderMarkGroupItemLayout,
      @NonNull TextView wtHolderMarkGroupItemName, @NonNull ImageView wtHolderMarkGroupItemX) {
    this.rootView = rootView;
    this.wtHolderMarkGroupItemLayout = wtHolderMarkGroupItemLayout;
    this.wtHolderMarkGroupItemName = wtHolderMarkGroupItemName;
    this.wtHolderMarkGroupItemX = wtHolderMarkGroupItemX;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderMarkGroupItemTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderMarkGroupItemTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the first mark-group binding; the ids looked up below
    // are identical.
    View root = inflater.inflate(R.layout.wt_holder_mark_group_item_two, parent, false);
    // If attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderMarkGroupItemTwoBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id still set.
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before either
      // child lookup runs.
      LinearLayout wtHolderMarkGroupItemLayout = (LinearLayout) rootView;

      id = R.id.wt_holder_mark_group_item_name;
      // Lookups run name first, then the image, and each sets id beforehand so a miss reports the
      // right one.
      TextView wtHolderMarkGroupItemName = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderMarkGroupItemName == null) {
        break missingId;
      }

      id = R.id.wt_holder_mark_group_item_x;
      ImageView wtHolderMarkGroupItemX = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderMarkGroupItemX == null) {
        break missingId;
      }

      return new WtHolderMarkGroupItemTwoBinding((LinearLayout) rootView,
          wtHolderMarkGroupItemLayout, wtHolderMarkGroupItemName, wtHolderMarkGroupItemX);
    }
    // If the name view is missing the image is never looked up, and the message names
    // id/wt_holder_mark_group_item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
