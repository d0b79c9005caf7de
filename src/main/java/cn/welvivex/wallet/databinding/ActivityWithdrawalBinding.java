/*
 * Gives the activity_withdrawal layout as one object with typed references to nine child views: an
 * EditText, a plain View, a LinearLayout, two ShapeTextViews, a TitleBar and three TextViews. The
 * inflate overloads build the view tree and pass it to bind. bind looks each child up under the
 * root in declaration order and stops at the first absent one, throwing a NullPointerException
 * that names it; otherwise it builds the instance through the private constructor. The fields are
 * final, so changes go through the views themselves, not through the binding.
 */
package cn.welvivex.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.wallet.R;

import com.aldavik.base.mvvm.widget.ShapeTextView;
import com.aldavik.base.mvvm.widget.TitleBar;

public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAmount;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBankInfo;

  @NonNull
  public final ShapeTextView stvClearAmount;

  @NonNull
  public final ShapeTextView stvConfirmWithdrawal;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBankcard;

  @NonNull
  public final TextView tvWithdrawalAll;

  @NonNull
  public final TextView tvWithdrawalDesc;

  /**
   * Reachable only from bind, which has null-checked every argument first.
   */
  private ActivityWithdrawalBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etAmount,
      @NonNull View line, @NonNull LinearLayout llBankInfo, @NonNull ShapeTextView stvClearAmount,
      @NonNull ShapeTextView stvConfirmWithdrawal, @NonNull TitleBar titleBar,
      @NonNull TextView tvBankcard, @NonNull TextView tvWithdrawalAll,
      @NonNull TextView tvWithdrawalDesc) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.line = line;
    this.llBankInfo = llBankInfo;
    this.stvClearAmount = stvClearAmount;
    this.stvConfirmWithdrawal = stvConfirmWithdrawal;
    this.titleBar = titleBar;
    this.tvBankcard = tvBankcard;
    this.tvWithdrawalAll = tvWithdrawalAll;
    this.tvWithdrawalDesc = tvWithdrawalDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; with false
   * and a parent, the root gets parent's layout params but stays unattached.
   */
  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if et_amount and line are found but ll_bank_info is not, id holds ll_bank_info's
    // value at the break and the six later lookups are skipped.
    missingId: {
      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.line;
      // Because the variable is plain View, any view class carrying this id passes, whereas the
      // other lookups throw ClassCastException on a class mismatch.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_bank_info;
      LinearLayout llBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBankInfo == null) {
        break missingId;
      }

      id = R.id.stv_clear_amount;
      ShapeTextView stvClearAmount = ViewBindings.findChildViewById(rootView, id);
      if (stvClearAmount == null) {
        break missingId;
      }

      id = R.id.stv_confirm_withdrawal;
      ShapeTextView stvConfirmWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (stvConfirmWithdrawal == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bankcard;
      TextView tvBankcard = ViewBindings.findChildViewById(rootView, id);
      if (tvBankcard == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_all;
      TextView tvWithdrawalAll = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalAll == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_desc;
      TextView tvWithdrawalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalDesc == null) {
        break missingId;
      }

      return new ActivityWithdrawalBinding((ConstraintLayout) rootView, etAmount, line, llBankInfo,
          stvClearAmount, stvConfirmWithdrawal, titleBar, tvBankcard, tvWithdrawalAll,
          tvWithdrawalDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
