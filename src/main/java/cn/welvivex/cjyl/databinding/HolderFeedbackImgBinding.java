/*
 * Binds holder_feedback_img, a FrameLayout root holding two ImageViews exposed as
 * holderFeedbackDelete and holderFeedbackImg. Either inflate overload ends in bind, which finds
 * holder_feedback_delete before holder_feedback_img and throws with the first id that is missing,
 * so both views are required.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class HolderFeedbackImgBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView holderFeedbackDelete;

  @NonNull
  public final ImageView holderFeedbackImg;

  public HolderFeedbackImgBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView holderFeedbackDelete, @NonNull ImageView holderFeedbackImg) {
    this.rootView = rootView;
    this.holderFeedbackDelete = holderFeedbackDelete;
    this.holderFeedbackImg = holderFeedbackImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderFeedbackImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderFeedbackImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens through addView so that inflate
    // returns the item root rather than parent.
    View root = inflater.inflate(R.layout.holder_feedback_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderFeedbackImgBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // If both ids were missing, the message names holder_feedback_delete, the first one tried, and
    // the image lookup is skipped.
    missingId: {
      id = R.id.holder_feedback_delete;
      ImageView holderFeedbackDelete = ViewBindings.findChildViewById(rootView, id);
      if (holderFeedbackDelete == null) {
        break missingId;
      }

      id = R.id.holder_feedback_img;
      ImageView holderFeedbackImg = ViewBindings.findChildViewById(rootView, id);
      if (holderFeedbackImg == null) {
        break missingId;
      }

      // The FrameLayout cast is not checked until here, so a wrong root type shows up only after
      // both children have been found.
      return new HolderFeedbackImgBinding((FrameLayout) rootView, holderFeedbackDelete,
          holderFeedbackImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
