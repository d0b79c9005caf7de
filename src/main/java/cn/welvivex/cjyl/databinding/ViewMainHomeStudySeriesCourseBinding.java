/*
 * Binds a LinearLayout-rooted section for series courses, holding a course LinearLayout and a
 * RecyclerView of courses. inflate creates the view tree and passes it to bind, which resolves
 * both children in order and either returns the populated binding or throws with the name of the
 * first missing one.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class ViewMainHomeStudySeriesCourseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout courseLayout;

  @NonNull
  public final RecyclerView courseList;

  public ViewMainHomeStudySeriesCourseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout courseLayout, @NonNull RecyclerView courseList) {
    this.rootView = rootView;
    this.courseLayout = courseLayout;
    this.courseList = courseList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainHomeStudySeriesCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainHomeStudySeriesCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent here; the explicit addView below does the attaching,
    // so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_main_home_study_series_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainHomeStudySeriesCourseBinding bind(@NonNull View rootView) {
    // id names the lookup in progress, so a break reports that ID: with course_layout present and
    // course_list absent, the message names course_list.
    int id;
    missingId: {
      id = R.id.course_layout;
      LinearLayout courseLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseLayout == null) {
        break missingId;
      }

      id = R.id.course_list;
      RecyclerView courseList = ViewBindings.findChildViewById(rootView, id);
      if (courseList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException.
      return new ViewMainHomeStudySeriesCourseBinding((LinearLayout) rootView, courseLayout,
          courseList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
