/*
 * Binds the wt_holder_patient_group_title layout, whose RelativeLayout root holds an arrow image,
 * label and count texts, and a divider view. inflate builds the layout detached, adds it to the
 * parent only on request, and hands it to bind. bind resolves the four children in order and fails
 * on the first missing one.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;

public final class WtHolderPatientGroupTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView label;

  @NonNull
  public final View line;

  @NonNull
  public final TextView num;

  /**
   * Same object as rootView: bind assigns both from the one root, so either reference reaches the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public WtHolderPatientGroupTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView label, @NonNull View line, @NonNull TextView num,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.label = label;
    this.line = line;
    this.num = num;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderPatientGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderPatientGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wt_holder_patient_group_title, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderPatientGroupTitleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that view's id. The code after the block
    // turns that id into the resource name for the exception.
    missingId: {
      id = R.id.wt_holder_patient_group_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.wt_holder_patient_group_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.wt_holder_patient_group_line;
      // Kept as a plain View, so any view type at this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.wt_holder_patient_group_num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      // rootLayout is the root itself, cast directly, with no child lookup.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new WtHolderPatientGroupTitleBinding((RelativeLayout) rootView, arrow, label, line,
          num, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
