/*
 * Binds the item_bank_card layout, giving one immutable object with its ConstraintLayout root and
 * four required children: an ImageView, a ShapeTextView and two TextViews. The inflate overloads
 * build the tree and hand it to bind, which finds each child below the root and throws a
 * NullPointerException naming the first id it cannot find.
 */
package cn.welvivex.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.wallet.R;

import com.aldavik.base.mvvm.widget.ShapeTextView;

public final class ItemBankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBankLogo;

  @NonNull
  public final ShapeTextView stvBg;

  @NonNull
  public final TextView tvBankCardName;

  @NonNull
  public final TextView tvCardNumber;

  private ItemBankCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBankLogo,
      @NonNull ShapeTextView stvBg, @NonNull TextView tvBankCardName,
      @NonNull TextView tvCardNumber) {
    this.rootView = rootView;
    this.ivBankLogo = ivBankLogo;
    this.stvBg = stvBg;
    this.tvBankCardName = tvBankCardName;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, the root takes parent's layout params but is
   * not added, leaving the add to whoever holds the binding.
   */
  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if only tv_card_number is absent, three lookups succeed, id is left at its value
    // and the exception names it.
    missingId: {
      id = R.id.iv_bank_logo;
      ImageView ivBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBankLogo == null) {
        break missingId;
      }

      id = R.id.stv_bg;
      ShapeTextView stvBg = ViewBindings.findChildViewById(rootView, id);
      if (stvBg == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_name;
      TextView tvBankCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemBankCardBinding((ConstraintLayout) rootView, ivBankLogo, stvBg, tvBankCardName,
          tvCardNumber);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
