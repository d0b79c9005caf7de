/*
 * Binds the wt_bank_card_bind_res layout: a LinearLayout root with three TextViews and one
 * ImageView. inflate creates the view tree and passes it to bind. bind looks up the four required
 * children by id, and builds the binding only if every one is present; otherwise it throws with
 * the first missing id.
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

import com.aldavik.working.R;

public final class WtBankCardBindResBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView wtActBcbResBtn;

    @NonNull
    public final TextView wtActBcbResCloseBtn;

    /**
     * The only image child. Its layout element must be an ImageView or a subclass, or the lookup
     * in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView wtActBcbResImg;

    @NonNull
    public final TextView wtActBcbResTv;

    /**
     * Three of the four children share the type TextView. Swapping those arguments would compile,
     * so bind's argument order must match this parameter list exactly.
     */
    public WtBankCardBindResBinding(@NonNull LinearLayout rootView,
            @NonNull TextView wtActBcbResBtn, @NonNull TextView wtActBcbResCloseBtn,
            @NonNull ImageView wtActBcbResImg, @NonNull TextView wtActBcbResTv) {
        this.rootView = rootView;
        this.wtActBcbResBtn = wtActBcbResBtn;
        this.wtActBcbResCloseBtn = wtActBcbResCloseBtn;
        this.wtActBcbResImg = wtActBcbResImg;
        this.wtActBcbResTv = wtActBcbResTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WtBankCardBindResBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WtBankCardBindResBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the inflater takes layout parameters from parent but does
        // not add the view to it.
        View root = inflater.inflate(R.layout.wt_bank_card_bind_res, parent, false);
        // Attaching afterwards with addView needs parent to be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WtBankCardBindResBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        // A failed lookup breaks out of this block with id naming the child that was absent. For
        // example, if the close button is the first one missing, the reported id is
        // wt_act_bcb_res_close_btn.
        missingId: {
            id = R.id.wt_act_bcb_res_btn;
            TextView wtActBcbResBtn = ViewBindings.findChildViewById(rootView, id);
            if (wtActBcbResBtn == null) {
                break missingId;
            }

            id = R.id.wt_act_bcb_res_close_btn;
            TextView wtActBcbResCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (wtActBcbResCloseBtn == null) {
                break missingId;
            }

            id = R.id.wt_act_bcb_res_img;
            ImageView wtActBcbResImg = ViewBindings.findChildViewById(rootView, id);
            if (wtActBcbResImg == null) {
                break missingId;
            }

            id = R.id.wt_act_bcb_res_tv;
            TextView wtActBcbResTv = ViewBindings.findChildViewById(rootView, id);
            if (wtActBcbResTv == null) {
                break missingId;
            }

            // The root must be a LinearLayout for the cast to succeed.
            return new WtBankCardBindResBinding((LinearLayout) rootView, wtActBcbResBtn,
                    wtActBcbResCloseBtn, wtActBcbResImg, wtActBcbResTv);
        }
        // The numeric id is resolved to its resource name so the exception message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
