/*
 * Holds typed references to the views of the item_college_learn_tab_card layout: a LinearLayout
 * root with one image child and one text child. Callers either call inflate, which creates the
 * layout and then binds it, or pass an already inflated view to bind. bind looks up each required
 * child in turn and throws a NullPointerException naming the first id it cannot find, so any
 * binding it returns has every field set.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class ItemCollegeLearnTabCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView itemCollegeLearnTabCardImage;

  @NonNull
  public final TextView itemCollegeLearnTabCardText;

  public ItemCollegeLearnTabCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView itemCollegeLearnTabCardImage,
      @NonNull TextView itemCollegeLearnTabCardText) {
    this.rootView = rootView;
    this.itemCollegeLearnTabCardImage = itemCollegeLearnTabCardImage;
    this.itemCollegeLearnTabCardText = itemCollegeLearnTabCardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollegeLearnTabCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollegeLearnTabCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so it can build layout params for the root, and
    // attaching is done separately below. When attachToParent is true, the parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.item_college_learn_tab_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollegeLearnTabCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id holding the missing id and jumps out of this labelled block to
    // the error path. The label shares its name with the String below, which Java allows because
    // labels have their own namespace.
    missingId: {
      id = R.id.item_college_learn_tab_card_image;
      AppCompatImageView itemCollegeLearnTabCardImage = ViewBindings.findChildViewById(rootView, id);
      if (itemCollegeLearnTabCardImage == null) {
        break missingId;
      }

      id = R.id.item_college_learn_tab_card_text;
      TextView itemCollegeLearnTabCardText = ViewBindings.findChildViewById(rootView, id);
      if (itemCollegeLearnTabCardText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCollegeLearnTabCardBinding((LinearLayout) rootView,
          itemCollegeLearnTabCardImage, itemCollegeLearnTabCardText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message can be read
    // without looking up numbers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
