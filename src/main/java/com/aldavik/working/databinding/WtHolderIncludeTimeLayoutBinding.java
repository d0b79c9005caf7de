/*
 * Binds the wt_holder_include_time_layout layout, which consists of one TextView. bind checks the
 * root for null and casts it, and both rootView and timeText point to that one view. The inflate
 * overloads create the view and pass it to bind, with no child lookups and no missing-id error.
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

public final class WtHolderIncludeTimeLayoutBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView timeText;

  public WtHolderIncludeTimeLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderIncludeTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the TextView is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderIncludeTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the TextView, not the parent; attachment
    // follows by hand.
    View root = inflater.inflate(R.layout.wt_holder_include_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderIncludeTimeLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // timeText is not searched for; the root is cast, so any root that is not a TextView throws
    // ClassCastException.
    TextView timeText = (TextView) rootView;

    return new WtHolderIncludeTimeLayoutBinding((TextView) rootView, timeText);
  }
}
