/*
 * Binds the holder_workbench_ad_operation layout, a CardView root holding one cover ImageView, to
 * typed fields. inflate inflates the layout and hands it to bind. bind checks for the cover child
 * and throws a NullPointerException naming its id if the cover is absent.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class HolderWorkbenchAdOperationBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Refers to the same CardView object as rootView, because bind uses the root for both.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView cover;

  public HolderWorkbenchAdOperationBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView cover) {
    this.rootView = rootView;
    this.card = card;
    this.cover = cover;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderWorkbenchAdOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderWorkbenchAdOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.holder_workbench_ad_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderWorkbenchAdOperationBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported in the exception below.
    CardView card = (CardView) rootView;

    // The root is cast before any lookup, so a root that is not a CardView fails with
    // ClassCastException before the cover id is checked. id is set before the search so that a
    // failed search reports the cover's resource name.
    int id;
    missingId: {
      id = R.id.holder_workbench_ad_operation_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      return new HolderWorkbenchAdOperationBinding((CardView) rootView, card, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
