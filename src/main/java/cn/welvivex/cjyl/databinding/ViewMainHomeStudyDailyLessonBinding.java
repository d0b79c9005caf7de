/*
 * Binds a LinearLayout-rooted section made of a FrameLayout video container, a lesson LinearLayout
 * and a title TextView. inflate builds the view tree and passes the root to bind, which looks up
 * the three children in turn and either returns a fully populated binding or throws naming the
 * first child it could not find.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class ViewMainHomeStudyDailyLessonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lessonLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Constructor arguments run videoContainer, lessonLayout, titleText, matching bind's lookup
   * order rather than field order.
   */
  public ViewMainHomeStudyDailyLessonBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout videoContainer, @NonNull LinearLayout lessonLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.lessonLayout = lessonLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainHomeStudyDailyLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainHomeStudyDailyLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView below does, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_home_study_daily_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainHomeStudyDailyLessonBinding bind(@NonNull View rootView) {
    // Because id is set before each lookup, a break leaves it holding the missing child's ID; with
    // video_container present but lesson_layout absent, the error names lesson_layout and
    // title_text is never searched.
    int id;
    missingId: {
      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.lesson_layout;
      LinearLayout lessonLayout = ViewBindings.findChildViewById(rootView, id);
      if (lessonLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ViewMainHomeStudyDailyLessonBinding((LinearLayout) rootView, videoContainer,
          lessonLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
