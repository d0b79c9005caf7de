/*
 * Holds typed references to the subject list screen: the LinearLayout root, an add-subject
 * TextView, an empty-state view, the RecyclerView, its SmartRefreshLayout and a title bar. inflate
 * builds the tree and hands its root to bind. bind resolves the five children in a fixed order and
 * builds the instance only when every one is found. The fields are final, so each binding stays
 * tied to the one tree it was bound to.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.common.mvp.ui.view.CustomEmptyView;
import com.aldavik.common.widgets.TitleTextBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySubjectListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addSubject;

  @NonNull
  public final CustomEmptyView emptyView;

  @NonNull
  public final RecyclerView subjectList;

  @NonNull
  public final SmartRefreshLayout subjectRefreshView;

  @NonNull
  public final TitleTextBarView titleView;

  public ActivitySubjectListBinding(@NonNull LinearLayout rootView, @NonNull TextView addSubject,
      @NonNull CustomEmptyView emptyView, @NonNull RecyclerView subjectList,
      @NonNull SmartRefreshLayout subjectRefreshView, @NonNull TitleTextBarView titleView) {
    this.rootView = rootView;
    this.addSubject = addSubject;
    this.emptyView = emptyView;
    this.subjectList = subjectList;
    this.subjectRefreshView = subjectRefreshView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subject_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubjectListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is overwritten just before each lookup, so after a break it still holds the lookup that
    // failed. For example, if addSubject and emptyView resolve but subjectList does not, the
    // message names the third id.
    missingId: {
      id = 2131296468;
      TextView addSubject = ViewBindings.findChildViewById(rootView, id);
      if (addSubject == null) {
        break missingId;
      }

      id = 2131296477;
      CustomEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131296478;
      RecyclerView subjectList = ViewBindings.findChildViewById(rootView, id);
      if (subjectList == null) {
        break missingId;
      }

      id = 2131296479;
      SmartRefreshLayout subjectRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (subjectRefreshView == null) {
        break missingId;
      }

      id = 2131296480;
      TitleTextBarView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new ActivitySubjectListBinding((LinearLayout) rootView, addSubject, emptyView,
          subjectList, subjectRefreshView, titleView);
    }
    // getResourceName turns the failed id into its package:type/name form for the message. It
    // throws Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
