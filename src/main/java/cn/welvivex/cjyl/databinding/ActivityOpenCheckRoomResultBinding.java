/*
 * Holds typed references to the views of the open-check-room result layout. Both inflate methods
 * create the view tree and pass its root to bind. bind looks up five child views in a fixed order
 * and builds the instance only if every one is found; otherwise it throws with the name of the
 * first missing id. The references are final and set once, so they stay tied to that one tree.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.base.mvvm.widget.ShapeTextView;
import com.aldavik.base.mvvm.widget.TitleBar;

public final class ActivityOpenCheckRoomResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ShapeTextView stvToBindCard;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Does no checking of its own; bind is the path that guarantees each argument was found in the
   * same inflated layout.
   */
  public ActivityOpenCheckRoomResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv, @NonNull ShapeTextView stvToBindCard, @NonNull TitleBar titleBar,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.stvToBindCard = stvToBindCard;
    this.titleBar = titleBar;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenCheckRoomResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenCheckRoomResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent still supply layout parameters, and the
    // view is added by hand below; passing true with a null parent ends in a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_open_check_room_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenCheckRoomResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so on leaving the block id names the first view
    // that was absent, and later views are never searched.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.stv_to_bind_card;
      ShapeTextView stvToBindCard = ViewBindings.findChildViewById(rootView, id);
      if (stvToBindCard == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed in is not a ConstraintLayout.
      return new ActivityOpenCheckRoomResultBinding((ConstraintLayout) rootView, iv, stvToBindCard,
          titleBar, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
