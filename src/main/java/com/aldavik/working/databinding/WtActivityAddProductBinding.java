/*
 * Gives typed, final access to the twenty-one child views of the wt_activity_add_product layout
 * and its LinearLayout root. Both inflate overloads inflate that layout and end in bind, which is
 * also the entry point for a view tree that already exists. bind checks one id at a time, in the
 * order of the id names, and builds an instance only when every lookup succeeds. Otherwise it
 * throws NullPointerException naming the first id not found, so no partly filled binding is ever
 * returned.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

public final class WtActivityAddProductBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout. A root of any other type makes bind
   * throw ClassCastException before the constructor runs.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView contentHelp;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView coverAddBtn;

  @NonNull
  public final ImageView coverAddHelp;

  /**
   * coverRecycler and introRecycler are handed over exactly as inflated. Nothing here sets an
   * adapter or layout manager, so the caller must set both before either list can show items.
   */
  @NonNull
  public final RecyclerView coverRecycler;

  @NonNull
  public final ImageView introAddBtn;

  @NonNull
  public final ImageView introAddHelp;

  @NonNull
  public final RecyclerView introRecycler;

  @NonNull
  public final EditText name;

  @NonNull
  public final ImageView nameHelp;

  @NonNull
  public final TextView point;

  @NonNull
  public final ImageView pointHelp;

  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final EditText price;

  @NonNull
  public final EditText priceCross;

  @NonNull
  public final ImageView priceCrossHelp;

  @NonNull
  public final ImageView priceHelp;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView saveUpBtn;

  @NonNull
  public final TitleTextBarView titleBar;

  /**
   * Adjacent parameters often share a type, such as coverAddBtn and coverAddHelp, or
   * priceCrossHelp and priceHelp. Swapping two of them in a call still compiles and silently binds
   * each field to the other view, so the argument order in bind must match this list.
   */
  public WtActivityAddProductBinding(@NonNull LinearLayout root, @NonNull TextView content,
      @NonNull ImageView contentHelp, @NonNull LinearLayout contentLayout,
      @NonNull ImageView coverAddBtn, @NonNull ImageView coverAddHelp,
      @NonNull RecyclerView coverRecycler, @NonNull ImageView introAddBtn,
      @NonNull ImageView introAddHelp, @NonNull RecyclerView introRecycler, @NonNull EditText name,
      @NonNull ImageView nameHelp, @NonNull TextView point, @NonNull ImageView pointHelp,
      @NonNull LinearLayout pointLayout, @NonNull EditText price, @NonNull EditText priceCross,
      @NonNull ImageView priceCrossHelp, @NonNull ImageView priceHelp, @NonNull TextView saveBtn,
      @NonNull TextView saveUpBtn, @NonNull TitleTextBarView titleBar) {
    this.root = root;
    this.content = content;
    this.contentHelp = contentHelp;
    this.contentLayout = contentLayout;
    this.coverAddBtn = coverAddBtn;
    this.coverAddHelp = coverAddHelp;
    this.coverRecycler = coverRecycler;
    this.introAddBtn = introAddBtn;
    this.introAddHelp = introAddHelp;
    this.introRecycler = introRecycler;
    this.name = name;
    this.nameHelp = nameHelp;
    this.point = point;
    this.pointHelp = pointHelp;
    this.pointLayout = pointLayout;
    this.price = price;
    this.priceCross = priceCross;
    this.priceCrossHelp = priceCrossHelp;
    this.priceHelp = priceHelp;
    this.saveBtn = saveBtn;
    this.saveUpBtn = saveUpBtn;
    this.titleBar = titleBar;
  }

  /**
   * Returns the same root instance each time. It is the view to attach or show, and every other
   * field is a descendant of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WtActivityAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root gets no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent, when present, to create layout params.
    // The actual addView follows only on request. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.wt_activity_add_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityAddProductBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id, which is reported below.
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the failing
    // id. For example, if only wt_act_add_product_price and wt_act_add_product_save_btn are
    // missing, every lookup up to price succeeds, price fails, and only the price id is reported.
    missingId: {
      id = R.id.wt_act_add_product_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_content_help;
      ImageView contentHelp = ViewBindings.findChildViewById(rootView, id);
      if (contentHelp == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_img_cover_add;
      ImageView coverAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (coverAddBtn == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_img_cover_add_help;
      ImageView coverAddHelp = ViewBindings.findChildViewById(rootView, id);
      if (coverAddHelp == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_img_cover_recycler;
      RecyclerView coverRecycler = ViewBindings.findChildViewById(rootView, id);
      if (coverRecycler == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_img_intro_add;
      ImageView introAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (introAddBtn == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_img_intro_add_help;
      ImageView introAddHelp = ViewBindings.findChildViewById(rootView, id);
      if (introAddHelp == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_img_intro_recycler;
      RecyclerView introRecycler = ViewBindings.findChildViewById(rootView, id);
      if (introRecycler == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_name_help;
      ImageView nameHelp = ViewBindings.findChildViewById(rootView, id);
      if (nameHelp == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_point_help;
      ImageView pointHelp = ViewBindings.findChildViewById(rootView, id);
      if (pointHelp == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_point_layout;
      LinearLayout pointLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointLayout == null) {
        break missingId;
      }

      // price and priceCross are both EditText. Exchanging their ids in these two steps would
      // still compile and make each field refer to the other input.
      id = R.id.wt_act_add_product_price;
      EditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_price_cross;
      EditText priceCross = ViewBindings.findChildViewById(rootView, id);
      if (priceCross == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_price_cross_help;
      ImageView priceCrossHelp = ViewBindings.findChildViewById(rootView, id);
      if (priceCrossHelp == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_price_help;
      ImageView priceHelp = ViewBindings.findChildViewById(rootView, id);
      if (priceHelp == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_save_up_btn;
      TextView saveUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveUpBtn == null) {
        break missingId;
      }

      id = R.id.wt_act_add_product_title_bar;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups return non-null. The arguments follow the
      // constructor's parameter order exactly, and the root cast happens here.
      return new WtActivityAddProductBinding((LinearLayout) rootView, content, contentHelp,
          contentLayout, coverAddBtn, coverAddHelp, coverRecycler, introAddBtn, introAddHelp,
          introRecycler, name, nameHelp, point, pointHelp, pointLayout, price, priceCross,
          priceCrossHelp, priceHelp, saveBtn, saveUpBtn, titleBar);
    }
    // Runs only after a break. getResourceName converts the stored int id into its readable
    // package:type/entry name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
