/*
 * Wraps the item_view_main_home_table_layout_view layout, whose root is itself a RecyclerView, so
 * callers get typed access without looking views up by id. inflate builds the view, adds it to a
 * parent only when asked, and hands it to bind. bind casts the root and returns the holder.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.welvivex.cjyl.R;

public final class ItemViewMainHomeTableLayoutViewBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * Refers to the same object as rootView, because bind passes the one cast root view for both
   * fields.
   */
  @NonNull
  public final RecyclerView contentRecycler;

  public ItemViewMainHomeTableLayoutViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView contentRecycler) {
    this.rootView = rootView;
    this.contentRecycler = contentRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMainHomeTableLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMainHomeTableLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while attachToParent false
    // here keeps it from being added. Adding is left to the addView call below, which runs only
    // when the caller asked for it.
    View root = inflater.inflate(R.layout.item_view_main_home_table_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMainHomeTableLayoutViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view in this layout, so it doubles as contentRecycler. A root of any
    // other type makes this cast throw ClassCastException.
    RecyclerView contentRecycler = (RecyclerView) rootView;

    return new ItemViewMainHomeTableLayoutViewBinding((RecyclerView) rootView, contentRecycler);
  }
}
