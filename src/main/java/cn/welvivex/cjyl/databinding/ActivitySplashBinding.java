/*
 * Wraps the splash layout's LinearLayout root and its single top ImageView so callers reach them
 * through final fields instead of repeated lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind finds the child by id and then either returns a filled
 * instance or throws with the id's resource name.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView activitySplashImageTop;

  public ActivitySplashBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activitySplashImageTop) {
    this.rootView = rootView;
    this.activitySplashImageTop = activitySplashImageTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which bind needs. The parent still supplies layout params. Attaching happens
    // separately below and then needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.activity_splash_image_top;
      ImageView activitySplashImageTop = ViewBindings.findChildViewById(rootView, id);
      if (activitySplashImageTop == null) {
        break missingId;
      }

      return new ActivitySplashBinding((LinearLayout) rootView, activitySplashImageTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
