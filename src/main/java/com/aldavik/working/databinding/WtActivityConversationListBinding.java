/*
 * Holds typed references into the conversation-list layout, under a LinearLayout root: a
 * SmartRefreshLayout, the SwipeRecyclerView list, an empty-result LinearLayout with its ImageView,
 * and the title bar. inflate builds the tree and calls bind. bind resolves the five ids in order
 * and returns the binding only if every one is found; otherwise it throws with the missing id's
 * name. Unlike the other bindings here, its ids start with act_conversation_list rather than
 * wt_act.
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

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;
import com.aldavik.working.mvp.ui.view.SwipeRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtActivityConversationListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * bind sets no visibility on the empty-result container or its image; their initial state comes
   * from the layout.
   */
  @NonNull
  public final LinearLayout resultNull;

  @NonNull
  public final ImageView resultNullImg;

  @NonNull
  public final TitleTextBarView titleBar;

  public WtActivityConversationListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView recycler, @NonNull SmartRefreshLayout refresh,
      @NonNull LinearLayout resultNull, @NonNull ImageView resultNullImg,
      @NonNull TitleTextBarView titleBar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refresh = refresh;
    this.resultNull = resultNull;
    this.resultNullImg = resultNullImg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams without adding it, so the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.wt_activity_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityConversationListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    missingId: {
      // The recycler is looked up before the refresh layout, so when both are missing the
      // exception names the recycler's id.
      id = R.id.act_conversation_list_recycler;
      SwipeRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.act_conversation_list_refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.act_conversation_list_result_null;
      LinearLayout resultNull = ViewBindings.findChildViewById(rootView, id);
      if (resultNull == null) {
        break missingId;
      }

      id = R.id.act_conversation_list_result_null_img;
      ImageView resultNullImg = ViewBindings.findChildViewById(rootView, id);
      if (resultNullImg == null) {
        break missingId;
      }

      id = R.id.act_conversation_list_title;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups pass, so a wrong root type
      // shows up as ClassCastException, not as the missing-view message.
      return new WtActivityConversationListBinding((LinearLayout) rootView, recycler, refresh,
          resultNull, resultNullImg, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
