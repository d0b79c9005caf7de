/*
 * Holds typed references to ten required children of the activity_login_new layout, whose root is
 * a FrameLayout. Callers go through either inflate overload, which inflates and then calls bind,
 * or call bind directly on an existing tree. bind resolves the children in a fixed order and
 * creates the instance only when every one is found. If one is missing, the search stops at it and
 * a NullPointerException names its id.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class ActivityLoginNewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView loginIcon;

  @NonNull
  public final TextView loginTitle;

  /**
   * Bound from R.id.loginTitle1, not an id matching the field name; keep the two in step when
   * editing the layout.
   */
  @NonNull
  public final TextView loginTitle11;

  @NonNull
  public final ImageView loginWxIcon;

  @NonNull
  public final TextView loginWxTxt;

  @NonNull
  public final TextView loginWxTxt2;

  @NonNull
  public final EditText phoneNumberEdit;

  @NonNull
  public final ImageView returnBack;

  /**
   * Filled from R.id.activity_login_new_top_bg, just as wtActivityLoginOther below is filled from
   * R.id.activity_login_other.
   */
  @NonNull
  public final ImageView topBg;

  @NonNull
  public final LinearLayout wtActivityLoginOther;

  /**
   * Assigns the arguments with no checks; bind passes them only after all ten lookups have
   * succeeded.
   */
  public ActivityLoginNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView loginIcon,
      @NonNull TextView loginTitle, @NonNull TextView loginTitle11, @NonNull ImageView loginWxIcon,
      @NonNull TextView loginWxTxt, @NonNull TextView loginWxTxt2,
      @NonNull EditText phoneNumberEdit, @NonNull ImageView returnBack, @NonNull ImageView topBg,
      @NonNull LinearLayout wtActivityLoginOther) {
    this.rootView = rootView;
    this.loginIcon = loginIcon;
    this.loginTitle = loginTitle;
    this.loginTitle11 = loginTitle11;
    this.loginWxIcon = loginWxIcon;
    this.loginWxTxt = loginWxTxt;
    this.loginWxTxt2 = loginWxTxt2;
    this.phoneNumberEdit = phoneNumberEdit;
    this.returnBack = returnBack;
    this.topBg = topBg;
    this.wtActivityLoginOther = wtActivityLoginOther;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here without attaching; with attachToParent true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Any lookup that returns null breaks out of this block, leaving id set to that view and
    // skipping the constructor call.
    missingId: {
      id = R.id.loginIcon;
      ImageView loginIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginIcon == null) {
        break missingId;
      }

      id = R.id.loginTitle;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.loginTitle1;
      TextView loginTitle11 = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle11 == null) {
        break missingId;
      }

      id = R.id.loginWxIcon;
      ImageView loginWxIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginWxIcon == null) {
        break missingId;
      }

      id = R.id.loginWxTxt;
      TextView loginWxTxt = ViewBindings.findChildViewById(rootView, id);
      if (loginWxTxt == null) {
        break missingId;
      }

      id = R.id.loginWxTxt2;
      TextView loginWxTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (loginWxTxt2 == null) {
        break missingId;
      }

      id = R.id.phoneNumberEdit;
      // findChildViewById's result is cast to the declared type on assignment, so an id naming a
      // view of another class throws ClassCastException instead of reaching the missing-view
      // error.
      EditText phoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.returnBack;
      ImageView returnBack = ViewBindings.findChildViewById(rootView, id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.activity_login_new_top_bg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.activity_login_other;
      LinearLayout wtActivityLoginOther = ViewBindings.findChildViewById(rootView, id);
      if (wtActivityLoginOther == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here.
      return new ActivityLoginNewBinding((FrameLayout) rootView, loginIcon, loginTitle,
          loginTitle11, loginWxIcon, loginWxTxt, loginWxTxt2, phoneNumberEdit, returnBack, topBg,
          wtActivityLoginOther);
    }
    // Lookup order decides which id is reported: if both loginWxTxt2 and returnBack are absent,
    // the message names loginWxTxt2, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
