/*
 * Gives typed access to the recycler view, refresh layout and title bar of the project center
 * layout. Callers either inflate it or bind an existing root. bind searches the root's children
 * for each id in turn and throws a NullPointerException naming the first one not found; otherwise
 * it wraps all three views together with the root.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.common.widgets.TitleTextBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityProjectCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleTextBarView titleTextBar;

  public ActivityProjectCenterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleTextBarView titleTextBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleTextBar = titleTextBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added to the parent when attachToParent is true; in
    // that case a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_project_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the labeled block skips construction and falls through to the throw below, with id
    // still set to the id whose lookup returned null; for example, a missing refresh layout
    // reports the second id and leaves the title bar unchecked.
    missingId: {
      id = 2131296393;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296394;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131296469;
      TitleTextBarView titleTextBar = ViewBindings.findChildViewById(rootView, id);
      if (titleTextBar == null) {
        break missingId;
      }

      return new ActivityProjectCenterBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          titleTextBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
