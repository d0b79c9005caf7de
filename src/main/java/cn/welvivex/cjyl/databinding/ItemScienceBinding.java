/*
 * Wraps the science page layout, a ConstraintLayout root holding a PageRefreshLayout and a
 * RecyclerView named rvArticle, in final fields. Both inflate overloads end in bind, which looks
 * up the two children by id and throws a NullPointerException naming the first that is missing.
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

public final class ItemScienceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PageRefreshLayout mScienceRefreshLayout;

  @NonNull
  public final RecyclerView rvArticle;

  public ItemScienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageRefreshLayout mScienceRefreshLayout, @NonNull RecyclerView rvArticle) {
    this.rootView = rootView;
    this.mScienceRefreshLayout = mScienceRefreshLayout;
    this.rvArticle = rvArticle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root and not parent;
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_science, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScienceBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is mScienceRefreshLayout then rvArticle; id keeps the current one so the error
    // can name it.
    missingId: {
      id = R.id.mScienceRefreshLayout;
      PageRefreshLayout mScienceRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mScienceRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rvArticle;
      RecyclerView rvArticle = ViewBindings.findChildViewById(rootView, id);
      if (rvArticle == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemScienceBinding((ConstraintLayout) rootView, mScienceRefreshLayout, rvArticle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
