/*
 * Binds the wt_holder_product_details_web_view layout, a FrameLayout root holding one
 * NoScrollWebView, to final fields. inflate creates the layout and delegates to bind. bind
 * resolves the web view, or throws naming its id if it is absent.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.NoScrollWebView;
import com.aldavik.working.R;

public final class WtHolderProductDetailsWebViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as NoScrollWebView from com.aldavik.common.widgets, so that class's own methods are
   * reachable without a cast.
   */
  @NonNull
  public final NoScrollWebView wtHolderDesWebView;

  public WtHolderProductDetailsWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull NoScrollWebView wtHolderDesWebView) {
    this.rootView = rootView;
    this.wtHolderDesWebView = wtHolderDesWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderProductDetailsWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderProductDetailsWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, and attaching happens explicitly below. That step needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wt_holder_product_details_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderProductDetailsWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.wt_holder_des_web_view;
      NoScrollWebView wtHolderDesWebView = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderDesWebView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, and getRoot returns this same instance.
      return new WtHolderProductDetailsWebViewBinding((FrameLayout) rootView, wtHolderDesWebView);
    }
    // With a single lookup in the block, id here is always R.id.wt_holder_des_web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
