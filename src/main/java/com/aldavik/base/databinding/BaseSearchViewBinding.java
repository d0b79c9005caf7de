/*
 * Binds the two views of a merge layout. inflate attaches the layout's children straight to the
 * given parent and then calls bind on that parent, so the parent becomes the root. bind finds each
 * required child by id and builds the binding, or throws naming the first id it could not find.
 */
package com.aldavik.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.base.R;

/**
 * Binding for base_search_view, a merge layout: its views are added to the parent passed to
 * inflate, which then serves as the root.
 */
public final class BaseSearchViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchClear;

  private BaseSearchViewBinding(@NonNull View rootView, @NonNull EditText searchEdit,
      @NonNull ImageView searchClear) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.searchClear = searchClear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, and a merge layout has no view of its own
    // to return without a parent to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.base_search_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BaseSearchViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the first missing id; if
    // searchEdit is found but searchClear is not, id holds R.id.searchClear.
    missingId: {
      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchClear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      return new BaseSearchViewBinding(rootView, searchEdit, searchClear);
    }
    // The resource name, such as package:id/searchClear, makes the message readable where the raw
    // integer id would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
