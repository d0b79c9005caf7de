/*
 * Declares the data-binding type for view_common_toolbar and offers static factories for it. The
 * deprecated overloads take an explicit binding component. The other overloads pass
 * DataBindingUtil's default component and delegate to them, so every path ends in
 * ViewDataBinding's bind or inflateInternal with the view_common_toolbar layout id.
 */
package com.aldavik.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldavik.base.R;

public abstract class ViewCommonToolbarBinding extends ViewDataBinding {
  /**
   * Passes its arguments straight to ViewDataBinding; _localFieldCount sizes the observable-field
   * slots the binding tracks.
   */
  public ViewCommonToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Deprecated
  public static ViewCommonToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding produced for this layout id is a ViewCommonToolbarBinding;
    // otherwise it throws ClassCastException.
    return (ViewCommonToolbarBinding)bind(component, view, R.layout.view_common_toolbar);
  }

  public static ViewCommonToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under the given root and returns its binding; when
    // attachToRoot is true, the view is also added to root.
    return (ViewCommonToolbarBinding)inflateInternal(inflater, R.layout.view_common_toolbar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, using the caller's component.
    return (ViewCommonToolbarBinding)inflateInternal(inflater, R.layout.view_common_toolbar, null, false, component);
  }

  @NonNull
  public static ViewCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
