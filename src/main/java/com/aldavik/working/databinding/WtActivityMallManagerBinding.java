/*
 * Binds the wt_activity_mall_manager layout, a LinearLayout root holding a title bar, a TabLayout
 * and a ViewPager. inflate builds the tree and bind verifies all three ids, so a returned binding
 * never holds a null view.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

public final class WtActivityMallManagerBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final ViewPager pager;

   @NonNull
   public final TabLayout tab;

   @NonNull
   public final TitleTextBarView titleBar;

   /**
    * Stores references only; bind is responsible for finding them.
    */
   public WtActivityMallManagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pager,
       @NonNull TabLayout tab, @NonNull TitleTextBarView titleBar) {
     this.rootView = rootView;
     this.pager = pager;
     this.tab = tab;
     this.titleBar = titleBar;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   /**
    * Detached form: null parent, attachToParent false.
    */
   @NonNull
   public static WtActivityMallManagerBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static WtActivityMallManagerBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Keeps the layout's own root as the return value by passing false, so bind searches this
     // layout rather than the parent.
     View root = inflater.inflate(R.layout.wt_activity_mall_manager, parent, false);
     // Attaches afterwards; requires a non-null parent when true.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static WtActivityMallManagerBinding bind(@NonNull View rootView) {
     // id holds the id of the first view that was not found
     int id;
     // Resolves pager, tab, then titleBar. id tracks the current lookup, so a missing tab is
     // reported even if titleBar is also missing.
     missingId: {
       id = R.id.wt_act_mall_manager_pager;
       ViewPager pager = ViewBindings.findChildViewById(rootView, id);
       if (pager == null) {
         break missingId;
       }

       id = R.id.wt_act_mall_manager_tab;
       TabLayout tab = ViewBindings.findChildViewById(rootView, id);
       if (tab == null) {
         break missingId;
       }

       id = R.id.wt_act_mall_manager_title_bar;
       TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
       if (titleBar == null) {
         break missingId;
       }

       // Runs only when all three views were found; the root must be a LinearLayout for the cast.
       return new WtActivityMallManagerBinding((LinearLayout) rootView, pager, tab, titleBar);
     }
     // Uses the resource name of the first missing id in the error message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
