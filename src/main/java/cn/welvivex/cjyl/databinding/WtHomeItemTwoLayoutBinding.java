/*
 * Binds the wt_home_item_two_layout layout: a CardView root holding a WorkbenchHomeItemHeadView, a
 * LinearLayout and a WorkbenchHomeItemTopicsView. inflate builds the view tree detached, attaches
 * it to the parent on request and passes it to bind. bind resolves the three children by id and
 * throws on the first one absent, so every field is set once the constructor runs.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;
import cn.welvivex.cjyl.mvp.ui.view.WorkbenchHomeItemHeadView;
import cn.welvivex.cjyl.mvp.ui.view.WorkbenchHomeItemTopicsView;

public final class WtHomeItemTwoLayoutBinding implements ViewBinding {

    @NonNull
    public final CardView rootView;

    @NonNull
    public final WorkbenchHomeItemHeadView headView;

    /**
     * Bound from wt_home_item_two_topics_bg_layout; the topics view is found by its own id.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final WorkbenchHomeItemTopicsView topicsView;

    public WtHomeItemTwoLayoutBinding(
            @NonNull CardView rootView,
            @NonNull WorkbenchHomeItemHeadView headView,
            @NonNull LinearLayout layout,
            @NonNull WorkbenchHomeItemTopicsView topicsView) {
        this.rootView = rootView;
        this.headView = headView;
        this.layout = layout;
        this.topicsView = topicsView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static WtHomeItemTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the XML root's layout params are ignored and the root is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WtHomeItemTwoLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wt_home_item_two_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WtHomeItemTwoLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id being checked so the exception names the first view not found, e.g.
        // wt_home_item_two_head_view when the head view is absent and the other two are never
        // looked up.
        int id;
        missingId:
        {
            id = R.id.wt_home_item_two_head_view;
            WorkbenchHomeItemHeadView headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            id = R.id.wt_home_item_two_topics_bg_layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.wt_home_item_two_topics_view;
            WorkbenchHomeItemTopicsView topicsView =
                    ViewBindings.findChildViewById(rootView, id);
            if (topicsView == null) {
                break missingId;
            }

            // The root cast runs only after all three lookups succeed and throws
            // ClassCastException for a non-CardView root.
            return new WtHomeItemTwoLayoutBinding(
                    (CardView) rootView, headView, layout, topicsView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
