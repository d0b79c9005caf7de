/*
 * Binds the wt_activity_group_assistant_one layout: a LinearLayout root with an apply TextView, a
 * title RelativeLayout holding a back ImageView, and six openWallet views. bind resolves ten ids
 * in a fixed sequence. The first absent id stops the sequence and is named in a
 * NullPointerException; otherwise all ten references are stored in final fields. inflate always
 * routes through bind, so a binding returned by either inflate overload has every field non-null.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;

public final class WtActivityGroupAssistantOneBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final TextView applyBtn;

   @NonNull
   public final ImageView titleBackBtn;

   @NonNull
   public final RelativeLayout titleLayout;

   @NonNull
   public final ImageView openWallet0;

   @NonNull
   public final TextView openWallet1;

   @NonNull
   public final ImageView openWallet2;

   @NonNull
   public final TextView openWallet3;

   @NonNull
   public final ImageView openWallet4;

   @NonNull
   public final TextView openWallet5;

   /**
    * Ten references in, stored as-is; the parameter order must match the call in bind exactly,
    * since several share a type and a swap would compile silently.
    */
   public WtActivityGroupAssistantOneBinding(@NonNull LinearLayout rootView,
       @NonNull TextView applyBtn, @NonNull ImageView titleBackBtn,
       @NonNull RelativeLayout titleLayout, @NonNull ImageView openWallet0,
       @NonNull TextView openWallet1, @NonNull ImageView openWallet2,
       @NonNull TextView openWallet3, @NonNull ImageView openWallet4, @NonNull TextView openWallet5) {
     this.rootView = rootView;
     this.applyBtn = applyBtn;
     this.titleBackBtn = titleBackBtn;
     this.titleLayout = titleLayout;
     this.openWallet0 = openWallet0;
     this.openWallet1 = openWallet1;
     this.openWallet2 = openWallet2;
     this.openWallet3 = openWallet3;
     this.openWallet4 = openWallet4;
     this.openWallet5 = openWallet5;
   }

   /**
    * Returns the LinearLayout root so the activity can pass it to setContentView.
    */
   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   /**
    * Delegates with a null parent and no attaching, the usual form for an activity content view.
    */
   @NonNull
   public static WtActivityGroupAssistantOneBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static WtActivityGroupAssistantOneBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Returns the layout's root because attachToParent is false here; with true the inflater
     // would return the parent instead, and bind would search the wrong tree.
     View root = inflater.inflate(R.layout.wt_activity_group_assistant_one, parent, false);
     // Attaches only after inflation; this dereferences parent, so a null parent with
     // attachToParent true fails.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static WtActivityGroupAssistantOneBinding bind(@NonNull View rootView) {
     // id holds the id of the first view that was not found
     int id;
     // Sets id before each lookup so a break leaves it on the missing view. With ten steps, a
     // layout lacking both titleLayout and openWallet3 reports only titleLayout, the earlier of
     // the two.
     missingId: {
       id = R.id.wt_act_group_assistant_apply_btn;
       TextView applyBtn = ViewBindings.findChildViewById(rootView, id);
       if (applyBtn == null) {
         break missingId;
       }

       id = R.id.wt_act_group_assistant_title_back_btn;
       ImageView titleBackBtn = ViewBindings.findChildViewById(rootView, id);
       if (titleBackBtn == null) {
         break missingId;
       }

       id = R.id.wt_act_group_assistant_title_layout;
       RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
       if (titleLayout == null) {
         break missingId;
       }

       // The openWallet ids alternate in type: 0, 2 and 4 are read as ImageView, 1, 3 and 5 as
       // TextView. The layout must give each id a view of the declared type, or the assignment
       // throws ClassCastException.
       id = R.id.wt_act_open_wallet_0;
       ImageView openWallet0 = ViewBindings.findChildViewById(rootView, id);
       if (openWallet0 == null) {
         break missingId;
       }

       id = R.id.wt_act_open_wallet_1;
       TextView openWallet1 = ViewBindings.findChildViewById(rootView, id);
       if (openWallet1 == null) {
         break missingId;
       }

       id = R.id.wt_act_open_wallet_2;
       ImageView openWallet2 = ViewBindings.findChildViewById(rootView, id);
       if (openWallet2 == null) {
         break missingId;
       }

       id = R.id.wt_act_open_wallet_3;
       TextView openWallet3 = ViewBindings.findChildViewById(rootView, id);
       if (openWallet3 == null) {
         break missingId;
       }

       id = R.id.wt_act_open_wallet_4;
       ImageView openWallet4 = ViewBindings.findChildViewById(rootView, id);
       if (openWallet4 == null) {
         break missingId;
       }

       id = R.id.wt_act_open_wallet_5;
       TextView openWallet5 = ViewBindings.findChildViewById(rootView, id);
       if (openWallet5 == null) {
         break missingId;
       }

       // Runs only after all ten lookups succeed; the root must be a LinearLayout for the cast.
       return new WtActivityGroupAssistantOneBinding((LinearLayout) rootView, applyBtn, titleBackBtn, titleLayout, openWallet0, openWallet1, openWallet2, openWallet3, openWallet4, openWallet5);
     }
     // Resolves the failing id to its resource name for a readable error.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
