/*
 * Holds typed references to the three child views of the fragment_project layout, whose root is a
 * FrameLayout. inflate builds the layout, optionally adds it to a parent, and passes the root to
 * bind. bind looks up each child by id and builds the binding only when all three are present;
 * otherwise it throws a NullPointerException that names the missing id.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.common.mvp.ui.view.CustomEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentProjectBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CustomEmptyView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public FragmentProjectBinding(@NonNull FrameLayout rootView,
            @NonNull CustomEmptyView emptyView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must not be null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProjectBinding bind(@NonNull View rootView) {
        // Keeps the id of the last lookup so the exception after the block can name the view that
        // failed.
        int id;
        missingId: {
            // Lookups run empty view, recycler, refresh layout; if several are missing, only the
            // first in this order is reported.
            id = R.id.emptyView;
            CustomEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The refreshLayout field is bound to the id projectRefreshLayout, so the field name
            // and the id do not match.
            id = R.id.projectRefreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Casting to FrameLayout fails with ClassCastException if the layout root is a
            // different class.
            return new FragmentProjectBinding((FrameLayout) rootView, emptyView, recyclerView,
                    refreshLayout);
        }
        // getResourceName converts the numeric id into its full resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
