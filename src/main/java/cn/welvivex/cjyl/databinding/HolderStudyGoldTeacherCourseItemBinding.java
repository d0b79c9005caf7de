/*
 * Gives typed references to the holder_study_gold_teacher_course_item layout, a LinearLayout root
 * with three TextViews. The field names differ from the IDs they bind: learnName binds
 * holder_study_gold_teacher_course_item_name_learn and count binds
 * holder_study_gold_teacher_course_item_num. Keep that in mind when searching the layout for a
 * field. inflate always ends in bind, which checks the three views in order and throws on the
 * first one that is missing.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class HolderStudyGoldTeacherCourseItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView learnName;

  @NonNull
  public final TextView count;

  public HolderStudyGoldTeacherCourseItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView name, @NonNull TextView learnName, @NonNull TextView count) {
    this.rootView = rootView;
    this.name = name;
    this.learnName = learnName;
    this.count = count;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderStudyGoldTeacherCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderStudyGoldTeacherCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done afterwards, so the
    // inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.holder_study_gold_teacher_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderStudyGoldTeacherCourseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.holder_study_gold_teacher_course_item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.holder_study_gold_teacher_course_item_name_learn;
      TextView learnName = ViewBindings.findChildViewById(rootView, id);
      if (learnName == null) {
        break missingId;
      }

      id = R.id.holder_study_gold_teacher_course_item_num;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // Returned only after all three lookups succeed. The root must be a LinearLayout for this
      // cast to work.
      return new HolderStudyGoldTeacherCourseItemBinding((LinearLayout) rootView, name, learnName,
          count);
    }
    // The message carries the full resource name of the ID that failed. For example, when only the
    // count text is absent, it names holder_study_gold_teacher_course_item_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
