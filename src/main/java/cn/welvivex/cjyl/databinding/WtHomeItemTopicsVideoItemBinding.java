/*
 * Binds the wt_home_item_topics_video_item layout: a CardView root and a CustomVideoForList child
 * found by id. rootView and innerCardView are set from the same root, so they name one object.
 * bind throws a NullPointerException naming the video id if that child is missing.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.course.mvp.ui.view.video.CustomVideoForList;

public final class WtHomeItemTopicsVideoItemBinding implements ViewBinding {
  @NonNull public final CardView rootView;

  @NonNull public final CardView innerCardView;

  @NonNull public final CustomVideoForList videoView;

  public WtHomeItemTopicsVideoItemBinding(
      @NonNull CardView rootView,
      @NonNull CardView innerCardView,
      @NonNull CustomVideoForList videoView) {
    this.rootView = rootView;
    this.innerCardView = innerCardView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHomeItemTopicsVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHomeItemTopicsVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.wt_home_item_topics_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHomeItemTopicsVideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // the root card is also exposed as the inner card view
      CardView innerCardView = (CardView) rootView;

      // Runs after the root cast, so a root that is not a CardView fails with ClassCastException
      // before the video lookup; id is assigned inline so a missing video is reported by its own
      // id.
      CustomVideoForList videoView = ViewBindings.findChildViewById(rootView, id = R.id.wt_home_topics_video_item_std);
      if (videoView == null) {
        break missingId;
      }

      return new WtHomeItemTopicsVideoItemBinding((CardView) rootView, innerCardView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
