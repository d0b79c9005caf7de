/*
 * Wraps the announcement editing layout and holds references to its content field, content count
 * text, check box, edit button, push count text and its row, and title bar. The inflate methods
 * inflate the layout and pass its root to bind, and a root inflated elsewhere can be passed to
 * bind directly. bind looks up the seven ids in a fixed order and returns the binding only when
 * all are present. Otherwise the first absent id is named in a NullPointerException.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

public final class WtActivitySendAnnouncementEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView contentNumText;

  @NonNull
  public final CheckBox miniCheckBox;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView pushNumText;

  @NonNull
  public final LinearLayout pushNumLayout;

  @NonNull
  public final TitleTextBarView titleBar;

  /**
   * Stores every argument without checks; the NonNull marks are annotations only.
   */
  public WtActivitySendAnnouncementEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText contentEdit, @NonNull TextView contentNumText,
      @NonNull CheckBox miniCheckBox, @NonNull TextView editButton, @NonNull TextView pushNumText,
      @NonNull LinearLayout pushNumLayout, @NonNull TitleTextBarView titleBar) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.contentNumText = contentNumText;
    this.miniCheckBox = miniCheckBox;
    this.editButton = editButton;
    this.pushNumText = pushNumText;
    this.pushNumLayout = pushNumLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivitySendAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivitySendAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below instead of by the inflater, so the view passed to bind is
    // always this layout's root, not the parent.
    View root = inflater.inflate(R.layout.wt_activity_send_announcement_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivitySendAnnouncementEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The ids are checked in the order written; if both the content field and the title bar are
      // missing, the content field id is reported.
      id = R.id.wt_act_send_announcement_content;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.wt_act_send_announcement_content_num;
      TextView contentNumText = ViewBindings.findChildViewById(rootView, id);
      if (contentNumText == null) {
        break missingId;
      }

      id = R.id.wt_act_send_announcement_mini_check_box;
      CheckBox miniCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (miniCheckBox == null) {
        break missingId;
      }

      id = R.id.wt_act_send_msg_edit_btn;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.wt_act_send_msg_edit_push_num;
      TextView pushNumText = ViewBindings.findChildViewById(rootView, id);
      if (pushNumText == null) {
        break missingId;
      }

      id = R.id.wt_act_send_msg_edit_push_num_view;
      LinearLayout pushNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushNumLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_send_msg_edit_title;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the layout root must be a LinearLayout or
      // this cast fails with a ClassCastException.
      return new WtActivitySendAnnouncementEditBinding((LinearLayout) rootView, contentEdit,
          contentNumText, miniCheckBox, editButton, pushNumText, pushNumLayout, titleBar);
    }
    // id still holds the id that failed, and getResourceName expands it to the full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
