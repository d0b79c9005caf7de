/*
 * Binds the wt_dialog_add_patient layout, whose LinearLayout root holds eight required children:
 * four LinearLayouts, two CircleImageViews, one TextView and one ImageView. inflate builds the
 * tree and passes it to bind. bind resolves each child by id in a fixed order and then calls the
 * constructor. Any absent child stops binding with a NullPointerException that names its id.
 * Fields are final and set once, so the binding keeps the same view references for its whole
 * lifetime.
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

import com.aldavik.common.widgets.CircleImageView;
import com.aldavik.working.R;

public final class WtDialogAddPatientBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * One of four LinearLayout children. Because they share a type, the compiler cannot catch a
     * mix-up between them.
     */
    @NonNull
    public final LinearLayout wtDialogAddPatientCaptureLayout;

    /**
     * CircleImageView comes from the project's common widgets. Both this field and
     * wtDialogAddPatientQrIcon need that class, or a subclass, in the layout.
     */
    @NonNull
    public final CircleImageView wtDialogAddPatientHead;

    @NonNull
    public final TextView wtDialogAddPatientName;

    @NonNull
    public final ImageView wtDialogAddPatientQr;

    @NonNull
    public final CircleImageView wtDialogAddPatientQrIcon;

    @NonNull
    public final LinearLayout wtDialogAddPatientSaveImg;

    @NonNull
    public final LinearLayout wtDialogAddPatientShareCircle;

    @NonNull
    public final LinearLayout wtDialogAddPatientShareWx;

    /**
     * Five parameters are LinearLayout (the root, the capture layout, save, circle share and wx
     * share) and two are CircleImageView. Any swap among those compiles cleanly, so the positional
     * order used in bind must match this list exactly.
     */
    public WtDialogAddPatientBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout wtDialogAddPatientCaptureLayout,
            @NonNull CircleImageView wtDialogAddPatientHead,
            @NonNull TextView wtDialogAddPatientName, @NonNull ImageView wtDialogAddPatientQr,
            @NonNull CircleImageView wtDialogAddPatientQrIcon,
            @NonNull LinearLayout wtDialogAddPatientSaveImg,
            @NonNull LinearLayout wtDialogAddPatientShareCircle,
            @NonNull LinearLayout wtDialogAddPatientShareWx) {
        this.rootView = rootView;
        this.wtDialogAddPatientCaptureLayout = wtDialogAddPatientCaptureLayout;
        this.wtDialogAddPatientHead = wtDialogAddPatientHead;
        this.wtDialogAddPatientName = wtDialogAddPatientName;
        this.wtDialogAddPatientQr = wtDialogAddPatientQr;
        this.wtDialogAddPatientQrIcon = wtDialogAddPatientQrIcon;
        this.wtDialogAddPatientSaveImg = wtDialogAddPatientSaveImg;
        this.wtDialogAddPatientShareCircle = wtDialogAddPatientShareCircle;
        this.wtDialogAddPatientShareWx = wtDialogAddPatientShareWx;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WtDialogAddPatientBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WtDialogAddPatientBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, with parent supplying only layout parameters. Attaching is
        // decided by the flag below.
        View root = inflater.inflate(R.layout.wt_dialog_add_patient, parent, false);
        // Calls addView on parent directly, so parent must not be null when the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WtDialogAddPatientBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        // Every null lookup breaks out of the block with id still set to the child that failed.
        // The return inside the block is reached only when all eight are found.
        missingId: {
            id = R.id.wt_dialog_add_patient_capture_layout;
            LinearLayout wtDialogAddPatientCaptureLayout = ViewBindings.findChildViewById(rootView, id);
            if (wtDialogAddPatientCaptureLayout == null) {
                break missingId;
            }

            // The order of lookups sets which id is reported. If both the head and the share-wx
            // views are missing, the head is reported, because it is checked first.
            id = R.id.wt_dialog_add_patient_head;
            CircleImageView wtDialogAddPatientHead = ViewBindings.findChildViewById(rootView, id);
            if (wtDialogAddPatientHead == null) {
                break missingId;
            }

            id = R.id.wt_dialog_add_patient_name;
            TextView wtDialogAddPatientName = ViewBindings.findChildViewById(rootView, id);
            if (wtDialogAddPatientName == null) {
                break missingId;
            }

            id = R.id.wt_dialog_add_patient_qr;
            // This child is a plain ImageView, while the head and qr-icon children are
            // CircleImageView. A mismatch with the layout's element class causes a
            // ClassCastException rather than the missing-view message.
            ImageView wtDialogAddPatientQr = ViewBindings.findChildViewById(rootView, id);
            if (wtDialogAddPatientQr == null) {
                break missingId;
            }

            id = R.id.wt_dialog_add_patient_qr_icon;
            CircleImageView wtDialogAddPatientQrIcon = ViewBindings.findChildViewById(rootView, id);
            if (wtDialogAddPatientQrIcon == null) {
                break missingId;
            }

            id = R.id.wt_dialog_add_patient_save_img;
            LinearLayout wtDialogAddPatientSaveImg = ViewBindings.findChildViewById(rootView, id);
            if (wtDialogAddPatientSaveImg == null) {
                break missingId;
            }

            id = R.id.wt_dialog_add_patient_share_circle;
            LinearLayout wtDialogAddPatientShareCircle = ViewBindings.findChildViewById(rootView, id);
            if (wtDialogAddPatientShareCircle == null) {
                break missingId;
            }

            id = R.id.wt_dialog_add_patient_share_wx;
            LinearLayout wtDialogAddPatientShareWx = ViewBindings.findChildViewById(rootView, id);
            if (wtDialogAddPatientShareWx == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException if the layout's root element is not a
            // LinearLayout.
            return new WtDialogAddPatientBinding((LinearLayout) rootView,
                    wtDialogAddPatientCaptureLayout, wtDialogAddPatientHead, wtDialogAddPatientName,
                    wtDialogAddPatientQr, wtDialogAddPatientQrIcon, wtDialogAddPatientSaveImg,
                    wtDialogAddPatientShareCircle, wtDialogAddPatientShareWx);
        }
        // The message shows the resource name for id rather than the integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
