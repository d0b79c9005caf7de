/*
 * Binds the charge detail layout to a ConstraintLayout root holding a PageRefreshLayout, a
 * TitleBar and a RecyclerView. inflate creates the tree and calls bind, and bind checks each child
 * by id in order. A binding is returned only once all three children are found; otherwise a
 * NullPointerException names the first missing id.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.drake.brv.PageRefreshLayout;
import com.aldavik.base.mvvm.widget.TitleBar;

public final class ActivityChargeDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PageRefreshLayout mPageRefreshLayout;

  @NonNull
  public final TitleBar mTitleBar;

  @NonNull
  public final RecyclerView rvList;

  public ActivityChargeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageRefreshLayout mPageRefreshLayout, @NonNull TitleBar mTitleBar,
      @NonNull RecyclerView rvList) {
    // The constructor assigns fields without checking them, so callers that skip bind must supply
    // non-null views themselves.
    this.rootView = rootView;
    this.mPageRefreshLayout = mPageRefreshLayout;
    this.mTitleBar = mTitleBar;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Built with attachToRoot false so that the returned view is this layout's root even when a
    // parent is supplied.
    View root = inflater.inflate(R.layout.activity_charge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set just before each search so that a failed search leaves the right value for the
      // error message.
      id = R.id.mPageRefreshLayout;
      PageRefreshLayout mPageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPageRefreshLayout == null) {
        break missingId;
      }

      id = R.id.m_title_bar;
      TitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivityChargeDetailBinding((ConstraintLayout) rootView, mPageRefreshLayout,
          mTitleBar, rvList);
    }
    // Runs only after a break out of missingId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
