/*
 * Binds a layout whose only named view is its LinearLayout root, so bind needs no child lookups
 * and just checks and casts the view it is given.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldavik.working.R;

public final class WtViewSubPanelMostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public WtViewSubPanelMostBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtViewSubPanelMostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtViewSubPanelMostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the root itself, which is what bind casts. addView attaches it
    // afterwards when requested.
    View root = inflater.inflate(R.layout.wt_view_sub_panel_most, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtViewSubPanelMostBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView. A root that is not a LinearLayout fails at
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WtViewSubPanelMostBinding((LinearLayout) rootView);
  }
}
