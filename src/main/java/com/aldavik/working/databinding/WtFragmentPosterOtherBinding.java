/*
 * Binds the views of the wt_fragment_poster_other layout to typed fields, so callers can reach
 * them without repeated lookups. A caller can inflate the layout through one of the two inflate
 * methods, both of which end in bind, or it can pass an already inflated hierarchy straight to
 * bind. bind looks up fifteen children by id in a fixed order. It either builds the holder with
 * all of them or throws at the first one that is absent, so a holder returned from bind never has
 * a null field. The top of the hierarchy must be a FrameLayout, because bind casts it.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.CircleImageView;
import com.aldavik.working.R;

/**
 * Every field is final and is set once in the constructor, so an instance keeps the same view
 * objects for its whole life.
 */
public final class WtFragmentPosterOtherBinding implements ViewBinding {
  /**
   * The top of the inflated hierarchy, which getRoot returns. It is a different view from the
   * field named root below.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView clinic;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final FrameLayout coverDown;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView qr;

  @NonNull
  public final CircleImageView qrHead;

  @NonNull
  public final LinearLayout qrLayout;

  @NonNull
  public final TextView qrPoint;

  @NonNull
  public final FrameLayout qrView;

  /**
   * A child FrameLayout that bind finds by its own id inside rootView. getRoot does not return
   * this view.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final FrameLayout titleUp;

  /**
   * Stores each view as given, with no checks of its own. Only the bind path guarantees that no
   * argument is null.
   */
  public WtFragmentPosterOtherBinding(@NonNull FrameLayout rootView, @NonNull TextView clinic,
      @NonNull ImageView cover, @NonNull FrameLayout coverDown, @NonNull FrameLayout coverLayout,
      @NonNull CircleImageView head, @NonNull TextView name, @NonNull ImageView qr,
      @NonNull CircleImageView qrHead, @NonNull LinearLayout qrLayout, @NonNull TextView qrPoint,
      @NonNull FrameLayout qrView, @NonNull FrameLayout root, @NonNull TextView title,
      @NonNull FrameLayout titleLayout, @NonNull FrameLayout titleUp) {
    this.rootView = rootView;
    this.clinic = clinic;
    this.cover = cover;
    this.coverDown = coverDown;
    this.coverLayout = coverLayout;
    this.head = head;
    this.name = name;
    this.qr = qr;
    this.qrHead = qrHead;
    this.qrLayout = qrLayout;
    this.qrPoint = qrPoint;
    this.qrView = qrView;
    this.root = root;
    this.title = title;
    this.titleLayout = titleLayout;
    this.titleUp = titleUp;
  }

  /**
   * Returns the outermost view of the bound hierarchy, typed as FrameLayout to match the cast in
   * bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to resolve against, and
   * nothing gets attached.
   */
  @NonNull
  public static WtFragmentPosterOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtFragmentPosterOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here. LayoutInflater.inflate with attach set returns the parent instead
    // of the new view, and bind needs the new view. Passing parent still lets the inflater build
    // layout parameters that suit that container.
    View root = inflater.inflate(R.layout.wt_fragment_poster_other, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the layout parameters that were made from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtFragmentPosterOtherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A labeled block. Each failed lookup breaks out with id still holding the id it was looking
    // for. The block's last statement returns, so control reaches the code after the block only
    // through a break.
    missingId: {
      id = R.id.wt_fragment_poster_other_clinic;
      // The lookups run in this order. For example, if both clinic and cover are missing, id still
      // holds clinic's id at the first break, so only clinic is reported.
      TextView clinic = ViewBindings.findChildViewById(rootView, id);
      if (clinic == null) {
        break missingId;
      }

      id = R.id.wt_fragment_poster_other_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.wt_fragment_poster_other_cover_down;
      FrameLayout coverDown = ViewBindings.findChildViewById(rootView, id);
      if (coverDown == null) {
        break missingId;
      }

      id = R.id.wt_fragment_poster_other_cover_layout;
      FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.wt_fragment_poster_other_head;
      CircleImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.wt_fragment_poster_other_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.wt_fragment_poster_other_qr;
      ImageView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.wt_fragment_poster_other_qr_head;
      CircleImageView qrHead = ViewBindings.findChildViewById(rootView, id);
      if (qrHead == null) {
        break missingId;
      }

      id = R.id.wt_fragment_poster_other_qr_layout;
      LinearLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.wt_fragment_poster_other_qr_point;
      TextView qrPoint = ViewBindings.findChildViewById(rootView, id);
      if (qrPoint == null) {
        break missingId;
      }

      id = R.id.wt_fragment_poster_other_qr_view;
      FrameLayout qrView = ViewBindings.findChildViewById(rootView, id);
      if (qrView == null) {
        break missingId;
      }

      id = R.id.wt_fragment_poster_other_root;
      FrameLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.wt_fragment_poster_other_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wt_fragment_poster_other_title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.wt_fragment_poster_other_title_up;
      FrameLayout titleUp = ViewBindings.findChildViewById(rootView, id);
      if (titleUp == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups have succeeded. The cast throws ClassCastException
      // if the top of the hierarchy is not a FrameLayout.
      return new WtFragmentPosterOtherBinding((FrameLayout) rootView, clinic, cover, coverDown,
          coverLayout, head, name, qr, qrHead, qrLayout, qrPoint, qrView, root, title, titleLayout,
          titleUp);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
