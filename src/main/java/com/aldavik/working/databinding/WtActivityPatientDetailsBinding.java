/*
 * Binds the wt_activity_patient_details layout: inflate builds the tree, and bind resolves six
 * child views by id into final fields beside the LinearLayout root. The six are two TextViews, a
 * LinearLayout, a RecyclerView, a SmartRefreshLayout and a TitleImageBarView. Lookups run in a
 * fixed order, and the first one that finds nothing ends binding with an exception naming that id.
 * The binding holds references only; adapters, refresh handling and clicks are set up by its user.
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

import com.aldavik.common.widgets.TitleImageBarView;
import com.aldavik.working.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtActivityPatientDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView wtActPatientDesAddMr;

  @NonNull
  public final LinearLayout wtActPatientDesMenuLayout;

  @NonNull
  public final RecyclerView wtActPatientDesRecycler;

  @NonNull
  public final SmartRefreshLayout wtActPatientDesRefresh;

  @NonNull
  public final TextView wtActPatientDesSendMdg;

  /**
   * Typed TitleImageBarView, unlike the TitleTextBarView title bars of the other bindings here, so
   * code moved between them must use this type's methods.
   */
  @NonNull
  public final TitleImageBarView wtActPatientDesTitleBar;

  public WtActivityPatientDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wtActPatientDesAddMr, @NonNull LinearLayout wtActPatientDesMenuLayout,
      @NonNull RecyclerView wtActPatientDesRecycler,
      @NonNull SmartRefreshLayout wtActPatientDesRefresh,
      @NonNull TextView wtActPatientDesSendMdg,
      @NonNull TitleImageBarView wtActPatientDesTitleBar) {
    this.rootView = rootView;
    this.wtActPatientDesAddMr = wtActPatientDesAddMr;
    this.wtActPatientDesMenuLayout = wtActPatientDesMenuLayout;
    this.wtActPatientDesRecycler = wtActPatientDesRecycler;
    this.wtActPatientDesRefresh = wtActPatientDesRefresh;
    this.wtActPatientDesSendMdg = wtActPatientDesSendMdg;
    this.wtActPatientDesTitleBar = wtActPatientDesTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityPatientDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityPatientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root itself is returned and can be bound; attachToParent true with
    // a null parent would fail at addView.
    View root = inflater.inflate(R.layout.wt_activity_patient_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityPatientDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out here; e.g. with the recycler missing, id stays
    // wt_act_patient_des_recycler and the refresh, send and title lookups are skipped.
    missingId: {
      id = R.id.wt_act_patient_des_add_mr;
      TextView wtActPatientDesAddMr = ViewBindings.findChildViewById(rootView, id);
      if (wtActPatientDesAddMr == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_des_menu_layout;
      LinearLayout wtActPatientDesMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (wtActPatientDesMenuLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_des_recycler;
      RecyclerView wtActPatientDesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wtActPatientDesRecycler == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_des_refresh;
      SmartRefreshLayout wtActPatientDesRefresh = ViewBindings.findChildViewById(rootView, id);
      if (wtActPatientDesRefresh == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_des_send_mdg;
      TextView wtActPatientDesSendMdg = ViewBindings.findChildViewById(rootView, id);
      if (wtActPatientDesSendMdg == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_des_title_bar;
      TitleImageBarView wtActPatientDesTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (wtActPatientDesTitleBar == null) {
        break missingId;
      }

      // Argument order must match the constructor: the two TextViews sit at different positions,
      // and swapping them would still compile.
      return new WtActivityPatientDetailsBinding((LinearLayout) rootView, wtActPatientDesAddMr,
          wtActPatientDesMenuLayout, wtActPatientDesRecycler, wtActPatientDesRefresh,
          wtActPatientDesSendMdg, wtActPatientDesTitleBar);
    }
    // id still holds the lookup that broke out, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
