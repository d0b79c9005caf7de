/*
 * Holds typed references to the views of the wt_home_item_one_layout layout, whose root is a
 * CardView. Both inflate overloads inflate that layout and end in bind, and bind can also take a
 * root inflated elsewhere. bind looks up five child views by id in a fixed order and stops at the
 * first missing one, throwing with that id's resource name; otherwise all six references go into
 * final fields.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;
import cn.welvivex.cjyl.mvp.ui.view.WorkbenchHomeItemHeadView;
import cn.welvivex.cjyl.mvp.ui.view.WorkbenchHomeItemMarketingView;
import cn.welvivex.cjyl.mvp.ui.view.WorkbenchHomeItemProductView;
import cn.welvivex.cjyl.mvp.ui.view.WorkbenchHomeItemTopicsView;

public final class WtHomeItemOneLayoutBinding implements ViewBinding {
  @NonNull public final CardView rootView;

  @NonNull public final WorkbenchHomeItemHeadView headView;

  @NonNull public final WorkbenchHomeItemMarketingView marketingView;

  /**
   * Bound from the id wt_home_item_product_bg_layout, not from the product view itself.
   */
  @NonNull public final LinearLayout layout;

  @NonNull public final WorkbenchHomeItemProductView productView;

  @NonNull public final WorkbenchHomeItemTopicsView topicsView;

  public WtHomeItemOneLayoutBinding(
      @NonNull CardView rootView,
      @NonNull WorkbenchHomeItemHeadView headView,
      @NonNull WorkbenchHomeItemMarketingView marketingView,
      @NonNull LinearLayout layout,
      @NonNull WorkbenchHomeItemProductView productView,
      @NonNull WorkbenchHomeItemTopicsView topicsView) {
    this.rootView = rootView;
    this.headView = headView;
    this.marketingView = marketingView;
    this.layout = layout;
    this.productView = productView;
    this.topicsView = topicsView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater drops the XML root's layout params, and the root is returned
   * unattached.
   */
  @NonNull
  public static WtHomeItemOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHomeItemOneLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it; attaching is done by hand
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wt_home_item_one_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHomeItemOneLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found, e.g. wt_home_item_marketing_view when the head view was found but the marketing view
    // was not.
    int id;
    missingId: {
      id = R.id.wt_home_item_head_view;
      WorkbenchHomeItemHeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.wt_home_item_marketing_view;
      WorkbenchHomeItemMarketingView marketingView = ViewBindings.findChildViewById(rootView, id);
      if (marketingView == null) {
        break missingId;
      }

      id = R.id.wt_home_item_product_bg_layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.wt_home_item_product_view;
      WorkbenchHomeItemProductView productView = ViewBindings.findChildViewById(rootView, id);
      if (productView == null) {
        break missingId;
      }

      id = R.id.wt_home_item_topics_view;
      WorkbenchHomeItemTopicsView topicsView = ViewBindings.findChildViewById(rootView, id);
      if (topicsView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView; it runs only after all
      // five lookups succeed.
      return new WtHomeItemOneLayoutBinding((CardView) rootView, headView, marketingView, layout,
          productView, topicsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
