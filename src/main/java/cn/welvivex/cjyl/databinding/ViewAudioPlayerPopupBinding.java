/*
 * Binds view_audio_player_popup: a LinearLayout root with a CardView, three ImageViews, a title
 * TextView, a PlayerSeekBar and a time TextView. inflate creates the tree and delegates to bind.
 * bind looks up all seven children by id in one pass and returns a holder only if every lookup
 * succeeds. A missing child stops the pass and produces a NullPointerException naming that id.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;
import cn.welvivex.cjyl.mvp.ui.view.PlayerSeekBar;

public final class ViewAudioPlayerPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id layout_image. popupImage is found separately from the root by its own id, so the
   * binding does not depend on popupImage sitting inside this card.
   */
  @NonNull
  public final CardView layoutImage;

  @NonNull
  public final ImageView popupImage;

  @NonNull
  public final TextView popupTitleText;

  @NonNull
  public final ImageView popupPlayImage;

  @NonNull
  public final ImageView popupCloseImage;

  /**
   * Typed as the app's PlayerSeekBar. If the view with id popup_seek_bar is of another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PlayerSeekBar popupSeekBar;

  @NonNull
  public final TextView popupTimeText;

  public ViewAudioPlayerPopupBinding(@NonNull LinearLayout rootView,
      @NonNull CardView layoutImage, @NonNull ImageView popupImage,
      @NonNull TextView popupTitleText, @NonNull ImageView popupPlayImage,
      @NonNull ImageView popupCloseImage, @NonNull PlayerSeekBar popupSeekBar,
      @NonNull TextView popupTimeText) {
    this.rootView = rootView;
    this.layoutImage = layoutImage;
    this.popupImage = popupImage;
    this.popupTitleText = popupTitleText;
    this.popupPlayImage = popupPlayImage;
    this.popupCloseImage = popupCloseImage;
    this.popupSeekBar = popupSeekBar;
    this.popupTimeText = popupTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioPlayerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioPlayerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. A given parent still supplies layout params, and the view joins it only
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.view_audio_player_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioPlayerPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Seven lookups run in a fixed order and the pass stops at the first null. For example, if
    // popup_play_image and popup_close_image are both missing, only popup_play_image is reported,
    // because the close image is never searched.
    missingId: {
      id = R.id.layout_image;
      CardView layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.popup_image;
      ImageView popupImage = ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      id = R.id.popup_title_text;
      TextView popupTitleText = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleText == null) {
        break missingId;
      }

      id = R.id.popup_play_image;
      ImageView popupPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (popupPlayImage == null) {
        break missingId;
      }

      id = R.id.popup_close_image;
      ImageView popupCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (popupCloseImage == null) {
        break missingId;
      }

      id = R.id.popup_seek_bar;
      PlayerSeekBar popupSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (popupSeekBar == null) {
        break missingId;
      }

      id = R.id.popup_time_text;
      TextView popupTimeText = ViewBindings.findChildViewById(rootView, id);
      if (popupTimeText == null) {
        break missingId;
      }

      // Runs only when all seven children were found. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ViewAudioPlayerPopupBinding((LinearLayout) rootView, layoutImage, popupImage,
          popupTitleText, popupPlayImage, popupCloseImage, popupSeekBar, popupTimeText);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
