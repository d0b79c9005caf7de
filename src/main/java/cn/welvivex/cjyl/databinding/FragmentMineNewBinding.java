/*
 * Wraps the fragment_mine_new layout, whose root is a ConstraintLayout, with no child references.
 * bind only checks the root for null and casts it, and inflate inflates the layout and hands its
 * root to bind.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.welvivex.cjyl.R;

import java.util.Objects;

public final class FragmentMineNewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public FragmentMineNewBinding(@NonNull final ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineNewBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView; a root
        // that is not a ConstraintLayout fails instead at the cast below.
        Objects.requireNonNull(rootView, "rootView");

        return new FragmentMineNewBinding((ConstraintLayout) rootView);
    }
}
