/*
 * Binds the wt_holder_product_details_top_view layout to eleven final fields. Its LinearLayout
 * root holds a ConvenientBanner, a FrameLayout, seven TextViews, a plain View and a nested
 * LinearLayout. inflate creates the layout and passes its root to bind, which looks the eleven
 * children up one by one in a fixed order. The first lookup that fails stops the rest and throws
 * with that child's resource name, so a returned binding never holds a null view. Callers then
 * read and fill these fields directly.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.aldavik.working.R;

public final class WtHolderProductDetailsTopViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Banner from the com.bigkoo.convenientbanner library. bind looks it up first, so its absence is
   * reported ahead of every other child.
   */
  @NonNull
  public final ConvenientBanner wtHolderDesTopViewBanner;

  @NonNull
  public final FrameLayout wtHolderDesTopViewPagerLayout;

  /**
   * bind resolves this after the FrameLayout above, but both are searched from the root, not one
   * inside the other.
   */
  @NonNull
  public final TextView wtHolderDesTopViewPagerNum;

  @NonNull
  public final TextView wtHolderProductDesTopContent;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View wtHolderProductDesTopIntroduceDivider;

  @NonNull
  public final LinearLayout wtHolderProductDesTopIntroduceTitle;

  @NonNull
  public final TextView wtHolderProductDesTopName;

  @NonNull
  public final TextView wtHolderProductDesTopNameTag;

  @NonNull
  public final TextView wtHolderProductDesTopPrice;

  @NonNull
  public final TextView wtHolderProductDesTopPriceCross;

  @NonNull
  public final TextView wtHolderProductDesTopSaleCount;

  /**
   * Parameter order matches the field order and the order of bind's lookups. Seven parameters
   * share the TextView type, so swapping two of them would still compile but bind the wrong views.
   */
  public WtHolderProductDetailsTopViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConvenientBanner wtHolderDesTopViewBanner,
      @NonNull FrameLayout wtHolderDesTopViewPagerLayout,
      @NonNull TextView wtHolderDesTopViewPagerNum,
      @NonNull TextView wtHolderProductDesTopContent,
      @NonNull View wtHolderProductDesTopIntroduceDivider,
      @NonNull LinearLayout wtHolderProductDesTopIntroduceTitle,
      @NonNull TextView wtHolderProductDesTopName,
      @NonNull TextView wtHolderProductDesTopNameTag,
      @NonNull TextView wtHolderProductDesTopPrice,
      @NonNull TextView wtHolderProductDesTopPriceCross,
      @NonNull TextView wtHolderProductDesTopSaleCount) {
    this.rootView = rootView;
    this.wtHolderDesTopViewBanner = wtHolderDesTopViewBanner;
    this.wtHolderDesTopViewPagerLayout = wtHolderDesTopViewPagerLayout;
    this.wtHolderDesTopViewPagerNum = wtHolderDesTopViewPagerNum;
    this.wtHolderProductDesTopContent = wtHolderProductDesTopContent;
    this.wtHolderProductDesTopIntroduceDivider = wtHolderProductDesTopIntroduceDivider;
    this.wtHolderProductDesTopIntroduceTitle = wtHolderProductDesTopIntroduceTitle;
    this.wtHolderProductDesTopName = wtHolderProductDesTopName;
    this.wtHolderProductDesTopNameTag = wtHolderProductDesTopNameTag;
    this.wtHolderProductDesTopPrice = wtHolderProductDesTopPrice;
    this.wtHolderProductDesTopPriceCross = wtHolderProductDesTopPriceCross;
    this.wtHolderProductDesTopSaleCount = wtHolderProductDesTopSaleCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root already typed as LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static WtHolderProductDetailsTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderProductDetailsTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done explicitly below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.wt_holder_product_details_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderProductDetailsTopViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Eleven lookups run inside this block. Each failure breaks out with id set to that child, so
    // the later lookups never run.
    missingId: {
      id = R.id.wt_holder_des_top_view_banner;
      ConvenientBanner wtHolderDesTopViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderDesTopViewBanner == null) {
        break missingId;
      }

      id = R.id.wt_holder_des_top_view_pager_layout;
      FrameLayout wtHolderDesTopViewPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderDesTopViewPagerLayout == null) {
        break missingId;
      }

      id = R.id.wt_holder_des_top_view_pager_num;
      TextView wtHolderDesTopViewPagerNum = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderDesTopViewPagerNum == null) {
        break missingId;
      }

      id = R.id.wt_holder_product_des_top_content;
      TextView wtHolderProductDesTopContent = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderProductDesTopContent == null) {
        break missingId;
      }

      id = R.id.wt_holder_product_des_top_introduce_divider;
      View wtHolderProductDesTopIntroduceDivider = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderProductDesTopIntroduceDivider == null) {
        break missingId;
      }

      id = R.id.wt_holder_product_des_top_introduce_title;
      LinearLayout wtHolderProductDesTopIntroduceTitle = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderProductDesTopIntroduceTitle == null) {
        break missingId;
      }

      id = R.id.wt_holder_product_des_top_name;
      TextView wtHolderProductDesTopName = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderProductDesTopName == null) {
        break missingId;
      }

      id = R.id.wt_holder_product_des_top_name_tag;
      TextView wtHolderProductDesTopNameTag = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderProductDesTopNameTag == null) {
        break missingId;
      }

      id = R.id.wt_holder_product_des_top_price;
      TextView wtHolderProductDesTopPrice = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderProductDesTopPrice == null) {
        break missingId;
      }

      id = R.id.wt_holder_product_des_top_price_cross;
      TextView wtHolderProductDesTopPriceCross = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderProductDesTopPriceCross == null) {
        break missingId;
      }

      id = R.id.wt_holder_product_des_top_sale_count;
      TextView wtHolderProductDesTopSaleCount = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderProductDesTopSaleCount == null) {
        break missingId;
      }

      // All eleven views are non-null here. The cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new WtHolderProductDetailsTopViewBinding((LinearLayout) rootView,
          wtHolderDesTopViewBanner, wtHolderDesTopViewPagerLayout, wtHolderDesTopViewPagerNum,
          wtHolderProductDesTopContent, wtHolderProductDesTopIntroduceDivider,
          wtHolderProductDesTopIntroduceTitle, wtHolderProductDesTopName,
          wtHolderProductDesTopNameTag, wtHolderProductDesTopPrice, wtHolderProductDesTopPriceCross,
          wtHolderProductDesTopSaleCount);
    }
    // For example, if the banner and the sale count are both missing, the first lookup fails and
    // id stays R.id.wt_holder_des_top_view_banner. Only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
