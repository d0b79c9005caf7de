/*
 * Holds typed references to the views of the about screen, either by inflating its layout or by
 * wrapping a root that is already inflated. Both inflate overloads end in bind. bind looks up each
 * required child by id and throws with the resource name of the first one it cannot find, so every
 * field is set once a binding exists. The root must be a LinearLayout, because bind casts it.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.common.widgets.TitleTextBarView;

public final class ActivityAboutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TitleTextBarView titleBar;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Stores the views as given; bind is the path that checks they exist.
     */
    public ActivityAboutBinding(@NonNull LinearLayout root, @NonNull TextView firstText,
        @NonNull AppCompatImageView icon, @NonNull TextView secondText,
        @NonNull TitleTextBarView titleBar, @NonNull LinearLayout bottomLayout,
        @NonNull LinearLayout topLayout) {
        this.root = root;
        this.firstText = firstText;
        this.icon = icon;
        this.secondText = secondText;
        this.titleBar = titleBar;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false still lets it supply layout params. Because the
        // view is added by hand afterwards, parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its resource name
        int id;
        missingId: {
            // id is set before each lookup, so the code after the block reports the view that
            // failed.
            id = R.id.first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.about_title_bar;
            TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.layout_botom;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.layout_top;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // Every lookup succeeded; the cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new ActivityAboutBinding((LinearLayout) rootView, firstText, icon, secondText,
                titleBar, bottomLayout, topLayout);
        }
        // id still holds the failed lookup, whose resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
