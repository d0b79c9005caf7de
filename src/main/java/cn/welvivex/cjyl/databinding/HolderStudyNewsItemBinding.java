/*
 * Holds typed references to the cover image and the name and time texts of the
 * holder_study_news_item layout, whose root must be a LinearLayout. Both inflate overloads inflate
 * that layout and pass its root to bind. bind resolves the three children by id in order and
 * either returns a fully populated binding or throws a NullPointerException naming the first id it
 * could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class HolderStudyNewsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  public HolderStudyNewsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover,
      @NonNull TextView name, @NonNull TextView time) {
    this.rootView = rootView;
    this.cover = cover;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderStudyNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderStudyNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can build layout params; attaching is done by
    // addView. addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.holder_study_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderStudyNewsItemBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported in the exception below.
    int id;
    // A break carries control past the return to the throw, with id still set to the lookup that
    // failed. If only time is absent, the message names holder_study_news_item_time.
    missingId: {
      id = R.id.holder_study_news_item_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.holder_study_news_item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.holder_study_news_item_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type raises ClassCastException here
      // after all three lookups succeed.
      return new HolderStudyNewsItemBinding((LinearLayout) rootView, cover, name, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
