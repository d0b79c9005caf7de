/*
 * Gives typed access to the activity_main_new layout: a ConstraintLayout root holding a
 * BottomNavView and a ViewPager2. Both inflate overloads inflate the layout without attaching it,
 * optionally add the root to the given parent, then delegate to bind. bind looks up
 * main_bottom_view before main_container and throws on the first one it cannot find.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.welvivex.cjyl.R;
import cn.welvivex.cjyl.widget.nav.BottomNavView;

public final class ActivityMainNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavView mainBottomView;

  @NonNull
  public final ViewPager2 mainContainer;

  public ActivityMainNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavView mainBottomView, @NonNull ViewPager2 mainContainer) {
    this.rootView = rootView;
    this.mainBottomView = mainBottomView;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached, and the caller must place it in a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    // A true attachToParent requires a non-null parent; with the one-argument overload this branch
    // is never taken.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.main_bottom_view;
      BottomNavView mainBottomView = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomView == null) {
        break missingId;
      }

      id = R.id.main_container;
      ViewPager2 mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once both children are found; any other root
      // type throws ClassCastException here.
      return new ActivityMainNewBinding((ConstraintLayout) rootView, mainBottomView, mainContainer);
    }
    // If main_bottom_view is missing, the break comes before id is reassigned, so main_container
    // is never searched and the message names main_bottom_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
