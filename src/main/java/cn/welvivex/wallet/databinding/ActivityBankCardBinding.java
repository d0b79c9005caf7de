/*
 * Binds the bank-card screen layout: inflate creates the views, bind finds eleven required
 * children by id one after another, and the private constructor keeps them in final fields for
 * callers. The first child that cannot be found stops binding with a NullPointerException that
 * names its id.
 */
package cn.welvivex.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityBankCardBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the root view to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public view field, set once by the constructor after bind has found it non-null;
     * looked up by R.id.cl_waiting.
     */
    @NonNull
    public final ConstraintLayout clWaiting;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * mRefreshLayout and mTitleBar come from R.id.m_refresh_layout and R.id.m_title_bar.
     */
    @NonNull
    public final PageRefreshLayout mRefreshLayout;

    @NonNull
    public final TitleBar mTitleBar;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final ShapeTextView tvAddBankCard;

    @NonNull
    public final TextView tvDesc;

    /**
     * tvExplain and tvExplainDes use ids spelled the same way, unlike the snake-case ids behind
     * the other fields.
     */
    @NonNull
    public final MediumTextView tvExplain;

    @NonNull
    public final TextView tvExplainDes;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which supplies views it has already checked.
     */
    private ActivityBankCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clWaiting, @NonNull ImageView iv, @NonNull LinearLayout llTitle, @NonNull PageRefreshLayout mRefreshLayout, @NonNull TitleBar mTitleBar, @NonNull RecyclerView rvList, @NonNull ShapeTextView tvAddBankCard, @NonNull TextView tvDesc, @NonNull MediumTextView tvExplain, @NonNull TextView tvExplainDes, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clWaiting = clWaiting;
        this.iv = iv;
        this.llTitle = llTitle;
        this.mRefreshLayout = mRefreshLayout;
        this.mTitleBar = mTitleBar;
        this.rvList = rvList;
        this.tvAddBankCard = tvAddBankCard;
        this.tvDesc = tvDesc;
        this.tvExplain = tvExplain;
        this.tvExplainDes = tvExplainDes;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBankCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind gets the inflated root rather than the parent;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bank_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBankCardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.cl_waiting;
            // Lookups run in this order, which decides which id is reported when several are
            // missing.
            ConstraintLayout clWaiting = ViewBindings.findChildViewById(rootView, id);
            if (clWaiting == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.m_refresh_layout;
            PageRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (mRefreshLayout == null) {
                break missingId;
            }

            id = R.id.m_title_bar;
            TitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (mTitleBar == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_add_bank_card;
            ShapeTextView tvAddBankCard = ViewBindings.findChildViewById(rootView, id);
            if (tvAddBankCard == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvExplain;
            MediumTextView tvExplain = ViewBindings.findChildViewById(rootView, id);
            if (tvExplain == null) {
                break missingId;
            }

            id = R.id.tvExplainDes;
            TextView tvExplainDes = ViewBindings.findChildViewById(rootView, id);
            if (tvExplainDes == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityBankCardBinding((ConstraintLayout) rootView, clWaiting, iv, llTitle,
                    mRefreshLayout, mTitleBar, rvList, tvAddBankCard, tvDesc, tvExplain, tvExplainDes,
                    tvTitle);
        }
        // Reached only by a break; getResourceName turns id into the full package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
