/*
 * Binds the add-article help layout to typed fields: three image views and a title bar under a
 * LinearLayout root. The single-argument inflate delegates with no parent. The three-argument
 * inflate inflates R.layout.wt_activity_add_article_help, attaches it by hand if asked, and calls
 * bind. bind resolves the four child IDs in order and fails on the first one that is missing.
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

public final class WtActivityAddArticleHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final TitleTextBarView titleBar;

  public WtActivityAddArticleHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull TitleTextBarView titleBar) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityAddArticleHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityAddArticleHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is done separately so that bind
    // always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.wt_activity_add_article_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityAddArticleHelpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each null check jump straight to the error path below while id still
    // names the view that was missing.
    missingId: {
      id = R.id.wt_act_add_article_help_img_1;
      // The lookup's result type comes from the variable it is assigned to. A view that has this
      // ID but is not an ImageView throws ClassCastException at this assignment instead of
      // reaching the null check.
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.wt_act_add_article_help_img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.wt_act_add_article_help_img_3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.wt_act_add_article_help_title;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after every child has been found.
      return new WtActivityAddArticleHelpBinding((LinearLayout) rootView, img1, img2, img3,
          titleBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view in the terms the layout uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
