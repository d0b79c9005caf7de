/*
 * Binds the views of the wt_activity_ming_yi_assistant layout to final fields: a RecyclerView, a
 * SmartRefreshLayout, a LinearLayout, an ImageView and a TitleTextBarView, under a LinearLayout
 * root. inflate creates the layout and delegates to bind. bind resolves the five child IDs in turn
 * and either returns a new holder or throws, naming the first missing ID. getRoot hands back the
 * root that was passed to bind.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtActivityMingYiAssistantBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final LinearLayout resultNull;

  @NonNull
  public final ImageView resultNullImg;

  @NonNull
  public final TitleTextBarView titleBar;

  public WtActivityMingYiAssistantBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refresh,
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
  public static WtActivityMingYiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityMingYiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. When attachToParent is set, the view is added by
    // hand below instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.wt_activity_ming_yi_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityMingYiAssistantBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for failures: any null lookup breaks out with id still
    // set to the ID just searched.
    missingId: {
      id = R.id.wt_act_ming_yi_assistant_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.wt_act_ming_yi_assistant_refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.wt_act_ming_yi_assistant_result_null;
      LinearLayout resultNull = ViewBindings.findChildViewById(rootView, id);
      if (resultNull == null) {
        break missingId;
      }

      id = R.id.wt_act_ming_yi_assistant_result_null_img;
      ImageView resultNullImg = ViewBindings.findChildViewById(rootView, id);
      if (resultNullImg == null) {
        break missingId;
      }

      id = R.id.wt_act_ming_yi_assistant_title;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Only reached once all five views were found. A root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new WtActivityMingYiAssistantBinding((LinearLayout) rootView, recycler, refresh,
          resultNull, resultNullImg, titleBar);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the error names the
    // missing view. For example, it names the refresh ID when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
