/*
 * Binds the activity_withdrawal_result layout. inflate builds the tree, and bind collects five
 * required children under the ConstraintLayout root into one immutable object: an ImageView, a
 * TitleBar, a ShapeTextView and two TextViews. bind checks them in field order and throws a
 * NullPointerException naming the first id not found, so a caller gets either a complete binding
 * or an exception.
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
import com.aldavik.base.mvvm.widget.TitleBar;

public final class ActivityWithdrawalResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TitleBar mTitleBar;

  @NonNull
  public final ShapeTextView tvBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvWithdrawalResult;

  /**
   * Field names stay camelCase while the ids they come from mix forms, for example tvBack from
   * tv_back and tvContent from tvContent.
   */
  private ActivityWithdrawalResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull TitleBar mTitleBar, @NonNull ShapeTextView tvBack,
      @NonNull TextView tvContent, @NonNull TextView tvWithdrawalResult) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.mTitleBar = mTitleBar;
    this.tvBack = tvBack;
    this.tvContent = tvContent;
    this.tvWithdrawalResult = tvWithdrawalResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws from addView; the inflater itself never
   * attaches, so its result is always the layout's root.
   */
  @NonNull
  public static ActivityWithdrawalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_withdrawal_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: with ivImage, mTitleBar and tv_back present but tvContent absent, id holds
    // tvContent's value at the break and tv_withdrawal_result is never looked up.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      TitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ShapeTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_result;
      TextView tvWithdrawalResult = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalResult == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded; the cast needs the layout's root to be a
      // ConstraintLayout.
      return new ActivityWithdrawalResultBinding((ConstraintLayout) rootView, ivImage, mTitleBar,
          tvBack, tvContent, tvWithdrawalResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
