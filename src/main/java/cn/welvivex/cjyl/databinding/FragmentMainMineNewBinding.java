/*
 * Binds the fragment_main_mine_new layout, whose root is a LinearLayout, to five typed child
 * references. inflate inflates the layout and passes its root to bind, which looks the children up
 * by id in order. bind then either builds the binding or throws a NullPointerException naming the
 * first id it did not find.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;
import cn.welvivex.cjyl.widget.PullSeparateRecyclerView;

public final class FragmentMainMineNewBinding implements ViewBinding {
    /**
     * The root given to bind, cast to LinearLayout, and the value getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerLayout;

    /**
     * Bound from R.id.fragment_main_mine_new_num_text_view, while newNumLayout below is the
     * FrameLayout found under R.id.fragment_main_mine_new_num_view.
     */
    @NonNull
    public final TextView newNumText;

    @NonNull
    public final FrameLayout newNumLayout;

    /**
     * Bound from R.id.fragment_main_mine_new_recycler_view and declared as
     * PullSeparateRecyclerView, so the view under that id must be that class or a subclass.
     */
    @NonNull
    public final PullSeparateRecyclerView recyclerView;

    @NonNull
    public final ImageView settingButton;

    public FragmentMainMineNewBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout containerLayout, @NonNull final TextView newNumText, @NonNull final FrameLayout newNumLayout, @NonNull final PullSeparateRecyclerView recyclerView, @NonNull final ImageView settingButton) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.newNumText = newNumText;
        this.newNumLayout = newNumLayout;
        this.recyclerView = recyclerView;
        this.settingButton = settingButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainMineNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainMineNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params; attachment is left to the addView below,
        // which runs only when attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_main_mine_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainMineNewBinding bind(@NonNull View rootView) {
        int id;
        // Any break jumps past the return to the exception, with id left at the lookup that
        // failed.
        missingId: {
            id = R.id.fragment_main_mine_container;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.fragment_main_mine_new_num_text_view;
            TextView newNumText = ViewBindings.findChildViewById(rootView, id);
            if (newNumText == null) {
                break missingId;
            }

            id = R.id.fragment_main_mine_new_num_view;
            FrameLayout newNumLayout = ViewBindings.findChildViewById(rootView, id);
            if (newNumLayout == null) {
                break missingId;
            }

            id = R.id.fragment_main_mine_new_recycler_view;
            PullSeparateRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.fragment_main_mine_new_setting_btn;
            ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
            if (settingButton == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException at this cast, after all
            // five children were found.
            return new FragmentMainMineNewBinding((LinearLayout) rootView, containerLayout,
                    newNumText, newNumLayout, recyclerView, settingButton);
        }
        // Reports the missing view by its full resource name, such as
        // "cn.welvivex.cjyl:id/fragment_main_mine_container".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
