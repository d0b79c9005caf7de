/*
 * Binds the system message screen's LinearLayout root to its RecyclerView, SmartRefreshLayout, a
 * no-data hint LinearLayout, a no-data ImageView and a title bar. Both inflate overloads end in
 * bind, which fetches each child by id in a fixed order and stops at the first one that is absent.
 * The resulting object only stores these references, and it holds no other state.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.common.widgets.TitleTextBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySystemMsgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout systemMsgNotDataHint;

  @NonNull
  public final ImageView systemMsgNotDataImg;

  @NonNull
  public final TitleTextBarView titleView;

  public ActivitySystemMsgBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout systemMsgNotDataHint, @NonNull ImageView systemMsgNotDataImg,
      @NonNull TitleTextBarView titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.systemMsgNotDataHint = systemMsgNotDataHint;
    this.systemMsgNotDataImg = systemMsgNotDataImg;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the inflated layout itself
    // rather than the parent. The parent is used here only for layout params.
    View root = inflater.inflate(R.layout.activity_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMsgBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Five lookups run in sequence, with id reassigned before each, so a break leaves the failing
    // id in place. For example, if refreshLayout is missing, recyclerView has already been found
    // but is dropped, and the error names the second id.
    missingId: {
      id = 2131296407;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296408;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131296409;
      LinearLayout systemMsgNotDataHint = ViewBindings.findChildViewById(rootView, id);
      if (systemMsgNotDataHint == null) {
        break missingId;
      }

      id = 2131296410;
      ImageView systemMsgNotDataImg = ViewBindings.findChildViewById(rootView, id);
      if (systemMsgNotDataImg == null) {
        break missingId;
      }

      id = 2131296411;
      TitleTextBarView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned non-null, which is what lets
      // every field carry @NonNull.
      return new ActivitySystemMsgBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          systemMsgNotDataHint, systemMsgNotDataImg, titleView);
    }
    // The exception is a NullPointerException, though nothing is dereferenced here. Its message
    // carries the resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
