/*
 * Gives typed access to the three views of wt_activity_my_bank_card, a TitleTextBarView and two
 * TextViews, beneath its LinearLayout root. Inflating goes through bind, which checks the IDs in
 * the order title bar, unBundling, unReplace. It builds the holder only when all three exist.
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

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

public final class WtActivityMyBankCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleTextBarView titleBar;

  @NonNull
  public final TextView unBundling;

  @NonNull
  public final TextView unReplace;

  public WtActivityMyBankCardBinding(@NonNull LinearLayout rootView,
      @NonNull TitleTextBarView titleBar, @NonNull TextView unBundling,
      @NonNull TextView unReplace) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.unBundling = unBundling;
    this.unReplace = unReplace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityMyBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityMyBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from the parent
    // without being added yet. addView below does the adding when asked.
    View root = inflater.inflate(R.layout.wt_activity_my_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityMyBankCardBinding bind(@NonNull View rootView) {
    int id;
    // If unBundling is missing, the title bar lookup has already passed, and id holds the
    // unBundling ID when the block is left. unReplace is then never searched.
    missingId: {
      id = R.id.wt_act_my_bank_card_title_bar;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wt_act_my_bank_card_un_bundling;
      TextView unBundling = ViewBindings.findChildViewById(rootView, id);
      if (unBundling == null) {
        break missingId;
      }

      id = R.id.wt_act_my_bank_card_un_replace;
      TextView unReplace = ViewBindings.findChildViewById(rootView, id);
      if (unReplace == null) {
        break missingId;
      }

      return new WtActivityMyBankCardBinding((LinearLayout) rootView, titleBar, unBundling,
          unReplace);
    }
    // Only reached through a break, so id always names a view for which findChildViewById returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
