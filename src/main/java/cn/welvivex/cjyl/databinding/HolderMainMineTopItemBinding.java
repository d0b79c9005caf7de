/*
 * Gives typed, final references to the views of the holder_main_mine_top_item layout: a
 * LinearLayout root holding a head image, a name text, a vip image, two wallet texts and several
 * LinearLayout sections. Both inflate overloads end in bind. bind looks up eleven child views by
 * ID in a fixed order, then either builds the binding or throws on the first view it cannot find.
 * Callers get a binding from a LayoutInflater, or by passing bind an already inflated root, and
 * then read the public fields directly.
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

import com.aldavik.common.widgets.CircleImageView;

public final class HolderMainMineTopItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so a layout with
   * any other root type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout courseLayout;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final LinearLayout subLayout;

  @NonNull
  public final LinearLayout taskLayout;

  @NonNull
  public final ImageView vip;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final TextView walletOpen;

  @NonNull
  public final TextView walletTotal;

  /**
   * Stores the twelve references as passed, with no checks. bind is the path that makes sure each
   * one was actually found in the layout.
   */
  public HolderMainMineTopItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout courseLayout, @NonNull CircleImageView head,
      @NonNull LinearLayout headLayout, @NonNull TextView name, @NonNull LinearLayout orderLayout,
      @NonNull LinearLayout subLayout, @NonNull LinearLayout taskLayout, @NonNull ImageView vip,
      @NonNull LinearLayout walletLayout, @NonNull TextView walletOpen,
      @NonNull TextView walletTotal) {
    this.rootView = rootView;
    this.courseLayout = courseLayout;
    this.head = head;
    this.headLayout = headLayout;
    this.name = name;
    this.orderLayout = orderLayout;
    this.subLayout = subLayout;
    this.taskLayout = taskLayout;
    this.vip = vip;
    this.walletLayout = walletLayout;
    this.walletOpen = walletOpen;
    this.walletTotal = walletTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderMainMineTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nowhere, so the result has no container attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderMainMineTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching stays false here and is done by hand below, so bind receives the newly inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.holder_main_mine_top_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderMainMineTopItemBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block. Reaching the return inside means all
    // eleven views were found.
    missingId: {
      id = R.id.holder_main_mine_top_item_course_layout;
      LinearLayout courseLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseLayout == null) {
        break missingId;
      }

      id = R.id.holder_main_mine_top_item_head;
      CircleImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.holder_main_mine_top_item_head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.holder_main_mine_top_item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.holder_main_mine_top_item_order_layout;
      LinearLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.holder_main_mine_top_item_sub_layout;
      LinearLayout subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      id = R.id.holder_main_mine_top_item_task_layout;
      LinearLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.holder_main_mine_top_item_vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.holder_main_mine_top_item_wallet_layout;
      LinearLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      id = R.id.holder_main_mine_top_wallet_open;
      TextView walletOpen = ViewBindings.findChildViewById(rootView, id);
      if (walletOpen == null) {
        break missingId;
      }

      id = R.id.holder_main_mine_top_wallet_total;
      TextView walletTotal = ViewBindings.findChildViewById(rootView, id);
      if (walletTotal == null) {
        break missingId;
      }

      return new HolderMainMineTopItemBinding((LinearLayout) rootView, courseLayout, head,
          headLayout, name, orderLayout, subLayout, taskLayout, vip, walletLayout, walletOpen,
          walletTotal);
    }
    // Example: if the layout has no holder_main_mine_top_item_name view, id still holds that ID
    // here, and the message ends with its full resource name in the form
    // package:id/holder_main_mine_top_item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
