/*
 * Binds the clinic manager layout, wt_activity_clinic_manager, to typed fields so the screen can
 * reach its views without casting. Both inflate overloads build the view tree and then hand it to
 * bind. bind looks up 29 child views by ID and passes them, with the root cast to LinearLayout, to
 * the constructor. Every field is final and set once, so a binding stays tied to the one tree it
 * was built from. bind throws rather than return a binding with any view left unset.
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

import com.aldavik.common.widgets.CircleImageView;
import com.aldavik.common.widgets.TitleTextBarView;
import com.aldavik.working.R;
import com.aldavik.working.mvp.ui.view.ClinicManagerToPublicity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 诊所管理页面binding
 * */
public final class WtActivityClinicManagerBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the inflated root to LinearLayout, so
   * the layout's root element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView clinicName;

  @NonNull
  public final ImageView dataIcon;

  @NonNull
  public final LinearLayout funClinicData;

  @NonNull
  public final LinearLayout funSetting;

  @NonNull
  public final TextView improveData;

  @NonNull
  public final LinearLayout improveDataTip;

  @NonNull
  public final ImageView improveDataX;

  @NonNull
  public final TextView mineClinic;

  @NonNull
  public final TextView patientCount;

  @NonNull
  public final LinearLayout patientCountView;

  @NonNull
  public final TextView publicityShareMini;

  /**
   * Custom view found under wt_act_clinic_manager_publicity_view; the field name does not match
   * the ID name.
   */
  @NonNull
  public final ClinicManagerToPublicity publicity;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library, looked up like the plain views.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView registerCount;

  @NonNull
  public final LinearLayout registerCountView;

  @NonNull
  public final LinearLayout sendAnnouncementView;

  @NonNull
  public final LinearLayout sendArticleView;

  @NonNull
  public final TextView sendMsgCount;

  @NonNull
  public final LinearLayout sendMsgCountView;

  @NonNull
  public final LinearLayout sendMsgView;

  @NonNull
  public final TitleTextBarView title;

  @NonNull
  public final ImageView toPerfectTip;

  @NonNull
  public final ImageView userAuthTag;

  @NonNull
  public final CircleImageView userHead;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout wxMiniArrearage;

  @NonNull
  public final TextView wxMiniArrearageGo;

  @NonNull
  public final TextView wxMiniArrearageNum;

  @NonNull
  public final ImageView wxMiniArrearageX;

  /**
   * Views are taken by position, and many share a type (10 TextViews, 10 LinearLayouts below the
   * root, 5 ImageViews). A swapped argument therefore still compiles but wires a field to the
   * wrong view. The constructor checks nothing itself, so absent views must be caught in bind.
   */
  public WtActivityClinicManagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clinicName, @NonNull ImageView dataIcon,
      @NonNull LinearLayout funClinicData, @NonNull LinearLayout funSetting,
      @NonNull TextView improveData, @NonNull LinearLayout improveDataTip,
      @NonNull ImageView improveDataX, @NonNull TextView mineClinic, @NonNull TextView patientCount,
      @NonNull LinearLayout patientCountView, @NonNull TextView publicityShareMini,
      @NonNull ClinicManagerToPublicity publicity, @NonNull SmartRefreshLayout refresh,
      @NonNull TextView registerCount, @NonNull LinearLayout registerCountView,
      @NonNull LinearLayout sendAnnouncementView, @NonNull LinearLayout sendArticleView,
      @NonNull TextView sendMsgCount, @NonNull LinearLayout sendMsgCountView,
      @NonNull LinearLayout sendMsgView, @NonNull TitleTextBarView title,
      @NonNull ImageView toPerfectTip, @NonNull ImageView userAuthTag,
      @NonNull CircleImageView userHead, @NonNull TextView userName,
      @NonNull LinearLayout wxMiniArrearage, @NonNull TextView wxMiniArrearageGo,
      @NonNull TextView wxMiniArrearageNum, @NonNull ImageView wxMiniArrearageX) {
    this.rootView = rootView;
    this.clinicName = clinicName;
    this.dataIcon = dataIcon;
    this.funClinicData = funClinicData;
    this.funSetting = funSetting;
    this.improveData = improveData;
    this.improveDataTip = improveDataTip;
    this.improveDataX = improveDataX;
    this.mineClinic = mineClinic;
    this.patientCount = patientCount;
    this.patientCountView = patientCountView;
    this.publicityShareMini = publicityShareMini;
    this.publicity = publicity;
    this.refresh = refresh;
    this.registerCount = registerCount;
    this.registerCountView = registerCountView;
    this.sendAnnouncementView = sendAnnouncementView;
    this.sendArticleView = sendArticleView;
    this.sendMsgCount = sendMsgCount;
    this.sendMsgCountView = sendMsgCountView;
    this.sendMsgView = sendMsgView;
    this.title = title;
    this.toPerfectTip = toPerfectTip;
    this.userAuthTag = userAuthTag;
    this.userHead = userHead;
    this.userName = userName;
    this.wxMiniArrearage = wxMiniArrearage;
    this.wxMiniArrearageGo = wxMiniArrearageGo;
    this.wxMiniArrearageNum = wxMiniArrearageNum;
    this.wxMiniArrearageX = wxMiniArrearageX;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers get the root without a
   * cast, for example to pass to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout_* attributes on the layout's root element
   * are not applied against any parent.
   */
  @NonNull
  public static WtActivityClinicManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityClinicManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With true, LayoutInflater returns the parent rather than
    // the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.wt_activity_clinic_manager, parent, false);
    // Attaching is done by hand after inflating, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree. rootView must be the LinearLayout root of this
   * layout, with every listed ID somewhere under it.
   */
  @NonNull
  public static WtActivityClinicManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Labeled block: the only normal way out is the return at its end. Any break skips to the
    // throw below with id still set to the lookup that failed. For example, if funSetting is
    // absent, the first three lookups succeed, id holds wt_act_clinic_manager_fun_setting, and the
    // message names that ID.
    missingId: {
      id = R.id.wt_act_clinic_manager_clinic_name;
      TextView clinicName = ViewBindings.findChildViewById(rootView, id);
      if (clinicName == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_data;
      ImageView dataIcon = ViewBindings.findChildViewById(rootView, id);
      if (dataIcon == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_fun_clinic_data;
      LinearLayout funClinicData = ViewBindings.findChildViewById(rootView, id);
      if (funClinicData == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_fun_setting;
      LinearLayout funSetting = ViewBindings.findChildViewById(rootView, id);
      if (funSetting == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_improve_data;
      TextView improveData = ViewBindings.findChildViewById(rootView, id);
      if (improveData == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_improve_data_tip;
      LinearLayout improveDataTip = ViewBindings.findChildViewById(rootView, id);
      if (improveDataTip == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_improve_data_x;
      ImageView improveDataX = ViewBindings.findChildViewById(rootView, id);
      if (improveDataX == null) {
        break missingId;
      }

      // The ID is spelled mine_cline while the field is mineClinic; keep both as they are when
      // searching the layout.
      id = R.id.wt_act_clinic_manager_mine_cline;
      TextView mineClinic = ViewBindings.findChildViewById(rootView, id);
      if (mineClinic == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_patient_count;
      TextView patientCount = ViewBindings.findChildViewById(rootView, id);
      if (patientCount == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_patient_count_view;
      LinearLayout patientCountView = ViewBindings.findChildViewById(rootView, id);
      if (patientCountView == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_publicity_share_mini;
      TextView publicityShareMini = ViewBindings.findChildViewById(rootView, id);
      if (publicityShareMini == null) {
        break missingId;
      }

      // Generic lookup: the declared type ClinicManagerToPublicity fixes what the found view is
      // cast to, so a view of another type under this ID fails with a ClassCastException, not a
      // null.
      id = R.id.wt_act_clinic_manager_publicity_view;
      ClinicManagerToPublicity publicity = ViewBindings.findChildViewById(rootView, id);
      if (publicity == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_register_count;
      TextView registerCount = ViewBindings.findChildViewById(rootView, id);
      if (registerCount == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_register_count_view;
      LinearLayout registerCountView = ViewBindings.findChildViewById(rootView, id);
      if (registerCountView == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_send_announcement_view;
      LinearLayout sendAnnouncementView = ViewBindings.findChildViewById(rootView, id);
      if (sendAnnouncementView == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_send_article_view;
      LinearLayout sendArticleView = ViewBindings.findChildViewById(rootView, id);
      if (sendArticleView == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_send_msg_count;
      TextView sendMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgCount == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_send_msg_count_view;
      LinearLayout sendMsgCountView = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgCountView == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_send_msg_view;
      LinearLayout sendMsgView = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgView == null) {
        break missingId;
      }

      // Custom title bar widget; it is located the same way as the stock views.
      id = R.id.wt_act_clinic_manager_title;
      TitleTextBarView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_to_perfect_tip;
      ImageView toPerfectTip = ViewBindings.findChildViewById(rootView, id);
      if (toPerfectTip == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_user_auth_tag;
      ImageView userAuthTag = ViewBindings.findChildViewById(rootView, id);
      if (userAuthTag == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_user_head;
      CircleImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_wx_mini_arrearage;
      LinearLayout wxMiniArrearage = ViewBindings.findChildViewById(rootView, id);
      if (wxMiniArrearage == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_wx_mini_arrearage_go;
      TextView wxMiniArrearageGo = ViewBindings.findChildViewById(rootView, id);
      if (wxMiniArrearageGo == null) {
        break missingId;
      }

      id = R.id.wt_act_clinic_manager_wx_mini_arrearage_num;
      TextView wxMiniArrearageNum = ViewBindings.findChildViewById(rootView, id);
      if (wxMiniArrearageNum == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 29 views were found.
      id = R.id.wt_act_clinic_manager_wx_mini_arrearage_x;
      ImageView wxMiniArrearageX = ViewBindings.findChildViewById(rootView, id);
      if (wxMiniArrearageX == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. The argument order
      // must match the constructor's parameter order exactly.
      return new WtActivityClinicManagerBinding((LinearLayout) rootView, clinicName, dataIcon,
          funClinicData, funSetting, improveData, improveDataTip, improveDataX, mineClinic,
          patientCount, patientCountView, publicityShareMini, publicity, refresh, registerCount,
          registerCountView, sendAnnouncementView, sendArticleView, sendMsgCount, sendMsgCountView,
          sendMsgView, title, toPerfectTip, userAuthTag, userHead, userName, wxMiniArrearage,
          wxMiniArrearageGo, wxMiniArrearageNum, wxMiniArrearageX);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first absent view, so only one missing ID is reported even when several
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
