/*
 * Binds the item_poster_title layout: a ConstraintLayout root with one required LinearLayout
 * child, llPosterMore. The root is exposed twice, as rootView and as root, and both fields point
 * to the same object. inflate builds the tree and calls bind. bind throws a NullPointerException
 * naming llPosterMore if that child is absent.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class ItemPosterTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llPosterMore;

  @NonNull
  public final ConstraintLayout root;

  public ItemPosterTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llPosterMore, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.llPosterMore = llPosterMore;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPosterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPosterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params; attaching with attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_poster_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPosterTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llPosterMore is the only child that is looked up; the root itself needs no lookup.
      id = R.id.llPosterMore;
      LinearLayout llPosterMore = ViewBindings.findChildViewById(rootView, id);
      if (llPosterMore == null) {
        break missingId;
      }

      // The root is stored again under the name root, so root and getRoot return the same view. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ItemPosterTitleBinding((ConstraintLayout) rootView, llPosterMore, root);
    }
    // Only a missing llPosterMore leads here, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
