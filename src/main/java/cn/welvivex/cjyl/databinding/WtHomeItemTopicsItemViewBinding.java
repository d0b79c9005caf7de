/*
 * Binds the eleven views of the wt_home_item_topics_item_view layout: a LinearLayout root plus ten
 * children, among them text fields, a CircleImageView, a media RecyclerView and the comment button
 * container. inflate creates the layout detached, optionally adds it to the parent, then delegates
 * to bind; bind may also be called on a root inflated elsewhere. bind checks the ten ids one after
 * another in the order the constructor takes them, so a layout missing several of them reports
 * only the first in that order.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.common.widgets.CircleImageView;

public final class WtHomeItemTopicsItemViewBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView clinicText;

  @NonNull public final TextView contentText;

  @NonNull public final CircleImageView headImage;

  @NonNull public final LinearLayout headLayout;

  @NonNull public final RecyclerView mediaRecycler;

  @NonNull public final TextView nameText;

  @NonNull public final TextView timeText;

  @NonNull public final RelativeLayout timeLayout;

  @NonNull public final TextView titleText;

  /**
   * Bound from the id wt_home_topics_item_comment_btn, a LinearLayout rather than a Button widget.
   */
  @NonNull public final LinearLayout commentButton;

  public WtHomeItemTopicsItemViewBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView clinicText,
      @NonNull TextView contentText,
      @NonNull CircleImageView headImage,
      @NonNull LinearLayout headLayout,
      @NonNull RecyclerView mediaRecycler,
      @NonNull TextView nameText,
      @NonNull TextView timeText,
      @NonNull RelativeLayout timeLayout,
      @NonNull TextView titleText,
      @NonNull LinearLayout commentButton) {
    this.rootView = rootView;
    this.clinicText = clinicText;
    this.contentText = contentText;
    this.headImage = headImage;
    this.headLayout = headLayout;
    this.mediaRecycler = mediaRecycler;
    this.nameText = nameText;
    this.timeText = timeText;
    this.timeLayout = timeLayout;
    this.titleText = titleText;
    this.commentButton = commentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHomeItemTopicsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout params on the XML root, so a container that
    // adds the view later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHomeItemTopicsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while leaving the returned root detached.
    View root = inflater.inflate(R.layout.wt_home_item_topics_item_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHomeItemTopicsItemViewBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the message after the block names the failing id; e.g. if
    // only the time layout is absent, id is wt_home_item_topics_time_layout when the break fires.
    int id;
    missingId: {
      id = R.id.wt_home_item_topics_clinic;
      TextView clinicText = ViewBindings.findChildViewById(rootView, id);
      if (clinicText == null) {
        break missingId;
      }

      id = R.id.wt_home_item_topics_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.wt_home_item_topics_head;
      // The found view must be a CircleImageView; the generic lookup casts on assignment, so a
      // view of another type fails here with ClassCastException.
      CircleImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.wt_home_item_topics_head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.wt_home_item_topics_media_recycler;
      RecyclerView mediaRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecycler == null) {
        break missingId;
      }

      id = R.id.wt_home_item_topics_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.wt_home_item_topics_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.wt_home_item_topics_time_layout;
      RelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.wt_home_item_topics_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wt_home_topics_item_comment_btn;
      LinearLayout commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new WtHomeItemTopicsItemViewBinding((LinearLayout) rootView, clinicText, contentText,
          headImage, headLayout, mediaRecycler, nameText, timeText, timeLayout, titleText,
          commentButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
