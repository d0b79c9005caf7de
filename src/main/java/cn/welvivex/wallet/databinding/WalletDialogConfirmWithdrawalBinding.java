/*
 * Binds the confirm-withdrawal dialog layout to typed fields: a close icon, a confirm button, an
 * amount view and a service charge text view, all under a constraint layout root. Callers get an
 * instance either from inflate, which inflates wallet_dialog_confirm_withdrawal and forwards the
 * tree to bind, or by calling bind on a view they already inflated. bind checks each child in a
 * fixed order and fails fast on the first one that is absent. As a result, an existing binding
 * never holds a null view reference. The instance only holds the views it found and adds no
 * listeners or other behavior to them.
 */
package cn.welvivex.wallet.databinding;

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

import cn.welvivex.wallet.R;

import com.aldavik.base.mvvm.widget.MediumTextView;
import com.aldavik.base.mvvm.widget.ShapeTextView;

public final class WalletDialogConfirmWithdrawalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ShapeTextView stvConfirm;

    @NonNull
    public final MediumTextView tvAmount;

    @NonNull
    public final TextView tvServiceCharge;

    private WalletDialogConfirmWithdrawalBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull ImageView ivClose,
                                                 @NonNull ShapeTextView stvConfirm,
                                                 @NonNull MediumTextView tvAmount,
                                                 @NonNull TextView tvServiceCharge) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.stvConfirm = stvConfirm;
        this.tvAmount = tvAmount;
        this.tvServiceCharge = tvServiceCharge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletDialogConfirmWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent, so the returned root has no layout parameters
        // from a container and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletDialogConfirmWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // attachToParent is deliberately not forwarded here; the root is added manually below so
        // that bind always receives the inflated layout root rather than the parent.
        View root = inflater.inflate(R.layout.wallet_dialog_confirm_withdrawal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletDialogConfirmWithdrawalBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below breaks out of this block on a null result, and id then keeps the ID
        // of the view that could not be found.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.stv_confirm;
            ShapeTextView stvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (stvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            MediumTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_service_charge;
            TextView tvServiceCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceCharge == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast requires the layout's root
            // element to be a ConstraintLayout.
            return new WalletDialogConfirmWithdrawalBinding((ConstraintLayout) rootView, ivClose,
                    stvConfirm, tvAmount, tvServiceCharge);
        }
        // The resource name is resolved only on this failure path. It reports the first absent
        // child in the order iv_close, stv_confirm, tv_amount, tv_service_charge, so if both
        // stv_confirm and tv_amount are missing, the message names stv_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
