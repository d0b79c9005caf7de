/*
 * Binds the views of the wt_holder_poster_template_viewer layout to typed final fields, so callers
 * can reach them without repeated findViewById calls. Either inflate overload creates the layout
 * and passes its root to bind. bind looks up seven required children in a fixed order and builds
 * the binding, and code that already holds an inflated root can call bind directly. The fields
 * never change once the binding is built. A missing child stops construction with an exception
 * naming that child's resource id.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.aldavik.base.mvvm.widget.MediumTextView;
import com.aldavik.working.R;

public final class WtHolderPosterTemplateViewerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, which getRoot returns. bind casts the passed view to
   * RelativeLayout, so the layout's top element must be that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clUserCard;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvClinicName;

  @NonNull
  public final MediumTextView tvNickname;

  @NonNull
  public final ImageView wtHolderPosterTemplateViewerCover;

  @NonNull
  public final ImageView wtHolderPosterTemplateViewerQr;

  @NonNull
  public final FrameLayout wtHolderPosterTemplateViewerRoot;

  /**
   * Stores views that have already been resolved and does no lookups or checks of its own, so
   * callers other than bind get exactly the views they pass in.
   */
  public WtHolderPosterTemplateViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clUserCard, @NonNull RoundedImageView ivAvatar,
      @NonNull TextView tvClinicName, @NonNull MediumTextView tvNickname,
      @NonNull ImageView wtHolderPosterTemplateViewerCover,
      @NonNull ImageView wtHolderPosterTemplateViewerQr,
      @NonNull FrameLayout wtHolderPosterTemplateViewerRoot) {
    this.rootView = rootView;
    this.clUserCard = clUserCard;
    this.ivAvatar = ivAvatar;
    this.tvClinicName = tvClinicName;
    this.tvNickname = tvNickname;
    this.wtHolderPosterTemplateViewerCover = wtHolderPosterTemplateViewerCover;
    this.wtHolderPosterTemplateViewerQr = wtHolderPosterTemplateViewerQr;
    this.wtHolderPosterTemplateViewerRoot = wtHolderPosterTemplateViewerRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderPosterTemplateViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params generated from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderPosterTemplateViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the root's layout params be
    // generated from parent. Attaching is then done explicitly below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.wt_holder_poster_template_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderPosterTemplateViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the failing
    // resource, and the remaining lookups are skipped. Only full success returns from inside the
    // block.
    missingId: {
      id = R.id.clUserCard;
      ConstraintLayout clUserCard = ViewBindings.findChildViewById(rootView, id);
      if (clUserCard == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_clinic_name;
      TextView tvClinicName = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      MediumTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.wt_holder_poster_template_viewer_cover;
      ImageView wtHolderPosterTemplateViewerCover = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderPosterTemplateViewerCover == null) {
        break missingId;
      }

      id = R.id.wt_holder_poster_template_viewer_qr;
      ImageView wtHolderPosterTemplateViewerQr = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderPosterTemplateViewerQr == null) {
        break missingId;
      }

      id = R.id.wt_holder_poster_template_viewer_root;
      FrameLayout wtHolderPosterTemplateViewerRoot = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderPosterTemplateViewerRoot == null) {
        break missingId;
      }

      return new WtHolderPosterTemplateViewerBinding((RelativeLayout) rootView, clUserCard,
          ivAvatar, tvClinicName, tvNickname, wtHolderPosterTemplateViewerCover,
          wtHolderPosterTemplateViewerQr, wtHolderPosterTemplateViewerRoot);
    }
    // Reached only by break. For example, if tv_nickname is absent, the first three lookups
    // succeed, id is R.id.tv_nickname, and the message ends with id/tv_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
