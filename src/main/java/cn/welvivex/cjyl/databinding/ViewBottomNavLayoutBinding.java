/*
 * Binds view_bottom_nav_layout: a LinearLayout root holding three BottomNavItem children. inflate
 * builds the tree and calls bind, which finds the three items by id in order. bind returns a
 * holder, or throws NullPointerException naming the first item absent. The root is exposed twice,
 * as rootView and as layoutBottomNavigation.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;
import cn.welvivex.cjyl.widget.nav.BottomNavItem;

public final class ViewBottomNavLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The three item fields use the app's BottomNavItem type. The views at those ids must be of that
   * class, or the assignments in bind throw ClassCastException.
   */
  @NonNull
  public final BottomNavItem itemBottomNavHome;

  @NonNull
  public final BottomNavItem itemBottomNavSecond;

  @NonNull
  public final BottomNavItem itemBottomNavThird;

  /**
   * Refers to the same object as rootView; bind does no lookup for it.
   */
  @NonNull
  public final LinearLayout layoutBottomNavigation;

  public ViewBottomNavLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavItem itemBottomNavHome, @NonNull BottomNavItem itemBottomNavSecond,
      @NonNull BottomNavItem itemBottomNavThird,
      @NonNull LinearLayout layoutBottomNavigation) {
    this.rootView = rootView;
    this.itemBottomNavHome = itemBottomNavHome;
    this.itemBottomNavSecond = itemBottomNavSecond;
    this.itemBottomNavThird = itemBottomNavThird;
    this.layoutBottomNavigation = layoutBottomNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNavLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomNavLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. A given parent still supplies layout params, and the view joins it only
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.view_bottom_nav_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Items are checked home, second, third, and the first miss is reported. For example, if only
    // the third is absent, item_bottom_nav_third is named after home and second were found.
    missingId: {
      id = R.id.item_bottom_nav_home;
      BottomNavItem itemBottomNavHome = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomNavHome == null) {
        break missingId;
      }

      id = R.id.item_bottom_nav_second;
      BottomNavItem itemBottomNavSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomNavSecond == null) {
        break missingId;
      }

      id = R.id.item_bottom_nav_third;
      BottomNavItem itemBottomNavThird = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomNavThird == null) {
        break missingId;
      }

      // The root doubles as layoutBottomNavigation. This cast runs only once all three items
      // exist, and a non-LinearLayout root throws ClassCastException here.
      LinearLayout layoutBottomNavigation = (LinearLayout) rootView;

      return new ViewBottomNavLayoutBinding((LinearLayout) rootView, itemBottomNavHome,
          itemBottomNavSecond, itemBottomNavThird, layoutBottomNavigation);
    }
    // id holds the item lookup that failed; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
