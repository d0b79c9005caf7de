/*
 * Binds the wt_dialog_clinic_appointment_time layout: a LinearLayout root with four required
 * TextView children. inflate creates the tree and then calls bind. bind finds each child by id and
 * either returns the filled binding or throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;

public final class WtDialogClinicAppointmentTimeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * All four children are TextView, so the compiler cannot tell them apart. Code using them must
     * rely on these field names.
     */
    @NonNull
    public final TextView wtDialogClinicAppointmentTime14;

    @NonNull
    public final TextView wtDialogClinicAppointmentTime7;

    @NonNull
    public final TextView wtDialogClinicAppointmentTimeCancel;

    @NonNull
    public final TextView wtDialogClinicAppointmentTimeOk;

    /**
     * Every view parameter here is a TextView, so any reordering compiles. bind passes the views
     * positionally, so its order must match this list exactly.
     */
    public WtDialogClinicAppointmentTimeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView wtDialogClinicAppointmentTime14,
            @NonNull TextView wtDialogClinicAppointmentTime7,
            @NonNull TextView wtDialogClinicAppointmentTimeCancel,
            @NonNull TextView wtDialogClinicAppointmentTimeOk) {
        this.rootView = rootView;
        this.wtDialogClinicAppointmentTime14 = wtDialogClinicAppointmentTime14;
        this.wtDialogClinicAppointmentTime7 = wtDialogClinicAppointmentTime7;
        this.wtDialogClinicAppointmentTimeCancel = wtDialogClinicAppointmentTimeCancel;
        this.wtDialogClinicAppointmentTimeOk = wtDialogClinicAppointmentTimeOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WtDialogClinicAppointmentTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WtDialogClinicAppointmentTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; parent, if given, is used only for layout parameters.
        View root = inflater.inflate(R.layout.wt_dialog_clinic_appointment_time, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WtDialogClinicAppointmentTimeBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        // The labelled block gives all four checks one exit. After a break, id holds the child
        // that was not found.
        missingId: {
            // The _14 child is checked before the _7 child. If both are absent,
            // wt_dialog_clinic_appointment_time_14 is the id reported.
            id = R.id.wt_dialog_clinic_appointment_time_14;
            TextView wtDialogClinicAppointmentTime14 = ViewBindings.findChildViewById(rootView, id);
            if (wtDialogClinicAppointmentTime14 == null) {
                break missingId;
            }

            id = R.id.wt_dialog_clinic_appointment_time_7;
            TextView wtDialogClinicAppointmentTime7 = ViewBindings.findChildViewById(rootView, id);
            if (wtDialogClinicAppointmentTime7 == null) {
                break missingId;
            }

            id = R.id.wt_dialog_clinic_appointment_time_cancel;
            TextView wtDialogClinicAppointmentTimeCancel = ViewBindings.findChildViewById(rootView, id);
            if (wtDialogClinicAppointmentTimeCancel == null) {
                break missingId;
            }

            id = R.id.wt_dialog_clinic_appointment_time_ok;
            TextView wtDialogClinicAppointmentTimeOk = ViewBindings.findChildViewById(rootView, id);
            if (wtDialogClinicAppointmentTimeOk == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, which throws ClassCastException for any other root
            // type.
            return new WtDialogClinicAppointmentTimeBinding((LinearLayout) rootView,
                    wtDialogClinicAppointmentTime14, wtDialogClinicAppointmentTime7,
                    wtDialogClinicAppointmentTimeCancel, wtDialogClinicAppointmentTimeOk);
        }
        // getResourceName produces the "package:type/entry" form of the id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
