/*
 * Wraps the activity_gold_coin_list layout, with a LinearLayout root, in typed references to five
 * children. The inflate overloads inflate the layout and delegate to bind, which also accepts a
 * tree inflated elsewhere. bind resolves the children one by one and throws a NullPointerException
 * naming the first id it cannot find.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.common.widgets.TitleTextBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGoldCoinListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field name and id differ here: bind fills llContent from R.id.gold_coin_list_content, so
   * searching for an ll_content id will not lead to this view.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final Button mButton;

  @NonNull
  public final RecyclerView rvCoin;

  @NonNull
  public final SmartRefreshLayout srlCoin;

  @NonNull
  public final TitleTextBarView titleBar;

  /**
   * Takes the views exactly as passed; only bind guarantees they were all found.
   */
  public ActivityGoldCoinListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull Button mButton, @NonNull RecyclerView rvCoin,
      @NonNull SmartRefreshLayout srlCoin, @NonNull TitleTextBarView titleBar) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.mButton = mButton;
    this.rvCoin = rvCoin;
    this.srlCoin = srlCoin;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoldCoinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoldCoinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params at this point; attachment is done by the
    // addView that follows, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gold_coin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoldCoinListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Breaking out of this block skips the return, so reaching the code after it means the lookup
    // for the current id returned null.
    missingId: {
      id = R.id.gold_coin_list_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.mButton;
      Button mButton = ViewBindings.findChildViewById(rootView, id);
      if (mButton == null) {
        break missingId;
      }

      id = R.id.rv_coin;
      RecyclerView rvCoin = ViewBindings.findChildViewById(rootView, id);
      if (rvCoin == null) {
        break missingId;
      }

      id = R.id.srl_coin;
      SmartRefreshLayout srlCoin = ViewBindings.findChildViewById(rootView, id);
      if (srlCoin == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The casts require rootView to be a LinearLayout and each child to match its declared type;
      // a mismatch throws ClassCastException instead of the missing-view error.
      return new ActivityGoldCoinListBinding((LinearLayout) rootView, llContent, mButton, rvCoin,
          srlCoin, titleBar);
    }
    // getResourceName turns the failed id into its full resource name for the message; an id
    // unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
