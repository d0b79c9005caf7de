/*
 * Binds the two image views of the wt_holder_chat_receive_img layout, head and pic, which sit
 * under a LinearLayout top. bind looks up head first and then pic, and throws an exception naming
 * the first one that is missing. Both inflate methods end in bind.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;

public final class WtHolderChatReceiveImgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView head;

  @NonNull
  public final ImageView pic;

  public WtHolderChatReceiveImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView head,
      @NonNull ImageView pic) {
    this.rootView = rootView;
    this.head = head;
    this.pic = pic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderChatReceiveImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderChatReceiveImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated row as the return value instead of parent. Attaching
    // happens afterwards, only when the caller asks for it.
    View root = inflater.inflate(R.layout.wt_holder_chat_receive_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderChatReceiveImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // These ids start with holder_chat_receive_img rather than the wt_ prefix used in the class
      // name. The lookup goes by these ids, not by the name of the class.
      id = R.id.holder_chat_receive_img_head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.holder_chat_receive_img_pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      // Reached only when both images were found. The cast requires the top of the layout to be a
      // LinearLayout.
      return new WtHolderChatReceiveImgBinding((LinearLayout) rootView, head, pic);
    }
    // Resolves the id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
