/*
 * Binds the wt_activity_flow_record_list layout, a LinearLayout root with a title bar, a
 * SmartRefreshLayout and a RecyclerView. inflate produces the tree and bind checks that all three
 * ids resolve, throwing on the first one that does not.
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

public final class WtActivityFlowRecordListBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final RecyclerView recycler;

   @NonNull
   public final SmartRefreshLayout smartRefresh;

   @NonNull
   public final TitleTextBarView titleBar;

   /**
    * Holds exactly what bind found; no checks are repeated here.
    */
   public WtActivityFlowRecordListBinding(@NonNull LinearLayout rootView,
       @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout smartRefresh,
       @NonNull TitleTextBarView titleBar) {
     this.rootView = rootView;
     this.recycler = recycler;
     this.smartRefresh = smartRefresh;
     this.titleBar = titleBar;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static WtActivityFlowRecordListBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static WtActivityFlowRecordListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // false keeps the returned view as the layout root, not the parent, so bind receives the
     // right tree.
     View root = inflater.inflate(R.layout.wt_activity_flow_record_list, parent, false);
     // Manual attach after inflation; parent must not be null on this path.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static WtActivityFlowRecordListBinding bind(@NonNull View rootView) {
     // id holds the id of the first view that was not found
     int id;
     // Order is recycler, smartRefresh, titleBar. If recycler is missing, id still holds its id at
     // the break, so the message names the recycler even if the others are also absent.
     missingId: {
       id = R.id.wt_act_flow_record_list_recycler;
       RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
       if (recycler == null) {
         break missingId;
       }

       id = R.id.wt_act_flow_record_list_smart;
       SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
       if (smartRefresh == null) {
         break missingId;
       }

       id = R.id.wt_act_flow_record_list_title_bar;
       TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
       if (titleBar == null) {
         break missingId;
       }

       // The root must be a LinearLayout or this cast throws ClassCastException.
       return new WtActivityFlowRecordListBinding((LinearLayout) rootView, recycler, smartRefresh,
           titleBar);
     }
     // Builds the message from the resource name, not the raw integer.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
