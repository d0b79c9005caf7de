/*
 * Wraps the wt_activity_open_wallet layout. inflate builds the view tree from that resource and
 * passes its root to bind. bind looks up eleven child views by resource id and stores them, with
 * the LinearLayout root, in final fields that callers read directly. A binding object exists only
 * when every listed view was found; otherwise bind throws an exception naming the first id it
 * could not find. The fields never change after the constructor, so a binding stays tied to the
 * one tree it was built from.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;

public final class WtActivityOpenWalletBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it, and every other field
   * is a view found beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivOpenWalletProtocol;

  @NonNull
  public final TextView tvOpenWalletProtocol;

  @NonNull
  public final ImageView wtActOpenWallet0;

  @NonNull
  public final TextView wtActOpenWallet1;

  @NonNull
  public final ImageView wtActOpenWallet2;

  @NonNull
  public final TextView wtActOpenWallet3;

  @NonNull
  public final ImageView wtActOpenWallet4;

  @NonNull
  public final TextView wtActOpenWallet5;

  @NonNull
  public final ImageView wtActOpenWalletBackBtn;

  @NonNull
  public final TextView wtActOpenWalletBtn;

  @NonNull
  public final RelativeLayout wtActOpenWalletTitleLayout;

  /**
   * Stores what it is given without checking; only bind guarantees that the arguments are non-null
   * and come from one tree.
   */
  public WtActivityOpenWalletBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOpenWalletProtocol, @NonNull TextView tvOpenWalletProtocol,
      @NonNull ImageView wtActOpenWallet0, @NonNull TextView wtActOpenWallet1,
      @NonNull ImageView wtActOpenWallet2, @NonNull TextView wtActOpenWallet3,
      @NonNull ImageView wtActOpenWallet4, @NonNull TextView wtActOpenWallet5,
      @NonNull ImageView wtActOpenWalletBackBtn, @NonNull TextView wtActOpenWalletBtn,
      @NonNull RelativeLayout wtActOpenWalletTitleLayout) {
    this.rootView = rootView;
    this.ivOpenWalletProtocol = ivOpenWalletProtocol;
    this.tvOpenWalletProtocol = tvOpenWalletProtocol;
    this.wtActOpenWallet0 = wtActOpenWallet0;
    this.wtActOpenWallet1 = wtActOpenWallet1;
    this.wtActOpenWallet2 = wtActOpenWallet2;
    this.wtActOpenWallet3 = wtActOpenWallet3;
    this.wtActOpenWallet4 = wtActOpenWallet4;
    this.wtActOpenWallet5 = wtActOpenWallet5;
    this.wtActOpenWalletBackBtn = wtActOpenWalletBackBtn;
    this.wtActOpenWalletBtn = wtActOpenWalletBtn;
    this.wtActOpenWalletTitleLayout = wtActOpenWalletTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityOpenWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no container layout params
    // and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityOpenWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for the root; attach is
    // always false so the root itself comes back and can go to bind.
    View root = inflater.inflate(R.layout.wt_activity_open_wallet, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityOpenWalletBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that failed.
    int id;
    // A null lookup skips the return and drops to the error path below. The lookups run in order,
    // so only the first missing view is reported: if wt_act_open_wallet_2 and
    // wt_act_open_wallet_back_btn were both absent, id would end as wt_act_open_wallet_2.
    missingId: {
      id = R.id.iv_open_wallet_protocol;
      ImageView ivOpenWalletProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenWalletProtocol == null) {
        break missingId;
      }

      id = R.id.tv_open_wallet_protocol;
      TextView tvOpenWalletProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenWalletProtocol == null) {
        break missingId;
      }

      id = R.id.wt_act_open_wallet_0;
      ImageView wtActOpenWallet0 = ViewBindings.findChildViewById(rootView, id);
      if (wtActOpenWallet0 == null) {
        break missingId;
      }

      id = R.id.wt_act_open_wallet_1;
      TextView wtActOpenWallet1 = ViewBindings.findChildViewById(rootView, id);
      if (wtActOpenWallet1 == null) {
        break missingId;
      }

      id = R.id.wt_act_open_wallet_2;
      ImageView wtActOpenWallet2 = ViewBindings.findChildViewById(rootView, id);
      if (wtActOpenWallet2 == null) {
        break missingId;
      }

      id = R.id.wt_act_open_wallet_3;
      TextView wtActOpenWallet3 = ViewBindings.findChildViewById(rootView, id);
      if (wtActOpenWallet3 == null) {
        break missingId;
      }

      id = R.id.wt_act_open_wallet_4;
      ImageView wtActOpenWallet4 = ViewBindings.findChildViewById(rootView, id);
      if (wtActOpenWallet4 == null) {
        break missingId;
      }

      id = R.id.wt_act_open_wallet_5;
      TextView wtActOpenWallet5 = ViewBindings.findChildViewById(rootView, id);
      if (wtActOpenWallet5 == null) {
        break missingId;
      }

      id = R.id.wt_act_open_wallet_back_btn;
      ImageView wtActOpenWalletBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (wtActOpenWalletBackBtn == null) {
        break missingId;
      }

      id = R.id.wt_act_open_wallet_btn;
      TextView wtActOpenWalletBtn = ViewBindings.findChildViewById(rootView, id);
      if (wtActOpenWalletBtn == null) {
        break missingId;
      }

      id = R.id.wt_act_open_wallet_title_layout;
      RelativeLayout wtActOpenWalletTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (wtActOpenWalletTitleLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast still throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new WtActivityOpenWalletBinding((LinearLayout) rootView, ivOpenWalletProtocol,
          tvOpenWalletProtocol, wtActOpenWallet0, wtActOpenWallet1, wtActOpenWallet2,
          wtActOpenWallet3, wtActOpenWallet4, wtActOpenWallet5, wtActOpenWalletBackBtn,
          wtActOpenWalletBtn, wtActOpenWalletTitleLayout);
    }
    // Resolves the id to its resource name, so the exception names the view instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
