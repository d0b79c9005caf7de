/*
 * Holds typed references to the views of the holder_msg_system_item layout: a LinearLayout root
 * containing a CardView, an ImageView and three TextViews for content, name and time. Inflating,
 * with or without a parent, always ends in bind. bind resolves the five children in a fixed order
 * and stops at the first one that is absent. Every field is final and set once in the constructor.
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

public final class HolderMsgSystemItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView time;

  public HolderMsgSystemItemBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull TextView content, @NonNull TextView name, @NonNull ImageView tag,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.card = card;
    this.content = content;
    this.name = name;
    this.tag = tag;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderMsgSystemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout
    // parameters; there is no container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderMsgSystemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_msg_system_item, parent, false);
    // addView is called on parent, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderMsgSystemItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the failure path below can report which ID was missing.
    int id;
    missingId: {
      id = R.id.holder_msg_sys_item_card_view;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.holder_msg_sys_item_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.holder_msg_sys_item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.holder_msg_sys_item_tag;
      ImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.holder_msg_sys_item_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new HolderMsgSystemItemBinding((LinearLayout) rootView, card, content, name, tag, time);
    }
    // Example: if the tag image is absent, the first three lookups succeed and the fourth breaks
    // out with id set to holder_msg_sys_item_tag. That name then goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
