/*
 * Binds the top section of a workbench home layout: a LinearLayout root with a head view, sixteen
 * section layouts, three icons, four text views and a ViewStub, all held in final public fields.
 * inflate inflates the layout and hands the root to bind. bind looks up the 25 children one by one
 * in a fixed order and, as soon as one lookup returns null, stops and throws a
 * NullPointerException naming that child's resource. The binding is built only when every lookup
 * succeeds, so an instance returned by bind holds no null child reference.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;
import cn.welvivex.cjyl.mvp.ui.view.WorkbenchHomeHeadView;

public final class ViewWorkbenchHomeTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a custom view class, so the view found under its id must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WorkbenchHomeHeadView headView;

  @NonNull
  public final LinearLayout sectionOneLayout;

  @NonNull
  public final LinearLayout sectionTwoLayout;

  @NonNull
  public final LinearLayout sectionThreeLayout;

  @NonNull
  public final LinearLayout sectionFourLayout;

  @NonNull
  public final ImageView sectionOneIcon;

  @NonNull
  public final LinearLayout sectionFiveLayout;

  @NonNull
  public final ImageView sectionTwoIcon;

  @NonNull
  public final LinearLayout sectionSixLayout;

  @NonNull
  public final LinearLayout sectionSevenLayout;

  @NonNull
  public final ImageView sectionThreeIcon;

  @NonNull
  public final TextView sectionSevenTxt;

  @NonNull
  public final LinearLayout sectionEightLayout;

  @NonNull
  public final LinearLayout sectionNineLayout;

  @NonNull
  public final LinearLayout sectionTenLayout;

  @NonNull
  public final LinearLayout sectionElevenLayout;

  @NonNull
  public final LinearLayout sectionTwelveLayout;

  @NonNull
  public final LinearLayout sectionThreeteenLayout;

  @NonNull
  public final TextView sectionThreeteenTxt;

  @NonNull
  public final LinearLayout sectionFourteenLayout;

  @NonNull
  public final TextView sectionFourteenTxt;

  @NonNull
  public final LinearLayout sectionFifteenLayout;

  /**
   * Typed as AppCompatTextView rather than TextView, unlike the other text fields, so the layout
   * must declare an AppCompatTextView or a subclass under this id.
   */
  @NonNull
  public final AppCompatTextView sectionFifteenTxt;

  @NonNull
  public final LinearLayout sectionSixteenLayout;

  /**
   * Holds the ViewStub itself. Once ViewStub.inflate() is called, the stub removes itself from its
   * parent, so this reference then no longer points into the displayed tree and the inflated view
   * has to be taken from inflate()'s return value.
   */
  @NonNull
  public final ViewStub emptyStub;

  public ViewWorkbenchHomeTopBinding(@NonNull LinearLayout rootView,
      @NonNull WorkbenchHomeHeadView headView, @NonNull LinearLayout sectionOneLayout,
      @NonNull LinearLayout sectionTwoLayout, @NonNull LinearLayout sectionThreeLayout,
      @NonNull LinearLayout sectionFourLayout, @NonNull ImageView sectionOneIcon,
      @NonNull LinearLayout sectionFiveLayout, @NonNull ImageView sectionTwoIcon,
      @NonNull LinearLayout sectionSixLayout, @NonNull LinearLayout sectionSevenLayout,
      @NonNull ImageView sectionThreeIcon, @NonNull TextView sectionSevenTxt,
      @NonNull LinearLayout sectionEightLayout, @NonNull LinearLayout sectionNineLayout,
      @NonNull LinearLayout sectionTenLayout, @NonNull LinearLayout sectionElevenLayout,
      @NonNull LinearLayout sectionTwelveLayout, @NonNull LinearLayout sectionThreeteenLayout,
      @NonNull TextView sectionThreeteenTxt, @NonNull LinearLayout sectionFourteenLayout,
      @NonNull TextView sectionFourteenTxt, @NonNull LinearLayout sectionFifteenLayout,
      @NonNull AppCompatTextView sectionFifteenTxt, @NonNull LinearLayout sectionSixteenLayout,
      @NonNull ViewStub emptyStub) {
    this.rootView = rootView;
    this.headView = headView;
    this.sectionOneLayout = sectionOneLayout;
    this.sectionTwoLayout = sectionTwoLayout;
    this.sectionThreeLayout = sectionThreeLayout;
    this.sectionFourLayout = sectionFourLayout;
    this.sectionOneIcon = sectionOneIcon;
    this.sectionFiveLayout = sectionFiveLayout;
    this.sectionTwoIcon = sectionTwoIcon;
    this.sectionSixLayout = sectionSixLayout;
    this.sectionSevenLayout = sectionSevenLayout;
    this.sectionThreeIcon = sectionThreeIcon;
    this.sectionSevenTxt = sectionSevenTxt;
    this.sectionEightLayout = sectionEightLayout;
    this.sectionNineLayout = sectionNineLayout;
    this.sectionTenLayout = sectionTenLayout;
    this.sectionElevenLayout = sectionElevenLayout;
    this.sectionTwelveLayout = sectionTwelveLayout;
    this.sectionThreeteenLayout = sectionThreeteenLayout;
    this.sectionThreeteenTxt = sectionThreeteenTxt;
    this.sectionFourteenLayout = sectionFourteenLayout;
    this.sectionFourteenTxt = sectionFourteenTxt;
    this.sectionFifteenLayout = sectionFifteenLayout;
    this.sectionFifteenTxt = sectionFifteenTxt;
    this.sectionSixteenLayout = sectionSixteenLayout;
    this.emptyStub = emptyStub;
  }

  /**
   * Returns LinearLayout rather than View, narrowing the ViewBinding return type, so callers can
   * use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to create layout params from, so the root's layout_
   * attributes are dropped until the view is added to a container that supplies its own.
   */
  @NonNull
  public static ViewWorkbenchHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkbenchHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params matching it; attaching is always
    // left to the addView below, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_workbench_home_top, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a view tree inflated elsewhere, as long as its root is a LinearLayout
   * holding all 25 ids; a root of another type fails at the cast in the final constructor call,
   * after every lookup has passed.
   */
  @NonNull
  public static ViewWorkbenchHomeTopBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Each lookup assigns id before searching so that, on a break, id still names the child that
      // was not found. For example, if headView is found but the next search returns null, id
      // holds 2131298046 when the block is left, and that resource name goes into the message.
      id = 2131298041;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment:
      // a view of another class under this id throws ClassCastException rather than taking the
      // missing-view path.
      WorkbenchHomeHeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = 2131298046;
      LinearLayout sectionOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionOneLayout == null) {
        break missingId;
      }

      id = 2131298047;
      LinearLayout sectionTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwoLayout == null) {
        break missingId;
      }

      id = 2131298048;
      LinearLayout sectionThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionThreeLayout == null) {
        break missingId;
      }

      id = 2131298049;
      LinearLayout sectionFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionFourLayout == null) {
        break missingId;
      }

      id = 2131298050;
      ImageView sectionOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionOneIcon == null) {
        break missingId;
      }

      id = 2131298051;
      LinearLayout sectionFiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionFiveLayout == null) {
        break missingId;
      }

      id = 2131298052;
      ImageView sectionTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwoIcon == null) {
        break missingId;
      }

      id = 2131298053;
      LinearLayout sectionSixLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionSixLayout == null) {
        break missingId;
      }

      id = 2131298054;
      LinearLayout sectionSevenLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionSevenLayout == null) {
        break missingId;
      }

      id = 2131298055;
      ImageView sectionThreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionThreeIcon == null) {
        break missingId;
      }

      id = 2131298056;
      TextView sectionSevenTxt = ViewBindings.findChildViewById(rootView, id);
      if (sectionSevenTxt == null) {
        break missingId;
      }

      id = 2131298057;
      LinearLayout sectionEightLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionEightLayout == null) {
        break missingId;
      }

      id = 2131298061;
      LinearLayout sectionNineLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionNineLayout == null) {
        break missingId;
      }

      id = 2131298062;
      LinearLayout sectionTenLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionTenLayout == null) {
        break missingId;
      }

      id = 2131298063;
      LinearLayout sectionElevenLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionElevenLayout == null) {
        break missingId;
      }

      id = 2131298064;
      LinearLayout sectionTwelveLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwelveLayout == null) {
        break missingId;
      }

      id = 2131298065;
      LinearLayout sectionThreeteenLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionThreeteenLayout == null) {
        break missingId;
      }

      id = 2131298066;
      TextView sectionThreeteenTxt = ViewBindings.findChildViewById(rootView, id);
      if (sectionThreeteenTxt == null) {
        break missingId;
      }

      id = 2131298067;
      LinearLayout sectionFourteenLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionFourteenLayout == null) {
        break missingId;
      }

      id = 2131298068;
      TextView sectionFourteenTxt = ViewBindings.findChildViewById(rootView, id);
      if (sectionFourteenTxt == null) {
        break missingId;
      }

      id = 2131298069;
      LinearLayout sectionFifteenLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionFifteenLayout == null) {
        break missingId;
      }

      id = 2131298070;
      AppCompatTextView sectionFifteenTxt = ViewBindings.findChildViewById(rootView, id);
      if (sectionFifteenTxt == null) {
        break missingId;
      }

      id = 2131298071;
      LinearLayout sectionSixteenLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionSixteenLayout == null) {
        break missingId;
      }

      // This is the last check; reaching the constructor below means all 25 lookups returned
      // non-null.
      id = 2131298072;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      return new ViewWorkbenchHomeTopBinding((LinearLayout) rootView, headView,
          sectionOneLayout, sectionTwoLayout, sectionThreeLayout, sectionFourLayout,
          sectionOneIcon, sectionFiveLayout, sectionTwoIcon, sectionSixLayout,
          sectionSevenLayout, sectionThreeIcon, sectionSevenTxt, sectionEightLayout,
          sectionNineLayout, sectionTenLayout, sectionElevenLayout, sectionTwelveLayout,
          sectionThreeteenLayout, sectionThreeteenTxt, sectionFourteenLayout, sectionFourteenTxt,
          sectionFifteenLayout, sectionFifteenTxt, sectionSixteenLayout, emptyStub);
    }
    // Reached only by a break, so id holds the first missing child in lookup order even when later
    // children are missing too; getResourceName turns the integer into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
