/*
 * Binds the clinic posters layout, wt_activity_clinic_posters, to typed fields. inflate builds the
 * tree and calls bind. bind finds a category list, a poster list, a title bar, a refresh container
 * and an empty-state view by ID. It passes them, with the root cast to LinearLayout, to the
 * constructor. The first absent ID stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Each instance holds final references into one inflated tree; getRoot gives the LinearLayout
 * root.
 */
public final class WtActivityClinicPostersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both list fields are RecyclerViews, so swapping them in the constructor call compiles but
   * sends each list's data to the other view.
   */
  @NonNull
  public final RecyclerView categoryPosterRecycler;

  @NonNull
  public final TitleTextBarView title;

  @NonNull
  public final RecyclerView posterRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * LinearLayout found under wt_clinic_posters_null_view; it is set once like the other fields.
   */
  @NonNull
  public final LinearLayout nullView;

  public WtActivityClinicPostersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryPosterRecycler, @NonNull TitleTextBarView title,
      @NonNull RecyclerView posterRecycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout nullView) {
    this.rootView = rootView;
    this.categoryPosterRecycler = categoryPosterRecycler;
    this.title = title;
    this.posterRecycler = posterRecycler;
    this.refreshLayout = refreshLayout;
    this.nullView = nullView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityClinicPostersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityClinicPostersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent, which bind needs.
    // Attaching is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.wt_activity_clinic_posters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityClinicPostersBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Any break leaves id holding the ID that was not found, and control drops to the throw after
    // the block.
    missingId: {
      id = R.id.wt_activity_category_poster_recycler;
      RecyclerView categoryPosterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryPosterRecycler == null) {
        break missingId;
      }

      id = R.id.wt_activity_clinic_poster_title;
      TitleTextBarView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wt_activity_poster_recycler;
      RecyclerView posterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (posterRecycler == null) {
        break missingId;
      }

      id = R.id.wt_activity_posters_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.wt_clinic_posters_null_view;
      LinearLayout nullView = ViewBindings.findChildViewById(rootView, id);
      if (nullView == null) {
        break missingId;
      }

      // The cast fails if the layout root is not a LinearLayout. Arguments follow the constructor
      // order, including the two RecyclerViews.
      return new WtActivityClinicPostersBinding((LinearLayout) rootView, categoryPosterRecycler,
          title, posterRecycler, refreshLayout, nullView);
    }
    // Turns the numeric ID into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
