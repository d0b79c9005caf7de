/*
 * Gives typed access to the patient letter list fragment layout, which has a RelativeLayout root.
 * Its views are a ConstraintLayout with an ImageView and a TextView under empty-named ids, plus a
 * RecyclerView and a SmartRefreshLayout. inflate creates the view tree and passes it to bind. bind
 * looks up all five children and constructs the binding only if every lookup succeeds. Otherwise
 * it throws NullPointerException with the first missing view's resource name.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WtFragmentPatientListLetterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Stores the views as given, with no null checks; bind is the path that resolves them first.
   */
  public WtFragmentPatientListLetterBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtFragmentPatientListLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtFragmentPatientListLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the inflated layout rather than the parent is what
    // bind receives. A true attachToParent then adds it manually and requires a non-null parent.
    View root = inflater.inflate(R.layout.wt_fragment_patient_list_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtFragmentPatientListLetterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order clEmpty, iv_empty, tv_empty, recycler, refresh, and each assigns id
    // before searching. A break therefore leaves id on the first absent view. For example, if
    // iv_empty is missing, the message names iv_empty, and tv_empty, recycler and refresh are
    // never looked up.
    missingId: {
      id = R.id.clEmpty;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.wt_fragment_patient_list_letter_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.wt_fragment_patient_list_letter_refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException for any other root
      // type.
      return new WtFragmentPatientListLetterBinding((RelativeLayout) rootView, emptyLayout,
          emptyImage, emptyText, recycler, refresh);
    }
    // Reached only after a break. It resolves the failed id to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
