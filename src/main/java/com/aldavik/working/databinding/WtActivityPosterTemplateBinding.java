/*
 * Wraps the poster template layout and keeps typed references to its share row, three shape text
 * views, tab strip, thumbnail view, title bar and viewer view. The inflate methods inflate the
 * layout and pass its root to bind, and an already inflated root can be passed to bind directly.
 * bind resolves the eight ids one after another and builds the binding only when every one of them
 * is present. Otherwise it throws a NullPointerException that carries the resource name of the
 * first missing id.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.aldavik.base.mvvm.widget.ShapeTextView;
import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;
import com.aldavik.working.mvp.ui.view.PosterTemplateThumbView;
import com.aldavik.working.mvp.ui.view.PosterTemplateViewerView;

public final class WtActivityPosterTemplateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final ShapeTextView friendsShareText;

  @NonNull
  public final ShapeTextView saveLocalText;

  @NonNull
  public final ShapeTextView wxShareText;

  @NonNull
  public final TabLayout templateTab;

  @NonNull
  public final PosterTemplateThumbView templateThumb;

  @NonNull
  public final TitleTextBarView templateTitle;

  @NonNull
  public final PosterTemplateViewerView templateViewer;

  /**
   * Stores each reference as given; the NonNull marks are annotations only, so nothing here
   * rejects a null argument.
   */
  public WtActivityPosterTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shareLayout, @NonNull ShapeTextView friendsShareText,
      @NonNull ShapeTextView saveLocalText, @NonNull ShapeTextView wxShareText,
      @NonNull TabLayout templateTab, @NonNull PosterTemplateThumbView templateThumb,
      @NonNull TitleTextBarView templateTitle, @NonNull PosterTemplateViewerView templateViewer) {
    this.rootView = rootView;
    this.shareLayout = shareLayout;
    this.friendsShareText = friendsShareText;
    this.saveLocalText = saveLocalText;
    this.wxShareText = wxShareText;
    this.templateTab = templateTab;
    this.templateThumb = templateThumb;
    this.templateTitle = templateTitle;
    this.templateViewer = templateViewer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityPosterTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and false, so the root gets no layout
    // params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityPosterTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to the parent is done by hand below rather than by the inflater, so bind always
    // receives the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.wt_activity_poster_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityPosterTemplateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The ids are checked in the order written, so when several are missing, the earliest in
      // this sequence is the one named in the error.
      id = R.id.llShare;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tv_friends_share;
      ShapeTextView friendsShareText = ViewBindings.findChildViewById(rootView, id);
      if (friendsShareText == null) {
        break missingId;
      }

      id = R.id.tv_save_local;
      ShapeTextView saveLocalText = ViewBindings.findChildViewById(rootView, id);
      if (saveLocalText == null) {
        break missingId;
      }

      id = R.id.tv_wx_share;
      ShapeTextView wxShareText = ViewBindings.findChildViewById(rootView, id);
      if (wxShareText == null) {
        break missingId;
      }

      id = R.id.wt_act_poster_template_tab;
      TabLayout templateTab = ViewBindings.findChildViewById(rootView, id);
      if (templateTab == null) {
        break missingId;
      }

      id = R.id.wt_act_poster_template_thumb;
      PosterTemplateThumbView templateThumb = ViewBindings.findChildViewById(rootView, id);
      if (templateThumb == null) {
        break missingId;
      }

      id = R.id.wt_act_poster_template_title;
      TitleTextBarView templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      id = R.id.wt_act_poster_template_viewer;
      PosterTemplateViewerView templateViewer = ViewBindings.findChildViewById(rootView, id);
      if (templateViewer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type fails here
      // even though every child lookup succeeded.
      return new WtActivityPosterTemplateBinding((LinearLayout) rootView, shareLayout,
          friendsShareText, saveLocalText, wxShareText, templateTab, templateThumb, templateTitle,
          templateViewer);
    }
    // getResourceName turns the numeric id into its full package, type and entry name for the
    // message; an id unknown to these resources would make it throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
