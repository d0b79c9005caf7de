/*
 * Inflates the wt_holder_chat_receive_text layout, or wraps a root that is already inflated, and
 * keeps typed references to its LinearLayout root, one TextView and one ImageView. Both inflate
 * overloads end in bind, which finds each child by id and then either builds the holder or throws,
 * naming the first id it could not find. The fields are final, so a holder keeps the same views
 * for its whole life.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;

public final class WtHolderChatReceiveTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView holderChatReceiveTextContent;

  @NonNull
  public final ImageView holderChatReceiveTextHead;

  public WtHolderChatReceiveTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView holderChatReceiveTextContent,
      @NonNull ImageView holderChatReceiveTextHead) {
    this.rootView = rootView;
    this.holderChatReceiveTextContent = holderChatReceiveTextContent;
    this.holderChatReceiveTextHead = holderChatReceiveTextHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderChatReceiveTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderChatReceiveTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, because attaching would
    // make it return the parent instead of the layout root, and bind needs that root.
    View root = inflater.inflate(R.layout.wt_holder_chat_receive_text, parent, false);
    if (attachToParent) {
      // Here parent must not be null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderChatReceiveTextBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so when the block is left early, the message
    // below names exactly the view that was missing.
    missingId: {
      id = R.id.holder_chat_receive_text_content;
      TextView holderChatReceiveTextContent = ViewBindings.findChildViewById(rootView, id);
      if (holderChatReceiveTextContent == null) {
        break missingId;
      }

      id = R.id.holder_chat_receive_text_head;
      ImageView holderChatReceiveTextHead = ViewBindings.findChildViewById(rootView, id);
      if (holderChatReceiveTextHead == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException.
      return new WtHolderChatReceiveTextBinding((LinearLayout) rootView,
          holderChatReceiveTextContent, holderChatReceiveTextHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
