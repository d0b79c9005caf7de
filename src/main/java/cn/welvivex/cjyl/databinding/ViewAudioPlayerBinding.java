/*
 * Binds the view_audio_player layout: a RelativeLayout root with a cover ImageView, a
 * PlayerSeekBar and two TextViews for elapsed and remaining time. inflate creates the tree and
 * delegates to bind. bind finds each child by id and returns a holder with all four, or throws
 * NullPointerException naming the first id not found. Field names differ from the layout ids; for
 * example, ivCover is read from iv_audio_player_cover and seekBar from view_audio_player_seek_bar.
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
import cn.welvivex.cjyl.mvp.ui.view.PlayerSeekBar;

public final class ViewAudioPlayerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as the app's PlayerSeekBar. If the view with id view_audio_player_seek_bar is of another
   * class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PlayerSeekBar seekBar;

  @NonNull
  public final TextView tvTimeElapsed;

  @NonNull
  public final TextView tvTimeLeft;

  public ViewAudioPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
      @NonNull PlayerSeekBar seekBar, @NonNull TextView tvTimeElapsed,
      @NonNull TextView tvTimeLeft) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.seekBar = seekBar;
    this.tvTimeElapsed = tvTimeElapsed;
    this.tvTimeLeft = tvTimeLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. A given parent still supplies layout params, and the view joins it only
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.view_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is cover, seek bar, elapsed, left, and the first null breaks out with id set to
    // that lookup. For example, a layout lacking only view_audio_player_time_left reports that id
    // after the other three were found.
    missingId: {
      id = R.id.iv_audio_player_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.view_audio_player_seek_bar;
      PlayerSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.view_audio_player_time_elapsed;
      TextView tvTimeElapsed = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeElapsed == null) {
        break missingId;
      }

      id = R.id.view_audio_player_time_left;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. The root must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new ViewAudioPlayerBinding((RelativeLayout) rootView, ivCover, seekBar, tvTimeElapsed,
          tvTimeLeft);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
