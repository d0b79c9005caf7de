/*
 * Collects the verification code screen's views under its FrameLayout root: two hint TextViews, a
 * VerificationEditText for the code, a title TextView and two ImageViews. inflate creates the tree
 * from the layout and delegates to bind. bind finds the six children one by one and builds the
 * instance only if none is missing. The constructor takes its arguments in a different order from
 * the field declarations.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;
import cn.welvivex.cjyl.widget.VerificationEditText;

public final class ActivityVerificationCodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final VerificationEditText codeEditText;

  @NonNull
  public final TextView fristInputHintText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView secondInputHintText;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow bind's lookup order, not field order: first hint, code field, second hint,
   * title, then the two images. Swapping two arguments of the same type, TextView or ImageView,
   * would still compile and put views in the wrong fields.
   */
  public ActivityVerificationCodeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fristInputHintText, @NonNull VerificationEditText codeEditText,
      @NonNull TextView secondInputHintText, @NonNull TextView titleText,
      @NonNull ImageView imageView, @NonNull ImageView topImg) {
    this.rootView = rootView;
    this.fristInputHintText = fristInputHintText;
    this.codeEditText = codeEditText;
    this.secondInputHintText = secondInputHintText;
    this.titleText = titleText;
    this.imageView = imageView;
    this.topImg = topImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before each lookup, so when a child is absent the block exits with that child's id
    // and the throw below reports it. Views already found are dropped.
    missingId: {
      id = 2131296412;
      TextView fristInputHintText = ViewBindings.findChildViewById(rootView, id);
      if (fristInputHintText == null) {
        break missingId;
      }

      id = 2131296413;
      VerificationEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = 2131296414;
      TextView secondInputHintText = ViewBindings.findChildViewById(rootView, id);
      if (secondInputHintText == null) {
        break missingId;
      }

      id = 2131296415;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296460;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // topImg is the last lookup, so its absence is reported only after the other five have been
      // found.
      id = R.id.activity_code_top_bg;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout, matching the field and getRoot's
      // return type.
      return new ActivityVerificationCodeBinding((FrameLayout) rootView, fristInputHintText,
          codeEditText, secondInputHintText, titleText, imageView, topImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
