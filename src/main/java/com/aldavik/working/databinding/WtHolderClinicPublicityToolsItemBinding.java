/*
 * Binds the wt_holder_clinic_publicity_tools_item layout: a FrameLayout root over two ImageViews
 * and two TextViews, looked up by id. Inflating goes through bind just as binding an existing root
 * does, so a holder exists only when all four children are present. The first child missing, in
 * the order cover, marker, title, title2, is named in a NullPointerException.
 */
package com.aldavik.working.databinding;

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

import com.aldavik.working.R;

public final class WtHolderClinicPublicityToolsItemBinding implements ViewBinding {
  /**
   * Kept as a FrameLayout, which is also what getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Every child field is final and set only in the constructor, so a holder cannot be pointed at
   * other views later.
   */
  @NonNull
  public final ImageView wtHolderClinicPublicityToolsCover;

  @NonNull
  public final ImageView wtHolderClinicPublicityToolsMarker;

  @NonNull
  public final TextView wtHolderClinicPublicityToolsTitle;

  @NonNull
  public final TextView wtHolderClinicPublicityToolsTitle2;

  public WtHolderClinicPublicityToolsItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView wtHolderClinicPublicityToolsCover,
      @NonNull ImageView wtHolderClinicPublicityToolsMarker,
      @NonNull TextView wtHolderClinicPublicityToolsTitle,
      @NonNull TextView wtHolderClinicPublicityToolsTitle2) {
    this.rootView = rootView;
    this.wtHolderClinicPublicityToolsCover = wtHolderClinicPublicityToolsCover;
    this.wtHolderClinicPublicityToolsMarker = wtHolderClinicPublicityToolsMarker;
    this.wtHolderClinicPublicityToolsTitle = wtHolderClinicPublicityToolsTitle;
    this.wtHolderClinicPublicityToolsTitle2 = wtHolderClinicPublicityToolsTitle2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderClinicPublicityToolsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderClinicPublicityToolsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the FrameLayout root, which bind
    // casts.
    View root = inflater.inflate(R.layout.wt_holder_clinic_publicity_tools_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderClinicPublicityToolsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cover is checked first. Each later assignment to id moves the reported name along with
      // the lookup.
      id = R.id.wt_holder_clinic_publicity_tools_cover;
      ImageView wtHolderClinicPublicityToolsCover = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderClinicPublicityToolsCover == null) {
        break missingId;
      }

      id = R.id.wt_holder_clinic_publicity_tools_marker;
      ImageView wtHolderClinicPublicityToolsMarker = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderClinicPublicityToolsMarker == null) {
        break missingId;
      }

      id = R.id.wt_holder_clinic_publicity_tools_title;
      TextView wtHolderClinicPublicityToolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderClinicPublicityToolsTitle == null) {
        break missingId;
      }

      // title2 is found by its own id and is a separate view from title, so both must exist in the
      // layout.
      id = R.id.wt_holder_clinic_publicity_tools_title2;
      TextView wtHolderClinicPublicityToolsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderClinicPublicityToolsTitle2 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root must be a FrameLayout, or the cast
      // throws.
      return new WtHolderClinicPublicityToolsItemBinding((FrameLayout) rootView,
          wtHolderClinicPublicityToolsCover, wtHolderClinicPublicityToolsMarker,
          wtHolderClinicPublicityToolsTitle, wtHolderClinicPublicityToolsTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout that lacks only the marker produces "Missing required view with ID:
    // com.aldavik.working:id/wt_holder_clinic_publicity_tools_marker".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
