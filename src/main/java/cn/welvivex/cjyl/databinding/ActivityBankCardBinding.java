/*
 * Binds the bank card screen's layout to eleven typed child views plus the root. A caller either
 * inflates the layout and binds the result, or binds a view tree it already has. bind finds the
 * children one at a time in a fixed order and builds the binding only when all of them are
 * present. The fields are final and set once in the constructor, so a binding always refers to the
 * same views. Each view has a single owner, the tree under rootView.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.drake.brv.PageRefreshLayout;
import com.aldavik.base.mvvm.widget.MediumTextView;
import com.aldavik.base.mvvm.widget.ShapeTextView;
import com.aldavik.base.mvvm.widget.TitleBar;

public final class ActivityBankCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout separate from rootView; the two share a type, but this one is found
   * by id below the root, never the root itself.
   */
  @NonNull
  public final ConstraintLayout clWaiting;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final PageRefreshLayout mRefreshLayout;

  @NonNull
  public final TitleBar mTitleBar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ShapeTextView tvAddBankCard;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final MediumTextView tvExplain;

  @NonNull
  public final TextView tvExplainDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the references and does no lookup or null check; the non-null guarantee for views
   * comes from bind.
   */
  public ActivityBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWaiting, @NonNull ImageView iv, @NonNull LinearLayout llTitle,
      @NonNull PageRefreshLayout mRefreshLayout, @NonNull TitleBar mTitleBar,
      @NonNull RecyclerView rvList, @NonNull ShapeTextView tvAddBankCard,
      @NonNull TextView tvDesc, @NonNull MediumTextView tvExplain,
      @NonNull TextView tvExplainDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clWaiting = clWaiting;
    this.iv = iv;
    this.llTitle = llTitle;
    this.mRefreshLayout = mRefreshLayout;
    this.mTitleBar = mTitleBar;
    this.rvList = rvList;
    this.tvAddBankCard = tvAddBankCard;
    this.tvDesc = tvDesc;
    this.tvExplain = tvExplain;
    this.tvExplainDes = tvExplainDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false keeps the layout's own root as the return value even when a
    // parent is given.
    View root = inflater.inflate(R.layout.activity_bank_card, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankCardBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it still holds the id that
    // failed.
    int id;
    missingId: {
      // Each lookup searches the views under rootView. The order here decides which id is reported
      // when several are missing: for example, if both cl_waiting and tv_title are absent,
      // cl_waiting is named.
      id = R.id.cl_waiting;
      ConstraintLayout clWaiting = ViewBindings.findChildViewById(rootView, id);
      if (clWaiting == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.m_refresh_layout;
      PageRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.m_title_bar;
      TitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_add_bank_card;
      ShapeTextView tvAddBankCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBankCard == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      MediumTextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvExplainDes;
      TextView tvExplainDes = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ActivityBankCardBinding((ConstraintLayout) rootView, clWaiting, iv, llTitle,
          mRefreshLayout, mTitleBar, rvList, tvAddBankCard, tvDesc, tvExplain, tvExplainDes,
          tvTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id is not a known resource, so
    // that exception can replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
