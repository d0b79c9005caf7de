/*
 * Binds holder_calendar_layout, whose RelativeLayout root holds two images and an inner
 * RelativeLayout. bind looks up the three children by id in declaration order, then reuses the
 * root itself as calendarLayout. It builds the binding only if every lookup succeeds; a miss
 * throws, naming the first missing id.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class HolderCalendarLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final ImageView calendarCodeImage;

  /**
   * This inner container is found by holder_calendar_img_layout; the two images are looked up from
   * the root, not from this container.
   */
  @NonNull
  public final RelativeLayout calendarImageLayout;

  /**
   * This is not a child: bind assigns the root here, so calendarLayout and rootView are the same
   * object.
   */
  @NonNull
  public final RelativeLayout calendarLayout;

  public HolderCalendarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView calendarImage, @NonNull ImageView calendarCodeImage,
      @NonNull RelativeLayout calendarImageLayout, @NonNull RelativeLayout calendarLayout) {
    this.rootView = rootView;
    this.calendarImage = calendarImage;
    this.calendarCodeImage = calendarCodeImage;
    this.calendarImageLayout = calendarImageLayout;
    this.calendarLayout = calendarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCalendarLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // Example: if holder_calendar_img_code is missing, calendarImage is found first, id then holds
    // holder_calendar_img_code at the break, the image layout is never searched, and that name
    // appears in the message.
    missingId: {
      id = R.id.holder_calendar_img;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.holder_calendar_img_code;
      ImageView calendarCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarCodeImage == null) {
        break missingId;
      }

      id = R.id.holder_calendar_img_layout;
      RelativeLayout calendarImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarImageLayout == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it cannot take the missing-view path; a root that is not
      // a RelativeLayout fails here with ClassCastException after all three lookups have passed.
      RelativeLayout calendarLayout = (RelativeLayout) rootView;

      return new HolderCalendarLayoutBinding((RelativeLayout) rootView, calendarImage,
          calendarCodeImage, calendarImageLayout, calendarLayout);
    }
    // The resource name comes from the id of the failed lookup, so it always matches the view that
    // stopped the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
