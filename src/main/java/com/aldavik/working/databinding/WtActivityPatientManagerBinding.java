/*
 * Wraps the patient manager layout and keeps direct references to its recycler list, refresh
 * layout, send image button and title bar, so each is looked up only once. The inflate methods
 * inflate the layout and pass its root to bind, and a root inflated elsewhere can go straight to
 * bind. If any of the four ids is absent, bind throws a NullPointerException naming the first
 * absent id.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtActivityPatientManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView patientRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final TitleTextBarView titleBar;

  public WtActivityPatientManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView patientRecycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView sendButton, @NonNull TitleTextBarView titleBar) {
    this.rootView = rootView;
    this.patientRecycler = patientRecycler;
    this.refreshLayout = refreshLayout;
    this.sendButton = sendButton;
    this.titleBar = titleBar;
  }

  /**
   * Returns the same LinearLayout that bind received as its argument, so this is the view to set
   * as content or add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityPatientManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityPatientManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root, because attachment is
    // passed as false; when attachToParent is true the root is added next, and that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.wt_activity_patient_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityPatientManagerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.wt_act_patient_manager_recycler;
      RecyclerView patientRecycler = ViewBindings.findChildViewById(rootView, id);
      if (patientRecycler == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_manager_refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_manager_send_btn;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.wt_act_patient_manager_title;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only after all four children were found; the cast requires the layout root to be a
      // LinearLayout, and any other root type fails here with a ClassCastException.
      return new WtActivityPatientManagerBinding((LinearLayout) rootView, patientRecycler,
          refreshLayout, sendButton, titleBar);
    }
    // Reached only through a break, with id still set to the id that failed; for example, if the
    // recycler is found but the refresh layout is not, the refresh id is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
