/*
 * Binds the activity_login_bind_new layout, a FrameLayout root, to five typed children. The
 * inflate overloads inflate the layout and hand it to bind, which checks each child in order. If a
 * child is missing, bind throws a NullPointerException with that child's resource name.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class ActivityLoginBindNewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * These fields take short names, while bind finds each one under an id with the
   * act_login_bind_new_ prefix, for example loginIcon from R.id.act_login_bind_new_icon.
   */
  @NonNull
  public final ImageView loginIcon;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final EditText phoneNumberEdit;

  @NonNull
  public final ImageView returnBack;

  @NonNull
  public final ImageView topBg;

  /**
   * Does not check its arguments; bind only calls it after all five lookups return a view.
   */
  public ActivityLoginBindNewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView loginIcon, @NonNull TextView loginTitle,
      @NonNull EditText phoneNumberEdit, @NonNull ImageView returnBack,
      @NonNull ImageView topBg) {
    this.rootView = rootView;
    this.loginIcon = loginIcon;
    this.loginTitle = loginTitle;
    this.phoneNumberEdit = phoneNumberEdit;
    this.returnBack = returnBack;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBindNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBindNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params to the root; attaching is left to addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_bind_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBindNewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // A null lookup exits this block with id still pointing at the missing view, which the code
    // after the block turns into the error.
    missingId: {
      id = R.id.act_login_bind_new_icon;
      ImageView loginIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginIcon == null) {
        break missingId;
      }

      id = R.id.act_login_bind_new_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.act_login_bind_new_phone_edit;
      // The generic result is cast on assignment, so this id must name an EditText or the line
      // throws ClassCastException.
      EditText phoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.act_login_bind_new_return_back;
      ImageView returnBack = ViewBindings.findChildViewById(rootView, id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.act_login_bind_new_top_bg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; a layout with any other root fails this cast.
      return new ActivityLoginBindNewBinding((FrameLayout) rootView, loginIcon, loginTitle,
          phoneNumberEdit, returnBack, topBg);
    }
    // Example: if act_login_bind_new_return_back is missing, the loop over lookups ends there,
    // act_login_bind_new_top_bg is never looked up, and the message names return_back's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
