/*
 * Holds typed references to the seven child views of the fragment_workbench_main layout, whose
 * root is a LinearLayout. Most are custom view classes from the mvp.ui.view package, and one is a
 * SmartRefreshLayout. inflate builds the layout, adds it to parent when asked, and then calls
 * bind. bind looks up each child by id in the order they are listed and builds the binding only
 * when every one is found; otherwise it throws a NullPointerException that names the first missing
 * id.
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
import cn.welvivex.cjyl.mvp.ui.view.WorkbenchHomeHeadlinesView;
import cn.welvivex.cjyl.mvp.ui.view.WorkbenchHomeItemOneView;
import cn.welvivex.cjyl.mvp.ui.view.WorkbenchHomeItemTwoView;
import cn.welvivex.cjyl.mvp.ui.view.WorkbenchHomeNewerDirectoryView;
import cn.welvivex.cjyl.mvp.ui.view.WorkbenchHomeTopClinicView;
import cn.welvivex.cjyl.mvp.ui.view.WorkbenchHomeTopView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWorkbenchMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final WorkbenchHomeHeadlinesView headlinesView;

    @NonNull
    public final WorkbenchHomeItemOneView itemOneView;

    @NonNull
    public final WorkbenchHomeItemTwoView itemTwoView;

    @NonNull
    public final WorkbenchHomeTopClinicView topClinicView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final WorkbenchHomeTopView topView;

    @NonNull
    public final WorkbenchHomeNewerDirectoryView newerDirectoryView;

    /**
     * Takes the views in the same order bind finds them; nothing here checks for null.
     */
    public FragmentWorkbenchMainBinding(@NonNull LinearLayout rootView,
            @NonNull WorkbenchHomeHeadlinesView headlinesView,
            @NonNull WorkbenchHomeItemOneView itemOneView,
            @NonNull WorkbenchHomeItemTwoView itemTwoView,
            @NonNull WorkbenchHomeTopClinicView topClinicView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull WorkbenchHomeTopView topView,
            @NonNull WorkbenchHomeNewerDirectoryView newerDirectoryView) {
        this.rootView = rootView;
        this.headlinesView = headlinesView;
        this.itemOneView = itemOneView;
        this.itemTwoView = itemTwoView;
        this.topClinicView = topClinicView;
        this.refreshLayout = refreshLayout;
        this.topView = topView;
        this.newerDirectoryView = newerDirectoryView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWorkbenchMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWorkbenchMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that attaching happens only through the explicit
        // addView below; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_workbench_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWorkbenchMainBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so the code after the labeled block knows which
        // view was missing.
        int id;
        missingId: {
            // Each custom view must be registered under its exact id and class; a view of another
            // class under that id throws ClassCastException when the lookup result is assigned.
            id = R.id.headlinesView;
            WorkbenchHomeHeadlinesView headlinesView = ViewBindings.findChildViewById(rootView, id);
            if (headlinesView == null) {
                break missingId;
            }

            id = R.id.itemOneView;
            WorkbenchHomeItemOneView itemOneView = ViewBindings.findChildViewById(rootView, id);
            if (itemOneView == null) {
                break missingId;
            }

            id = R.id.itemTwoView;
            WorkbenchHomeItemTwoView itemTwoView = ViewBindings.findChildViewById(rootView, id);
            if (itemTwoView == null) {
                break missingId;
            }

            id = R.id.topClinicView;
            WorkbenchHomeTopClinicView topClinicView = ViewBindings.findChildViewById(rootView, id);
            if (topClinicView == null) {
                break missingId;
            }

            // The refresh layout is found among the root's children like the other views, and its
            // position in this order decides which id is reported when more than one view is
            // missing.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.topView;
            WorkbenchHomeTopView topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.newerDirectoryView;
            WorkbenchHomeNewerDirectoryView newerDirectoryView = ViewBindings.findChildViewById(rootView, id);
            if (newerDirectoryView == null) {
                break missingId;
            }

            // Runs only when all seven lookups returned a view; the cast requires a LinearLayout
            // root.
            return new FragmentWorkbenchMainBinding((LinearLayout) rootView, headlinesView,
                    itemOneView, itemTwoView, topClinicView, refreshLayout, topView,
                    newerDirectoryView);
        }
        // For example, if itemTwoView is the first view missing, id still holds R.id.itemTwoView,
        // and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
