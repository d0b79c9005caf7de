/*
 * Binds a list item head layout with a FrameLayout root and five children: two image views and
 * three text views. inflate inflates the layout without attaching it, optionally adds the root to
 * the parent, then calls bind. bind looks up the five children in id order and throws a
 * NullPointerException naming the first one it cannot find, so a binding returned by bind has
 * every field set.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class WtHomeItemHeadLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  /**
   * No checks are made here; bind is the path that guarantees non-null views, and direct callers
   * take on that duty.
   */
  public WtHomeItemHeadLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView titleView, @NonNull ImageView badgeIcon, @NonNull TextView subtitleView,
      @NonNull TextView valueView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.badgeIcon = badgeIcon;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  /**
   * Returns FrameLayout rather than View, so a caller may use it as a FrameLayout without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHomeItemHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHomeItemHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the root is added only by the explicit addView below,
    // and only when attachToParent is true; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.wt_home_item_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHomeItemHeadLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = 2131298713;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131298714;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131298715;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131298716;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131298717;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; it runs only after all five lookups succeed.
      return new WtHomeItemHeadLayoutBinding((FrameLayout) rootView, iconView, titleView,
          badgeIcon, subtitleView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
