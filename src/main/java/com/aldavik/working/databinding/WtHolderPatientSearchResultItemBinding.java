/*
 * Binds the wt_holder_patient_search_result_item layout: a LinearLayout root holding a head image,
 * a name text, a selected image and an inner LinearLayout called view. The inflate overloads
 * produce a detached root, attach it only when asked, and pass it to bind. bind resolves the four
 * children in order, and any one absent ends in a NullPointerException naming its id.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.CircleImageView;
import com.aldavik.working.R;

public final class WtHolderPatientSearchResultItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final LinearLayout view;

  public WtHolderPatientSearchResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView head, @NonNull TextView name, @NonNull ImageView selected,
      @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.head = head;
    this.name = name;
    this.selected = selected;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderPatientSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderPatientSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wt_holder_patient_search_result_item, parent, false);
    // Attaching here, not in inflater.inflate, keeps the returned root the item view; parent must
    // then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderPatientSearchResultItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run head, name, selected, view, and id keeps the one being tried so the error
    // reports the first absent.
    missingId: {
      id = R.id.wt_holder_patient_search_result_item_head;
      CircleImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.wt_holder_patient_search_result_item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.wt_holder_patient_search_result_item_selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.wt_holder_patient_search_result_item_view;
      // This LinearLayout is a descendant found by id and is a different view from rootView,
      // although both have the same type.
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WtHolderPatientSearchResultItemBinding((LinearLayout) rootView, head, name,
          selected, view);
    }
    // Reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
