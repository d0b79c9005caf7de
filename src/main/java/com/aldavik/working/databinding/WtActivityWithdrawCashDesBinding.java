/*
 * Holds typed references to the views of the wt_activity_withdraw_cash_des layout, so callers can
 * reach them without repeated lookups. The usual path is inflate, which builds the view tree, then
 * bind, which finds each of the twelve required children by id and passes them to the constructor.
 * bind can also be called on its own for a tree that was already inflated. The root must be a
 * LinearLayout, and if any required child is absent, construction stops with an exception that
 * names the first missing id.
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

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtActivityWithdrawCashDesBinding implements ViewBinding {
    /**
     * The outermost view of the layout. bind fills it by casting the view it receives to
     * LinearLayout, and getRoot returns it unchanged.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView wtActWithdrawCashDesAmount;

    @NonNull
    public final TextView wtActWithdrawCashDesArrived;

    @NonNull
    public final TextView wtActWithdrawCashDesBank;

    @NonNull
    public final TextView wtActWithdrawCashDesBankNo;

    @NonNull
    public final TextView wtActWithdrawCashDesError;

    /**
     * This is the only child typed as LinearLayout rather than TextView. The field, the
     * constructor parameter and the lookup in bind must change together if the layout element
     * changes kind.
     */
    @NonNull
    public final LinearLayout wtActWithdrawCashDesErrorLayout;

    @NonNull
    public final TextView wtActWithdrawCashDesFee;

    @NonNull
    public final TextView wtActWithdrawCashDesName;

    /**
     * The refresh container comes from the SmartRefreshLayout library, so its element in the
     * layout must be that class or a subclass.
     */
    @NonNull
    public final SmartRefreshLayout wtActWithdrawCashDesRefresh;

    @NonNull
    public final TextView wtActWithdrawCashDesStatus;

    @NonNull
    public final TextView wtActWithdrawCashDesTime;

    @NonNull
    public final TitleTextBarView wtActWithdrawCashDesTitleBar;

    public WtActivityWithdrawCashDesBinding(@NonNull LinearLayout rootView,
            @NonNull TextView wtActWithdrawCashDesAmount,
            @NonNull TextView wtActWithdrawCashDesArrived,
            @NonNull TextView wtActWithdrawCashDesBank,
            @NonNull TextView wtActWithdrawCashDesBankNo,
            @NonNull TextView wtActWithdrawCashDesError,
            @NonNull LinearLayout wtActWithdrawCashDesErrorLayout,
            @NonNull TextView wtActWithdrawCashDesFee, @NonNull TextView wtActWithdrawCashDesName,
            @NonNull SmartRefreshLayout wtActWithdrawCashDesRefresh,
            @NonNull TextView wtActWithdrawCashDesStatus, @NonNull TextView wtActWithdrawCashDesTime,
            @NonNull TitleTextBarView wtActWithdrawCashDesTitleBar) {
        this.rootView = rootView;
        this.wtActWithdrawCashDesAmount = wtActWithdrawCashDesAmount;
        this.wtActWithdrawCashDesArrived = wtActWithdrawCashDesArrived;
        this.wtActWithdrawCashDesBank = wtActWithdrawCashDesBank;
        this.wtActWithdrawCashDesBankNo = wtActWithdrawCashDesBankNo;
        this.wtActWithdrawCashDesError = wtActWithdrawCashDesError;
        this.wtActWithdrawCashDesErrorLayout = wtActWithdrawCashDesErrorLayout;
        this.wtActWithdrawCashDesFee = wtActWithdrawCashDesFee;
        this.wtActWithdrawCashDesName = wtActWithdrawCashDesName;
        this.wtActWithdrawCashDesRefresh = wtActWithdrawCashDesRefresh;
        this.wtActWithdrawCashDesStatus = wtActWithdrawCashDesStatus;
        this.wtActWithdrawCashDesTime = wtActWithdrawCashDesTime;
        this.wtActWithdrawCashDesTitleBar = wtActWithdrawCashDesTitleBar;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. The root's layout parameters are therefore not
     * resolved against any container.
     */
    @NonNull
    public static WtActivityWithdrawCashDesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WtActivityWithdrawCashDesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching. The inflater uses parent only to build
        // layout parameters, and attaching happens below, once and only on request.
        View root = inflater.inflate(R.layout.wt_activity_withdraw_cash_des, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching. If a child is missing, the exception is thrown while the root
        // is already inside parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree carries these ids, not only one produced by inflate.
     */
    @NonNull
    public static WtActivityWithdrawCashDesBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        // Every failed lookup breaks out with id still holding the id that was not found. Success
        // returns from inside the block, so the code after it runs only on failure.
        missingId: {
            // Children are checked in this fixed order. For example, if both the amount and the
            // fee views are absent, the break happens here and the amount id is the one reported.
            id = R.id.wt_act_withdraw_cash_des_amount;
            TextView wtActWithdrawCashDesAmount = ViewBindings.findChildViewById(rootView, id);
            if (wtActWithdrawCashDesAmount == null) {
                break missingId;
            }

            id = R.id.wt_act_withdraw_cash_des_arrived;
            TextView wtActWithdrawCashDesArrived = ViewBindings.findChildViewById(rootView, id);
            if (wtActWithdrawCashDesArrived == null) {
                break missingId;
            }

            id = R.id.wt_act_withdraw_cash_des_bank;
            TextView wtActWithdrawCashDesBank = ViewBindings.findChildViewById(rootView, id);
            if (wtActWithdrawCashDesBank == null) {
                break missingId;
            }

            id = R.id.wt_act_withdraw_cash_des_bank_no;
            TextView wtActWithdrawCashDesBankNo = ViewBindings.findChildViewById(rootView, id);
            if (wtActWithdrawCashDesBankNo == null) {
                break missingId;
            }

            id = R.id.wt_act_withdraw_cash_des_error;
            TextView wtActWithdrawCashDesError = ViewBindings.findChildViewById(rootView, id);
            if (wtActWithdrawCashDesError == null) {
                break missingId;
            }

            id = R.id.wt_act_withdraw_cash_des_error_layout;
            // findChildViewById casts its result to the declared variable type. A view with this
            // id but of another class causes a ClassCastException instead of the missing-view
            // message.
            LinearLayout wtActWithdrawCashDesErrorLayout = ViewBindings.findChildViewById(rootView, id);
            if (wtActWithdrawCashDesErrorLayout == null) {
                break missingId;
            }

            id = R.id.wt_act_withdraw_cash_des_fee;
            TextView wtActWithdrawCashDesFee = ViewBindings.findChildViewById(rootView, id);
            if (wtActWithdrawCashDesFee == null) {
                break missingId;
            }

            id = R.id.wt_act_withdraw_cash_des_name;
            TextView wtActWithdrawCashDesName = ViewBindings.findChildViewById(rootView, id);
            if (wtActWithdrawCashDesName == null) {
                break missingId;
            }

            id = R.id.wt_act_withdraw_cash_des_refresh;
            SmartRefreshLayout wtActWithdrawCashDesRefresh = ViewBindings.findChildViewById(rootView, id);
            if (wtActWithdrawCashDesRefresh == null) {
                break missingId;
            }

            id = R.id.wt_act_withdraw_cash_des_status;
            TextView wtActWithdrawCashDesStatus = ViewBindings.findChildViewById(rootView, id);
            if (wtActWithdrawCashDesStatus == null) {
                break missingId;
            }

            id = R.id.wt_act_withdraw_cash_des_time;
            TextView wtActWithdrawCashDesTime = ViewBindings.findChildViewById(rootView, id);
            if (wtActWithdrawCashDesTime == null) {
                break missingId;
            }

            id = R.id.wt_act_withdraw_cash_des_title_bar;
            TitleTextBarView wtActWithdrawCashDesTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (wtActWithdrawCashDesTitleBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout. The arguments
            // are positional and must follow the constructor's parameter order.
            return new WtActivityWithdrawCashDesBinding((LinearLayout) rootView,
                    wtActWithdrawCashDesAmount, wtActWithdrawCashDesArrived, wtActWithdrawCashDesBank,
                    wtActWithdrawCashDesBankNo, wtActWithdrawCashDesError,
                    wtActWithdrawCashDesErrorLayout, wtActWithdrawCashDesFee,
                    wtActWithdrawCashDesName, wtActWithdrawCashDesRefresh,
                    wtActWithdrawCashDesStatus, wtActWithdrawCashDesTime,
                    wtActWithdrawCashDesTitleBar);
        }
        // getResourceName turns the numeric id into its "package:type/entry" name, so the message
        // shows a readable id rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as a NullPointerException carrying that resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
