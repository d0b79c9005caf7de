/*
 * Builds a holder for the wt_holder_chat_send_img layout: a LinearLayout root with two ImageViews
 * and two TextViews, each found by id. The inflate overloads inflate the layout without attaching
 * it, optionally add the root to a parent, and then hand the root to bind. bind either returns a
 * holder in which every field is non-null or throws.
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

public final class WtHolderChatSendImgBinding implements ViewBinding {
  /**
   * The same view that getRoot returns, and the view whose descendants the other fields were found
   * among.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView holderChatSendImgHead;

  @NonNull
  public final ImageView holderChatSendImgPic;

  @NonNull
  public final TextView holderChatSendImgReadReceipt;

  @NonNull
  public final TextView holderChatSendProgress;

  public WtHolderChatSendImgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView holderChatSendImgHead, @NonNull ImageView holderChatSendImgPic,
      @NonNull TextView holderChatSendImgReadReceipt, @NonNull TextView holderChatSendProgress) {
    this.rootView = rootView;
    this.holderChatSendImgHead = holderChatSendImgHead;
    this.holderChatSendImgPic = holderChatSendImgPic;
    this.holderChatSendImgReadReceipt = holderChatSendImgReadReceipt;
    this.holderChatSendProgress = holderChatSendProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderChatSendImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderChatSendImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false still lets the root's layout params come
    // from the parent's type. The manual addView below does the attaching.
    View root = inflater.inflate(R.layout.wt_holder_chat_send_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderChatSendImgBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order head, pic, read receipt, progress. If several views are
    // missing, only the first one in that order is reported.
    missingId: {
      id = R.id.holder_chat_send_img_head;
      ImageView holderChatSendImgHead = ViewBindings.findChildViewById(rootView, id);
      if (holderChatSendImgHead == null) {
        break missingId;
      }

      id = R.id.holder_chat_send_img_pic;
      ImageView holderChatSendImgPic = ViewBindings.findChildViewById(rootView, id);
      if (holderChatSendImgPic == null) {
        break missingId;
      }

      id = R.id.holder_chat_send_img_read_receipt;
      TextView holderChatSendImgReadReceipt = ViewBindings.findChildViewById(rootView, id);
      if (holderChatSendImgReadReceipt == null) {
        break missingId;
      }

      id = R.id.holder_chat_send_progress;
      TextView holderChatSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (holderChatSendProgress == null) {
        break missingId;
      }

      return new WtHolderChatSendImgBinding((LinearLayout) rootView, holderChatSendImgHead,
          holderChatSendImgPic, holderChatSendImgReadReceipt, holderChatSendProgress);
    }
    // getResourceName turns the numeric id into the package:type/name form, for example
    // com.aldavik.working:id/holder_chat_send_progress when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never gets a holder with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
