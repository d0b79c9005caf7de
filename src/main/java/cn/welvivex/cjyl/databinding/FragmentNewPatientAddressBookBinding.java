/*
 * Holds typed references to the views of the fragment_new_patient_address_book layout, whose root
 * is a LinearLayout. A caller either uses inflate, which builds the layout and hands its root to
 * bind, or calls bind directly on a view it already inflated. bind looks up nine child views by id
 * in a fixed order and passes them with the root to the constructor. The first view that cannot be
 * found stops the lookup with a NullPointerException naming its id. The fields are final, so the
 * references cannot be swapped after construction.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.welvivex.cjyl.R;

import com.google.android.material.tabs.TabLayout;
import com.aldavik.working.mvp.ui.view.AZHintSideBar;

public final class FragmentNewPatientAddressBookBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView addButton;

    @NonNull
    public final TextView blackListButton;

    @NonNull
    public final AZHintSideBar letterBar;

    @NonNull
    public final TextView numText;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final TextView searchText;

    @NonNull
    public final ImageView sendImage;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View titleBar;

    /**
     * Stores each view as given and checks none of them; bind is the path that ensures every
     * argument was found before this runs.
     */
    public FragmentNewPatientAddressBookBinding(@NonNull LinearLayout rootView,
            @NonNull TextView addButton, @NonNull TextView blackListButton,
            @NonNull AZHintSideBar letterBar, @NonNull TextView numText, @NonNull ViewPager pager,
            @NonNull TextView searchText, @NonNull ImageView sendImage,
            @NonNull TabLayout tabLayout, @NonNull View titleBar) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.blackListButton = blackListButton;
        this.letterBar = letterBar;
        this.numText = numText;
        this.pager = pager;
        this.searchText = searchText;
        this.sendImage = sendImage;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewPatientAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given layout
        // parameters from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewPatientAddressBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent but false, so it can build layout parameters from parent while
        // attaching is left to the next step; when attachToParent is true, parent must be non-null
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_new_patient_address_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewPatientAddressBookBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so after a break it names exactly the view that
        // was not found.
        int id;
        // Every failed lookup breaks out of this labeled block, so the return inside it runs only
        // when all nine views were found.
        missingId: {
            id = R.id.wt_fragment_patient_address_book_add;
            // findChildViewById searches the children of rootView, not rootView itself, and its
            // result is cast to the declared type; a view of another class under this id throws
            // ClassCastException here.
            TextView addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.wt_fragment_patient_address_book_black;
            TextView blackListButton = ViewBindings.findChildViewById(rootView, id);
            if (blackListButton == null) {
                break missingId;
            }

            id = R.id.wt_fragment_patient_address_book_letter_bar;
            AZHintSideBar letterBar = ViewBindings.findChildViewById(rootView, id);
            if (letterBar == null) {
                break missingId;
            }

            id = R.id.wt_fragment_patient_address_book_num;
            TextView numText = ViewBindings.findChildViewById(rootView, id);
            if (numText == null) {
                break missingId;
            }

            id = R.id.wt_fragment_patient_address_book_pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.wt_fragment_patient_address_book_search;
            TextView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            id = R.id.wt_fragment_patient_address_book_send;
            ImageView sendImage = ViewBindings.findChildViewById(rootView, id);
            if (sendImage == null) {
                break missingId;
            }

            id = R.id.wt_fragment_patient_address_book_tab;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.wt_fragment_patient_address_book_title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root class throws
            // ClassCastException.
            return new FragmentNewPatientAddressBookBinding((LinearLayout) rootView, addButton,
                    blackListButton, letterBar, numText, pager, searchText, sendImage, tabLayout,
                    titleBar);
        }
        // Reached only through a break; for example, if the pager is the first view missing, id
        // still holds wt_fragment_patient_address_book_pager, and getResourceName turns it into
        // the full resource name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
