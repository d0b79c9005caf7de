/*
 * Ties the feedback dialog's LinearLayout root to its title TextView and a RecyclerView. inflate
 * builds the layout and defers to bind, which resolves the title and then the list. bind returns a
 * binding holding all three, or throws naming the first of the two ids that was not found.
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

public final class DialogFeedbackLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialogFeedbackRecyclerView;

  @NonNull
  public final TextView dialogFeedbackTitle;

  /**
   * The title comes before the list here, the reverse of the field declarations.
   */
  public DialogFeedbackLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogFeedbackTitle, @NonNull RecyclerView dialogFeedbackRecyclerView) {
    this.rootView = rootView;
    this.dialogFeedbackTitle = dialogFeedbackTitle;
    this.dialogFeedbackRecyclerView = dialogFeedbackRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // With two lookups, a missing title reports the first id and a missing list the second, since
    // id is reassigned just before each search.
    missingId: {
      id = 2131296848;
      TextView dialogFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogFeedbackTitle == null) {
        break missingId;
      }

      id = 2131296849;
      RecyclerView dialogFeedbackRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogFeedbackRecyclerView == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, matching getRoot's return type.
      return new DialogFeedbackLayoutBinding((LinearLayout) rootView, dialogFeedbackTitle,
          dialogFeedbackRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
