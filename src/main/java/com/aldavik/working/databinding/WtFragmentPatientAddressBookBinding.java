/*
 * Gives typed access to the patient address book fragment layout, which has a LinearLayout root.
 * The views include a DslTabLayout, a ViewPager, an AZHintSideBar letter bar, several TextViews, a
 * MediumTextView, an ImageView and a title bar held as a plain View. inflate creates the tree and
 * defers to bind. bind resolves the ten children by id in one fixed order and builds the binding
 * only when all of them are present. A missing child becomes a NullPointerException that carries
 * that child's resource name. Callers keep the returned binding and show getRoot().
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
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.aldavik.base.mvvm.widget.MediumTextView;
import com.aldavik.working.R;
import com.aldavik.working.mvp.ui.view.AZHintSideBar;

public final class WtFragmentPatientAddressBookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView completeInfoUser;

  @NonNull
  public final TextView addBtn;

  /**
   * Typed with the project's MediumTextView, so the view behind this id must be that class or a
   * subclass.
   */
  @NonNull
  public final MediumTextView blackButton;

  @NonNull
  public final AZHintSideBar letterBar;

  @NonNull
  public final TextView numText;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final ImageView sendButton;

  /**
   * Held as a plain View, so any view type under this id satisfies bind and callers must cast to
   * reach anything more specific.
   */
  @NonNull
  public final View titleBar;

  /**
   * Takes all eleven views as already resolved, with no null checks of its own; bind supplies them
   * in this same parameter order.
   */
  public WtFragmentPatientAddressBookBinding(@NonNull LinearLayout rootView,
      @NonNull DslTabLayout tabLayout, @NonNull TextView completeInfoUser, @NonNull TextView addBtn,
      @NonNull MediumTextView blackButton, @NonNull AZHintSideBar letterBar,
      @NonNull TextView numText, @NonNull ViewPager pager, @NonNull TextView searchText,
      @NonNull ImageView sendButton, @NonNull View titleBar) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.completeInfoUser = completeInfoUser;
    this.addBtn = addBtn;
    this.blackButton = blackButton;
    this.letterBar = letterBar;
    this.numText = numText;
    this.pager = pager;
    this.searchText = searchText;
    this.sendButton = sendButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtFragmentPatientAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtFragmentPatientAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the inflated root. An attach request
    // then adds it manually and needs a non-null parent, otherwise addView throws.
    View root = inflater.inflate(R.layout.wt_fragment_patient_address_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtFragmentPatientAddressBookBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, so when a break leaves the block, id names the
    // first missing view. The order is tab layout, tvCompleteInfoUser, add, black, letter bar,
    // num, pager, search, send and title bar. For example, a layout that has everything except the
    // pager reports wt_fragment_patient_address_book_pager, and the search, send and title bar
    // lookups never run.
    missingId: {
      // Unlike the other ids here, this one and tvCompleteInfoUser do not carry the layout's name
      // prefix.
      id = R.id.mTabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCompleteInfoUser;
      TextView completeInfoUser = ViewBindings.findChildViewById(rootView, id);
      if (completeInfoUser == null) {
        break missingId;
      }

      id = R.id.wt_fragment_patient_address_book_add;
      TextView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.wt_fragment_patient_address_book_black;
      MediumTextView blackButton = ViewBindings.findChildViewById(rootView, id);
      if (blackButton == null) {
        break missingId;
      }

      id = R.id.wt_fragment_patient_address_book_letter_bar;
      AZHintSideBar letterBar = ViewBindings.findChildViewById(rootView, id);
      if (letterBar == null) {
        break missingId;
      }

      id = R.id.wt_fragment_patient_address_book_num;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.wt_fragment_patient_address_book_pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.wt_fragment_patient_address_book_search;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.wt_fragment_patient_address_book_send;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.wt_fragment_patient_address_book_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException for any
      // other root type.
      return new WtFragmentPatientAddressBookBinding((LinearLayout) rootView, tabLayout,
          completeInfoUser, addBtn, blackButton, letterBar, numText, pager, searchText, sendButton,
          titleBar);
    }
    // Reached only after a failed lookup. It resolves the id to its package:type/entry name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
