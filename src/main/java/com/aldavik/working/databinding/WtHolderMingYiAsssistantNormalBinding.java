/*
 * Binds the wt_holder_ming_yi_asssistant_normal layout: a LinearLayout root holding a content
 * TextView, a head CircleImageView and a time TextView. inflate produces the tree and passes it to
 * bind. bind resolves the three children in the order content, head, time. It returns a complete
 * binding or throws a NullPointerException naming the first id that was not found.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.CircleImageView;
import com.aldavik.working.R;

public final class WtHolderMingYiAsssistantNormalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView wtHolderMingAssistantNormalContent;

  @NonNull
  public final CircleImageView wtHolderMingAssistantNormalHead;

  @NonNull
  public final TextView wtHolderMingAssistantNormalTime;

  /**
   * Stores the given views without checks; bind is the path that guarantees each was found under
   * rootView.
   */
  public WtHolderMingYiAsssistantNormalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wtHolderMingAssistantNormalContent,
      @NonNull CircleImageView wtHolderMingAssistantNormalHead,
      @NonNull TextView wtHolderMingAssistantNormalTime) {
    this.rootView = rootView;
    this.wtHolderMingAssistantNormalContent = wtHolderMingAssistantNormalContent;
    this.wtHolderMingAssistantNormalHead = wtHolderMingAssistantNormalHead;
    this.wtHolderMingAssistantNormalTime = wtHolderMingAssistantNormalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderMingYiAsssistantNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderMingYiAsssistantNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; because the inflater never attaches, the
    // returned view is this layout's root.
    View root = inflater.inflate(R.layout.wt_holder_ming_yi_asssistant_normal, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderMingYiAsssistantNormalBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id still set.
    int id;
    // Each lookup updates id first, so a break always leaves the id of the view that was missing,
    // and later lookups do not run.
    missingId: {
      id = R.id.wt_holder_ming_assistant_normal_content;
      TextView wtHolderMingAssistantNormalContent = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderMingAssistantNormalContent == null) {
        break missingId;
      }

      id = R.id.wt_holder_ming_assistant_normal_head;
      // A view under this id that is not a CircleImageView makes the generic assignment throw
      // ClassCastException instead of breaking out.
      CircleImageView wtHolderMingAssistantNormalHead = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderMingAssistantNormalHead == null) {
        break missingId;
      }

      id = R.id.wt_holder_ming_assistant_normal_time;
      TextView wtHolderMingAssistantNormalTime = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderMingAssistantNormalTime == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after all three lookups succeed; any other root type
      // throws ClassCastException here.
      return new WtHolderMingYiAsssistantNormalBinding((LinearLayout) rootView,
          wtHolderMingAssistantNormalContent, wtHolderMingAssistantNormalHead,
          wtHolderMingAssistantNormalTime);
    }
    // If content and head are present but time is missing, getResourceName yields the
    // package:id/wt_holder_ming_assistant_normal_time form and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
