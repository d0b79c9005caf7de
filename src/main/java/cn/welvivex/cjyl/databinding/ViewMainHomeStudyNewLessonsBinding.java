/*
 * Binds a LinearLayout-rooted section holding a lesson LinearLayout and a RecyclerView of lessons.
 * Either inflate overload produces the view tree and passes the root to bind, which resolves the
 * two children in order and throws if one is absent, so the returned fields are never null.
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

public final class ViewMainHomeStudyNewLessonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lessonLayout;

  @NonNull
  public final RecyclerView lessonList;

  public ViewMainHomeStudyNewLessonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lessonLayout, @NonNull RecyclerView lessonList) {
    this.rootView = rootView;
    this.lessonLayout = lessonLayout;
    this.lessonList = lessonList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainHomeStudyNewLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainHomeStudyNewLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below instead of the inflater; with attachToParent
    // true and a null parent that call throws.
    View root = inflater.inflate(R.layout.view_main_home_study_new_lessons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainHomeStudyNewLessonsBinding bind(@NonNull View rootView) {
    // id is overwritten before each search so that, after a break, it holds the first ID not
    // found, e.g. lesson_list when only lesson_layout exists.
    int id;
    missingId: {
      id = R.id.lesson_layout;
      LinearLayout lessonLayout = ViewBindings.findChildViewById(rootView, id);
      if (lessonLayout == null) {
        break missingId;
      }

      id = R.id.lesson_list;
      RecyclerView lessonList = ViewBindings.findChildViewById(rootView, id);
      if (lessonList == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a LinearLayout.
      return new ViewMainHomeStudyNewLessonsBinding((LinearLayout) rootView, lessonLayout,
          lessonList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
