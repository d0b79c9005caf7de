/*
 * Binds the two children of the wt_holder_add_medical_record_img_item layout, cover and del, to
 * typed fields. Both inflate methods inflate the layout and pass it to bind. bind looks up cover
 * first, then del, and throws an exception naming the first one that is absent. The top of the
 * hierarchy must be a FrameLayout, which bind casts and getRoot returns.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.SquareImageView;
import com.aldavik.working.R;

public final class WtHolderAddMedicalRecordImgItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SquareImageView cover;

  @NonNull
  public final ImageView del;

  public WtHolderAddMedicalRecordImgItemBinding(@NonNull FrameLayout rootView,
      @NonNull SquareImageView cover, @NonNull ImageView del) {
    this.rootView = rootView;
    this.cover = cover;
    this.del = del;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderAddMedicalRecordImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderAddMedicalRecordImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate with attach set would return parent rather than the new
    // item. The attaching is done by addView below.
    View root = inflater.inflate(R.layout.wt_holder_add_medical_record_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderAddMedicalRecordImgItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // cover is checked before del, so if both are missing the message names cover.
      id = R.id.wt_holder_add_medical_record_img_item_cover;
      SquareImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.wt_holder_add_medical_record_img_item_del;
      ImageView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      // Runs only when both views were found. The cast fails with ClassCastException if the top of
      // the hierarchy is not a FrameLayout.
      return new WtHolderAddMedicalRecordImgItemBinding((FrameLayout) rootView, cover, del);
    }
    // Converts the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
