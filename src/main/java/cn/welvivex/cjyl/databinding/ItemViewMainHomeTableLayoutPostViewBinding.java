/*
 * Wraps the home table post item layout, a LinearLayout root with a cover image, name, tag and
 * time labels and a line view, in final fields. Both inflate overloads lead to bind, which finds
 * the five children by id and throws a NullPointerException naming the first missing one.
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

public final class ItemViewMainHomeTableLayoutPostViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView time;

  /**
   * Resolved from R.id.item_view_min_home_table_layout_line, which does not follow the
   * item_view_main_home_table_post_* form of the other ids; the layout must keep that exact id.
   */
  @NonNull
  public final View line;

  public ItemViewMainHomeTableLayoutPostViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cover, @NonNull TextView name, @NonNull TextView tag,
      @NonNull TextView time, @NonNull View line) {
    this.rootView = rootView;
    this.cover = cover;
    this.name = name;
    this.tag = tag;
    this.time = time;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMainHomeTableLayoutPostViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMainHomeTableLayoutPostViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false gives bind the LinearLayout root instead of parent; the optional addView
    // then attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_main_home_table_layout_post_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMainHomeTableLayoutPostViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cover, name, tag, time, line; id keeps the current one so the exception can name
    // it.
    missingId: {
      id = R.id.item_view_main_home_table_post_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.item_view_main_home_table_post_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.item_view_main_home_table_post_tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.item_view_main_home_table_post_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.item_view_min_home_table_layout_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemViewMainHomeTableLayoutPostViewBinding((LinearLayout) rootView, cover, name,
          tag, time, line);
    }
    // For example, if only the line view is absent, the four earlier lookups pass and the message
    // names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
