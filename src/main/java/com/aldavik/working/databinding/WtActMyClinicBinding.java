/*
 * Binds the wt_act_my_clinic layout to typed fields. Its LinearLayout root holds a
 * TitleTextBarView, a MyClinicFloatView, a RecyclerView and a SmartRefreshLayout. The inflate
 * overloads inflate the layout and hand it to bind. bind resolves the four children by id in a
 * fixed order and either builds the binding or throws on the first id not found.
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
import com.aldavik.working.mvp.ui.view.MyClinicFloatView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtActMyClinicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Its id is wt_act_clinic_title_bar, without the "my" that the other three ids carry.
   */
  @NonNull
  public final TitleTextBarView wtActClinicTitleBar;

  /**
   * MyClinicFloatView is a project view class; the layout must declare wt_act_my_clinic_float_view
   * as that class or the assignment in bind fails.
   */
  @NonNull
  public final MyClinicFloatView wtActMyClinicFloatView;

  @NonNull
  public final RecyclerView wtActMyClinicRecycler;

  @NonNull
  public final SmartRefreshLayout wtActMyClinicRefresh;

  /**
   * Only assigns the views; bind is the path that ensures each one is non-null.
   */
  public WtActMyClinicBinding(@NonNull LinearLayout rootView,
      @NonNull TitleTextBarView wtActClinicTitleBar,
      @NonNull MyClinicFloatView wtActMyClinicFloatView,
      @NonNull RecyclerView wtActMyClinicRecycler,
      @NonNull SmartRefreshLayout wtActMyClinicRefresh) {
    this.rootView = rootView;
    this.wtActClinicTitleBar = wtActClinicTitleBar;
    this.wtActMyClinicFloatView = wtActMyClinicFloatView;
    this.wtActMyClinicRecycler = wtActMyClinicRecycler;
    this.wtActMyClinicRefresh = wtActMyClinicRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActMyClinicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActMyClinicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the branch below; with attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.wt_act_my_clinic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActMyClinicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go title bar, float view, recycler, refresh. For example, if the float view and
      // the refresh layout are both absent, wt_act_my_clinic_float_view is reported.
      id = R.id.wt_act_clinic_title_bar;
      TitleTextBarView wtActClinicTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicTitleBar == null) {
        break missingId;
      }

      id = R.id.wt_act_my_clinic_float_view;
      MyClinicFloatView wtActMyClinicFloatView = ViewBindings.findChildViewById(rootView, id);
      if (wtActMyClinicFloatView == null) {
        break missingId;
      }

      id = R.id.wt_act_my_clinic_recycler;
      RecyclerView wtActMyClinicRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wtActMyClinicRecycler == null) {
        break missingId;
      }

      id = R.id.wt_act_my_clinic_refresh;
      SmartRefreshLayout wtActMyClinicRefresh = ViewBindings.findChildViewById(rootView, id);
      if (wtActMyClinicRefresh == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a LinearLayout for this cast.
      return new WtActMyClinicBinding((LinearLayout) rootView, wtActClinicTitleBar,
          wtActMyClinicFloatView, wtActMyClinicRecycler, wtActMyClinicRefresh);
    }
    // Maps the id left by the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
