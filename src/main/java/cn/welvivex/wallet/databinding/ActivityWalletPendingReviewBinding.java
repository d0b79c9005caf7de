/*
 * Binds the activity_wallet_pending_review layout. The inflate overloads build the tree and pass
 * it to bind, which fetches three required children under the root: the ImageView, then the
 * TitleBar, then the TextView. It returns them with the root in one immutable object, or throws a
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

import com.aldavik.base.mvvm.widget.TitleBar;

public final class ActivityWalletPendingReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv;

  private ActivityWalletPendingReviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull TitleBar titleBar, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.titleBar = titleBar;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletPendingReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletPendingReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for the root's layout params; attaching, if asked for, is done by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallet_pending_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletPendingReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if title_bar is absent, the first check passes, id is left at title_bar's value and
    // the third lookup never runs.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityWalletPendingReviewBinding((ConstraintLayout) rootView, iv, titleBar, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
