/*
 * Binds the wt_holder_clinic_posters_item layout: a LinearLayout root with one ImageView and two
 * TextViews found by id. The root is exposed twice, as rootView and as llPoster, and both fields
 * hold the same object. inflate adds the root to a parent only on request and then calls bind,
 * which throws with the name of the first id that is missing.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;

public final class WtHolderClinicPostersItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPosterPic;

  /**
   * The same object as rootView, because bind assigns the root here rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout llPoster;

  @NonNull
  public final TextView tvPosterTitle;

  @NonNull
  public final TextView tvPosterUser;

  public WtHolderClinicPostersItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPosterPic, @NonNull LinearLayout llPoster,
      @NonNull TextView tvPosterTitle, @NonNull TextView tvPosterUser) {
    this.rootView = rootView;
    this.ivPosterPic = ivPosterPic;
    this.llPoster = llPoster;
    this.tvPosterTitle = tvPosterTitle;
    this.tvPosterUser = tvPosterUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderClinicPostersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderClinicPostersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.wt_holder_clinic_posters_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderClinicPostersItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked first, so a layout missing both the image and a title reports only
      // the image.
      id = R.id.iv_poster_pic;
      ImageView ivPosterPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterPic == null) {
        break missingId;
      }

      // No lookup is done for llPoster, because it is the root itself. This step cannot fail and
      // does not change id.
      LinearLayout llPoster = (LinearLayout) rootView;

      id = R.id.tv_poster_title;
      TextView tvPosterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterTitle == null) {
        break missingId;
      }

      id = R.id.tv_poster_user;
      TextView tvPosterUser = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterUser == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as llPoster.
      return new WtHolderClinicPostersItemBinding((LinearLayout) rootView, ivPosterPic, llPoster,
          tvPosterTitle, tvPosterUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing view is reported per call, even when more than one is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
