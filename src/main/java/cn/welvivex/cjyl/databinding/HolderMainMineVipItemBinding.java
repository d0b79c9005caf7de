/*
 * Binds the holder_main_mine_vip_item layout, a LinearLayout root with one required ImageView, to
 * typed fields. Both inflate overloads lead into bind, which looks up the image by ID and either
 * returns the binding or throws with the missing ID's name.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class HolderMainMineVipItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  public HolderMainMineVipItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderMainMineVipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderMainMineVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens separately, so bind
    // receives the new root itself rather than the parent.
    View root = inflater.inflate(R.layout.holder_main_mine_vip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderMainMineVipItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.holder_main_mine_vip_item_img;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when the image was found. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new HolderMainMineVipItemBinding((LinearLayout) rootView, icon);
    }
    // getResourceName turns the int ID back into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
