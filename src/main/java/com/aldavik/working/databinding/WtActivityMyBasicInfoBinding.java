/*
 * Maps the six child views of wt_activity_my_basic_info, including a CircleImageView and two
 * LinearLayouts, onto final fields of one holder. Callers either inflate the layout, which ends in
 * bind, or call bind on an existing root. bind searches the six child IDs in declaration order and
 * fails fast on the first one absent. getRoot returns the same LinearLayout that was passed to
 * bind.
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
import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

public final class WtActivityMyBasicInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView headImg;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TitleTextBarView titleBar;

  @NonNull
  public final TextView wx;

  @NonNull
  public final LinearLayout wxLayout;

  public WtActivityMyBasicInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView headImg, @NonNull LinearLayout headLayout, @NonNull TextView phone,
      @NonNull TitleTextBarView titleBar, @NonNull TextView wx, @NonNull LinearLayout wxLayout) {
    this.rootView = rootView;
    this.headImg = headImg;
    this.headLayout = headLayout;
    this.phone = phone;
    this.titleBar = titleBar;
    this.wx = wx;
    this.wxLayout = wxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityMyBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is attached nowhere, so the caller must place it, for instance through
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityMyBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wt_activity_my_basic_info, parent, false);
    // Adding here rather than through inflate keeps one path: the root is built unattached in both
    // overloads, and then bind runs on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityMyBasicInfoBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in sequence, and each overwrites id first. When one returns null, the
    // block exits with that ID and the later lookups are skipped.
    missingId: {
      id = R.id.wt_act_my_basic_info_head_img;
      CircleImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.wt_act_my_basic_info_head_layout;
      // findChildViewById is generic. A view with this ID that is not a LinearLayout therefore
      // fails with ClassCastException at this assignment, before the null check is reached.
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_my_basic_info_phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.wt_act_my_basic_info_title_bar;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wt_act_my_basic_info_wx;
      TextView wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.wt_act_my_basic_info_wx_layout;
      LinearLayout wxLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxLayout == null) {
        break missingId;
      }

      // Every local is non-null here, matching the @NonNull fields.
      return new WtActivityMyBasicInfoBinding((LinearLayout) rootView, headImg, headLayout, phone,
          titleBar, wx, wxLayout);
    }
    // With only wx missing, for example, the message names wt_act_my_basic_info_wx. The earlier
    // lookups succeeded and the wxLayout lookup never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
