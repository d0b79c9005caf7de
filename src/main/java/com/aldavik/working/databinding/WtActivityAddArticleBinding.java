/*
 * Binds the add-article screen's layout to typed fields, so a screen can reach its create button,
 * help row, title bar and URL input without repeated lookups. Either inflate builds the layout
 * from R.layout.wt_activity_add_article and passes its root to bind. bind looks up each child by
 * ID in a fixed order. It then either builds the binding or throws, naming the first ID it could
 * not find. getRoot returns the same LinearLayout that bind received, ready for setContentView or
 * for adding to a container.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

public final class WtActivityAddArticleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView createBtn;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final TitleTextBarView titleBar;

  @NonNull
  public final EditText url;

  /**
   * Takes views that have already been found and does no lookups or checks of its own, so a caller
   * other than bind must pass views from a single inflated tree.
   */
  public WtActivityAddArticleBinding(@NonNull LinearLayout rootView, @NonNull TextView createBtn,
      @NonNull LinearLayout helpLayout, @NonNull TitleTextBarView titleBar, @NonNull EditText url) {
    this.rootView = rootView;
    this.createBtn = createBtn;
    this.helpLayout = helpLayout;
    this.titleBar = titleBar;
    this.url = url;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityAddArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityAddArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when a parent is given: the parent only supplies layout
    // params, and the manual addView below keeps root as the inflated layout rather than the
    // parent. Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.wt_activity_add_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityAddArticleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found.
    // For example, if the create view is found but the help view is not, id is
    // R.id.wt_act_add_article_help when the exception is built.
    missingId: {
      id = R.id.wt_act_add_article_create;
      TextView createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.wt_act_add_article_help;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_add_article_title_bar;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wt_act_add_article_url;
      EditText url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here, but only after all four lookups succeed.
      return new WtActivityAddArticleBinding((LinearLayout) rootView, createBtn, helpLayout,
          titleBar, url);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
