/*
 * Inflates the wt_activity_chat layout and keeps typed references to its root and six child views,
 * which are looked up by id. Both inflate overloads pass the new root to bind. bind checks every
 * child in a fixed order and builds the object only when all six exist; otherwise it throws,
 * naming the first id it could not find. The fields are final and set once, so a binding always
 * points at the views of the one hierarchy it was built from.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;
import com.aldavik.working.mvp.ui.im.view.ChatListView;
import com.aldavik.working.mvp.ui.im.view.SendMessageBarView;
import com.aldavik.working.mvp.ui.im.view.SupMenuPanelView;
import com.aldavik.working.mvp.ui.im.view.SupMostPanelView;

public final class WtActivityChatBinding implements ViewBinding {
  @NonNull
  public final KPSwitchRootLinearLayout rootView;

  @NonNull
  public final SendMessageBarView actChatBottomBar;

  @NonNull
  public final ChatListView actChatListView;

  @NonNull
  public final TitleTextBarView actChatTitleBar;

  @NonNull
  public final SupMenuPanelView actSubPanelMenu;

  @NonNull
  public final SupMostPanelView actSubPanelMost;

  @NonNull
  public final KPSwitchPanelLinearLayout panelRoot;

  public WtActivityChatBinding(@NonNull KPSwitchRootLinearLayout rootView,
      @NonNull SendMessageBarView actChatBottomBar, @NonNull ChatListView actChatListView,
      @NonNull TitleTextBarView actChatTitleBar, @NonNull SupMenuPanelView actSubPanelMenu,
      @NonNull SupMostPanelView actSubPanelMost, @NonNull KPSwitchPanelLinearLayout panelRoot) {
    this.rootView = rootView;
    this.actChatBottomBar = actChatBottomBar;
    this.actChatListView = actChatListView;
    this.actChatTitleBar = actChatTitleBar;
    this.actSubPanelMenu = actSubPanelMenu;
    this.actSubPanelMost = actSubPanelMost;
    this.panelRoot = panelRoot;
  }

  /**
   * The return type is KPSwitchRootLinearLayout because bind casts the root to that class, so a
   * layout with any other root class fails in bind.
   */
  @Override
  @NonNull
  public KPSwitchRootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no parent LayoutParams for the root, so layout_
    // attributes on the root tag are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, and bind needs that root. Passing parent still gives the root LayoutParams
    // matching it. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.wt_activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityChatBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // id holds the last id tried. Example: if the bottom bar is found but act_chat_list_view is
    // absent, the break leaves id as R.id.act_chat_list_view, so the message names that view and
    // the four later ids are never checked.
    missingId: {
      id = R.id.act_chat_bottom_bar;
      SendMessageBarView actChatBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (actChatBottomBar == null) {
        break missingId;
      }

      id = R.id.act_chat_list_view;
      ChatListView actChatListView = ViewBindings.findChildViewById(rootView, id);
      if (actChatListView == null) {
        break missingId;
      }

      id = R.id.act_chat_title_bar;
      TitleTextBarView actChatTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (actChatTitleBar == null) {
        break missingId;
      }

      id = R.id.act_sub_panel_menu;
      SupMenuPanelView actSubPanelMenu = ViewBindings.findChildViewById(rootView, id);
      if (actSubPanelMenu == null) {
        break missingId;
      }

      id = R.id.act_sub_panel_most;
      SupMostPanelView actSubPanelMost = ViewBindings.findChildViewById(rootView, id);
      if (actSubPanelMost == null) {
        break missingId;
      }

      id = R.id.panel_root;
      KPSwitchPanelLinearLayout panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a KPSwitchRootLinearLayout,
      // even when all six children were found.
      return new WtActivityChatBinding((KPSwitchRootLinearLayout) rootView, actChatBottomBar,
          actChatListView, actChatTitleBar, actSubPanelMenu, actSubPanelMost, panelRoot);
    }
    // getResourceName gives the package:id/name form, so the message reads like "Missing required
    // view with ID: <package>:id/act_chat_list_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
