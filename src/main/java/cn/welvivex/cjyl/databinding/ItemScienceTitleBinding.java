/*
 * Wraps the science section title layout, giving final-field access to the llArticleMore container
 * and the textView3 label. Both inflate overloads end in bind, which finds those two children by
 * id, stops with a NullPointerException on the first one absent, and reuses the ConstraintLayout
 * root as onclick.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class ItemScienceTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llArticleMore;

  /**
   * Same object as rootView, since bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout onclick;

  @NonNull
  public final TextView textView3;

  public ItemScienceTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llArticleMore, @NonNull ConstraintLayout onclick,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.llArticleMore = llArticleMore;
    this.onclick = onclick;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScienceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScienceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind receives this layout's root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_science_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScienceTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llArticleMore;
      LinearLayout llArticleMore = ViewBindings.findChildViewById(rootView, id);
      if (llArticleMore == null) {
        break missingId;
      }

      ConstraintLayout onclick = (ConstraintLayout) rootView;

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new ItemScienceTitleBinding((ConstraintLayout) rootView, llArticleMore, onclick,
          textView3);
    }
    // For example, if llArticleMore is found but textView3 is not, id still holds R.id.textView3
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
