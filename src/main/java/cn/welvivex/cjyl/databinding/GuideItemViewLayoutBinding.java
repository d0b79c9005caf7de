/*
 * Binds the guide_item_view_layout item, whose root is a FrameLayout holding a TextView and an
 * ImageView, to typed fields. Both inflate overloads end in bind, which finds the two children by
 * id in order and throws, naming the first one not found.
 */
package cn.welvivex.cjyl.databinding;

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

import cn.welvivex.cjyl.R;

public final class GuideItemViewLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final ImageView ivImg;

  public GuideItemViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView itemText,
      @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets matching layout params; attaching is done by addView
    // below, so inflate returns the item root that bind needs.
    View root = inflater.inflate(R.layout.guide_item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideItemViewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // The order of lookups decides which id is reported: if both views were absent, item_text is
    // named because its lookup fails first.
    missingId: {
      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The cast requires a FrameLayout at the top of the layout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new GuideItemViewLayoutBinding((FrameLayout) rootView, itemText, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
