/*
 * Binds the wt_home_item_topics_pic_item layout, whose CardView root holds an ImageView found by
 * id. bind stores the root twice, as rootView and as cardView, so both fields refer to the same
 * object; it throws if the cover image cannot be found.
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

public final class WtHomeItemTopicsPicItemBinding implements ViewBinding {
  @NonNull public final CardView rootView;

  @NonNull public final ImageView coverImage;

  @NonNull public final CardView cardView;

  public WtHomeItemTopicsPicItemBinding(
      @NonNull CardView rootView,
      @NonNull ImageView coverImage,
      @NonNull CardView cardView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHomeItemTopicsPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHomeItemTopicsPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wt_home_item_topics_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHomeItemTopicsPicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned inside the call so it is set before the lookup; if the cover is absent, the
      // exception below names wt_home_topics_pic_item_cover.
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id = R.id.wt_home_topics_pic_item_cover);
      if (coverImage == null) {
        break missingId;
      }

      // the root card is also exposed as the card view
      CardView cardView = (CardView) rootView;

      // The root is cast here and above; a non-CardView root fails with ClassCastException only
      // after the cover image was found.
      return new WtHomeItemTopicsPicItemBinding((CardView) rootView, coverImage, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
