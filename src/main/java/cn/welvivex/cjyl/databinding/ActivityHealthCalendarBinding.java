/*
 * Exposes the activity_health_calendar layout, whose root is a ConstraintLayout, as six typed
 * child references. Both inflate overloads inflate the layout and then call bind, and bind also
 * works on a tree that is already inflated. Lookups run in a fixed order, and the instance is
 * built only if every one returns a view. The first id that comes back null is named in the
 * NullPointerException thrown at the end.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.base.mvvm.widget.ShapeTextView;
import com.aldavik.base.mvvm.widget.TitleBar;
import com.youth.banner.Banner;

public final class ActivityHealthCalendarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final TitleBar mTitleBar;

  /**
   * tvFriendsShare, tvSaveLocal and tvWxShare are ShapeTextView, not plain TextView, so the ids
   * they are bound to must name ShapeTextView views in the layout.
   */
  @NonNull
  public final ShapeTextView tvFriendsShare;

  @NonNull
  public final ShapeTextView tvSaveLocal;

  @NonNull
  public final ShapeTextView tvWxShare;

  /**
   * Stores the references unchecked; bind calls this only after all six lookups have succeeded.
   */
  public ActivityHealthCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llShare, @NonNull Banner mBanner, @NonNull TitleBar mTitleBar,
      @NonNull ShapeTextView tvFriendsShare, @NonNull ShapeTextView tvSaveLocal,
      @NonNull ShapeTextView tvWxShare) {
    this.rootView = rootView;
    this.llShare = llShare;
    this.mBanner = mBanner;
    this.mTitleBar = mTitleBar;
    this.tvFriendsShare = tvFriendsShare;
    this.tvSaveLocal = tvSaveLocal;
    this.tvWxShare = tvWxShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached here, and the addView that follows
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_health_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthCalendarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // On any null lookup, control leaves this block with id holding that view's id and goes to the
    // error path instead of the constructor.
    missingId: {
      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.mBanner;
      // The generic result is cast to Banner on assignment, so an id naming another view class
      // fails here with ClassCastException.
      Banner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      TitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_friends_share;
      ShapeTextView tvFriendsShare = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsShare == null) {
        break missingId;
      }

      id = R.id.tv_save_local;
      ShapeTextView tvSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLocal == null) {
        break missingId;
      }

      id = R.id.tv_wx_share;
      ShapeTextView tvWxShare = ViewBindings.findChildViewById(rootView, id);
      if (tvWxShare == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast after all the
      // children were found.
      return new ActivityHealthCalendarBinding((ConstraintLayout) rootView, llShare, mBanner,
          mTitleBar, tvFriendsShare, tvSaveLocal, tvWxShare);
    }
    // Example: if tv_save_local is missing, lookups stop there, tv_wx_share is never searched, and
    // the message carries the resource name of tv_save_local.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
