/*
 * Binds the clinic registered-time layout. inflate builds the tree from
 * R.layout.wt_activity_clinic_registered_time, and bind finds its list, save text and title bar by
 * id and wraps them with the LinearLayout root. bind returns only when all three are present;
 * otherwise it throws naming the first missing id, checking in the order recycler, save, title.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

public final class WtActivityClinicRegisteredTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TitleTextBarView titleBar;

  public WtActivityClinicRegisteredTimeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView saveText,
      @NonNull TitleTextBarView titleBar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.saveText = saveText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityClinicRegisteredTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityClinicRegisteredTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.wt_activity_clinic_registered_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityClinicRegisteredTimeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.wt_act_clinic_registered_time_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // saveText is found under the id ending in _save; a view of another class there causes
      // ClassCastException rather than the missing-view exception.
      id = R.id.wt_act_clinic_registered_time_save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_registered_time_title;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new WtActivityClinicRegisteredTimeBinding((LinearLayout) rootView, recycler, saveText,
          titleBar);
    }
    // Example: with the recycler present and the save view absent, id ends as
    // wt_act_clinic_registered_time_save, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
