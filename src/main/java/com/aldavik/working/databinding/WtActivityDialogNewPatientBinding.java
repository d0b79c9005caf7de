/*
 * Binds the wt_activity_dialog_new_patient layout, whose FrameLayout root holds a close ImageView,
 * a CircleImageView and three TextViews. inflate builds the view tree and passes its root to bind.
 * bind resolves the five children in order and returns a binding only when all are present;
 * otherwise it reports the first missing id.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.CircleImageView;
import com.aldavik.working.R;

public final class WtActivityDialogNewPatientBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final ImageView close;

   @NonNull
   public final CircleImageView head;

   @NonNull
   public final TextView name;

   @NonNull
   public final TextView perfect;

   @NonNull
   public final TextView phone;

   /**
    * Public, so callers may pass views directly, but nothing here checks them; bind is what
    * verifies each reference first.
    */
   public WtActivityDialogNewPatientBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
       @NonNull CircleImageView head, @NonNull TextView name, @NonNull TextView perfect,
       @NonNull TextView phone) {
     this.rootView = rootView;
     this.close = close;
     this.head = head;
     this.name = name;
     this.perfect = perfect;
     this.phone = phone;
   }

   /**
    * Narrowed to FrameLayout, matching the cast bind applies to the root.
    */
   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   /**
    * Convenience form for a detached root with no parent, for example when the view is handed to a
    * dialog afterwards.
    */
   @NonNull
   public static WtActivityDialogNewPatientBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static WtActivityDialogNewPatientBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating with attachToParent false makes the call return the inflated root itself, which
     // is what bind expects; the parent only shapes its layout params.
     View root = inflater.inflate(R.layout.wt_activity_dialog_new_patient, parent, false);
     // A null parent with attachToParent true would fail on this call, so callers asking to attach
     // must supply a parent.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static WtActivityDialogNewPatientBinding bind(@NonNull View rootView) {
     // id holds the id of the first view that was not found
     int id;
     // Lookups run close, head, name, perfect, phone; id is overwritten before each one, so the
     // first that returns null decides the reported id.
     missingId: {
       id = R.id.wt_act_dialog_new_patient_close;
       ImageView close = ViewBindings.findChildViewById(rootView, id);
       if (close == null) {
         break missingId;
       }

       id = R.id.wt_act_dialog_new_patient_head;
       CircleImageView head = ViewBindings.findChildViewById(rootView, id);
       if (head == null) {
         break missingId;
       }

       id = R.id.wt_act_dialog_new_patient_name;
       TextView name = ViewBindings.findChildViewById(rootView, id);
       if (name == null) {
         break missingId;
       }

       id = R.id.wt_act_dialog_new_patient_perfect;
       TextView perfect = ViewBindings.findChildViewById(rootView, id);
       if (perfect == null) {
         break missingId;
       }

       id = R.id.wt_act_dialog_new_patient_phone;
       TextView phone = ViewBindings.findChildViewById(rootView, id);
       if (phone == null) {
         break missingId;
       }

       // Reached only once all five lookups returned non-null; rootView must be a FrameLayout for
       // the cast to succeed.
       return new WtActivityDialogNewPatientBinding((FrameLayout) rootView, close, head, name,
           perfect, phone);
     }
     // getResourceName gives the id's resource name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
