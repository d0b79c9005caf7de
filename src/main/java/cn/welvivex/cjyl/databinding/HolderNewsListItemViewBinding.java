/*
 * Gives typed access to the holder_news_list_item_view layout: a LinearLayout root with a cover
 * image and two text views. Both inflate overloads delegate to bind. bind checks that all three
 * children exist, in the order cover, tag, title, before building the binding. A missing child
 * raises a NullPointerException carrying its resource name.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class HolderNewsListItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  public HolderNewsListItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover,
      @NonNull TextView tag, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderNewsListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderNewsListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which is what bind
    // expects. Attaching, if asked for, follows separately.
    View root = inflater.inflate(R.layout.holder_news_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderNewsListItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.holder_news_list_item_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.holder_news_list_item_tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.holder_news_list_item_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every child was found. The cast requires the layout's top element to be
      // a LinearLayout.
      return new HolderNewsListItemViewBinding((LinearLayout) rootView, cover, tag, title);
    }
    // getResourceName turns the int ID back into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
