/*
 * Gives typed access to the views of the wt_activity_custom_video_res layout: a LinearLayout root
 * holding three LinearLayout rows, a TitleTextBarView and a PosterVideoView. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and either builds the
 * binding or throws on the first id it cannot find. Every field is final and set once in the
 * constructor, so a binding keeps the same view references for its whole life.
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

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;
import com.aldavik.working.mvp.ui.view.PosterVideoView;

public final class WtActivityCustomVideoResBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final LinearLayout friend;

   @NonNull
   public final LinearLayout moments;

   @NonNull
   public final LinearLayout save;

   @NonNull
   public final TitleTextBarView titleBar;

   @NonNull
   public final PosterVideoView videoView;

   /**
    * Stores the given references with no lookup or null check; bind is the path that finds and
    * checks each view before calling this.
    */
   public WtActivityCustomVideoResBinding(@NonNull LinearLayout rootView,
       @NonNull LinearLayout friend, @NonNull LinearLayout moments, @NonNull LinearLayout save,
       @NonNull TitleTextBarView titleBar, @NonNull PosterVideoView videoView) {
     this.rootView = rootView;
     this.friend = friend;
     this.moments = moments;
     this.save = save;
     this.titleBar = titleBar;
     this.videoView = videoView;
   }

   /**
    * Returns the root as LinearLayout rather than View, so callers can use layout methods on it
    * without a cast.
    */
   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   /**
    * Same as inflate(inflater, null, false): with no parent the root's layout_* attributes have
    * nothing to build params from, and the view stays detached.
    */
   @NonNull
   public static WtActivityCustomVideoResBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static WtActivityCustomVideoResBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passes false so the inflater returns the layout's own root instead of the parent; a
     // non-null parent still supplies layout params for that root.
     View root = inflater.inflate(R.layout.wt_activity_custom_video_res, parent, false);
     // Attaching by hand keeps root as the value handed to bind, and parent must be non-null
     // whenever attachToParent is true.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static WtActivityCustomVideoResBinding bind(@NonNull View rootView) {
     // id holds the id of the first view that was not found
     int id;
     // Each step sets id before searching, so breaking out leaves id on the first missing view.
     // For example, if friend is found but moments is not, the error names the moments id even
     // when save is also absent.
     missingId: {
       id = R.id.wt_act_custom_video_res_friend;
       LinearLayout friend = ViewBindings.findChildViewById(rootView, id);
       if (friend == null) {
         break missingId;
       }

       id = R.id.wt_act_custom_video_res_moments;
       LinearLayout moments = ViewBindings.findChildViewById(rootView, id);
       if (moments == null) {
         break missingId;
       }

       id = R.id.wt_act_custom_video_res_save;
       LinearLayout save = ViewBindings.findChildViewById(rootView, id);
       if (save == null) {
         break missingId;
       }

       id = R.id.wt_act_custom_video_res_title;
       TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
       if (titleBar == null) {
         break missingId;
       }

       id = R.id.wt_act_custom_video_res_view;
       PosterVideoView videoView = ViewBindings.findChildViewById(rootView, id);
       if (videoView == null) {
         break missingId;
       }

       // The cast needs the inflated root to be a LinearLayout; any other root type throws
       // ClassCastException here.
       return new WtActivityCustomVideoResBinding((LinearLayout) rootView, friend, moments, save,
           titleBar, videoView);
     }
     // Converts the numeric id into its resource name so the exception message shows a readable
     // identifier.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
