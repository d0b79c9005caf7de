/*
 * Binds view_audio_player_notification: a RelativeLayout root holding close and image ImageViews
 * and content and title TextViews. inflate builds the view tree, optionally adds it to a parent,
 * and hands it to bind. bind resolves the four children by id and returns a holder, or throws
 * NullPointerException with the resource name of the first child missing. The fields are final, so
 * one binding keeps referring to the views found at bind time.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class ViewAudioPlayerNotificationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView layoutAudioPlayerNotificationClose;

  @NonNull
  public final TextView layoutAudioPlayerNotificationContent;

  @NonNull
  public final ImageView layoutAudioPlayerNotificationImage;

  @NonNull
  public final TextView layoutAudioPlayerNotificationTitle;

  /**
   * Takes the views in the same order bind finds them: close, content, image, title. It does no
   * checks of its own, so direct callers must pass the four views in that order and none of them
   * null.
   */
  public ViewAudioPlayerNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView layoutAudioPlayerNotificationClose,
      @NonNull TextView layoutAudioPlayerNotificationContent,
      @NonNull ImageView layoutAudioPlayerNotificationImage,
      @NonNull TextView layoutAudioPlayerNotificationTitle) {
    this.rootView = rootView;
    this.layoutAudioPlayerNotificationClose = layoutAudioPlayerNotificationClose;
    this.layoutAudioPlayerNotificationContent = layoutAudioPlayerNotificationContent;
    this.layoutAudioPlayerNotificationImage = layoutAudioPlayerNotificationImage;
    this.layoutAudioPlayerNotificationTitle = layoutAudioPlayerNotificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioPlayerNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioPlayerNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. A given parent still supplies layout params, and the view joins it only
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.view_audio_player_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioPlayerNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order is close, content, image, title, and the first miss breaks out with id set
    // to it. For example, if content and title are both missing, the message names
    // layout_audio_player_notification_content and title is never searched.
    missingId: {
      id = R.id.layout_audio_player_notification_close;
      ImageView layoutAudioPlayerNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioPlayerNotificationClose == null) {
        break missingId;
      }

      id = R.id.layout_audio_player_notification_content;
      TextView layoutAudioPlayerNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioPlayerNotificationContent == null) {
        break missingId;
      }

      id = R.id.layout_audio_player_notification_image;
      ImageView layoutAudioPlayerNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioPlayerNotificationImage == null) {
        break missingId;
      }

      id = R.id.layout_audio_player_notification_title;
      TextView layoutAudioPlayerNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioPlayerNotificationTitle == null) {
        break missingId;
      }

      // Reached only when all four children exist. The root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ViewAudioPlayerNotificationBinding((RelativeLayout) rootView,
          layoutAudioPlayerNotificationClose, layoutAudioPlayerNotificationContent,
          layoutAudioPlayerNotificationImage, layoutAudioPlayerNotificationTitle);
    }
    // id holds the lookup that failed; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
