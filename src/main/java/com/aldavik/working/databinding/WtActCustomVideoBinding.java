/*
 * Binds the wt_act_custom_video layout to typed fields: a LinearLayout root with a TextView, a
 * FrameLayout and a TitleTextBarView title bar. Both inflate overloads pass the inflated tree to
 * bind. bind finds the three children by id in a fixed order and either creates the binding or
 * throws a NullPointerException naming the first id it could not resolve.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

public final class WtActCustomVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Its id is wt_act_add_video_create, unlike the wt_act_custom_video prefix shared by the other
   * two children.
   */
  @NonNull
  public final TextView wtActAddVideoCreate;

  @NonNull
  public final FrameLayout wtActCustomVideoContent;

  @NonNull
  public final TitleTextBarView wtActCustomVideoTitleBar;

  /**
   * Field assignment only; no view is looked up or checked here.
   */
  public WtActCustomVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wtActAddVideoCreate, @NonNull FrameLayout wtActCustomVideoContent,
      @NonNull TitleTextBarView wtActCustomVideoTitleBar) {
    this.rootView = rootView;
    this.wtActAddVideoCreate = wtActAddVideoCreate;
    this.wtActCustomVideoContent = wtActCustomVideoContent;
    this.wtActCustomVideoTitleBar = wtActCustomVideoTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActCustomVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActCustomVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes layout params, and the branch below
    // adds the root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.wt_act_custom_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActCustomVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if the create text and the content frame are both missing, the message
      // names wt_act_add_video_create.
      id = R.id.wt_act_add_video_create;
      TextView wtActAddVideoCreate = ViewBindings.findChildViewById(rootView, id);
      if (wtActAddVideoCreate == null) {
        break missingId;
      }

      id = R.id.wt_act_custom_video_content;
      FrameLayout wtActCustomVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (wtActCustomVideoContent == null) {
        break missingId;
      }

      id = R.id.wt_act_custom_video_title_bar;
      TitleTextBarView wtActCustomVideoTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (wtActCustomVideoTitleBar == null) {
        break missingId;
      }

      // Reached only after all three views are found; the cast requires a LinearLayout root.
      return new WtActCustomVideoBinding((LinearLayout) rootView, wtActAddVideoCreate,
          wtActCustomVideoContent, wtActCustomVideoTitleBar);
    }
    // id is still the failing lookup's id, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
