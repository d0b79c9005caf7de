/*
 * Holds typed references to the views of the clinic registered-setting layout, so callers can
 * reach them without doing their own id lookups. Both inflate methods build the view tree from
 * R.layout.wt_activity_clinic_registered_setting and pass its root to bind. bind finds eighteen
 * child views by id and hands them, together with the root, to the constructor. It either returns
 * a binding with every field set or throws, naming the first id it could not find, so a holder
 * never gets a partly filled binding.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;

/**
 * Implements ViewBinding, so code that takes any binding can call getRoot to reach this layout's
 * top view.
 */
public final class WtActivityClinicRegisteredSettingBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it is given to LinearLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind looks up the three switches first, under ids
   * wt_act_clinic_register_setting_switch_disturb, _push and _service; the field names do not
   * match those ids, so search by id when tracing one in the layout.
   */
  @NonNull
  public final Switch disturbSwitch;

  @NonNull
  public final Switch pushSwitch;

  @NonNull
  public final Switch serviceSwitch;

  /**
   * Found under id wt_act_clinic_registered_setting_title, not under an id built from the field
   * name.
   */
  @NonNull
  public final TitleTextBarView titleBar;

  /**
   * Each ImageView field ending in Point maps to the same words in snake case; for example,
   * wtActClinicSettingDisturbPoint maps to wt_act_clinic_setting_disturb_point.
   */
  @NonNull
  public final ImageView wtActClinicSettingDisturbPoint;

  @NonNull
  public final TextView wtActClinicSettingNotDisturb;

  @NonNull
  public final TextView wtActClinicSettingNotDisturbTime;

  @NonNull
  public final RelativeLayout wtActClinicSettingNotDisturbTimeView;

  @NonNull
  public final TextView wtActClinicSettingPush;

  @NonNull
  public final ImageView wtActClinicSettingPushPoint;

  @NonNull
  public final ImageView wtActClinicSettingRegisterPoint;

  @NonNull
  public final TextView wtActClinicSettingRegisterTime;

  @NonNull
  public final RelativeLayout wtActClinicSettingRegisterTimeBtn;

  @NonNull
  public final TextView wtActClinicSettingServiceOpen;

  @NonNull
  public final ImageView wtActClinicSettingServicePoint;

  @NonNull
  public final ImageView wtActClinicSettingTablePoint;

  /**
   * bind sets no adapter on this list; whatever fills it must attach one.
   */
  @NonNull
  public final RecyclerView wtActClinicSettingTableRecycler;

  @NonNull
  public final LinearLayout wtActClinicSettingTableView;

  /**
   * Stores each argument unchanged and does no null checks of its own, so the non-null guarantee
   * comes from bind; code that calls this directly must supply all nineteen views itself.
   */
  public WtActivityClinicRegisteredSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Switch disturbSwitch, @NonNull Switch pushSwitch, @NonNull Switch serviceSwitch,
      @NonNull TitleTextBarView titleBar, @NonNull ImageView wtActClinicSettingDisturbPoint,
      @NonNull TextView wtActClinicSettingNotDisturb,
      @NonNull TextView wtActClinicSettingNotDisturbTime,
      @NonNull RelativeLayout wtActClinicSettingNotDisturbTimeView,
      @NonNull TextView wtActClinicSettingPush, @NonNull ImageView wtActClinicSettingPushPoint,
      @NonNull ImageView wtActClinicSettingRegisterPoint,
      @NonNull TextView wtActClinicSettingRegisterTime,
      @NonNull RelativeLayout wtActClinicSettingRegisterTimeBtn,
      @NonNull TextView wtActClinicSettingServiceOpen,
      @NonNull ImageView wtActClinicSettingServicePoint,
      @NonNull ImageView wtActClinicSettingTablePoint,
      @NonNull RecyclerView wtActClinicSettingTableRecycler,
      @NonNull LinearLayout wtActClinicSettingTableView) {
    this.rootView = rootView;
    this.disturbSwitch = disturbSwitch;
    this.pushSwitch = pushSwitch;
    this.serviceSwitch = serviceSwitch;
    this.titleBar = titleBar;
    this.wtActClinicSettingDisturbPoint = wtActClinicSettingDisturbPoint;
    this.wtActClinicSettingNotDisturb = wtActClinicSettingNotDisturb;
    this.wtActClinicSettingNotDisturbTime = wtActClinicSettingNotDisturbTime;
    this.wtActClinicSettingNotDisturbTimeView = wtActClinicSettingNotDisturbTimeView;
    this.wtActClinicSettingPush = wtActClinicSettingPush;
    this.wtActClinicSettingPushPoint = wtActClinicSettingPushPoint;
    this.wtActClinicSettingRegisterPoint = wtActClinicSettingRegisterPoint;
    this.wtActClinicSettingRegisterTime = wtActClinicSettingRegisterTime;
    this.wtActClinicSettingRegisterTimeBtn = wtActClinicSettingRegisterTimeBtn;
    this.wtActClinicSettingServiceOpen = wtActClinicSettingServiceOpen;
    this.wtActClinicSettingServicePoint = wtActClinicSettingServicePoint;
    this.wtActClinicSettingTablePoint = wtActClinicSettingTablePoint;
    this.wtActClinicSettingTableRecycler = wtActClinicSettingTableRecycler;
    this.wtActClinicSettingTableView = wtActClinicSettingTableView;
  }

  /**
   * Returns the LinearLayout passed in, typed narrower than View so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the tree is built with no parent, so the root's
   * layout_ attributes have no container to build LayoutParams from, and the view is left
   * unattached.
   */
  @NonNull
  public static WtActivityClinicRegisteredSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView runs on it;
   * passing null with true ends in a NullPointerException.
   */
  @NonNull
  public static WtActivityClinicRegisteredSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies the root's
    // LayoutParams and the inflater returns the layout root itself, which bind needs, rather than
    // parent.
    View root = inflater.inflate(R.layout.wt_activity_clinic_registered_setting, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, using the LayoutParams built during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout; lookups run in a fixed order and stop at the
   * first missing id.
   */
  @NonNull
  public static WtActivityClinicRegisteredSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // The labeled block stands in for nested ifs: each failed lookup breaks out to the throw
    // below, and only the path where all eighteen views are found reaches the return.
    missingId: {
      id = R.id.wt_act_clinic_register_setting_switch_disturb;
      // Gives null when no view under rootView has this id; a view with the id but of another
      // class fails here with ClassCastException instead of reaching the missing-view throw.
      Switch disturbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disturbSwitch == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_register_setting_switch_push;
      Switch pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_register_setting_switch_service;
      Switch serviceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (serviceSwitch == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_registered_setting_title;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_setting_disturb_point;
      ImageView wtActClinicSettingDisturbPoint = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicSettingDisturbPoint == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_setting_not_disturb;
      TextView wtActClinicSettingNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicSettingNotDisturb == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_setting_not_disturb_time;
      TextView wtActClinicSettingNotDisturbTime = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicSettingNotDisturbTime == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_setting_not_disturb_time_view;
      RelativeLayout wtActClinicSettingNotDisturbTimeView = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicSettingNotDisturbTimeView == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_setting_push;
      TextView wtActClinicSettingPush = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicSettingPush == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_setting_push_point;
      ImageView wtActClinicSettingPushPoint = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicSettingPushPoint == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_setting_register_point;
      ImageView wtActClinicSettingRegisterPoint = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicSettingRegisterPoint == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_setting_register_time;
      TextView wtActClinicSettingRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicSettingRegisterTime == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_setting_register_time_btn;
      RelativeLayout wtActClinicSettingRegisterTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicSettingRegisterTimeBtn == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_setting_service_open;
      TextView wtActClinicSettingServiceOpen = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicSettingServiceOpen == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_setting_service_point;
      ImageView wtActClinicSettingServicePoint = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicSettingServicePoint == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_setting_table_point;
      ImageView wtActClinicSettingTablePoint = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicSettingTablePoint == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_setting_table_recycler;
      RecyclerView wtActClinicSettingTableRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicSettingTableRecycler == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_setting_table_view;
      LinearLayout wtActClinicSettingTableView = ViewBindings.findChildViewById(rootView, id);
      if (wtActClinicSettingTableView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and it runs only
      // after every child lookup has succeeded.
      return new WtActivityClinicRegisteredSettingBinding((LinearLayout) rootView, disturbSwitch,
          pushSwitch, serviceSwitch, titleBar, wtActClinicSettingDisturbPoint,
          wtActClinicSettingNotDisturb, wtActClinicSettingNotDisturbTime,
          wtActClinicSettingNotDisturbTimeView, wtActClinicSettingPush, wtActClinicSettingPushPoint,
          wtActClinicSettingRegisterPoint, wtActClinicSettingRegisterTime,
          wtActClinicSettingRegisterTimeBtn, wtActClinicSettingServiceOpen,
          wtActClinicSettingServicePoint, wtActClinicSettingTablePoint,
          wtActClinicSettingTableRecycler, wtActClinicSettingTableView);
    }
    // Worked case: if the switches and the title bar are found but
    // wt_act_clinic_setting_disturb_point is not, id still holds that value, and getResourceName
    // gives a package:id/entry string ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block; the message is the fixed
    // prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
