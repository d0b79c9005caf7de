/*
 * Binds holder_feedback_item_type_layout, a LinearLayout root holding one TextView exposed as
 * itemTypeTv. bind finds that TextView by the id feedback_item_type_tv and throws when it is
 * absent, so the layout must keep that id.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class HolderFeedbackItemTypeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Its id is feedback_item_type_tv rather than a name matching the field, and that id is what the
   * exception message shows.
   */
  @NonNull
  public final TextView itemTypeTv;

  public HolderFeedbackItemTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTypeTv) {
    this.rootView = rootView;
    this.itemTypeTv = itemTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderFeedbackItemTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderFeedbackItemTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params while
    // inflate still returns the root itself for bind.
    View root = inflater.inflate(R.layout.holder_feedback_item_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderFeedbackItemTypeLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.feedback_item_type_tv;
      TextView itemTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; by this point the TextView lookup has
      // already succeeded.
      return new HolderFeedbackItemTypeLayoutBinding((LinearLayout) rootView, itemTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
