/*
 * Binds the dialog_guide_310_home_open_clinic layout: a RelativeLayout root plus arrow, icon and
 * next ImageViews, all held in final fields. Inflation and binding funnel through bind. Bind
 * searches the root's descendants for each id in turn and either builds the binding or throws a
 * NullPointerException naming the missing id.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class DialogGuide310HomeOpenClinicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the same object as rootView; bind fills both from the one root.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView next;

  public DialogGuide310HomeOpenClinicBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull ImageView arrow, @NonNull ImageView icon,
      @NonNull ImageView next) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.arrow = arrow;
    this.icon = icon;
    this.next = next;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuide310HomeOpenClinicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root keeps no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuide310HomeOpenClinicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root; it
    // never attaches here, and the root, not the parent, is returned.
    View root = inflater.inflate(R.layout.dialog_guide_310_home_open_clinic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuide310HomeOpenClinicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Casting first means a wrongly typed root fails with ClassCastException before any child
      // lookup.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.dialog_guide_310_home_open_clinic_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.dialog_guide_310_home_open_clinic_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.dialog_guide_310_home_open_clinic_next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      return new DialogGuide310HomeOpenClinicBinding((RelativeLayout) rootView, containerLayout, arrow,
          icon, next);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    // Callers that catch NullPointerException will also catch this missing-view case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
