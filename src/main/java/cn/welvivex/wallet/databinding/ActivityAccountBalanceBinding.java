/*
 * Binds the account-balance layout: inflate builds the view tree, bind looks up each required
 * child by id in a fixed order, and the private constructor stores them as final fields. If any
 * child is absent, bind throws NullPointerException with the resource name of the first missing
 * id.
 */
package cn.welvivex.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.wallet.R;

import com.drake.brv.PageRefreshLayout;
import com.aldavik.base.mvvm.widget.MediumTextView;
import com.aldavik.base.mvvm.widget.ShapeTextView;
import com.aldavik.base.mvvm.widget.TitleBar;

public final class ActivityAccountBalanceBinding implements ViewBinding {
    /**
     * Root of the inflated layout, reachable only through getRoot; bind casts the root view to
     * ConstraintLayout, so the layout root must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public view field, set once by the constructor after bind has found it non-null;
     * looked up by R.id.page.
     */
    @NonNull
    public final PageRefreshLayout page;

    @NonNull
    public final RecyclerView rvBill;

    /**
     * Field names are the camel-case form of their ids, such as stvBg from R.id.stv_bg and
     * tvTimeRange from R.id.tv_time_range.
     */
    @NonNull
    public final ShapeTextView stvBg;

    @NonNull
    public final ShapeTextView stvWithdrawal;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final MediumTextView tvFiller;

    @NonNull
    public final MediumTextView tvTimeRange;

    /**
     * Private, so instances come only from bind, which supplies views it has already checked.
     */
    private ActivityAccountBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull PageRefreshLayout page, @NonNull RecyclerView rvBill, @NonNull ShapeTextView stvBg, @NonNull ShapeTextView stvWithdrawal, @NonNull TitleBar titleBar, @NonNull TextView tvBalance, @NonNull MediumTextView tvFiller, @NonNull MediumTextView tvTimeRange) {
        this.rootView = rootView;
        this.page = page;
        this.rvBill = rvBill;
        this.stvBg = stvBg;
        this.stvWithdrawal = stvWithdrawal;
        this.titleBar = titleBar;
        this.tvBalance = tvBalance;
        this.tvFiller = tvFiller;
        this.tvTimeRange = tvTimeRange;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind gets the inflated root rather than the parent;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_account_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountBalanceBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.page;
            // Lookups run in this order, which decides which id is reported when several are
            // missing.
            PageRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
            if (page == null) {
                break missingId;
            }

            id = R.id.rv_bill;
            RecyclerView rvBill = ViewBindings.findChildViewById(rootView, id);
            if (rvBill == null) {
                break missingId;
            }

            id = R.id.stv_bg;
            ShapeTextView stvBg = ViewBindings.findChildViewById(rootView, id);
            if (stvBg == null) {
                break missingId;
            }

            id = R.id.stv_withdrawal;
            ShapeTextView stvWithdrawal = ViewBindings.findChildViewById(rootView, id);
            if (stvWithdrawal == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_filler;
            MediumTextView tvFiller = ViewBindings.findChildViewById(rootView, id);
            if (tvFiller == null) {
                break missingId;
            }

            id = R.id.tv_time_range;
            MediumTextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeRange == null) {
                break missingId;
            }

            return new ActivityAccountBalanceBinding((ConstraintLayout) rootView, page, rvBill,
                    stvBg, stvWithdrawal, titleBar, tvBalance, tvFiller, tvTimeRange);
        }
        // Reached only by a break; getResourceName turns id into the full package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
