/*
 * Holds typed references to an image and two text views in the fragment_shadow_image_center
 * layout, whose root is a NestedScrollView. inflate builds the layout and passes the root to bind;
 * a caller may also call bind on a view it already has. bind finds the three children by id and
 * throws a NullPointerException naming the first id it cannot find.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class FragmentShadowImageCenterBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView titleText;

    public FragmentShadowImageCenterBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageView imageView, @NonNull TextView descText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.descText = descText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShadowImageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShadowImageCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation; the root goes into parent only through
        // addView, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_shadow_image_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShadowImageCenterBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so it identifies the failing view when the block is left by
        // a break.
        int id;
        missingId: {
            // Lookups run image, description, title, so if both text views are missing the message
            // names tv_desc.
            id = R.id.iv;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast assumes the root is a NestedScrollView; a different root class throws
            // ClassCastException.
            return new FragmentShadowImageCenterBinding((NestedScrollView) rootView, imageView,
                    descText, titleText);
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
