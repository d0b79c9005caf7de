/*
 * Binds the wt_holder_flow_record_title layout, whose whole tree is a single TextView. Because
 * there are no children to look up, bind only checks and casts the root, and both fields hold that
 * same view. inflate creates the view and passes it to bind.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldavik.working.R;

public final class WtHolderFlowRecordTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView wtHolderFlowRecordTitle;

  public WtHolderFlowRecordTitleBinding(@NonNull TextView rootView,
      @NonNull TextView wtHolderFlowRecordTitle) {
    this.rootView = rootView;
    this.wtHolderFlowRecordTitle = wtHolderFlowRecordTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderFlowRecordTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderFlowRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the TextView itself is returned and attached by hand
    // when asked.
    View root = inflater.inflate(R.layout.wt_holder_flow_record_title, parent, false);
    // A null parent with attachToParent true fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderFlowRecordTitleBinding bind(@NonNull View rootView) {
    // An explicit check, so a null root fails with the message rootView instead of on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title field is the root itself, so a root that is not a TextView throws
    // ClassCastException here.
    TextView wtHolderFlowRecordTitle = (TextView) rootView;

    return new WtHolderFlowRecordTitleBinding((TextView) rootView, wtHolderFlowRecordTitle);
  }
}
