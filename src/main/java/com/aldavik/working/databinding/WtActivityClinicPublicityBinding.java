/*
 * Binds the clinic publicity layout, wt_activity_clinic_publicity, to typed fields. The layout
 * holds two titled lists under a title bar. inflate builds the tree and calls bind. bind looks up
 * the five child views by ID and passes them, with the root cast to LinearLayout, to the
 * constructor. The first absent ID ends the lookups with a NullPointerException that names it.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

/**
 * The fields are final references into a single inflated tree, set only through the constructor.
 */
public final class WtActivityClinicPublicityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * recycler1 pairs with recycler1Title and recycler2 with recycler2Title. Each pair shares types
   * with the other, so a swap in the constructor call still compiles.
   */
  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final TextView recycler1Title;

  @NonNull
  public final RecyclerView recycler2;

  @NonNull
  public final TextView recycler2Title;

  @NonNull
  public final TitleTextBarView title;

  public WtActivityClinicPublicityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler1, @NonNull TextView recycler1Title,
      @NonNull RecyclerView recycler2, @NonNull TextView recycler2Title,
      @NonNull TitleTextBarView title) {
    this.rootView = rootView;
    this.recycler1 = recycler1;
    this.recycler1Title = recycler1Title;
    this.recycler2 = recycler2;
    this.recycler2Title = recycler2Title;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityClinicPublicityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityClinicPublicityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root, which bind
    // searches and casts. Attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wt_activity_clinic_publicity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityClinicPublicityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and reaches the throw, with id set to the failed
    // lookup's ID.
    missingId: {
      id = R.id.wt_act_clinic_publicity_recycler_1;
      RecyclerView recycler1 = ViewBindings.findChildViewById(rootView, id);
      if (recycler1 == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_publicity_recycler_1_title;
      TextView recycler1Title = ViewBindings.findChildViewById(rootView, id);
      if (recycler1Title == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_publicity_recycler_2;
      RecyclerView recycler2 = ViewBindings.findChildViewById(rootView, id);
      if (recycler2 == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_publicity_recycler_2_title;
      TextView recycler2Title = ViewBindings.findChildViewById(rootView, id);
      if (recycler2Title == null) {
        break missingId;
      }

      // This ID uses the wt_activity_ prefix, unlike the wt_act_ IDs above.
      id = R.id.wt_activity_clinic_publicity_title;
      TitleTextBarView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Argument order follows the constructor:
      // list 1, its title, list 2, its title, then the title bar.
      return new WtActivityClinicPublicityBinding((LinearLayout) rootView, recycler1,
          recycler1Title, recycler2, recycler2Title, title);
    }
    // Only the first missing ID reaches this message, since the lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
