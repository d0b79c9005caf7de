/*
 * Binds the wt_home_newer_directory layout, a FrameLayout root with an ImageView and two
 * LinearLayout and TextView pairs, first and second. Both inflate overloads end in bind, which may
 * also be given a root inflated elsewhere. bind finds the five children in a fixed order (image,
 * first layout, first text, second layout, second text) and stops at the first missing one with a
 * NullPointerException that carries its resource name.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class WtHomeNewerDirectoryBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final ImageView imageView;

  @NonNull public final LinearLayout firstLayout;

  /**
   * firstText and secondText are found by their own ids from the root, so bind does not require
   * them to sit inside firstLayout and secondLayout.
   */
  @NonNull public final TextView firstText;

  @NonNull public final LinearLayout secondLayout;

  @NonNull public final TextView secondText;

  public WtHomeNewerDirectoryBinding(
      @NonNull FrameLayout rootView,
      @NonNull ImageView imageView,
      @NonNull LinearLayout firstLayout,
      @NonNull TextView firstText,
      @NonNull LinearLayout secondLayout,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHomeNewerDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHomeNewerDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself; attaching
    // is left to the step below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wt_home_newer_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHomeNewerDirectoryBinding bind(@NonNull View rootView) {
    // After a break, id still holds the failing lookup, e.g. wt_home_item_newer_second_layout if
    // the image and first pair were found.
    int id;
    missingId: {
      id = R.id.wt_home_item_newer_imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.wt_home_item_newer_first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.wt_home_item_newer_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.wt_home_item_newer_second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.wt_home_item_newer_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new WtHomeNewerDirectoryBinding((FrameLayout) rootView, imageView, firstLayout,
          firstText, secondLayout, secondText);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is not in the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
