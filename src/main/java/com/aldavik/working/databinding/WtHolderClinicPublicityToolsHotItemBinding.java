/*
 * Wraps the wt_holder_clinic_publicity_tools_hot_item layout, whose root is a CardView holding one
 * ImageView found by id. Both inflate overloads inflate, attach only when asked, and pass the root
 * to bind. bind returns the holder or throws naming the image's resource.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;

public final class WtHolderClinicPublicityToolsHotItemBinding implements ViewBinding {
  /**
   * Typed as CardView, so the layout's root must be a CardView.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView wtHolderClinicPublicityHotToolsCover;

  public WtHolderClinicPublicityToolsHotItemBinding(@NonNull CardView rootView,
      @NonNull ImageView wtHolderClinicPublicityHotToolsCover) {
    this.rootView = rootView;
    this.wtHolderClinicPublicityHotToolsCover = wtHolderClinicPublicityHotToolsCover;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderClinicPublicityToolsHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderClinicPublicityToolsHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the CardView itself.
    View root = inflater.inflate(R.layout.wt_holder_clinic_publicity_tools_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderClinicPublicityToolsHotItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child. When it is absent, id already holds its value for the message
      // below.
      id = R.id.wt_holder_clinic_publicity_hot_tools_cover;
      ImageView wtHolderClinicPublicityHotToolsCover = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderClinicPublicityHotToolsCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new WtHolderClinicPublicityToolsHotItemBinding((CardView) rootView,
          wtHolderClinicPublicityHotToolsCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
