/*
 * Binds the wt_activity_withdraw_cash_record layout: a LinearLayout root and four required
 * children, namely a LinearLayout, a title bar, a RecyclerView and a SmartRefreshLayout. inflate
 * builds the tree and hands it to bind. bind finds each child by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtActivityWithdrawCashRecordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout wtActWcrNullView;

    @NonNull
    public final RecyclerView wtActWcrTitleRecycler;

    @NonNull
    public final SmartRefreshLayout wtActWcrTitleRefresh;

    @NonNull
    public final TitleTextBarView wtActWcrTitleBar;

    /**
     * The parameter order (null view, title bar, recycler, refresh) differs from the field
     * declaration order. bind passes its arguments positionally in this parameter order. Most
     * swaps would fail to compile because the types differ, but rootView and wtActWcrNullView are
     * both LinearLayout and could be exchanged without any error.
     */
    public WtActivityWithdrawCashRecordBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout wtActWcrNullView, @NonNull TitleTextBarView wtActWcrTitleBar,
            @NonNull RecyclerView wtActWcrTitleRecycler,
            @NonNull SmartRefreshLayout wtActWcrTitleRefresh) {
        this.rootView = rootView;
        this.wtActWcrNullView = wtActWcrNullView;
        this.wtActWcrTitleRecycler = wtActWcrTitleRecycler;
        this.wtActWcrTitleRefresh = wtActWcrTitleRefresh;
        this.wtActWcrTitleBar = wtActWcrTitleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WtActivityWithdrawCashRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WtActivityWithdrawCashRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater only borrows parent's layout parameters. Attaching, if
        // requested, is done separately on the next lines.
        View root = inflater.inflate(R.layout.wt_activity_withdraw_cash_record, parent, false);
        // parent may be null only when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WtActivityWithdrawCashRecordBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        // The labelled block acts as a shared failure exit. After any break, id identifies the
        // lookup that returned null.
        missingId: {
            id = R.id.wt_act_wcr_null_view;
            LinearLayout wtActWcrNullView = ViewBindings.findChildViewById(rootView, id);
            if (wtActWcrNullView == null) {
                break missingId;
            }

            // The lookups follow the constructor's parameter order rather than the field order. If
            // both the title bar and the recycler are missing, the title bar is reported.
            id = R.id.wt_act_wcr_title_bar;
            TitleTextBarView wtActWcrTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (wtActWcrTitleBar == null) {
                break missingId;
            }

            id = R.id.wt_act_wcr_title_recycler;
            RecyclerView wtActWcrTitleRecycler = ViewBindings.findChildViewById(rootView, id);
            if (wtActWcrTitleRecycler == null) {
                break missingId;
            }

            id = R.id.wt_act_wcr_title_refresh;
            SmartRefreshLayout wtActWcrTitleRefresh = ViewBindings.findChildViewById(rootView, id);
            if (wtActWcrTitleRefresh == null) {
                break missingId;
            }

            // Succeeds only if the root itself is a LinearLayout; otherwise the cast throws before
            // any binding is returned.
            return new WtActivityWithdrawCashRecordBinding((LinearLayout) rootView, wtActWcrNullView,
                    wtActWcrTitleBar, wtActWcrTitleRecycler, wtActWcrTitleRefresh);
        }
        // Resolves the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
