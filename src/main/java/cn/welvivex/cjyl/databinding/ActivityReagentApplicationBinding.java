/*
 * Holds typed references to four image views, a text view and a title bar in the reagent
 * application layout. Both inflate methods produce a tree and call bind. bind walks six ids in a
 * fixed order and stops at the first view not found, throwing with that id's resource name.
 * Otherwise it wraps all six views together with the ConstraintLayout root.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.base.mvvm.widget.MediumTextView;
import com.aldavik.base.mvvm.widget.TitleBar;

public final class ActivityReagentApplicationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final MediumTextView mediumTextView5;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the views without checking them; only bind ensures they were all found under the same
   * root.
   */
  public ActivityReagentApplicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView iv2,
      @NonNull ImageView iv4, @NonNull MediumTextView mediumTextView5,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.iv2 = iv2;
    this.iv4 = iv4;
    this.mediumTextView5 = mediumTextView5;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReagentApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a detached root without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReagentApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reagent_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReagentApplicationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The six lookups run in order, so if iv2 is absent, id is left as R.id.iv2, the message
      // names iv2, and iv4, mediumTextView5 and title_bar are never searched.
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.mediumTextView5;
      MediumTextView mediumTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (mediumTextView5 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new ActivityReagentApplicationBinding((ConstraintLayout) rootView, imageView4,
          imageView5, iv2, iv4, mediumTextView5, titleBar);
    }
    // A missing view is reported as a NullPointerException rather than returned as a partial
    // binding; getResourceName turns the stored id back into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
