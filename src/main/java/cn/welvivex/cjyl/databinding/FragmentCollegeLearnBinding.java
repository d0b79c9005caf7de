/*
 * Maps the fragment_college_learn layout onto typed fields: a FrameLayout root with a
 * CustomEmptyView, an ImageView, a RecyclerView and a SmartRefreshLayout. inflate builds the tree
 * and calls bind, which looks up the four children in that order. It throws at the first missing
 * one with its resource name, and otherwise stores the children as final fields; getRoot returns
 * the frame.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.common.mvp.ui.view.CustomEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCollegeLearnBinding implements ViewBinding {
      @NonNull
      public final FrameLayout rootFrame;
      @NonNull
      public final CustomEmptyView emptyView;
      @NonNull
      public final ImageView imageView;
      @NonNull
      public final RecyclerView recyclerView;
      @NonNull
      public final SmartRefreshLayout refreshLayout;
      /**
       * emptyView comes first here, matching the order in which bind looks it up and passes it.
       */
      public FragmentCollegeLearnBinding(@NonNull FrameLayout rootFrame,
          @NonNull CustomEmptyView emptyView, @NonNull ImageView imageView,
          @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootFrame = rootFrame;
        this.emptyView = emptyView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
      }

      @Override
      @NonNull
      public FrameLayout getRoot() {
        return rootFrame;
      }

      @NonNull
      public static FragmentCollegeLearnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @NonNull
      public static FragmentCollegeLearnBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching, then adding by hand, returns the new root rather than the
        // parent, while the parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_college_learn, parent, false);
        // parent must be non-null when this is true.
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

      @NonNull
      public static FragmentCollegeLearnBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // On a break, id still holds the value just sought, so the message names the first absent
        // view; for example, if only the recyclerView lookup fails, the id sought for recyclerView
        // is reported.
        missingId: {
          id = 2131296933;
          CustomEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
          if (emptyView == null) {
            break missingId;
          }

          id = 2131296934;
          ImageView imageView = ViewBindings.findChildViewById(rootView, id);
          if (imageView == null) {
            break missingId;
          }

          id = 2131296935;
          RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
          if (recyclerView == null) {
            break missingId;
          }

          id = 2131296936;
          SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
          if (refreshLayout == null) {
            break missingId;
          }

          // A root that is not a FrameLayout throws ClassCastException here, after all four
          // children were found.
          return new FragmentCollegeLearnBinding((FrameLayout) rootView, emptyView, imageView,
              recyclerView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
}
