/*
 * Binds the address list guide dialog to three ImageViews named arrow, icon and next. Its
 * RelativeLayout root is also exposed as dialogGuide310HomeAddressListContitler. bind finds the
 * images in that order, then casts the root and returns a binding that stores the root twice. The
 * first absent image stops the lookups, and the resource name of its id goes into the thrown
 * exception.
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

public final class DialogGuide310HomeAddressListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogGuide310HomeAddressListArrow;

  /**
   * When built by bind, this holds the root itself, so it and rootView are the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout dialogGuide310HomeAddressListContitler;

  @NonNull
  public final ImageView dialogGuide310HomeAddressListIcon;

  @NonNull
  public final ImageView dialogGuide310HomeAddressListNext;

  /**
   * The image parameters come in lookup order (arrow, icon, next), with the container last.
   * Because all three image slots have the same type, a swapped argument still compiles.
   */
  public DialogGuide310HomeAddressListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogGuide310HomeAddressListArrow,
      @NonNull ImageView dialogGuide310HomeAddressListIcon,
      @NonNull ImageView dialogGuide310HomeAddressListNext,
      @NonNull RelativeLayout dialogGuide310HomeAddressListContitler) {
    this.rootView = rootView;
    this.dialogGuide310HomeAddressListArrow = dialogGuide310HomeAddressListArrow;
    this.dialogGuide310HomeAddressListIcon = dialogGuide310HomeAddressListIcon;
    this.dialogGuide310HomeAddressListNext = dialogGuide310HomeAddressListNext;
    this.dialogGuide310HomeAddressListContitler = dialogGuide310HomeAddressListContitler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuide310HomeAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuide310HomeAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the dialog's RelativeLayout itself, the object bind casts and
    // stores.
    View root = inflater.inflate(R.layout.dialog_guide_310_home_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuide310HomeAddressListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is overwritten before each of the three searches. So if the icon is missing, the
    // exception names dialog_guide_310_home_address_list_icon.
    missingId: {
      id = R.id.dialog_guide_310_home_address_list_arrow;
      ImageView dialogGuide310HomeAddressListArrow = ViewBindings.findChildViewById(rootView, id);
      if (dialogGuide310HomeAddressListArrow == null) {
        break missingId;
      }

      id = R.id.dialog_guide_310_home_address_list_icon;
      ImageView dialogGuide310HomeAddressListIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogGuide310HomeAddressListIcon == null) {
        break missingId;
      }

      id = R.id.dialog_guide_310_home_address_list_next;
      ImageView dialogGuide310HomeAddressListNext = ViewBindings.findChildViewById(rootView, id);
      if (dialogGuide310HomeAddressListNext == null) {
        break missingId;
      }

      // The root view itself is also exposed as dialogGuide310HomeAddressListContitler.
      RelativeLayout dialogGuide310HomeAddressListContitler = (RelativeLayout) rootView;

      // The cast root fills the first and last parameters, so getRoot and the container field
      // return one object.
      return new DialogGuide310HomeAddressListBinding(dialogGuide310HomeAddressListContitler,
          dialogGuide310HomeAddressListArrow, dialogGuide310HomeAddressListIcon,
          dialogGuide310HomeAddressListNext, dialogGuide310HomeAddressListContitler);
    }
    // Reached only by a break. The message joins the fixed prefix with the name getResourceName
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
