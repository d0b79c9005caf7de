/*
 * Wraps the holder_project_center_banner_item_view layout, whose root is a CardView, and exposes a
 * TextView named applyButton and an ImageView named background. inflate builds the view tree and
 * passes its root to bind. bind looks up the two children in that order and throws on the first
 * one that is absent. bind can also be called directly on a root that was inflated elsewhere.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class HolderProjectCenterBannerItemViewBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the other bindings here, this root is a CardView, so getRoot
   * returns that type and bind casts to it.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView applyButton;

  @NonNull
  public final ImageView background;

  public HolderProjectCenterBannerItemViewBinding(@NonNull CardView rootView,
      @NonNull TextView applyButton, @NonNull ImageView background) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.background = background;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderProjectCenterBannerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderProjectCenterBannerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_project_center_banner_item_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderProjectCenterBannerItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.holder_project_center_banner_item_apply_btn;
      TextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.holder_project_center_banner_item_bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      return new HolderProjectCenterBannerItemViewBinding((CardView) rootView, applyButton,
          background);
    }
    // Example: a layout that has the button but no background reaches this line with id set to
    // holder_project_center_banner_item_bg, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
