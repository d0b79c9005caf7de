/*
 * Binds the calendar screen layout to a LinearLayout root holding a Button, a TitleTextBarView and
 * a ViewPager. inflate builds the tree and passes it to bind, which resolves each child by id
 * before it constructs the binding.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.welvivex.cjyl.R;

import com.aldavik.common.widgets.TitleTextBarView;

public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TitleTextBarView titleBar;

  @NonNull
  public final ViewPager vpCalendar;

  public ActivityCalendarBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TitleTextBarView titleBar, @NonNull ViewPager vpCalendar) {
    this.rootView = rootView;
    this.button = button;
    this.titleBar = titleBar;
    this.vpCalendar = vpCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root get matching layout params but still be
    // returned on its own.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // A numeric literal is used for this lookup; its handling on a miss is the same as for the
      // R.id lookups.
      id = 2131296343;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vp_calendar;
      ViewPager vpCalendar = ViewBindings.findChildViewById(rootView, id);
      if (vpCalendar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast fails unless the root is a
      // LinearLayout.
      return new ActivityCalendarBinding((LinearLayout) rootView, button, titleBar, vpCalendar);
    }
    // Converts the failing id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
