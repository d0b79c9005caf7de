/*
 * Wraps the item_poster_type layout, whose root view is a CloudClinicRecyclerview, so bind
 * performs no child lookups. rootView and recyclerView reference one and the same object. bind
 * checks only for a null root and casts it.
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

public final class ItemPosterTypeBinding implements ViewBinding {
  @NonNull
  public final CloudClinicRecyclerview rootView;

  @NonNull
  public final CloudClinicRecyclerview recyclerView;

  public ItemPosterTypeBinding(@NonNull CloudClinicRecyclerview rootView,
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
  public static ItemPosterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPosterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.item_poster_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPosterTypeBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so this check is the only guard
    // against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a CloudClinicRecyclerview.
    CloudClinicRecyclerview recyclerView = (CloudClinicRecyclerview) rootView;

    return new ItemPosterTypeBinding((CloudClinicRecyclerview) rootView, recyclerView);
  }
}
