/*
 * Binds the guide layout's RelativeLayout root to a content LinearLayout, a plain View held as
 * viewFlag, and a ViewPager. bind looks these up in the order content, flag, pager and returns a
 * binding only when all three exist. Otherwise it throws with the name of the first id not found.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.welvivex.cjyl.R;

public final class AppLayoutGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewPager guideViewPager;

  /**
   * Typed as View, so whatever widget sits at that id is accepted without a narrower type check.
   */
  @NonNull
  public final View viewFlag;

  /**
   * The constructor puts viewFlag before guideViewPager, matching bind's lookup order rather than
   * the field order above.
   */
  public AppLayoutGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull View viewFlag,
      @NonNull ViewPager guideViewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.guideViewPager = guideViewPager;
    this.viewFlag = viewFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLayoutGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLayoutGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_layout_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLayoutGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = 2131296495;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296496;
      View viewFlag = ViewBindings.findChildViewById(rootView, id);
      if (viewFlag == null) {
        break missingId;
      }

      id = 2131296497;
      ViewPager guideViewPager = ViewBindings.findChildViewById(rootView, id);
      if (guideViewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with any other root type fails here, after
      // all three children were found.
      return new AppLayoutGuideBinding((RelativeLayout) rootView, contentLayout, viewFlag,
          guideViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
