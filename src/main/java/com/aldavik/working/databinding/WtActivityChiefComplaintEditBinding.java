/*
 * Inflates the wt_activity_chief_complaint_edit layout and keeps references to its LinearLayout
 * root and four children: a button TextView, a count TextView, a TitleTextBarView and an EditText.
 * The inflate overloads pass the root to bind, which finds the children in a fixed order and
 * throws naming the first id that is absent.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

public final class WtActivityChiefComplaintEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView editNum;

  @NonNull
  public final TitleTextBarView titleBar;

  @NonNull
  public final EditText editView;

  public WtActivityChiefComplaintEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editButton, @NonNull TextView editNum, @NonNull TitleTextBarView titleBar,
      @NonNull EditText editView) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.editNum = editNum;
    this.titleBar = titleBar;
    this.editView = editView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityChiefComplaintEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment return a detached root whose layout_ attributes are dropped,
    // since no parent exists to make LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityChiefComplaintEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating rather than through the inflater, so bind gets
    // the layout root and not the parent. A true attachToParent with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.wt_activity_chief_complaint_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityChiefComplaintEditBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // Lookups run button, count, title, edit field. Example: if only the EditText is missing, the
    // first three succeed and id ends as R.id.wt_act_chief_complaint_edit_view, which becomes the
    // reported name.
    missingId: {
      id = R.id.wt_act_chief_complaint_edit_btn;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.wt_act_chief_complaint_edit_num;
      TextView editNum = ViewBindings.findChildViewById(rootView, id);
      if (editNum == null) {
        break missingId;
      }

      id = R.id.wt_act_chief_complaint_edit_title;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wt_act_chief_complaint_edit_view;
      EditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // lookup has succeeded.
      return new WtActivityChiefComplaintEditBinding((LinearLayout) rootView, editButton, editNum,
          titleBar, editView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
