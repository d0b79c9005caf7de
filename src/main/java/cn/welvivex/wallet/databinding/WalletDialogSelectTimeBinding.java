/*
 * Binds the time-selection dialog layout to typed fields: five shape text views used as buttons
 * (confirm, current month, recent day, reset, today) and two text views for the start and end
 * times. inflate loads wallet_dialog_select_time, optionally adds it to a parent, and then passes
 * the tree to bind. bind can also be called directly on a tree that is already inflated. It
 * resolves seven children one after another and constructs the holder only when every one exists,
 * so the public fields are never null on a returned instance.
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

import com.aldavik.base.mvvm.widget.ShapeTextView;

public final class WalletDialogSelectTimeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeTextView stvConfirm;

    @NonNull
    public final ShapeTextView stvCurrentMonth;

    @NonNull
    public final ShapeTextView stvRecentDay;

    @NonNull
    public final ShapeTextView stvReset;

    @NonNull
    public final ShapeTextView stvToday;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvStartTime;

    private WalletDialogSelectTimeBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ShapeTextView stvConfirm,
                                          @NonNull ShapeTextView stvCurrentMonth,
                                          @NonNull ShapeTextView stvRecentDay,
                                          @NonNull ShapeTextView stvReset,
                                          @NonNull ShapeTextView stvToday,
                                          @NonNull TextView tvEndTime,
                                          @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.stvConfirm = stvConfirm;
        this.stvCurrentMonth = stvCurrentMonth;
        this.stvRecentDay = stvRecentDay;
        this.stvReset = stvReset;
        this.stvToday = stvToday;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletDialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root is created detached and
        // without container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletDialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflation never attaches on its own because attachToParent is passed as false. When the
        // flag is true, the explicit addView below does the attaching, and it requires parent to
        // be non-null.
        View root = inflater.inflate(R.layout.wallet_dialog_select_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the layout root, not the parent, so its child lookups search only inside
        // this dialog's tree.
        return bind(root);
    }

    @NonNull
    public static WalletDialogSelectTimeBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup below jumps out of this block, so the code after it runs only on
        // failure, with id still set to the missing view's ID.
        missingId: {
            id = R.id.stv_confirm;
            ShapeTextView stvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (stvConfirm == null) {
                break missingId;
            }

            id = R.id.stv_current_month;
            ShapeTextView stvCurrentMonth = ViewBindings.findChildViewById(rootView, id);
            if (stvCurrentMonth == null) {
                break missingId;
            }

            id = R.id.stv_recent_day;
            ShapeTextView stvRecentDay = ViewBindings.findChildViewById(rootView, id);
            if (stvRecentDay == null) {
                break missingId;
            }

            id = R.id.stv_reset;
            ShapeTextView stvReset = ViewBindings.findChildViewById(rootView, id);
            if (stvReset == null) {
                break missingId;
            }

            id = R.id.stv_today;
            ShapeTextView stvToday = ViewBindings.findChildViewById(rootView, id);
            if (stvToday == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            // All seven lookups have succeeded at this point. The root is cast to
            // ConstraintLayout, so a layout whose root is some other type fails here instead of
            // producing a binding.
            return new WalletDialogSelectTimeBinding((ConstraintLayout) rootView, stvConfirm,
                    stvCurrentMonth, stvRecentDay, stvReset, stvToday, tvEndTime, tvStartTime);
        }
        // Lookups run in the order stv_confirm, stv_current_month, stv_recent_day, stv_reset,
        // stv_today, tv_end_time, tv_start_time. The message therefore names the earliest missing
        // one. For example, if both stv_reset and tv_start_time are absent, only stv_reset is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
