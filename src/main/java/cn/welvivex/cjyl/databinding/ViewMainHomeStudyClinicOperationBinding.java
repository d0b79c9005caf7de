/*
 * Binds a LinearLayout-rooted section holding an avatar, a name, a card with a cover image, a
 * content container with title and description text, a RecyclerView and a "more" label, each as a
 * typed final field. inflate builds the view tree and hands its root to bind, which resolves nine
 * children one after another and throws on the first that is absent; only when all nine are found
 * is the constructor reached. Callers may also call bind directly on a view inflated elsewhere,
 * under the same rules.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.common.widgets.CircleImageView;

public final class ViewMainHomeStudyClinicOperationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments follow the bind lookup order (avatarImage, nameText, cardView, coverImage,
   * contentLayout, titleText, descriptionText, recyclerView, moreText), not the order the fields
   * are declared in.
   */
  public ViewMainHomeStudyClinicOperationBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull TextView nameText,
      @NonNull CardView cardView, @NonNull ImageView coverImage,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull RecyclerView recyclerView,
      @NonNull TextView moreText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.recyclerView = recyclerView;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainHomeStudyClinicOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainHomeStudyClinicOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent still supplies layout parameters, and the
    // addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_home_study_clinic_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainHomeStudyClinicOperationBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that after a break it names the first missing child;
    // if both card_view and more_text were absent, only card_view is reported because the search
    // stops at the earlier one.
    int id;
    missingId: {
      id = R.id.avatar_image;
      // The generic lookup result is cast on assignment, so a view of a different class under this
      // ID throws ClassCastException here rather than returning null.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      return new ViewMainHomeStudyClinicOperationBinding((LinearLayout) rootView, avatarImage,
          nameText, cardView, coverImage, contentLayout, titleText, descriptionText, recyclerView,
          moreText);
    }
    // The message shows the resource name in package:type/entry form, ending in id/card_view when
    // that view is the one missing, rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
