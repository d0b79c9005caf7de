/*
 * Binds the wt_holder_all_patients_content layout, whose top is a LinearLayout, to eight typed
 * child views. Both inflate methods end in bind. bind looks up each child in a fixed order and
 * either returns a holder with every field set or throws an exception naming the first missing id.
 * The labels child is a RecyclerView, so it shows nothing until it is given an adapter and a
 * layout manager.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.CircleImageView;
import com.aldavik.working.R;

public final class WtHolderAllPatientsContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView attention;

  @NonNull
  public final TextView description;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final RecyclerView labels;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView newMark;

  /**
   * A child LinearLayout that bind finds by id, separate from rootView. getRoot returns rootView,
   * not this view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView selected;

  /**
   * Assigns the views without checking them. bind is the path that ensures none of them is null.
   */
  public WtHolderAllPatientsContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attention, @NonNull TextView description, @NonNull CircleImageView head,
      @NonNull RecyclerView labels, @NonNull TextView name, @NonNull ImageView newMark,
      @NonNull LinearLayout root, @NonNull ImageView selected) {
    this.rootView = rootView;
    this.attention = attention;
    this.description = description;
    this.head = head;
    this.labels = labels;
    this.name = name;
    this.newMark = newMark;
    this.root = root;
    this.selected = selected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderAllPatientsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderAllPatientsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView returns the new row instead of parent, while the
    // inflater still uses parent to build the row's layout parameters.
    View root = inflater.inflate(R.layout.wt_holder_all_patients_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderAllPatientsContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run from attention to selected. When a view is missing, the exception names the
      // first one in this order that could not be found.
      id = R.id.wt_holder_all_patients_attention;
      TextView attention = ViewBindings.findChildViewById(rootView, id);
      if (attention == null) {
        break missingId;
      }

      // The field is named description, but its id ends in des. The lookup goes by the id, so
      // renaming the field does not change which view is bound.
      id = R.id.wt_holder_all_patients_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.wt_holder_all_patients_head;
      CircleImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.wt_holder_all_patients_labels;
      RecyclerView labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.wt_holder_all_patients_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The last part of this id, new, is a Java keyword, so the field has a different name. The
      // lookup still uses the id as written.
      id = R.id.wt_holder_all_patients_new;
      ImageView newMark = ViewBindings.findChildViewById(rootView, id);
      if (newMark == null) {
        break missingId;
      }

      id = R.id.wt_holder_all_patients_root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.wt_holder_all_patients_selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast throws ClassCastException if the
      // top of the hierarchy is not a LinearLayout.
      return new WtHolderAllPatientsContentBinding((LinearLayout) rootView, attention, description,
          head, labels, name, newMark, root, selected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
