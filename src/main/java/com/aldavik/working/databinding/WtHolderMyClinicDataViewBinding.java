/*
 * Holds typed references to the views of the wt_holder_my_clinic_data_view layout, whose root must
 * be a CardView. Callers either inflate the layout through one of the two inflate overloads or
 * pass an existing root to bind. Both paths end in bind, which looks up eleven child views by ID
 * and hands them, with the cast root, to the constructor. The binding keeps no state beyond these
 * final references, so each call builds a new instance over whatever view tree it was given.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;

public final class WtHolderMyClinicDataViewBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView clinicDataPerfect;

    @NonNull
    public final ImageView clinicBaseIc;

    @NonNull
    public final ImageView clinicBaseStatus;

    @NonNull
    public final ImageView clinicGoodIc;

    @NonNull
    public final ImageView clinicGoodStatus;

    @NonNull
    public final ImageView clinicPicIc;

    @NonNull
    public final ImageView clinicPicStatus;

    @NonNull
    public final ImageView clinicTeamIc;

    @NonNull
    public final ImageView clinicTeamStatus;

    @NonNull
    public final ImageView clinicVideoIc;

    @NonNull
    public final ImageView clinicVideoStatus;

    /**
     * Only assigns the references and performs no lookup or check. Code that calls it directly,
     * instead of going through bind, must supply matching views in this exact parameter order.
     */
    public WtHolderMyClinicDataViewBinding(@NonNull CardView rootView, @NonNull TextView clinicDataPerfect,
            @NonNull ImageView clinicBaseIc, @NonNull ImageView clinicBaseStatus,
            @NonNull ImageView clinicGoodIc, @NonNull ImageView clinicGoodStatus,
            @NonNull ImageView clinicPicIc, @NonNull ImageView clinicPicStatus,
            @NonNull ImageView clinicTeamIc, @NonNull ImageView clinicTeamStatus,
            @NonNull ImageView clinicVideoIc, @NonNull ImageView clinicVideoStatus) {
        this.rootView = rootView;
        this.clinicDataPerfect = clinicDataPerfect;
        this.clinicBaseIc = clinicBaseIc;
        this.clinicBaseStatus = clinicBaseStatus;
        this.clinicGoodIc = clinicGoodIc;
        this.clinicGoodStatus = clinicGoodStatus;
        this.clinicPicIc = clinicPicIc;
        this.clinicPicStatus = clinicPicStatus;
        this.clinicTeamIc = clinicTeamIc;
        this.clinicTeamStatus = clinicTeamStatus;
        this.clinicVideoIc = clinicVideoIc;
        this.clinicVideoStatus = clinicVideoStatus;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static WtHolderMyClinicDataViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent gives the root no layout params from a container. The
        // returned view stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WtHolderMyClinicDataViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true. The inflater can then use parent to
        // build layout params while still returning the layout's own root instead of parent, and
        // the explicit addView below does the attaching. With attachToParent true, parent must not
        // be null, or addView throws.
        View root = inflater.inflate(R.layout.wt_holder_my_clinic_data_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WtHolderMyClinicDataViewBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress. When a lookup returns null and control
        // leaves the block, id names the view that was missing.
        int id;
        // Each lookup leaves this labelled block on null, so a binding is returned only when all
        // eleven lookups succeed. Lookups run in field order, and the first missing view is the
        // one reported. For example, if only the base status view is absent, the text view and
        // base icon are found, id becomes R.id.wt_holder_my_clinic_data_base_status, and the
        // exception names that entry.
        missingId: {
            id = R.id.wt_holder_clinic_data_perfect;
            TextView clinicDataPerfect = ViewBindings.findChildViewById(rootView, id);
            if (clinicDataPerfect == null) {
                break missingId;
            }
            id = R.id.wt_holder_my_clinic_data_base_ic;
            ImageView clinicBaseIc = ViewBindings.findChildViewById(rootView, id);
            if (clinicBaseIc == null) {
                break missingId;
            }
            id = R.id.wt_holder_my_clinic_data_base_status;
            ImageView clinicBaseStatus = ViewBindings.findChildViewById(rootView, id);
            if (clinicBaseStatus == null) {
                break missingId;
            }
            id = R.id.wt_holder_my_clinic_data_good_ic;
            ImageView clinicGoodIc = ViewBindings.findChildViewById(rootView, id);
            if (clinicGoodIc == null) {
                break missingId;
            }
            id = R.id.wt_holder_my_clinic_data_good_status;
            ImageView clinicGoodStatus = ViewBindings.findChildViewById(rootView, id);
            if (clinicGoodStatus == null) {
                break missingId;
            }
            id = R.id.wt_holder_my_clinic_data_pic_ic;
            ImageView clinicPicIc = ViewBindings.findChildViewById(rootView, id);
            if (clinicPicIc == null) {
                break missingId;
            }
            id = R.id.wt_holder_my_clinic_data_pic_status;
            ImageView clinicPicStatus = ViewBindings.findChildViewById(rootView, id);
            if (clinicPicStatus == null) {
                break missingId;
            }
            id = R.id.wt_holder_my_clinic_data_team_ic;
            ImageView clinicTeamIc = ViewBindings.findChildViewById(rootView, id);
            if (clinicTeamIc == null) {
                break missingId;
            }
            id = R.id.wt_holder_my_clinic_data_team_status;
            ImageView clinicTeamStatus = ViewBindings.findChildViewById(rootView, id);
            if (clinicTeamStatus == null) {
                break missingId;
            }
            id = R.id.wt_holder_my_clinic_data_video_ic;
            ImageView clinicVideoIc = ViewBindings.findChildViewById(rootView, id);
            if (clinicVideoIc == null) {
                break missingId;
            }
            id = R.id.wt_holder_my_clinic_data_video_status;
            ImageView clinicVideoStatus = ViewBindings.findChildViewById(rootView, id);
            if (clinicVideoStatus == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the given root is not a CardView.
            return new WtHolderMyClinicDataViewBinding((CardView) rootView, clinicDataPerfect, clinicBaseIc,
                    clinicBaseStatus, clinicGoodIc, clinicGoodStatus, clinicPicIc, clinicPicStatus, clinicTeamIc,
                    clinicTeamStatus, clinicVideoIc, clinicVideoStatus);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the message is
        // readable. Reusing the label's name for this local is legal because labels and variables
        // live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
