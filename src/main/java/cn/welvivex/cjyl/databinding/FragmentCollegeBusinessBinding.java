/*
 * Wraps the fragment_college_business layout: a FrameLayout root holding an ImageView, a
 * RecyclerView, a SmartRefreshLayout and a CustomEmptyView. inflate builds the tree and calls
 * bind, which fetches the four children by id in that order and throws at the first one missing,
 * naming its id. Otherwise the children become final fields, and getRoot returns the frame.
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

public final class FragmentCollegeBusinessBinding implements ViewBinding {
      @NonNull
      public final FrameLayout rootFrame;
      @NonNull
      public final ImageView imageView;
      @NonNull
      public final RecyclerView recyclerView;
      @NonNull
      public final SmartRefreshLayout refreshLayout;
      @NonNull
      public final CustomEmptyView emptyView;
      /**
       * Arguments follow field order; bind is the path that guarantees none is null.
       */
      public FragmentCollegeBusinessBinding(@NonNull FrameLayout rootFrame,
          @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
          @NonNull SmartRefreshLayout refreshLayout, @NonNull CustomEmptyView emptyView) {
        this.rootFrame = rootFrame;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
      }

      @Override
      @NonNull
      public FrameLayout getRoot() {
        return rootFrame;
      }

      @NonNull
      public static FragmentCollegeBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @NonNull
      public static FragmentCollegeBusinessBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below so that the inflated
        // root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.fragment_college_business, parent, false);
        // Needs a non-null parent whenever this is true.
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

      @NonNull
      public static FragmentCollegeBusinessBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // A break leaves id at the value just sought and skips to the code after the block, which
        // turns it into a resource name.
        missingId: {
          id = 2131296930;
          ImageView imageView = ViewBindings.findChildViewById(rootView, id);
          if (imageView == null) {
            break missingId;
          }

          id = 2131296931;
          RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
          if (recyclerView == null) {
            break missingId;
          }

          id = 2131296932;
          // Each result is cast to its variable's type, so a view of another class under the id
          // throws ClassCastException instead of reaching the null check.
          SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
          if (refreshLayout == null) {
            break missingId;
          }

          id = 2131296957;
          CustomEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
          if (emptyView == null) {
            break missingId;
          }

          // Throws ClassCastException if the tree's outermost view is not a FrameLayout.
          return new FragmentCollegeBusinessBinding((FrameLayout) rootView, imageView, recyclerView,
              refreshLayout, emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
}
