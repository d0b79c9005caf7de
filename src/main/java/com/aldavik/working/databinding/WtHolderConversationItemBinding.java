/*
 * Holds the views of one inflated wt_holder_conversation_item row: a LinearLayout root plus six
 * children (content, date, delete button, head image, name, num) as public final fields. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order and either
 * returns a binding with all six found or throws, naming the first id it could not find. Callers
 * then read the fields directly, and getRoot returns the same LinearLayout that bind cast.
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

public final class WtHolderConversationItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView holderConversationContent;

  @NonNull
  public final TextView holderConversationDate;

  @NonNull
  public final TextView holderConversationDeleteBtn;

  @NonNull
  public final CircleImageView holderConversationHead;

  @NonNull
  public final TextView holderConversationName;

  @NonNull
  public final TextView holderConversationNum;

  /**
   * Assigns the views exactly as passed, with no null or parent checks; only bind ties them to one
   * layout root.
   */
  public WtHolderConversationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView holderConversationContent, @NonNull TextView holderConversationDate,
      @NonNull TextView holderConversationDeleteBtn,
      @NonNull CircleImageView holderConversationHead, @NonNull TextView holderConversationName,
      @NonNull TextView holderConversationNum) {
    this.rootView = rootView;
    this.holderConversationContent = holderConversationContent;
    this.holderConversationDate = holderConversationDate;
    this.holderConversationDeleteBtn = holderConversationDeleteBtn;
    this.holderConversationHead = holderConversationHead;
    this.holderConversationName = holderConversationName;
    this.holderConversationNum = holderConversationNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot
    // stays false so inflate returns the row's own root rather than the parent, and bind therefore
    // searches the right view.
    View root = inflater.inflate(R.layout.wt_holder_conversation_item, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderConversationItemBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id still set.
    int id;
    // The id is written just before each lookup, so a break carries exactly the view that failed.
    // Lookups stop at the first miss, and later ids are never checked.
    missingId: {
      id = R.id.holder_conversation_content;
      TextView holderConversationContent = ViewBindings.findChildViewById(rootView, id);
      if (holderConversationContent == null) {
        break missingId;
      }

      id = R.id.holder_conversation_date;
      TextView holderConversationDate = ViewBindings.findChildViewById(rootView, id);
      if (holderConversationDate == null) {
        break missingId;
      }

      id = R.id.holder_conversation_delete_btn;
      TextView holderConversationDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (holderConversationDeleteBtn == null) {
        break missingId;
      }

      id = R.id.holder_conversation_head;
      // findChildViewById is generic, so a view under this id that is not a CircleImageView throws
      // ClassCastException on assignment instead of breaking out.
      CircleImageView holderConversationHead = ViewBindings.findChildViewById(rootView, id);
      if (holderConversationHead == null) {
        break missingId;
      }

      id = R.id.holder_conversation_name;
      TextView holderConversationName = ViewBindings.findChildViewById(rootView, id);
      if (holderConversationName == null) {
        break missingId;
      }

      id = R.id.holder_conversation_num;
      TextView holderConversationNum = ViewBindings.findChildViewById(rootView, id);
      if (holderConversationNum == null) {
        break missingId;
      }

      // The root is cast only after all six children exist; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new WtHolderConversationItemBinding((LinearLayout) rootView,
          holderConversationContent, holderConversationDate, holderConversationDeleteBtn,
          holderConversationHead, holderConversationName, holderConversationNum);
    }
    // getResourceName returns the package:id/entry form. If content, date and delete button are
    // found but head is missing, the message ends in id/holder_conversation_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
