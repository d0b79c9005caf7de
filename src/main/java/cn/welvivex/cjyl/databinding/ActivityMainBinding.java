/*
 * Wraps the inflated activity_main layout so callers reach its LinearLayout root, the fragment
 * FrameLayout, the BottomNavView and the AudioPalyerPopupView through typed fields. Both inflate
 * overloads inflate the layout unattached, optionally add it to a parent, then hand the root to
 * bind. bind resolves each child by id in a fixed order and throws on the first one that is
 * absent.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;
import cn.welvivex.cjyl.mvp.ui.view.AudioPalyerPopupView;
import cn.welvivex.cjyl.widget.nav.BottomNavView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout actMainFragmentLayout;

  @NonNull
  public final BottomNavView bottomNav;

  @NonNull
  public final AudioPalyerPopupView mainAudioPlayPopup;

  public ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actMainFragmentLayout, @NonNull BottomNavView bottomNav,
      @NonNull AudioPalyerPopupView mainAudioPlayPopup) {
    this.rootView = rootView;
    this.actMainFragmentLayout = actMainFragmentLayout;
    this.bottomNav = bottomNav;
    this.mainAudioPlayPopup = mainAudioPlayPopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand below means attachToParent true needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.act_main_fragment_layout;
      FrameLayout actMainFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (actMainFragmentLayout == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      BottomNavView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.main_audio_play_popup;
      AudioPalyerPopupView mainAudioPlayPopup = ViewBindings.findChildViewById(rootView, id);
      if (mainAudioPlayPopup == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, so a root that is not a
      // LinearLayout fails with ClassCastException, not the missing-view message.
      return new ActivityMainBinding((LinearLayout) rootView, actMainFragmentLayout, bottomNav,
          mainAudioPlayPopup);
    }
    // Example: if bottom_nav is absent, id still holds R.id.bottom_nav at the break, so the
    // message names that entry and main_audio_play_popup is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
