/*
 * Binds the wt_holder_ming_yi_asssistant_card layout: a LinearLayout root with content, time and
 * title TextViews, a cover ImageView and a head CircleImageView. Both inflate overloads create the
 * tree and call bind. bind looks up the five children by id in a fixed order and builds the
 * binding only if every one is found. A miss throws a NullPointerException carrying the resource
 * name of the first absent id.
 */
package com.aldavik.working.databinding;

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

import com.aldavik.common.widgets.CircleImageView;
import com.aldavik.working.R;

public final class WtHolderMingYiAsssistantCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView wtHolderMingAssistantCardContent;

  @NonNull
  public final ImageView wtHolderMingAssistantCardCover;

  @NonNull
  public final CircleImageView wtHolderMingAssistantCardHead;

  @NonNull
  public final TextView wtHolderMingAssistantCardTime;

  @NonNull
  public final TextView wtHolderMingAssistantCardTitle;

  /**
   * Assigns the five views and the root unchecked; only bind confirms they come from one layout.
   */
  public WtHolderMingYiAsssistantCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wtHolderMingAssistantCardContent,
      @NonNull ImageView wtHolderMingAssistantCardCover,
      @NonNull CircleImageView wtHolderMingAssistantCardHead,
      @NonNull TextView wtHolderMingAssistantCardTime,
      @NonNull TextView wtHolderMingAssistantCardTitle) {
    this.rootView = rootView;
    this.wtHolderMingAssistantCardContent = wtHolderMingAssistantCardContent;
    this.wtHolderMingAssistantCardCover = wtHolderMingAssistantCardCover;
    this.wtHolderMingAssistantCardHead = wtHolderMingAssistantCardHead;
    this.wtHolderMingAssistantCardTime = wtHolderMingAssistantCardTime;
    this.wtHolderMingAssistantCardTitle = wtHolderMingAssistantCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderMingYiAsssistantCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the inflater no parent, so the card is not attached and receives no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderMingYiAsssistantCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so inflate returns the card's root and
    // bind searches the right tree.
    View root = inflater.inflate(R.layout.wt_holder_ming_yi_asssistant_card, parent, false);
    // Attaching is manual, and a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderMingYiAsssistantCardBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id still set.
    int id;
    // Order is content, cover, head, time, title; the id is set before each lookup, so the first
    // miss is the one reported and the rest are skipped.
    missingId: {
      id = R.id.wt_holder_ming_assistant_card_content;
      TextView wtHolderMingAssistantCardContent = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderMingAssistantCardContent == null) {
        break missingId;
      }

      id = R.id.wt_holder_ming_assistant_card_cover;
      ImageView wtHolderMingAssistantCardCover = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderMingAssistantCardCover == null) {
        break missingId;
      }

      id = R.id.wt_holder_ming_assistant_card_head;
      // If this id belongs to a view that is not a CircleImageView, the generic lookup throws
      // ClassCastException on assignment.
      CircleImageView wtHolderMingAssistantCardHead = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderMingAssistantCardHead == null) {
        break missingId;
      }

      id = R.id.wt_holder_ming_assistant_card_time;
      TextView wtHolderMingAssistantCardTime = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderMingAssistantCardTime == null) {
        break missingId;
      }

      id = R.id.wt_holder_ming_assistant_card_title;
      TextView wtHolderMingAssistantCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderMingAssistantCardTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children were found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new WtHolderMingYiAsssistantCardBinding((LinearLayout) rootView,
          wtHolderMingAssistantCardContent, wtHolderMingAssistantCardCover,
          wtHolderMingAssistantCardHead, wtHolderMingAssistantCardTime,
          wtHolderMingAssistantCardTitle);
    }
    // For example, with content and cover found but head missing, the exception message ends in
    // id/wt_holder_ming_assistant_card_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
