/*
 * Holds the four child views of wt_activity_new_patient_today (a LinearLayout, a RecyclerView, a
 * SmartRefreshLayout and a TitleTextBarView) together with the LinearLayout root. Inflation ends
 * in bind, which looks the children up in that order. bind returns a holder only if every child is
 * present. Otherwise it throws before any holder is built, so bind never yields a holder with a
 * null field.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtActivityNewPatientTodayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout nullView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TitleTextBarView titleBar;

  public WtActivityNewPatientTodayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nullView, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refresh, @NonNull TitleTextBarView titleBar) {
    this.rootView = rootView;
    this.nullView = nullView;
    this.recycler = recycler;
    this.refresh = refresh;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityNewPatientTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityNewPatientTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding explicitly, means bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.wt_activity_new_patient_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityNewPatientTodayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If nullView is missing, id is
    // wt_act_new_patient_today_null_view and the other three IDs are never searched.
    missingId: {
      id = R.id.wt_act_new_patient_today_null_view;
      LinearLayout nullView = ViewBindings.findChildViewById(rootView, id);
      if (nullView == null) {
        break missingId;
      }

      id = R.id.wt_act_new_patient_today_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.wt_act_new_patient_today_refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.wt_act_new_patient_today_title_bar;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout and throws ClassCastException
      // otherwise.
      return new WtActivityNewPatientTodayBinding((LinearLayout) rootView, nullView, recycler,
          refresh, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers need no null check on the
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
