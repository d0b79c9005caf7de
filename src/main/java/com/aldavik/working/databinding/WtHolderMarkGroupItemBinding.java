/*
 * Binds the wt_holder_mark_group_item layout: a LinearLayout root that doubles as the layout
 * field, plus a name TextView and an ImageView child. inflate builds the tree and passes it to
 * bind. bind casts the root, then finds name and then the image by id. It returns the binding or
 * throws a NullPointerException naming the first child it could not find.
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

public final class WtHolderMarkGroupItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout wtHolderMarkGroupItemLayout;

  @NonNull
  public final TextView wtHolderMarkGroupItemName;

  @NonNull
  public final ImageView wtHolderMarkGroupItemX;

  /**
   * Takes the views without checks; rootView and wtHolderMarkGroupItemLayout are expected to be
   * one object, as bind passes them.
   */
  public WtHolderMarkGroupItemBinding(@NonNull LinearLayout rootView,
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
  public static WtHolderMarkGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderMarkGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the inflater never attaches, so bind gets the item's
    // own root.
    View root = inflater.inflate(R.layout.wt_holder_mark_group_item, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderMarkGroupItemBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id still set.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child is ever reported.
      LinearLayout wtHolderMarkGroupItemLayout = (LinearLayout) rootView;

      id = R.id.wt_holder_mark_group_item_name;
      // The generic lookup throws ClassCastException on assignment if this id belongs to a view
      // that is not a TextView.
      TextView wtHolderMarkGroupItemName = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderMarkGroupItemName == null) {
        break missingId;
      }

      id = R.id.wt_holder_mark_group_item_x;
      ImageView wtHolderMarkGroupItemX = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderMarkGroupItemX == null) {
        break missingId;
      }

      return new WtHolderMarkGroupItemBinding((LinearLayout) rootView, wtHolderMarkGroupItemLayout,
          wtHolderMarkGroupItemName, wtHolderMarkGroupItemX);
    }
    // With name present and the image missing, id still holds R.id.wt_holder_mark_group_item_x and
    // the message ends in id/wt_holder_mark_group_item_x.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
