/*
 * Binds the area rank layout: a LinearLayout root with a single required child, the title bar.
 * inflate hands the inflated root to bind, which throws with the title bar's resource name if that
 * child is absent.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.common.widgets.TitleTextBarView;

public final class ActivityAreaRankBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TitleTextBarView titleBar;

    public ActivityAreaRankBinding(@NonNull LinearLayout root,
        @NonNull TitleTextBarView titleBar) {
        this.root = root;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAreaRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAreaRankBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; it must be non-null when attachToParent is
        // true, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_area_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAreaRankBinding bind(@NonNull View rootView) {
        // Leaves the block when the view is missing and reports its resource name
        int id;
        missingId: {
            id = R.id.area_rank_title_bar;
            TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityAreaRankBinding((LinearLayout) rootView, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
