/*
 * Holds the two TextViews of the wt_holder_clinic_headlines_item layout under its LinearLayout
 * root. A holder comes either from inflating that layout or from binding a root that was inflated
 * elsewhere. bind checks content and then name by id and fails fast with the resource name of the
 * first one absent.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.working.R;

public final class WtHolderClinicHeadlinesItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id among the root's descendants, so it is never the root itself.
   */
  @NonNull
  public final TextView wtHolderClinicHeadlinesItemContent;

  @NonNull
  public final TextView wtHolderClinicHeadlinesItemName;

  public WtHolderClinicHeadlinesItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wtHolderClinicHeadlinesItemContent,
      @NonNull TextView wtHolderClinicHeadlinesItemName) {
    this.rootView = rootView;
    this.wtHolderClinicHeadlinesItemContent = wtHolderClinicHeadlinesItemContent;
    this.wtHolderClinicHeadlinesItemName = wtHolderClinicHeadlinesItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtHolderClinicHeadlinesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches, so the caller has to add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtHolderClinicHeadlinesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the layout root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.wt_holder_clinic_headlines_item, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtHolderClinicHeadlinesItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump to the shared error path below, so
    // there is one throw site instead of one per view.
    missingId: {
      id = R.id.wt_holder_clinic_headlines_item_content;
      TextView wtHolderClinicHeadlinesItemContent = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderClinicHeadlinesItemContent == null) {
        break missingId;
      }

      id = R.id.wt_holder_clinic_headlines_item_name;
      TextView wtHolderClinicHeadlinesItemName = ViewBindings.findChildViewById(rootView, id);
      if (wtHolderClinicHeadlinesItemName == null) {
        break missingId;
      }

      // The root is cast without a check. A layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new WtHolderClinicHeadlinesItemBinding((LinearLayout) rootView,
          wtHolderClinicHeadlinesItemContent, wtHolderClinicHeadlinesItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without the name view produces "Missing required view with ID:
    // com.aldavik.working:id/wt_holder_clinic_headlines_item_name".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
