/*
 * Holds typed references to the views of one bill list item: a root constraint layout, an amount
 * view and two text views for the bill's name and time. A caller either inflates the item_bill
 * layout through one of the inflate overloads, which hands the new tree to bind, or passes an
 * already inflated view straight to bind. bind looks up each required child and builds the holder
 * only when all three are found, so every instance carries non-null view fields.
 */
package cn.welvivex.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.wallet.R;

import com.aldavik.base.mvvm.widget.MediumTextView;

public final class ItemBillBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MediumTextView tvAmount;

    @NonNull
    public final TextView tvBillName;

    @NonNull
    public final TextView tvBillTime;

    private ItemBillBinding(@NonNull ConstraintLayout rootView, @NonNull MediumTextView tvAmount,
                            @NonNull TextView tvBillName, @NonNull TextView tvBillTime) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvBillName = tvBillName;
        this.tvBillTime = tvBillTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout parameters from it;
        // attaching happens in the next step, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBillBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup leaves this labeled block early, with id still holding the ID that was
        // just searched for.
        missingId: {
            id = R.id.tv_amount;
            MediumTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_bill_name;
            TextView tvBillName = ViewBindings.findChildViewById(rootView, id);
            if (tvBillName == null) {
                break missingId;
            }

            id = R.id.tv_bill_time;
            TextView tvBillTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBillTime == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast fails.
            return new ItemBillBinding((ConstraintLayout) rootView, tvAmount, tvBillName,
                    tvBillTime);
        }
        // Because id is set before each lookup, the message names the first missing view in lookup
        // order. For example, if tv_amount is present but tv_bill_name is absent, the exception
        // names tv_bill_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
