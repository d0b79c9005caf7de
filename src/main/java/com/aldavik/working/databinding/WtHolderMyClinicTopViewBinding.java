/*
 * Binds the wt_holder_my_clinic_top_view layout, rooted at a CardView, to eight child views. They
 * are image views, text views, two LinearLayouts and a CircleImageView from the common widgets
 * package. Both inflate overloads end in bind, which resolves the IDs in field order and either
 * builds the binding or throws naming the first ID it could not find. No state is kept beyond the
 * final view references.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.CircleImageView;
import com.aldavik.working.R;

public final class WtHolderMyClinicTopViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView clinicAuth;

  @NonNull
  public final TextView clinicName;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView date;

  /**
   * dateView and share are typed as LinearLayout containers, so code working with them gets
   * LinearLayout methods without casting.
   */
  @NonNull
  public final LinearLayout dateView;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final TextView userName;

  /**
   * Only stores the given views, in parameter order, with no checks; bind is the path that
   * guarantees they are non-null.
   */
  public WtHolderMyClinicTopViewBinding(@NonNull CardView rootView, @NonNull ImageView clinicAuth,
      @NonNull TextView clinicName, @NonNull ImageView cover, @NonNull TextView date,
      @NonNull LinearLayout dateView, @NonNull CircleImageView head,
      @NonNull LinearLayout share, @NonNull TextView userName) {
    this.rootView = rootView;
    this.clinicAuth = clinicAuth;
    this.clinicName = clinicName;
    this.cover = cover;
    this.date = date;
    this.dateView = dateView;
    this.head = head;
    this.share = share;
    this.userName = userName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderMyClinicTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderMyClinicTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent provide layout params while the inflater returns the layout root. With
    // attachToParent true, the addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.wt_holder_my_clinic_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderMyClinicTopViewBinding bind(@NonNull View rootView) {
    // id always carries the ID of the lookup in progress, so after a break it identifies the
    // missing view.
    int id;
    // Any null lookup leaves this block, and only a run where all eight views are found reaches
    // the return. For example, if only the share layout is missing, the first six lookups succeed,
    // id is R.id.wt_holder_my_clinic_top_share, and the exception names it.
    missingId: {
      id = R.id.wt_holder_my_clinic_top_clinic_auth;
      ImageView clinicAuth = ViewBindings.findChildViewById(rootView, id);
      if (clinicAuth == null) {
        break missingId;
      }

      id = R.id.wt_holder_my_clinic_top_clinic_name;
      TextView clinicName = ViewBindings.findChildViewById(rootView, id);
      if (clinicName == null) {
        break missingId;
      }

      id = R.id.wt_holder_my_clinic_top_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.wt_holder_my_clinic_top_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.wt_holder_my_clinic_top_date_view;
      LinearLayout dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // The generic lookup assigns the result to a CircleImageView. A view of another class under
      // this ID throws ClassCastException here rather than leaving the block.
      id = R.id.wt_holder_my_clinic_top_head;
      CircleImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.wt_holder_my_clinic_top_share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.wt_holder_my_clinic_top_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView and throws ClassCastException
      // otherwise.
      return new WtHolderMyClinicTopViewBinding((CardView) rootView, clinicAuth, clinicName, cover,
          date, dateView, head, share, userName);
    }
    // Converts the missing numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
