/*
 * Wraps the dialog_guide_310_home_clinic_manager layout in a ViewBinding whose final fields point
 * at its RelativeLayout root and three ImageView children. Callers may inflate fresh views or bind
 * an existing tree. Either way, bind resolves arrow, icon and next in that order and stops at the
 * first one that is absent.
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

public final class DialogGuide310HomeClinicManagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * An alias of rootView, not a child: both fields are filled from the same root object in bind.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView next;

  public DialogGuide310HomeClinicManagerBinding(@NonNull RelativeLayout rootView,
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
  public static DialogGuide310HomeClinicManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, and the result is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuide310HomeClinicManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guide_310_home_clinic_manager, parent, false);
    // When true, parent must not be null. The root is added to it before bind runs, so if bind
    // throws, the root is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuide310HomeClinicManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Runs ahead of the lookups, so a root of another type throws ClassCastException before any
      // id is checked.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.dialog_guide_310_home_clinic_manager_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.dialog_guide_310_home_clinic_manager_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.dialog_guide_310_home_clinic_manager_next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      return new DialogGuide310HomeClinicManagerBinding((RelativeLayout) rootView, containerLayout,
          arrow, icon, next);
    }
    // Only reached through a break. Because arrow is checked first, a layout missing both arrow
    // and next is reported as missing arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
