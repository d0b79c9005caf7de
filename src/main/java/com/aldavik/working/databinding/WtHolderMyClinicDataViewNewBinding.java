/*
 * Binds the wt_holder_my_clinic_data_view_new layout, rooted at a ConstraintLayout, to typed
 * fields. The fields are three ConstraintLayout sections, image views, plain, MediumTextView and
 * ShapeTextView text views, and two plain View elements. Both inflate overloads funnel into bind.
 * bind resolves nineteen child IDs in a fixed order, stops at the first one not found and throws
 * with that ID's resource name; otherwise it casts the root and calls the constructor. Field names
 * such as imageView2 or tv3 mirror the layout IDs, so the layout file is where to check what each
 * view shows.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.base.mvvm.widget.MediumTextView;
import com.aldavik.base.mvvm.widget.ShapeTextView;
import com.aldavik.working.R;

/**
 * All twenty fields are final and have no setters. A different view tree needs a new binding from
 * inflate or bind.
 */
public final class WtHolderMyClinicDataViewNewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout baseInfoLayout;

    @NonNull
    public final ConstraintLayout doctorTeamLayout;

    @NonNull
    public final ConstraintLayout goodLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final MediumTextView mediumTextView;

    @NonNull
    public final MediumTextView mediumTextView2;

    @NonNull
    public final MediumTextView mediumTextView3;

    @NonNull
    public final MediumTextView mediumTextView4;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final ShapeTextView completeDoctorTeamText;

    @NonNull
    public final ShapeTextView completeGoodText;

    /**
     * view and view2 are typed as plain View, so only View methods can be called on them without a
     * cast.
     */
    @NonNull
    public final View  view;

    @NonNull
    public final View  view2;

    @NonNull
    public final ShapeTextView clinicDataPerfectText;


    /**
     * Arguments are positional and many share a type, so swapping two ImageViews or two TextViews
     * here would still compile. bind passes them in the same order as this parameter list, and the
     * two must be kept in step.
     */
    public WtHolderMyClinicDataViewNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout baseInfoLayout, @NonNull ConstraintLayout doctorTeamLayout,
            @NonNull ConstraintLayout goodLayout,
            @NonNull ImageView imageView, @NonNull ImageView imageView2,
            @NonNull ImageView imageView3, @NonNull MediumTextView mediumTextView,
            @NonNull MediumTextView mediumTextView2, @NonNull MediumTextView mediumTextView3,
            @NonNull MediumTextView mediumTextView4, @NonNull TextView textView,
            @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
            @NonNull ShapeTextView completeDoctorTeamText,
            @NonNull ShapeTextView completeGoodText, @NonNull View view, @NonNull View view2,
            @NonNull ShapeTextView clinicDataPerfectText) {
        this.rootView = rootView;
        this.baseInfoLayout = baseInfoLayout;
        this.doctorTeamLayout = doctorTeamLayout;
        this.goodLayout = goodLayout;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.mediumTextView = mediumTextView;
        this.mediumTextView2 = mediumTextView2;
        this.mediumTextView3 = mediumTextView3;
        this.mediumTextView4 = mediumTextView4;
        this.textView = textView;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.completeDoctorTeamText = completeDoctorTeamText;
        this.completeGoodText = completeGoodText;
        this.view = view;
        this.view2 = view2;
        this.clinicDataPerfectText = clinicDataPerfectText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WtHolderMyClinicDataViewNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no container layout params and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WtHolderMyClinicDataViewNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives false so that parent is used only for layout params. The attaching
        // happens in the addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.wt_holder_my_clinic_data_view_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WtHolderMyClinicDataViewNewBinding bind(@NonNull View rootView) {
        // id tracks the ID currently being resolved, so after a break it names the missing view.
        int id;
        // Every lookup breaks out of this block on null, and reaching the return requires all
        // nineteen views. The first absent ID in lookup order is the one reported: with
        // clDoctorTeam missing, clBaseInfo resolves, id is set to R.id.clDoctorTeam, and the
        // exception names that entry.
        missingId: {
            // Some IDs differ from the field names. clBaseInfo, clDoctorTeam and clGood fill
            // baseInfoLayout, doctorTeamLayout and goodLayout, and tv_complete_doctor_team and
            // tv_complete_good fill completeDoctorTeamText and completeGoodText.
            id = R.id.clBaseInfo;
            ConstraintLayout baseInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseInfoLayout == null) {
                break missingId;
            }
            id = R.id.clDoctorTeam;
            ConstraintLayout doctorTeamLayout = ViewBindings.findChildViewById(rootView, id);
            if (doctorTeamLayout == null) {
                break missingId;
            }
            id = R.id.clGood;
            ConstraintLayout goodLayout = ViewBindings.findChildViewById(rootView, id);
            if (goodLayout == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }
            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }
            id = R.id.mediumTextView;
            MediumTextView mediumTextView = ViewBindings.findChildViewById(rootView, id);
            if (mediumTextView == null) {
                break missingId;
            }
            id = R.id.mediumTextView2;
            MediumTextView mediumTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (mediumTextView2 == null) {
                break missingId;
            }
            id = R.id.mediumTextView3;
            MediumTextView mediumTextView3 = ViewBindings.findChildViewById(rootView, id);
            if (mediumTextView3 == null) {
                break missingId;
            }
            id = R.id.mediumTextView4;
            MediumTextView mediumTextView4 = ViewBindings.findChildViewById(rootView, id);
            if (mediumTextView4 == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;

            }
            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }
            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }
            id = R.id.tv_complete_doctor_team;
            ShapeTextView completeDoctorTeamText = ViewBindings.findChildViewById(rootView, id);
            if (completeDoctorTeamText == null) {
                break missingId;
            }
            id = R.id.tv_complete_good;
            ShapeTextView completeGoodText = ViewBindings.findChildViewById(rootView, id);
            if (completeGoodText == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }


            // The same ID is read by WtHolderMyClinicDataViewBinding as a TextView. Here the
            // generic lookup assigns it to a ShapeTextView field, so in this layout the view must
            // be of that type, or the assignment throws ClassCastException instead of breaking
            // out.
            id = R.id.wt_holder_clinic_data_perfect;
            ShapeTextView clinicDataPerfectText = ViewBindings.findChildViewById(rootView, id);
            if (clinicDataPerfectText == null) {
                break missingId;
            }
            // Casting the root throws ClassCastException unless this layout's root is a
            // ConstraintLayout.
            return new WtHolderMyClinicDataViewNewBinding((ConstraintLayout) rootView,
                     baseInfoLayout, doctorTeamLayout, goodLayout, imageView,
                     imageView2, imageView3, mediumTextView, mediumTextView2,
                     mediumTextView3, mediumTextView4, textView, tv1,
                     tv2, tv3, completeDoctorTeamText, completeGoodText,view,view2, clinicDataPerfectText);
        }
        // The resource name gives the exception a readable package:type/entry form of the missing
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
