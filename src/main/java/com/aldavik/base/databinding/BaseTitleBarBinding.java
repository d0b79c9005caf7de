/*
 * Binds the views of the base_title_bar layout into typed fields, so callers can reach the title,
 * the two left and two right text slots and their containers without repeated lookups. The inflate
 * overloads build the layout from resources and pass its root to bind. bind looks up each required
 * child by id, then either builds the binding or throws, naming the first id it could not find.
 * The root view also serves as the titleBar field.
 */
package com.aldavik.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.base.R;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps the same view
 * references for its whole life.
 */
public final class BaseTitleBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout barContent;

  /**
   * Same view object as root, because bind casts the root view rather than searching for a child
   * with this name.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final TextView leftOne;

  @NonNull
  public final TextView leftTwo;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView rightOne;

  @NonNull
  public final TextView rightTwo;

  @NonNull
  public final TextView title;

  public BaseTitleBarBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout barContent,
      @NonNull RelativeLayout titleBar, @NonNull LinearLayout leftLayout, @NonNull TextView leftOne,
      @NonNull TextView leftTwo, @NonNull LinearLayout rightLayout, @NonNull TextView rightOne,
      @NonNull TextView rightTwo, @NonNull TextView title) {
    this.root = root;
    this.barContent = barContent;
    this.titleBar = titleBar;
    this.leftLayout = leftLayout;
    this.leftOne = leftOne;
    this.leftTwo = leftTwo;
    this.rightLayout = rightLayout;
    this.rightOne = rightOne;
    this.rightTwo = rightTwo;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root is created detached and no container is
    // touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards, so bind receives the layout's own
    // root and not the parent; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.base_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitleBarBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break out of the labeled block it still holds the id of
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.barContent;
      RelativeLayout barContent = ViewBindings.findChildViewById(rootView, id);
      if (barContent == null) {
        break missingId;
      }

      // The root itself is the title bar; this cast throws ClassCastException if the layout's top
      // view is not a RelativeLayout.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      id = R.id.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.leftOne;
      TextView leftOne = ViewBindings.findChildViewById(rootView, id);
      if (leftOne == null) {
        break missingId;
      }

      id = R.id.leftTwo;
      TextView leftTwo = ViewBindings.findChildViewById(rootView, id);
      if (leftTwo == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rightOne;
      TextView rightOne = ViewBindings.findChildViewById(rootView, id);
      if (rightOne == null) {
        break missingId;
      }

      id = R.id.rightTwo;
      TextView rightTwo = ViewBindings.findChildViewById(rootView, id);
      if (rightTwo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BaseTitleBarBinding((RelativeLayout) rootView, barContent, titleBar, leftLayout,
          leftOne, leftTwo, rightLayout, rightOne, rightTwo, title);
    }
    // Converts the numeric id into its resource name for the message; for example, if the leftTwo
    // lookup fails, id stays at R.id.leftTwo and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
