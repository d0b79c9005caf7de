/*
 * Binds a marketing item layout: a LinearLayout root with ten children, among them three
 * CardViews, three image views, a text view, a nested LinearLayout, a FrameLayout and a plain
 * View. The two inflate overloads inflate the layout and end in bind. bind looks up the children
 * in ascending id order and stops at the first absent one, throwing a NullPointerException with
 * its resource name. A binding returned by bind therefore holds a non-null reference for each of
 * the ten children.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class WtHomeItemMarketingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final FrameLayout badgeLayout;

  @NonNull
  public final CardView thirdCard;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup in bind.
   */
  @NonNull
  public final View dividerView;

  /**
   * Takes the eleven views positionally, in the same order as bind passes them. Several parameters
   * share a type (three CardViews, three ImageViews), so swapping two of them still compiles but
   * assigns the views to the wrong fields.
   */
  public WtHomeItemMarketingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView, @NonNull CardView firstCard, @NonNull TextView titleView,
      @NonNull CardView secondCard, @NonNull ImageView thumbnailView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView arrowIcon,
      @NonNull FrameLayout badgeLayout, @NonNull CardView thirdCard, @NonNull View dividerView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.firstCard = firstCard;
    this.titleView = titleView;
    this.secondCard = secondCard;
    this.thumbnailView = thumbnailView;
    this.contentLayout = contentLayout;
    this.arrowIcon = arrowIcon;
    this.badgeLayout = badgeLayout;
    this.thirdCard = thirdCard;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes are not applied until the view
   * is placed in a container.
   */
  @NonNull
  public static WtHomeItemMarketingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHomeItemMarketingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind always receives the inflated root itself; with attach
    // set to true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.wt_home_item_marketing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHomeItemMarketingLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Setting id before every search keeps it pointing at the child being looked for. For
      // example, if iconView is found and firstCard is not, id is 2131298719 when the block is
      // left.
      id = 2131298718;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131298719;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = 2131298720;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131298721;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = 2131298722;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = 2131298723;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131298724;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131298725;
      FrameLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = 2131298726;
      CardView thirdCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      id = 2131298727;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new WtHomeItemMarketingLayoutBinding((LinearLayout) rootView, iconView, firstCard,
          titleView, secondCard, thumbnailView, contentLayout, arrowIcon, badgeLayout, thirdCard,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
