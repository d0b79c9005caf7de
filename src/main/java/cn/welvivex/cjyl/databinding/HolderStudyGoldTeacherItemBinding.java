/*
 * Wraps the views of the holder_study_gold_teacher_item layout so callers reach them through typed
 * final fields instead of repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind resolves six child views by id in a fixed order. The first absent child stops the lookups
 * and becomes a NullPointerException naming its id, so a binding returned by bind has every field
 * set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.common.widgets.CircleImageView;

public final class HolderStudyGoldTeacherItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout arrowLayout;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView position;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds the same LinearLayout object as rootView, because bind passes the cast root for both
   * arguments. A change made through one field is a change to the other.
   */
  @NonNull
  public final LinearLayout container;

  public HolderStudyGoldTeacherItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull LinearLayout arrowLayout, @NonNull CircleImageView head,
      @NonNull TextView name, @NonNull TextView position, @NonNull RecyclerView recycler,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.arrowLayout = arrowLayout;
    this.head = head;
    this.name = name;
    this.position = position;
    this.recycler = recycler;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderStudyGoldTeacherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderStudyGoldTeacherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with attachToParent false, so it can build layout params from
    // parent without adding the view. The addView below attaches the view only when asked to. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.holder_study_gold_teacher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderStudyGoldTeacherItemBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported in the exception below.
    int id;
    // Each lookup sets id before it searches, so a break out of this labeled block leaves id
    // holding the view that was not found. For example, if name is absent, id holds
    // holder_study_gold_teacher_item_name and the position and recycler lookups never run.
    missingId: {
      id = R.id.holder_study_gold_teacher_item_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.holder_study_gold_teacher_item_arrow_layout;
      LinearLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.holder_study_gold_teacher_item_head;
      CircleImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.holder_study_gold_teacher_item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.holder_study_gold_teacher_item_position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.holder_study_gold_teacher_item_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The casts require the root to be a LinearLayout. Any other root type fails here with
      // ClassCastException, even when all six children were found.
      return new HolderStudyGoldTeacherItemBinding((LinearLayout) rootView, arrow, arrowLayout,
          head, name, position, recycler, (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
