/*
 * Binds the wt_activity_group_assistant_two layout: a LinearLayout root with a TitleTextBarView, a
 * qrCode ImageView and ten TextViews, five of them the nikeName1 to nikeName5 series. inflate
 * creates the tree and bind fills twelve final fields. bind walks the ids in declaration order and
 * stops at the first one it cannot resolve, reporting that id by resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

public final class WtActivityGroupAssistantTwoBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final TextView code;

   @NonNull
   public final TextView copy;

   @NonNull
   public final TextView name;

   @NonNull
   public final TextView nikeName1;

   @NonNull
   public final TextView nikeName2;

   @NonNull
   public final TextView nikeName3;

   @NonNull
   public final TextView nikeName4;

   @NonNull
   public final TextView nikeName5;

   @NonNull
   public final ImageView qrCode;

   @NonNull
   public final TextView send;

   @NonNull
   public final TitleTextBarView titleBar;

   /**
    * Twelve parameters, eleven of them TextView-compatible, so argument order must follow bind's
    * call exactly; a swap would compile and bind the wrong views.
    */
   public WtActivityGroupAssistantTwoBinding(@NonNull LinearLayout rootView,
       @NonNull TextView code, @NonNull TextView copy, @NonNull TextView name,
       @NonNull TextView nikeName1, @NonNull TextView nikeName2, @NonNull TextView nikeName3,
       @NonNull TextView nikeName4, @NonNull TextView nikeName5, @NonNull ImageView qrCode,
       @NonNull TextView send, @NonNull TitleTextBarView titleBar) {
     this.rootView = rootView;
     this.code = code;
     this.copy = copy;
     this.name = name;
     this.nikeName1 = nikeName1;
     this.nikeName2 = nikeName2;
     this.nikeName3 = nikeName3;
     this.nikeName4 = nikeName4;
     this.nikeName5 = nikeName5;
     this.qrCode = qrCode;
     this.send = send;
     this.titleBar = titleBar;
   }

   /**
    * Exposes the LinearLayout root; the other fields are views inside it.
    */
   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   /**
    * Detached inflate with no parent, delegating to the three-argument form.
    */
   @NonNull
   public static WtActivityGroupAssistantTwoBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static WtActivityGroupAssistantTwoBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // false makes the inflater return this layout's root, which bind then searches; a given
     // parent only supplies layout params.
     View root = inflater.inflate(R.layout.wt_activity_group_assistant_two, parent, false);
     // parent must be non-null when attaching, since addView is called on it.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static WtActivityGroupAssistantTwoBinding bind(@NonNull View rootView) {
     // id holds the id of the first view that was not found
     int id;
     // id is reassigned before each of the twelve lookups, so a break leaves it on the first view
     // not found.
     missingId: {
       id = R.id.wt_act_group_assistant_two_code;
       TextView code = ViewBindings.findChildViewById(rootView, id);
       if (code == null) {
         break missingId;
       }

       id = R.id.wt_act_group_assistant_two_copy;
       TextView copy = ViewBindings.findChildViewById(rootView, id);
       if (copy == null) {
         break missingId;
       }

       id = R.id.wt_act_group_assistant_two_name;
       TextView name = ViewBindings.findChildViewById(rootView, id);
       if (name == null) {
         break missingId;
       }

       // The five nikeName lookups run in numeric order. If _3 and _5 are both absent, the error
       // names _3, since the block exits there before _5 is tried.
       id = R.id.wt_act_group_assistant_two_nike_name_1;
       TextView nikeName1 = ViewBindings.findChildViewById(rootView, id);
       if (nikeName1 == null) {
         break missingId;
       }

       id = R.id.wt_act_group_assistant_two_nike_name_2;
       TextView nikeName2 = ViewBindings.findChildViewById(rootView, id);
       if (nikeName2 == null) {
         break missingId;
       }

       id = R.id.wt_act_group_assistant_two_nike_name_3;
       TextView nikeName3 = ViewBindings.findChildViewById(rootView, id);
       if (nikeName3 == null) {
         break missingId;
       }

       id = R.id.wt_act_group_assistant_two_nike_name_4;
       TextView nikeName4 = ViewBindings.findChildViewById(rootView, id);
       if (nikeName4 == null) {
         break missingId;
       }

       id = R.id.wt_act_group_assistant_two_nike_name_5;
       TextView nikeName5 = ViewBindings.findChildViewById(rootView, id);
       if (nikeName5 == null) {
         break missingId;
       }

       id = R.id.wt_act_group_assistant_two_qr_code;
       ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
       if (qrCode == null) {
         break missingId;
       }

       // This id and the title id below use the wt_activity_ prefix rather than wt_act_, so the
       // layout must declare them with that spelling.
       id = R.id.wt_activity_group_assistant_two_send;
       TextView send = ViewBindings.findChildViewById(rootView, id);
       if (send == null) {
         break missingId;
       }

       id = R.id.wt_activity_group_assistant_two_title;
       TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
       if (titleBar == null) {
         break missingId;
       }

       // Reached only when all twelve lookups returned non-null; the root must be a LinearLayout
       // for the cast.
       return new WtActivityGroupAssistantTwoBinding((LinearLayout) rootView, code, copy, name,
           nikeName1, nikeName2, nikeName3, nikeName4, nikeName5, qrCode, send, titleBar);
     }
     // Maps the recorded id to its resource name for the exception text.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
