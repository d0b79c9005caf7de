/*
 * Turns the activity_bill_detail layout into one object whose public final fields point straight
 * at 18 of its child views. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up each expected child under the root in a fixed order, and at the first one it cannot
 * find it throws a NullPointerException naming that id. Only bind reaches the private constructor,
 * so every instance has all its fields filled, and getRoot returns the ConstraintLayout the
 * children were found under.
 */
package cn.welvivex.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.wallet.R;

import com.aldavik.base.mvvm.widget.MediumTextView;
import com.aldavik.base.mvvm.widget.TitleBar;

public final class ActivityBillDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llApplyTime;

  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llOrderNumber;

  @NonNull
  public final LinearLayout llReceiveTime;

  @NonNull
  public final LinearLayout llServiceCoin;

  @NonNull
  public final LinearLayout llWithdrawal;

  @NonNull
  public final LinearLayout llWithdrawalCoin;

  @NonNull
  public final TitleBar mTitleBar;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final MediumTextView tvMoney;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvReceiveTime;

  @NonNull
  public final TextView tvServiceCoin;

  @NonNull
  public final TextView tvTimeName;

  @NonNull
  public final TextView tvWithdrawalCoin;

  /**
   * Private, so only bind can build an instance, and only after it has checked every argument for
   * null; it stores references and does no lookups itself.
   */
  private ActivityBillDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llApplyTime, @NonNull LinearLayout llBank, @NonNull LinearLayout llOne,
      @NonNull LinearLayout llOrderNumber, @NonNull LinearLayout llReceiveTime,
      @NonNull LinearLayout llServiceCoin, @NonNull LinearLayout llWithdrawal,
      @NonNull LinearLayout llWithdrawalCoin, @NonNull TitleBar mTitleBar,
      @NonNull TextView tvApplyTime, @NonNull TextView tvBank, @NonNull TextView tvDetail,
      @NonNull MediumTextView tvMoney, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvReceiveTime, @NonNull TextView tvServiceCoin,
      @NonNull TextView tvTimeName, @NonNull TextView tvWithdrawalCoin) {
    this.rootView = rootView;
    this.llApplyTime = llApplyTime;
    this.llBank = llBank;
    this.llOne = llOne;
    this.llOrderNumber = llOrderNumber;
    this.llReceiveTime = llReceiveTime;
    this.llServiceCoin = llServiceCoin;
    this.llWithdrawal = llWithdrawal;
    this.llWithdrawalCoin = llWithdrawalCoin;
    this.mTitleBar = mTitleBar;
    this.tvApplyTime = tvApplyTime;
    this.tvBank = tvBank;
    this.tvDetail = tvDetail;
    this.tvMoney = tvMoney;
    this.tvOrderNumber = tvOrderNumber;
    this.tvReceiveTime = tvReceiveTime;
    this.tvServiceCoin = tvServiceCoin;
    this.tvTimeName = tvTimeName;
    this.tvWithdrawalCoin = tvWithdrawalCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout params from any container and is
   * not attached to one.
   */
  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the call returns the layout's own root rather than
    // parent; parent still supplies the root's layout params, and the add is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_bill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Also usable on a tree built elsewhere; rootView must be a ConstraintLayout, or the cast at
   * construction throws ClassCastException, though only after all lookups pass.
   */
  @NonNull
  public static ActivityBillDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups follow field order, which decides which id is reported when several are absent.
    // Example: with ll_apply_time present but ll_bank absent, id keeps ll_bank's value and the
    // other 16 lookups never run.
    missingId: {
      id = R.id.ll_apply_time;
      // findChildViewById searches the views below rootView but not rootView itself; if two
      // descendants share an id, the first one met in the tree walk is the one bound.
      LinearLayout llApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (llApplyTime == null) {
        break missingId;
      }

      id = R.id.ll_bank;
      LinearLayout llBank = ViewBindings.findChildViewById(rootView, id);
      if (llBank == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.llOrderNumber;
      LinearLayout llOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (llOrderNumber == null) {
        break missingId;
      }

      id = R.id.ll_receive_time;
      LinearLayout llReceiveTime = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveTime == null) {
        break missingId;
      }

      id = R.id.ll_service_coin;
      LinearLayout llServiceCoin = ViewBindings.findChildViewById(rootView, id);
      if (llServiceCoin == null) {
        break missingId;
      }

      id = R.id.llWithdrawal;
      LinearLayout llWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (llWithdrawal == null) {
        break missingId;
      }

      id = R.id.ll_withdrawal_coin;
      LinearLayout llWithdrawalCoin = ViewBindings.findChildViewById(rootView, id);
      if (llWithdrawalCoin == null) {
        break missingId;
      }

      id = R.id.m_title_bar;
      TitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_apply_time;
      TextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      // The lookup result is cast to the declared type, so a view with this id but of another
      // class throws ClassCastException here instead of the missing-view error.
      MediumTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_receive_time;
      TextView tvReceiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveTime == null) {
        break missingId;
      }

      id = R.id.tv_service_coin;
      TextView tvServiceCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCoin == null) {
        break missingId;
      }

      id = R.id.tvTimeName;
      TextView tvTimeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeName == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_coin;
      TextView tvWithdrawalCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalCoin == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded, which is what makes every @NonNull field hold
      // a real view.
      return new ActivityBillDetailBinding((ConstraintLayout) rootView, llApplyTime, llBank, llOne,
          llOrderNumber, llReceiveTime, llServiceCoin, llWithdrawal, llWithdrawalCoin, mTitleBar,
          tvApplyTime, tvBank, tvDetail, tvMoney, tvOrderNumber, tvReceiveTime, tvServiceCoin,
          tvTimeName, tvWithdrawalCoin);
    }
    // Maps the id left by the break to its full resource name, in package:type/entry form, so the
    // message names the entry, for example one ending in id/ll_bank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
