/*
 * Binds the views of the fragment_workbench_new layout to typed final fields, so callers reach
 * them without their own id lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind resolves each required child by id in a fixed order and builds the object only when every
 * lookup succeeds. Otherwise it throws, naming the first id that was not found. Once built, a
 * binding holds only final references and has no other state.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.welvivex.cjyl.R;
import cn.welvivex.cjyl.mvp.ui.view.WorkbenchHomeHeadView;

import com.angcyo.tablayout.DslTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.aldavik.base.mvvm.widget.MediumTextView;
import com.aldavik.base.mvvm.widget.ShapeTextView;

/**
 * Each instance refers to the views of one inflated tree; another inflate or bind call produces a
 * new instance with new view references.
 */
public final class FragmentWorkbenchNewBinding implements ViewBinding {
  /**
   * This is the top of the tree and is what getRoot returns; bind passes this same object in again
   * as rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnOpenCheckRoom;

  @NonNull
  public final ShapeTextView btnOpenCloudClinic;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ConstraintLayout clOpenCheckRoomTip;

  @NonNull
  public final ConstraintLayout clOpenCloudClinicTip;

  @NonNull
  public final LinearLayout llCheckCharge;

  @NonNull
  public final LinearLayout llCheckNum;

  @NonNull
  public final LinearLayout llCreateArchive;

  @NonNull
  public final LinearLayout llTimeChoose;

  /**
   * This view is found under the id mAppBarLayout, not a name matching the field, so search by
   * that id when tracing it in the layout.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This is the same ConstraintLayout as rootView, not a separate child, because bind casts the
   * root itself instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final MediumTextView tvCheckCharge;

  @NonNull
  public final MediumTextView tvCreateArchivesNum;

  @NonNull
  public final ShapeTextView tvMonth;

  @NonNull
  public final ShapeTextView tvOpenCheckRoom;

  @NonNull
  public final ShapeTextView tvOpenCloudClinic;

  @NonNull
  public final MediumTextView tvPeopleCheckNum;

  @NonNull
  public final ShapeTextView tvToday;

  @NonNull
  public final ShapeTextView tvYesterday;

  @NonNull
  public final WorkbenchHomeHeadView headView;

  /**
   * Stores each reference as given, with no checks of its own; the NonNull annotations are not
   * enforced at run time, so a caller that skips bind must supply real views itself.
   */
  public FragmentWorkbenchNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView btnOpenCheckRoom, @NonNull ShapeTextView btnOpenCloudClinic,
      @NonNull ConstraintLayout clData, @NonNull ConstraintLayout clOpenCheckRoomTip,
      @NonNull ConstraintLayout clOpenCloudClinicTip, @NonNull LinearLayout llCheckCharge,
      @NonNull LinearLayout llCheckNum, @NonNull LinearLayout llCreateArchive,
      @NonNull LinearLayout llTimeChoose, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull DslTabLayout tabLayout,
      @NonNull ViewPager2 viewPager, @NonNull MediumTextView tvCheckCharge,
      @NonNull MediumTextView tvCreateArchivesNum, @NonNull ShapeTextView tvMonth,
      @NonNull ShapeTextView tvOpenCheckRoom, @NonNull ShapeTextView tvOpenCloudClinic,
      @NonNull MediumTextView tvPeopleCheckNum, @NonNull ShapeTextView tvToday,
      @NonNull ShapeTextView tvYesterday, @NonNull WorkbenchHomeHeadView headView) {
    this.rootView = rootView;
    this.btnOpenCheckRoom = btnOpenCheckRoom;
    this.btnOpenCloudClinic = btnOpenCloudClinic;
    this.clData = clData;
    this.clOpenCheckRoomTip = clOpenCheckRoomTip;
    this.clOpenCloudClinicTip = clOpenCloudClinicTip;
    this.llCheckCharge = llCheckCharge;
    this.llCheckNum = llCheckNum;
    this.llCreateArchive = llCreateArchive;
    this.llTimeChoose = llTimeChoose;
    this.appBarLayout = appBarLayout;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.tvCheckCharge = tvCheckCharge;
    this.tvCreateArchivesNum = tvCreateArchivesNum;
    this.tvMonth = tvMonth;
    this.tvOpenCheckRoom = tvOpenCheckRoom;
    this.tvOpenCloudClinic = tvOpenCloudClinic;
    this.tvPeopleCheckNum = tvPeopleCheckNum;
    this.tvToday = tvToday;
    this.tvYesterday = tvYesterday;
    this.headView = headView;
  }

  /**
   * Returns the root the binding was built from, typed as ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent; any layout_
   * attributes on the root element are ignored in that case.
   */
  @NonNull
  public static FragmentWorkbenchNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentWorkbenchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for that parent
    // type while still returning the new root; with true it would return parent, and bind would
    // then start from the wrong view.
    View root = inflater.inflate(R.layout.fragment_workbench_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Fails fast: lookups run in field order and stop at the first absent id. For example, if
   * llCheckNum is missing, id still equals R.id.llCheckNum at the break, llCreateArchive and every
   * later view are never searched, and the exception names llCheckNum.
   */
  @NonNull
  public static FragmentWorkbenchNewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // The labeled block works as a forward jump: each break skips the return and lands on the
    // throw, so the binding is built only when all lookups succeed.
    missingId: {
      id = R.id.btnOpenCheckRoom;
      ShapeTextView btnOpenCheckRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCheckRoom == null) {
        break missingId;
      }

      id = R.id.btnOpenCloudClinic;
      ShapeTextView btnOpenCloudClinic = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCloudClinic == null) {
        break missingId;
      }

      id = R.id.clData;
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.cl_open_check_room_tip;
      ConstraintLayout clOpenCheckRoomTip = ViewBindings.findChildViewById(rootView, id);
      if (clOpenCheckRoomTip == null) {
        break missingId;
      }

      id = R.id.cl_open_cloud_clinic_tip;
      ConstraintLayout clOpenCloudClinicTip = ViewBindings.findChildViewById(rootView, id);
      if (clOpenCloudClinicTip == null) {
        break missingId;
      }

      id = R.id.llCheckCharge;
      LinearLayout llCheckCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCheckCharge == null) {
        break missingId;
      }

      id = R.id.llCheckNum;
      LinearLayout llCheckNum = ViewBindings.findChildViewById(rootView, id);
      if (llCheckNum == null) {
        break missingId;
      }

      id = R.id.llCreateArchive;
      LinearLayout llCreateArchive = ViewBindings.findChildViewById(rootView, id);
      if (llCreateArchive == null) {
        break missingId;
      }

      id = R.id.llTimeChoose;
      LinearLayout llTimeChoose = ViewBindings.findChildViewById(rootView, id);
      if (llTimeChoose == null) {
        break missingId;
      }

      id = R.id.mAppBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // There is no lookup here: the root itself must be a ConstraintLayout, or this cast throws
      // ClassCastException instead of the missing-view error, since id is not updated for this
      // step.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The id is mTabLayout while the field is tabLayout; the ViewPager2 below and headView are
      // found the same way, under mViewPager and head_view.
      id = R.id.mTabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tvCheckCharge;
      MediumTextView tvCheckCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCharge == null) {
        break missingId;
      }

      id = R.id.tvCreateArchivesNum;
      MediumTextView tvCreateArchivesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateArchivesNum == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      ShapeTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvOpenCheckRoom;
      ShapeTextView tvOpenCheckRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCheckRoom == null) {
        break missingId;
      }

      id = R.id.tvOpenCloudClinic;
      ShapeTextView tvOpenCloudClinic = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCloudClinic == null) {
        break missingId;
      }

      id = R.id.tvPeopleCheckNum;
      MediumTextView tvPeopleCheckNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleCheckNum == null) {
        break missingId;
      }

      id = R.id.tvToday;
      ShapeTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tvYesterday;
      ShapeTextView tvYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterday == null) {
        break missingId;
      }

      id = R.id.head_view;
      WorkbenchHomeHeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as rootView and once as rootLayout, so both fields point
      // at the same view.
      return new FragmentWorkbenchNewBinding(rootLayout, btnOpenCheckRoom, btnOpenCloudClinic,
          clData, clOpenCheckRoomTip, clOpenCloudClinicTip, llCheckCharge, llCheckNum,
          llCreateArchive, llTimeChoose, appBarLayout, rootLayout, tabLayout, viewPager,
          tvCheckCharge, tvCreateArchivesNum, tvMonth, tvOpenCheckRoom, tvOpenCloudClinic,
          tvPeopleCheckNum, tvToday, tvYesterday, headView);
    }
    // getResourceName turns the numeric id into a package-qualified name ending in id/ and the
    // entry, for example id/llCheckNum, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
