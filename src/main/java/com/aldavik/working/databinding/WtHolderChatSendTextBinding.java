/*
 * Wraps the wt_holder_chat_send_text layout: a LinearLayout root holding two TextViews and two
 * ImageViews, which bind finds by id. Both inflate overloads inflate without attaching, add the
 * root to the parent only on request, and then call bind, so every path to a holder goes through
 * the same id checks. A missing child ends in a NullPointerException that names its resource.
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

public final class WtHolderChatSendTextBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower LinearLayout type, so callers need no cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView holderChatSendTextContent;

  @NonNull
  public final ImageView holderChatSendTextHead;

  @NonNull
  public final ImageView holderChatSendTextLoading;

  @NonNull
  public final TextView holderChatSendTextReadReceipt;

  public WtHolderChatSendTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView holderChatSendTextContent, @NonNull ImageView holderChatSendTextHead,
      @NonNull ImageView holderChatSendTextLoading,
      @NonNull TextView holderChatSendTextReadReceipt) {
    this.rootView = rootView;
    this.holderChatSendTextContent = holderChatSendTextContent;
    this.holderChatSendTextHead = holderChatSendTextHead;
    this.holderChatSendTextLoading = holderChatSendTextLoading;
    this.holderChatSendTextReadReceipt = holderChatSendTextReadReceipt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderChatSendTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from the XML are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderChatSendTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is held back here so that the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.wt_holder_chat_send_text, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent is required to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderChatSendTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Content is checked first, then head, loading and read receipt. The id variable tracks
      // whichever one is being checked.
      id = R.id.holder_chat_send_text_content;
      TextView holderChatSendTextContent = ViewBindings.findChildViewById(rootView, id);
      if (holderChatSendTextContent == null) {
        break missingId;
      }

      id = R.id.holder_chat_send_text_head;
      ImageView holderChatSendTextHead = ViewBindings.findChildViewById(rootView, id);
      if (holderChatSendTextHead == null) {
        break missingId;
      }

      id = R.id.holder_chat_send_text_loading;
      // The loading view is bound as an ImageView, so it must be declared with a type assignable
      // to ImageView in the layout.
      ImageView holderChatSendTextLoading = ViewBindings.findChildViewById(rootView, id);
      if (holderChatSendTextLoading == null) {
        break missingId;
      }

      id = R.id.holder_chat_send_text_read_receipt;
      TextView holderChatSendTextReadReceipt = ViewBindings.findChildViewById(rootView, id);
      if (holderChatSendTextReadReceipt == null) {
        break missingId;
      }

      // This is reached only after all four lookups returned non-null views.
      return new WtHolderChatSendTextBinding((LinearLayout) rootView, holderChatSendTextContent,
          holderChatSendTextHead, holderChatSendTextLoading, holderChatSendTextReadReceipt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name, for example "Missing
    // required view with ID: com.aldavik.working:id/holder_chat_send_text_head".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
