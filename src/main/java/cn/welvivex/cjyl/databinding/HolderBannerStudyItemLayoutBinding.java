/*
 * Binds holder_banner_study_item_layout, a FrameLayout root wrapping one ImageView, which is
 * exposed as studyItemImage. Callers use either inflate overload or call bind on an existing root.
 * bind looks up the image by the id holder_banner_study_item_img and throws when that id is
 * absent.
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

public final class HolderBannerStudyItemLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The field name differs from its id, holder_banner_study_item_img, and that id is the name
   * shown in the exception.
   */
  @NonNull
  public final ImageView studyItemImage;

  public HolderBannerStudyItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView studyItemImage) {
    this.rootView = rootView;
    this.studyItemImage = studyItemImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderBannerStudyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderBannerStudyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.holder_banner_study_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderBannerStudyItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // With a single lookup, the break can only report holder_banner_study_item_img.
    missingId: {
      id = R.id.holder_banner_study_item_img;
      ImageView studyItemImage = ViewBindings.findChildViewById(rootView, id);
      if (studyItemImage == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only after the image has been found, so a wrong root type
      // throws ClassCastException here.
      return new HolderBannerStudyItemLayoutBinding((FrameLayout) rootView, studyItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
