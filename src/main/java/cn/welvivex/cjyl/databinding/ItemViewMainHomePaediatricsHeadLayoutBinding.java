/*
 * Wraps a layout whose root is a single ShapeableImageView, so bind needs no id lookups. headImage
 * and rootView are the same object, because bind casts the one root for each field.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.welvivex.cjyl.R;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.Objects;

public final class ItemViewMainHomePaediatricsHeadLayoutBinding implements ViewBinding {
  @NonNull
  public final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView headImage;

  public ItemViewMainHomePaediatricsHeadLayoutBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView headImage) {
    this.rootView = rootView;
    this.headImage = headImage;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMainHomePaediatricsHeadLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMainHomePaediatricsHeadLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps bind's input the ShapeableImageView itself; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_main_home_paediatrics_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMainHomePaediatricsHeadLayoutBinding bind(@NonNull View rootView) {
    // A null root fails at once with a NullPointerException whose message is rootView; a root of
    // another view type fails at the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    ShapeableImageView headImage = (ShapeableImageView) rootView;

    return new ItemViewMainHomePaediatricsHeadLayoutBinding((ShapeableImageView) rootView,
        headImage);
  }
}
