/*
 * Wraps the item_poster layout, whose root is itself a CloudClinicRecyclerview, so there are no
 * child ids to look up. rootView and recyclerView hold the same object. bind only checks for null
 * and casts the root.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.welvivex.cjyl.R;
import cn.welvivex.cjyl.main.widget.CloudClinicRecyclerview;

public final class ItemPosterBinding implements ViewBinding {
  @NonNull
  public final CloudClinicRecyclerview rootView;

  @NonNull
  public final CloudClinicRecyclerview recyclerView;

  public ItemPosterBinding(@NonNull CloudClinicRecyclerview rootView,
      @NonNull CloudClinicRecyclerview recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CloudClinicRecyclerview getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params; attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPosterBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView, and casting null succeeds. This check is therefore what
    // stops a binding from holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a CloudClinicRecyclerview.
    CloudClinicRecyclerview recyclerView = (CloudClinicRecyclerview) rootView;

    return new ItemPosterBinding((CloudClinicRecyclerview) rootView, recyclerView);
  }
}
