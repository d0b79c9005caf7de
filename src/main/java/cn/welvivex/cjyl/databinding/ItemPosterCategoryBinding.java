/*
 * Binds the item_poster_category layout: a ConstraintLayout root with a ShapeTextView and a
 * MediumTextView child. inflate builds the tree and hands it to bind. bind resolves tvType and
 * then tvTypeName, and throws a NullPointerException naming the first missing id, so a returned
 * binding never holds a null view.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.base.mvvm.widget.MediumTextView;
import com.aldavik.base.mvvm.widget.ShapeTextView;

public final class ItemPosterCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView tvType;

  @NonNull
  public final MediumTextView tvTypeName;

  public ItemPosterCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView tvType, @NonNull MediumTextView tvTypeName) {
    this.rootView = rootView;
    this.tvType = tvType;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPosterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPosterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_poster_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPosterCategoryBinding bind(@NonNull View rootView) {
    int id;
    // tvType is checked before tvTypeName, so if both are absent the error names tvType.
    missingId: {
      id = R.id.tvType;
      ShapeTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      MediumTextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ItemPosterCategoryBinding((ConstraintLayout) rootView, tvType, tvTypeName);
    }
    // The resource name of the id that failed becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
