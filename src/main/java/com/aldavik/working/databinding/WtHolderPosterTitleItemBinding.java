/*
 * Binds the wt_holder_poster_title_item layout, a LinearLayout root holding a category line image
 * and a SingleLineZoomTextView title, to final fields. inflate creates the layout and delegates to
 * bind. bind resolves the two children, reuses the root itself as llCategory, and throws with the
 * resource name of the first child it cannot find.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.SingleLineZoomTextView;
import com.aldavik.working.R;

public final class WtHolderPosterTitleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCategoryLine;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final SingleLineZoomTextView tvTitleCategory;

  public WtHolderPosterTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCategoryLine, @NonNull LinearLayout llCategory,
      @NonNull SingleLineZoomTextView tvTitleCategory) {
    this.rootView = rootView;
    this.ivCategoryLine = ivCategoryLine;
    this.llCategory = llCategory;
    this.tvTitleCategory = tvTitleCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderPosterTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderPosterTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout params. Any attaching happens explicitly afterwards,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.wt_holder_poster_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderPosterTitleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_category_line;
      ImageView ivCategoryLine = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryLine == null) {
        break missingId;
      }

      // llCategory is the root view, not a child, so it is taken by cast instead of a lookup. The
      // child search would not match the root itself. This line throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout llCategory = (LinearLayout) rootView;

      id = R.id.tv_title_category;
      SingleLineZoomTextView tvTitleCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCategory == null) {
        break missingId;
      }

      return new WtHolderPosterTitleItemBinding((LinearLayout) rootView, ivCategoryLine,
          llCategory, tvTitleCategory);
    }
    // Reached only via break, with id naming whichever of the two looked-up children was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
