/*
 * Binds the home study top layout to typed fields. inflate turns the layout resource into a view
 * tree and hands it to bind, and bind can also be called directly on a tree inflated elsewhere.
 * bind looks up one ad view, one image and nine LinearLayout entries by id, then passes them all
 * to the constructor. The first id not found stops the lookups and is reported by resource name in
 * a NullPointerException, so a returned binding has every field set.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;
import cn.welvivex.cjyl.mvp.ui.view.MainHomeStudyAdView;

public final class ViewMainHomeStudyTopLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind casts the root to LinearLayout, so a
   * layout whose top element has another class fails with ClassCastException at the constructor
   * call.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up under R.id.ad_banner_study, not under an id matching this field's name.
   */
  @NonNull
  public final MainHomeStudyAdView adView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llStudyFourth;

  @NonNull
  public final LinearLayout llStudyOne;

  @NonNull
  public final LinearLayout llStudySecond;

  @NonNull
  public final LinearLayout llStudySeventh;

  @NonNull
  public final LinearLayout llStudySix;

  @NonNull
  public final LinearLayout llStudyThird;

  @NonNull
  public final LinearLayout llStudyUpgrade;

  @NonNull
  public final LinearLayout llTalentsImport;

  /**
   * Stores the views exactly as passed, with no lookups or null checks; bind is the path that
   * makes sure each one was found.
   */
  public ViewMainHomeStudyTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MainHomeStudyAdView adView, @NonNull ImageView image,
      @NonNull LinearLayout llStudyFourth, @NonNull LinearLayout llStudyOne,
      @NonNull LinearLayout llStudySecond, @NonNull LinearLayout llStudySeventh,
      @NonNull LinearLayout llStudySix, @NonNull LinearLayout llStudyThird,
      @NonNull LinearLayout llStudyUpgrade, @NonNull LinearLayout llTalentsImport) {
    this.rootView = rootView;
    this.adView = adView;
    this.image = image;
    this.llStudyFourth = llStudyFourth;
    this.llStudyOne = llStudyOne;
    this.llStudySecond = llStudySecond;
    this.llStudySeventh = llStudySeventh;
    this.llStudySix = llStudySix;
    this.llStudyThird = llStudyThird;
    this.llStudyUpgrade = llStudyUpgrade;
    this.llTalentsImport = llTalentsImport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainHomeStudyTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainHomeStudyTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and done by addView below, so attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_main_home_study_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attachment, so when attachToParent is true and an id is missing, the
    // exception comes once the root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ViewMainHomeStudyTopLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if both ad_banner_study and image are absent, the message
      // names only ad_banner_study.
      id = R.id.ad_banner_study;
      // findChildViewById returns the view cast to the assignment's type; a view with this id but
      // another class throws ClassCastException here rather than breaking out.
      MainHomeStudyAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_study_fourth;
      LinearLayout llStudyFourth = ViewBindings.findChildViewById(rootView, id);
      if (llStudyFourth == null) {
        break missingId;
      }

      id = R.id.ll_study_one;
      LinearLayout llStudyOne = ViewBindings.findChildViewById(rootView, id);
      if (llStudyOne == null) {
        break missingId;
      }

      id = R.id.ll_study_second;
      LinearLayout llStudySecond = ViewBindings.findChildViewById(rootView, id);
      if (llStudySecond == null) {
        break missingId;
      }

      id = R.id.ll_study_seventh;
      LinearLayout llStudySeventh = ViewBindings.findChildViewById(rootView, id);
      if (llStudySeventh == null) {
        break missingId;
      }

      id = R.id.ll_study_six;
      LinearLayout llStudySix = ViewBindings.findChildViewById(rootView, id);
      if (llStudySix == null) {
        break missingId;
      }

      id = R.id.ll_study_third;
      LinearLayout llStudyThird = ViewBindings.findChildViewById(rootView, id);
      if (llStudyThird == null) {
        break missingId;
      }

      id = R.id.ll_study_upgrade;
      LinearLayout llStudyUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llStudyUpgrade == null) {
        break missingId;
      }

      id = R.id.ll_talents_import;
      LinearLayout llTalentsImport = ViewBindings.findChildViewById(rootView, id);
      if (llTalentsImport == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new ViewMainHomeStudyTopLayoutBinding((LinearLayout) rootView, adView, image,
          llStudyFourth, llStudyOne, llStudySecond, llStudySeventh, llStudySix, llStudyThird,
          llStudyUpgrade, llTalentsImport);
    }
    // Reached only through a break, so id holds the first missing id; for example, if llStudySix
    // is absent, id is R.id.ll_study_six and the message ends with that id's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
