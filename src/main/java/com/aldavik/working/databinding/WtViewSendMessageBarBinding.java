/*
 * Binds the send-message bar layout: a LinearLayout root holding an EditText and three tappable
 * views, an ImageView and two TextViews. inflate produces the root and delegates to bind. bind
 * finds the four children by id in this order: text field, more-panel button, most button, message
 * button. The first absent child ends the lookup with an exception, so a returned binding has
 * every field set.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;

public final class WtViewSendMessageBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView morePanelButton;

  @NonNull
  public final TextView mostButton;

  @NonNull
  public final TextView msgButton;

  public WtViewSendMessageBarBinding(@NonNull LinearLayout root, @NonNull EditText editText,
      @NonNull ImageView morePanelButton, @NonNull TextView mostButton,
      @NonNull TextView msgButton) {
    this.root = root;
    this.editText = editText;
    this.morePanelButton = morePanelButton;
    this.mostButton = mostButton;
    this.msgButton = msgButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WtViewSendMessageBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtViewSendMessageBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so inflate returns it rather than the parent. addView then
    // attaches it only when attachToParent is set.
    View root = inflater.inflate(R.layout.wt_view_send_message_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtViewSendMessageBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The four lookups run in sequence and the break happens at the first failure. So a layout
    // lacking both the most and message buttons reports only the most button.
    missingId: {
      id = R.id.view_send_edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.view_send_more_panel_btn;
      ImageView morePanelButton = ViewBindings.findChildViewById(rootView, id);
      if (morePanelButton == null) {
        break missingId;
      }

      id = R.id.view_send_most_btn;
      TextView mostButton = ViewBindings.findChildViewById(rootView, id);
      if (mostButton == null) {
        break missingId;
      }

      id = R.id.view_send_msg_btn;
      TextView msgButton = ViewBindings.findChildViewById(rootView, id);
      if (msgButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException.
      return new WtViewSendMessageBarBinding((LinearLayout) rootView, editText, morePanelButton,
          mostButton, msgButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
