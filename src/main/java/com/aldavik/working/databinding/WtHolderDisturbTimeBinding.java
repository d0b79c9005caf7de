/*
 * Binds the wt_holder_disturb_time layout, whose root is a FrameLayout, to three fields: a
 * background FrameLayout, a TextView, and a layout field that is the root itself. inflate creates
 * the view tree and hands it to bind. bind searches for the background and the text by id and
 * throws, naming the first id it cannot find.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;

public final class WtHolderDisturbTimeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout wtHolderDisturbTimeBg;

  @NonNull
  public final FrameLayout wtHolderDisturbTimeLayout;

  @NonNull
  public final TextView wtHolderDisturbTimeTv;

  public WtHolderDisturbTimeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout wtHolderDisturbTimeBg,
      @NonNull FrameLayout wtHolderDisturbTimeLayout, @NonNull TextView wtHolderDisturbTimeTv) {
    this.rootView = rootView;
    this.wtHolderDisturbTimeBg = wtHolderDisturbTimeBg;
    this.wtHolderDisturbTimeLayout = wtHolderDisturbTimeLayout;
    this.wtHolderDisturbTimeTv = wtHolderDisturbTimeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderDisturbTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and the inflater has no container to create layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderDisturbTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns this layout's root; attaching, when asked
    // for, happens by hand below.
    View root = inflater.inflate(R.layout.wt_holder_disturb_time, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderDisturbTimeBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.wt_holder_disturb_time_bg;
      FrameLayout wtHolderDisturbTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderDisturbTimeBg == null) {
        break missingId;
      }

      // wtHolderDisturbTimeLayout is not searched for; it is the root cast to FrameLayout, so it
      // and rootView refer to one object. A root of another type throws ClassCastException here,
      // after the background was found.
      FrameLayout wtHolderDisturbTimeLayout = (FrameLayout) rootView;

      id = R.id.wt_holder_disturb_time_tv;
      TextView wtHolderDisturbTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderDisturbTimeTv == null) {
        break missingId;
      }

      return new WtHolderDisturbTimeBinding((FrameLayout) rootView, wtHolderDisturbTimeBg,
          wtHolderDisturbTimeLayout, wtHolderDisturbTimeTv);
    }
    // If the background exists but the text view does not, id still holds
    // R.id.wt_holder_disturb_time_tv and the message ends in id/wt_holder_disturb_time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
