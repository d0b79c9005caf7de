/*
 * Binds the wt_home_item_topics_view layout, a LinearLayout root with a title TextView, a
 * RecyclerView and a bottom LinearLayout. Both inflate overloads end in bind, which can also take
 * an existing root. bind looks the three children up in the order title, list, bottom layout and
 * throws at the first miss, naming its id, so the object is built only when all three exist.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class WtHomeItemTopicsViewBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView titleText;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final LinearLayout bottomLayout;

  public WtHomeItemTopicsViewBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHomeItemTopicsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHomeItemTopicsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when a parent is given; the addView below does the
    // attaching, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.wt_home_item_topics_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHomeItemTopicsViewBinding bind(@NonNull View rootView) {
    // E.g. with title and list present but no bottom layout, id ends as
    // wt_home_topics_bottom_layout and that name goes into the exception.
    int id;
    missingId: {
      id = R.id.wt_home_topics_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wt_home_topics_recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.wt_home_topics_bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Root cast throws ClassCastException for a non-LinearLayout root.
      return new WtHomeItemTopicsViewBinding((LinearLayout) rootView, titleText, recyclerView,
          bottomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
