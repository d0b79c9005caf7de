/*
 * Binds the layout_health_calendar_banner layout to typed fields. Its ConstraintLayout root holds
 * a nested ConstraintLayout, a RoundedImageView, two ImageViews, a TextView and a MediumTextView.
 * The inflate overloads build the view tree and hand it to bind. bind resolves the six required
 * children by id, one after another, and either returns a binding holding all of them or throws on
 * the first id it cannot find.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.aldavik.base.mvvm.widget.MediumTextView;
import com.aldavik.working.R;

public final class LayoutHealthCalendarBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by the camel-case id clUserCard, while every other child here uses a snake-case id.
   */
  @NonNull
  public final ConstraintLayout clUserCard;

  /**
   * findChildViewById casts to the declared type, so the layout must declare iv_avatar as a
   * RoundedImageView or the assignment in bind fails.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView tvClinicName;

  @NonNull
  public final MediumTextView tvNickname;

  @NonNull
  public final ImageView wtHolderPosterTemplateViewerQr;

  /**
   * Only assigns fields; bind is the place that ensures each view exists.
   */
  public LayoutHealthCalendarBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUserCard, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivPoster, @NonNull TextView tvClinicName,
      @NonNull MediumTextView tvNickname, @NonNull ImageView wtHolderPosterTemplateViewerQr) {
    this.rootView = rootView;
    this.clUserCard = clUserCard;
    this.ivAvatar = ivAvatar;
    this.ivPoster = ivPoster;
    this.tvClinicName = tvClinicName;
    this.tvNickname = tvNickname;
    this.wtHolderPosterTemplateViewerQr = wtHolderPosterTemplateViewerQr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthCalendarBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthCalendarBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only for layout params, and attachToParent
    // then adds the root itself. Passing true together with a null parent therefore fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_health_calendar_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthCalendarBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this declaration order and stop at the first null. For example, a layout
      // missing both iv_poster and tv_nickname reports iv_poster.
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

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tv_clinic_name;
      TextView tvClinicName = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      // MediumTextView is a project widget, so tv_nickname must be declared with that class or the
      // assignment fails.
      MediumTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.wt_holder_poster_template_viewer_qr;
      ImageView wtHolderPosterTemplateViewerQr = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderPosterTemplateViewerQr == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views, and the cast requires the root to be a
      // ConstraintLayout.
      return new LayoutHealthCalendarBannerBinding((ConstraintLayout) rootView, clUserCard,
          ivAvatar, ivPoster, tvClinicName, tvNickname, wtHolderPosterTemplateViewerQr);
    }
    // Converts the failing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
