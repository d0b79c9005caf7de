/*
 * Binds the item_room_header layout: a ConstraintLayout root with four LinearLayout children.
 * inflate builds the tree and passes it to bind. bind resolves llCheckReport, llCourse,
 * llMedicineApply and llStartCheck in that order, storing each under its name without the ll
 * prefix. It throws a NullPointerException naming the first id it cannot find, so a returned
 * binding holds all four views.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class ItemRoomHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout checkReport;

  @NonNull
  public final LinearLayout course;

  @NonNull
  public final LinearLayout medicineApply;

  @NonNull
  public final LinearLayout startCheck;

  public ItemRoomHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout checkReport, @NonNull LinearLayout course,
      @NonNull LinearLayout medicineApply, @NonNull LinearLayout startCheck) {
    this.rootView = rootView;
    this.checkReport = checkReport;
    this.course = course;
    this.medicineApply = medicineApply;
    this.startCheck = startCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params; attaching needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view. If both llMedicineApply and llStartCheck are absent,
    // only llMedicineApply is reported.
    missingId: {
      id = R.id.llCheckReport;
      LinearLayout checkReport = ViewBindings.findChildViewById(rootView, id);
      if (checkReport == null) {
        break missingId;
      }

      id = R.id.llCourse;
      LinearLayout course = ViewBindings.findChildViewById(rootView, id);
      if (course == null) {
        break missingId;
      }

      id = R.id.llMedicineApply;
      LinearLayout medicineApply = ViewBindings.findChildViewById(rootView, id);
      if (medicineApply == null) {
        break missingId;
      }

      id = R.id.llStartCheck;
      LinearLayout startCheck = ViewBindings.findChildViewById(rootView, id);
      if (startCheck == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemRoomHeaderBinding((ConstraintLayout) rootView, checkReport, course,
          medicineApply, startCheck);
    }
    // The failing id's resource name is used as the message, so it shows the ll-prefixed id rather
    // than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
