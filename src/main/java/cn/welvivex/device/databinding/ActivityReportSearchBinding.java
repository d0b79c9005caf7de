/*
 * Gives typed access to the report search screen's views: a search input, a back icon, a search
 * row with its label, and a paged refresh layout around the report list. Both inflate overloads
 * end in bind. bind resolves all six children before the private constructor runs, so a returned
 * binding never has a null field.
 */
package cn.welvivex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.device.R;

import com.drake.brv.PageRefreshLayout;
import com.aldavik.base.mvvm.widget.SearchView;

public final class ActivityReportSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchView etInputNameNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final PageRefreshLayout mPageRefreshLayout;

  @NonNull
  public final RecyclerView rvReport;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so every instance comes through bind, which has already checked each argument.
   */
  private ActivityReportSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchView etInputNameNumber, @NonNull ImageView ivBack,
      @NonNull LinearLayout llSearch, @NonNull PageRefreshLayout mPageRefreshLayout,
      @NonNull RecyclerView rvReport, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etInputNameNumber = etInputNameNumber;
    this.ivBack = ivBack;
    this.llSearch = llSearch;
    this.mPageRefreshLayout = mPageRefreshLayout;
    this.rvReport = rvReport;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, so here the parent only
    // supplies layout parameters. When attachToParent is true the parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_report_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id holding the view that was not found. If both iv_back and rv_report are
    // absent, the search stops at iv_back and only that name is reported.
    missingId: {
      id = R.id.et_input_name_number;
      SearchView etInputNameNumber = ViewBindings.findChildViewById(rootView, id);
      if (etInputNameNumber == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.mPageRefreshLayout;
      PageRefreshLayout mPageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPageRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_report;
      RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
      if (rvReport == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root class ends in a
      // ClassCastException here, even after every child was found.
      return new ActivityReportSearchBinding((ConstraintLayout) rootView, etInputNameNumber, ivBack,
          llSearch, mPageRefreshLayout, rvReport, tvSearch);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
