/*
 * Binds a LinearLayout-rooted section that holds a teacher LinearLayout and a RecyclerView listing
 * teachers. inflate creates the views and bind resolves both children, returning a binding only
 * when both exist and otherwise throwing with the first missing ID.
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

public final class ViewMainHomeStudyGoldTeacherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout teacherLayout;

  @NonNull
  public final RecyclerView teacherList;

  public ViewMainHomeStudyGoldTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout teacherLayout, @NonNull RecyclerView teacherList) {
    this.rootView = rootView;
    this.teacherLayout = teacherLayout;
    this.teacherList = teacherList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainHomeStudyGoldTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainHomeStudyGoldTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters; when attachToParent is true the view is
    // added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_main_home_study_gold_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainHomeStudyGoldTeacherBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress: if teacher_layout is missing the block exits there and
    // teacher_list is never searched, so at most one missing ID is reported per call.
    int id;
    missingId: {
      id = R.id.teacher_layout;
      LinearLayout teacherLayout = ViewBindings.findChildViewById(rootView, id);
      if (teacherLayout == null) {
        break missingId;
      }

      id = R.id.teacher_list;
      RecyclerView teacherList = ViewBindings.findChildViewById(rootView, id);
      if (teacherList == null) {
        break missingId;
      }

      return new ViewMainHomeStudyGoldTeacherBinding((LinearLayout) rootView, teacherLayout,
          teacherList);
    }
    // The NullPointerException carries the resource name of the missing ID, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
