/*
 * Holds typed references to the activity_report_list layout: a DslTabLayout, a search
 * LinearLayout, a ViewPager2 and a TitleBar under a ConstraintLayout root. inflate creates the
 * tree and calls bind, which resolves the four views by id and builds the binding. If any view is
 * absent, bind throws a NullPointerException naming it.
 */
package cn.welvivex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.welvivex.device.R;

import com.angcyo.tablayout.DslTabLayout;
import com.aldavik.base.mvvm.widget.TitleBar;

public final class ActivityReportListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DslTabLayout dslTabLayout;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final TitleBar titleBar;

  private ActivityReportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DslTabLayout dslTabLayout, @NonNull LinearLayout llSearch,
      @NonNull ViewPager2 mViewPager, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.dslTabLayout = dslTabLayout;
    this.llSearch = llSearch;
    this.mViewPager = mViewPager;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attachment happens only through the explicit addView
    // below, so the view returned is the layout root in both cases.
    View root = inflater.inflate(R.layout.activity_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. For example, a missing m_view_pager breaks after
    // dsl_tab_layout and llSearch are found, and title_bar is never looked up.
    missingId: {
      id = R.id.dsl_tab_layout;
      DslTabLayout dslTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dslTabLayout == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityReportListBinding((ConstraintLayout) rootView, dslTabLayout, llSearch,
          mViewPager, titleBar);
    }
    // id still holds the failed lookup, and getResourceName turns it into the name shown in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
