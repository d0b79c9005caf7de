/*
 * Binds the wt_activity_write_off layout: a LinearLayout root holding a TextView, an EditText and
 * a title bar. Callers get the binding from inflate, which builds the tree and then calls bind, or
 * from bind directly on an existing tree. bind fails with a NullPointerException naming the first
 * required id it cannot find.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

public final class WtActivityWriteOffBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView wtActWriteOffBtn;

    /**
     * Typed as EditText, so the layout element with this id must be an EditText or a subclass.
     * Otherwise the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final EditText wtActWriteOffCode;

    @NonNull
    public final TitleTextBarView wtActWriteOffTitleBar;

    /**
     * Stores the three children and the root without validation. bind is the path that guarantees
     * they are non-null.
     */
    public WtActivityWriteOffBinding(@NonNull LinearLayout rootView,
            @NonNull TextView wtActWriteOffBtn, @NonNull EditText wtActWriteOffCode,
            @NonNull TitleTextBarView wtActWriteOffTitleBar) {
        this.rootView = rootView;
        this.wtActWriteOffBtn = wtActWriteOffBtn;
        this.wtActWriteOffCode = wtActWriteOffCode;
        this.wtActWriteOffTitleBar = wtActWriteOffTitleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WtActivityWriteOffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WtActivityWriteOffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached. The flag below decides separately whether it is
        // added to parent.
        View root = inflater.inflate(R.layout.wt_activity_write_off, parent, false);
        // Requires a non-null parent whenever the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WtActivityWriteOffBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        // Each lookup that returns null breaks here with id set to that child's id. Reaching the
        // return means all three were found.
        missingId: {
            id = R.id.wt_act_write_off_btn;
            TextView wtActWriteOffBtn = ViewBindings.findChildViewById(rootView, id);
            if (wtActWriteOffBtn == null) {
                break missingId;
            }

            id = R.id.wt_act_write_off_code;
            EditText wtActWriteOffCode = ViewBindings.findChildViewById(rootView, id);
            if (wtActWriteOffCode == null) {
                break missingId;
            }

            id = R.id.wt_act_write_off_title_bar;
            TitleTextBarView wtActWriteOffTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (wtActWriteOffTitleBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout. The arguments must stay
            // in constructor parameter order.
            return new WtActivityWriteOffBinding((LinearLayout) rootView, wtActWriteOffBtn,
                    wtActWriteOffCode, wtActWriteOffTitleBar);
        }
        // Converts the failing numeric id into its resource name for a readable error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
