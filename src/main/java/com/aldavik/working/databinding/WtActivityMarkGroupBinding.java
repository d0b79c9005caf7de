/*
 * Holds typed references to the views of the wt_activity_mark_group layout. The inflate overloads
 * build that layout and pass its root to bind. bind looks up each required child by ID in a fixed
 * order and constructs the holder. bind can also be called on a root that was inflated elsewhere.
 * Every field is final and is set once in the constructor.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public final class WtActivityMarkGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView createLabel;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final EditText newLabel;

  @NonNull
  public final TitleTextBarView titleBar;

  @NonNull
  public final TextView titleNum;

  public WtActivityMarkGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView createLabel,
      @NonNull TagFlowLayout flowLayout, @NonNull EditText newLabel,
      @NonNull TitleTextBarView titleBar, @NonNull TextView titleNum) {
    this.rootView = rootView;
    this.createLabel = createLabel;
    this.flowLayout = flowLayout;
    this.newLabel = newLabel;
    this.titleBar = titleBar;
    this.titleNum = titleNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityMarkGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityMarkGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView below, so the root
    // is added to the parent at most once.
    View root = inflater.inflate(R.layout.wt_activity_mark_group, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityMarkGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id holding the
    // first ID that was not found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.wt_act_mark_group_create_label;
      TextView createLabel = ViewBindings.findChildViewById(rootView, id);
      if (createLabel == null) {
        break missingId;
      }

      id = R.id.wt_act_mark_group_flow_layout;
      TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_mark_group_new_label;
      EditText newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.wt_act_mark_group_title_bar;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wt_act_mark_group_title_num;
      TextView titleNum = ViewBindings.findChildViewById(rootView, id);
      if (titleNum == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new WtActivityMarkGroupBinding((LinearLayout) rootView, createLabel, flowLayout,
          newLabel, titleBar, titleNum);
    }
    // For example, if the flow layout is absent, id still holds wt_act_mark_group_flow_layout, and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
