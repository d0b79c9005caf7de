/*
 * Gives typed references to the holder_project_center_item_view layout: a LinearLayout root with
 * text views for content, name and name tag, plus a cover image. bind, reached from both inflate
 * overloads, resolves the four children in order and throws with the name of the first one that is
 * absent. The root is exposed twice, as rootView and as root, and both fields point at the same
 * object.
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

public final class HolderProjectCenterItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameTag;

  /**
   * The same LinearLayout as rootView, not a separate child view; bind fills both fields from one
   * cast.
   */
  @NonNull
  public final LinearLayout root;

  public HolderProjectCenterItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull ImageView cover, @NonNull TextView name,
      @NonNull TextView nameTag, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.content = content;
    this.cover = cover;
    this.name = name;
    this.nameTag = nameTag;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderProjectCenterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderProjectCenterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_project_center_item_view, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderProjectCenterItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.holder_project_center_item_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.holder_project_center_item_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.holder_project_center_item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.holder_project_center_item_name_tag;
      TextView nameTag = ViewBindings.findChildViewById(rootView, id);
      if (nameTag == null) {
        break missingId;
      }

      // No lookup happens for root: the view passed in is reused, so this step cannot break out to
      // the missing-ID path.
      LinearLayout root = (LinearLayout) rootView;

      return new HolderProjectCenterItemViewBinding((LinearLayout) rootView, content, cover, name,
          nameTag, root);
    }
    // Example: if the name tag text is absent, content, cover and name are found first, and the
    // exception names holder_project_center_item_name_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
