/*
 * Binds the wt_holder_patient_search_head_item layout, whose root is itself a CircleImageView.
 * bind does no child lookups and exposes that root as both rootView and headImage.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldavik.common.widgets.CircleImageView;
import com.aldavik.working.R;

public final class WtHolderPatientSearchHeadItemBinding implements ViewBinding {
  @NonNull
  public final CircleImageView rootView;

  @NonNull
  public final CircleImageView headImage;

  public WtHolderPatientSearchHeadItemBinding(@NonNull CircleImageView rootView,
      @NonNull CircleImageView headImage) {
    this.rootView = rootView;
    this.headImage = headImage;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderPatientSearchHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderPatientSearchHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wt_holder_patient_search_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderPatientSearchHeadItemBinding bind(@NonNull View rootView) {
    // Checking for null first makes the exception name rootView, instead of the failure surfacing
    // from the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a CircleImageView, or this cast throws ClassCastException.
    CircleImageView headImage = (CircleImageView) rootView;

    // Both arguments are the same view, so headImage and getRoot() refer to one object.
    return new WtHolderPatientSearchHeadItemBinding((CircleImageView) rootView, headImage);
  }
}
