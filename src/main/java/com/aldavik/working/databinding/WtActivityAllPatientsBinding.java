/*
 * Binds the views of the wt_activity_all_patients layout to typed fields: a LinearLayout root, a
 * refresh layout, a recycler, a side bar, search and selection views, a send button and a title
 * bar. inflate creates the tree and optionally adds it to a parent, then calls bind. bind resolves
 * each id within the tree and either returns a full binding or throws at the first absent view.
 * The custom view types come from the app's own view package.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;
import com.aldavik.working.mvp.ui.view.AZHintSideBar;
import com.aldavik.working.mvp.ui.view.PatientsSearchViewBar;
import com.aldavik.working.mvp.ui.view.PatientsSelectedTotalView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtActivityAllPatientsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Filled from the id wt_act_all_patients_az_bar, so a search for the field name will not find
   * that id.
   */
  @NonNull
  public final AZHintSideBar sideBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final PatientsSearchViewBar searchBar;

  @NonNull
  public final PatientsSelectedTotalView selectedTotalView;

  @NonNull
  public final ImageView sendBtn;

  @NonNull
  public final TitleTextBarView titleBar;

  /**
   * Takes the views as found and performs no check. A caller that skips bind must itself pass
   * non-null views of the right types.
   */
  public WtActivityAllPatientsBinding(@NonNull LinearLayout root,
      @NonNull AZHintSideBar sideBar, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull PatientsSearchViewBar searchBar,
      @NonNull PatientsSelectedTotalView selectedTotalView, @NonNull ImageView sendBtn,
      @NonNull TitleTextBarView titleBar) {
    this.root = root;
    this.sideBar = sideBar;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.selectedTotalView = selectedTotalView;
    this.sendBtn = sendBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WtActivityAllPatientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it after inflation.
   * The inflater's attach flag stays false, so parent only supplies layout params.
   */
  @NonNull
  public static WtActivityAllPatientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wt_activity_all_patients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityAllPatientsBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id, which is reported below.
    int id;
    // Lookups follow the id names in order: az_bar, recycler, refresh, search_bar,
    // selected_total_view, send_btn, title_bar. The first null found ends the search, and only
    // that id appears in the error.
    missingId: {
      id = R.id.wt_act_all_patients_az_bar;
      // findChildViewById is generic, so if the id sits on a view of another class, the assignment
      // fails with ClassCastException instead of the NullPointerException below.
      AZHintSideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.wt_act_all_patients_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.wt_act_all_patients_refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_all_patients_search_bar;
      PatientsSearchViewBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.wt_act_all_patients_selected_total_view;
      PatientsSelectedTotalView selectedTotalView = ViewBindings.findChildViewById(rootView, id);
      if (selectedTotalView == null) {
        break missingId;
      }

      id = R.id.wt_act_all_patients_send_btn;
      ImageView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.wt_act_all_patients_title_bar;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new WtActivityAllPatientsBinding((LinearLayout) rootView, sideBar, recycler,
          refreshLayout, searchBar, selectedTotalView, sendBtn, titleBar);
    }
    // Converts the remembered int id back to its resource name so the thrown message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
