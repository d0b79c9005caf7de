/*
 * Wraps the home table product item layout, a LinearLayout root with a cover image, a CardView and
 * name and price labels, in final fields. Both inflate overloads lead to bind, which finds the
 * four children by id and throws a NullPointerException naming the first missing one.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class ItemViewMainHomeTableLayoutProductViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  /**
   * Looked up by its own id, item_view_main_home_table_product_cover_card, separately from cover;
   * each must exist for bind to succeed.
   */
  @NonNull
  public final CardView coverCard;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  public ItemViewMainHomeTableLayoutProductViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cover, @NonNull CardView coverCard, @NonNull TextView name,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverCard = coverCard;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMainHomeTableLayoutProductViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMainHomeTableLayoutProductViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps bind's input this LinearLayout rather than parent; addView then attaches
    // it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_main_home_table_layout_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMainHomeTableLayoutProductViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cover, coverCard, name, price, and id keeps the current one so a break can name
    // it.
    missingId: {
      id = R.id.item_view_main_home_table_product_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.item_view_main_home_table_product_cover_card;
      CardView coverCard = ViewBindings.findChildViewById(rootView, id);
      if (coverCard == null) {
        break missingId;
      }

      id = R.id.item_view_main_home_table_product_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.item_view_main_home_table_product_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new ItemViewMainHomeTableLayoutProductViewBinding((LinearLayout) rootView, cover,
          coverCard, name, price);
    }
    // For example, a layout without the price view passes three lookups, breaks with id =
    // R.id.item_view_main_home_table_product_price, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
