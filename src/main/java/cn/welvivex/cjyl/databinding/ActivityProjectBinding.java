/*
 * Holds typed references to the tab layout, title bar and view pager of the project screen layout.
 * inflate builds the tree and hands its root to bind. bind finds the three children in order and
 * constructs the instance only when all exist; otherwise it throws with the resource name of the
 * missing one.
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
import androidx.viewpager.widget.ViewPager;

import cn.welvivex.cjyl.R;

import com.google.android.material.tabs.TabLayout;
import com.aldavik.common.widgets.TitleTextBarView;

public final class ActivityProjectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleTextBarView titleTextBar;

  @NonNull
  public final ViewPager viewPager;

  public ActivityProjectBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TitleTextBarView titleTextBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleTextBar = titleTextBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and carries no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The ids here are literal resource values; if a lookup fails, getResourceName below turns
      // the stored id back into its name so the message still identifies the view.
      id = 2131296473;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131296474;
      TitleTextBarView titleTextBar = ViewBindings.findChildViewById(rootView, id);
      if (titleTextBar == null) {
        break missingId;
      }

      id = 2131296475;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root is not a LinearLayout, for example a root
      // taken from a different layout.
      return new ActivityProjectBinding((LinearLayout) rootView, tabLayout, titleTextBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
