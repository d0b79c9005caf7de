/*
 * Holds typed references for the fragment_main_college layout: a LinearLayout root with a
 * TabLayout, a plain View and a ViewPager. inflate builds the tree and calls bind, which looks up
 * the three children by id in that order. It throws at the first one missing, naming it, and
 * otherwise wraps the children with the root; getRoot returns the LinearLayout.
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
import androidx.viewpager.widget.ViewPager;

import cn.welvivex.cjyl.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentMainCollegeBinding implements ViewBinding {
      @NonNull
      public final LinearLayout rootLayout;
      @NonNull
      public final TabLayout tabLayout;
      @NonNull
      public final View vConsultLine;
      @NonNull
      public final ViewPager viewPager;
      /**
       * Stores the views unchecked; bind is where their presence is verified.
       */
      public FragmentMainCollegeBinding(@NonNull LinearLayout rootLayout,
          @NonNull TabLayout tabLayout, @NonNull View vConsultLine, @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.vConsultLine = vConsultLine;
        this.viewPager = viewPager;
      }

      @Override
      @NonNull
      public LinearLayout getRoot() {
        return rootLayout;
      }

      @NonNull
      public static FragmentMainCollegeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @NonNull
      public static FragmentMainCollegeBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left false so that inflate returns the new root; the root is added to parent
        // below, which must then be non-null.
        View root = inflater.inflate(R.layout.fragment_main_college, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

      @NonNull
      public static FragmentMainCollegeBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // A break leaves id at the lookup that failed and skips the return.
        missingId: {
          id = 2131296939;
          TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
          if (tabLayout == null) {
            break missingId;
          }

          id = 2131296940;
          // Declared as View, so any view class under this id is accepted.
          View vConsultLine = ViewBindings.findChildViewById(rootView, id);
          if (vConsultLine == null) {
            break missingId;
          }

          id = 2131296941;
          ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
          if (viewPager == null) {
            break missingId;
          }

          // Throws ClassCastException if the outermost view is not a LinearLayout.
          return new FragmentMainCollegeBinding((LinearLayout) rootView, tabLayout, vConsultLine,
              viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
}
