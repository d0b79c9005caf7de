/*
 * Turns the audio list layout into one object with a typed field for each required child view.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind finds
 * each child by id and gives them all to the constructor. A binding only exists with every field
 * set, because any missing child makes bind throw instead of returning. getRoot hands back the
 * RelativeLayout for the caller to place on screen.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;
import cn.welvivex.cjyl.mvp.ui.view.AudioPalyerPopupView;

import com.aldavik.common.mvp.ui.view.CustomEmptyView;
import com.aldavik.common.widgets.TitleTextBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAudioListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomEmptyView emptyView;

  @NonNull
  public final AudioPalyerPopupView audioPlayerPopupView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleTextBarView titleBar;

  public ActivityAudioListBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEmptyView emptyView, @NonNull AudioPalyerPopupView audioPlayerPopupView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleTextBarView titleBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.audioPlayerPopupView = audioPlayerPopupView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot stays
    // false so the returned view is the layout's own root; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioListBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it names the first child that was not
    // found.
    int id;
    missingId: {
      id = R.id.emptyView;
      CustomEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.audioPlayerPopupView;
      AudioPalyerPopupView audioPlayerPopupView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerPopupView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A numeric literal is passed to the same lookup; on a miss it is reported by resource name
      // like the others.
      id = 2131296458;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAudioListBinding((RelativeLayout) rootView, emptyView,
          audioPlayerPopupView, recyclerView, refreshLayout, titleBar);
    }
    // Reached only through a break; getResourceName turns the int id into a readable
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
