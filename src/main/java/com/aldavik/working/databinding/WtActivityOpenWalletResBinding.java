/*
 * Binds the wt_activity_open_wallet_res layout: inflate creates the view tree and passes its root
 * to bind. bind resolves five child views by id and stores them with the LinearLayout root in
 * final fields. The lookups run in a fixed order, and the first that finds nothing ends binding
 * with an exception naming that id, so any returned object has every field set.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;

public final class WtActivityOpenWalletResBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView wtActOpenWalletResBtn;

  @NonNull
  public final TextView wtActOpenWalletResCloseBtn;

  @NonNull
  public final ImageView wtActOpenWalletResImg;

  @NonNull
  public final TextView wtActOpenWalletResTv;

  @NonNull
  public final TextView wtActOpenWalletResTv2;

  public WtActivityOpenWalletResBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wtActOpenWalletResBtn, @NonNull TextView wtActOpenWalletResCloseBtn,
      @NonNull ImageView wtActOpenWalletResImg, @NonNull TextView wtActOpenWalletResTv,
      @NonNull TextView wtActOpenWalletResTv2) {
    this.rootView = rootView;
    this.wtActOpenWalletResBtn = wtActOpenWalletResBtn;
    this.wtActOpenWalletResCloseBtn = wtActOpenWalletResCloseBtn;
    this.wtActOpenWalletResImg = wtActOpenWalletResImg;
    this.wtActOpenWalletResTv = wtActOpenWalletResTv;
    this.wtActOpenWalletResTv2 = wtActOpenWalletResTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityOpenWalletResBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached; the caller attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityOpenWalletResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the root comes back for bind and
    // is added below only on request; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.wt_activity_open_wallet_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityOpenWalletResBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves the failing one here for the message.
    int id;
    missingId: {
      id = R.id.wt_act_open_wallet_res_btn;
      TextView wtActOpenWalletResBtn = ViewBindings.findChildViewById(rootView, id);
      if (wtActOpenWalletResBtn == null) {
        break missingId;
      }

      id = R.id.wt_act_open_wallet_res_close_btn;
      TextView wtActOpenWalletResCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (wtActOpenWalletResCloseBtn == null) {
        break missingId;
      }

      // If this image is missing, the two text views after it are never looked up and the message
      // names wt_act_open_wallet_res_img.
      id = R.id.wt_act_open_wallet_res_img;
      ImageView wtActOpenWalletResImg = ViewBindings.findChildViewById(rootView, id);
      if (wtActOpenWalletResImg == null) {
        break missingId;
      }

      id = R.id.wt_act_open_wallet_res_tv;
      TextView wtActOpenWalletResTv = ViewBindings.findChildViewById(rootView, id);
      if (wtActOpenWalletResTv == null) {
        break missingId;
      }

      id = R.id.wt_act_open_wallet_res_tv_2;
      TextView wtActOpenWalletResTv2 = ViewBindings.findChildViewById(rootView, id);
      if (wtActOpenWalletResTv2 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type fails here with
      // ClassCastException after all lookups pass.
      return new WtActivityOpenWalletResBinding((LinearLayout) rootView, wtActOpenWalletResBtn,
          wtActOpenWalletResCloseBtn, wtActOpenWalletResImg, wtActOpenWalletResTv,
          wtActOpenWalletResTv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
