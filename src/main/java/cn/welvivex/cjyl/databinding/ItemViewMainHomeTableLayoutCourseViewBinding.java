/*
 * Wraps the home table course item layout, a LinearLayout root holding a cover image, a
 * CircleImageView head and name and title labels, in final fields. Both inflate overloads end in
 * bind, which resolves the four children by their item_view_main_home_table_course_* ids and
 * throws a NullPointerException naming the first not found.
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

import com.aldavik.common.widgets.CircleImageView;

public final class ItemViewMainHomeTableLayoutCourseViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  public ItemViewMainHomeTableLayoutCourseViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cover, @NonNull CircleImageView head, @NonNull TextView name,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.head = head;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMainHomeTableLayoutCourseViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMainHomeTableLayoutCourseViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this LinearLayout rather than parent, which bind expects;
    // addView then attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_main_home_table_layout_course_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMainHomeTableLayoutCourseViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being checked, so a break reports the first absent view, in the order
    // cover, head, name, title.
    missingId: {
      id = R.id.item_view_main_home_table_course_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.item_view_main_home_table_course_head;
      CircleImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.item_view_main_home_table_course_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.item_view_main_home_table_course_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemViewMainHomeTableLayoutCourseViewBinding((LinearLayout) rootView, cover, head,
          name, title);
    }
    // For example, a layout without the course name view breaks with id =
    // R.id.item_view_main_home_table_course_name, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
