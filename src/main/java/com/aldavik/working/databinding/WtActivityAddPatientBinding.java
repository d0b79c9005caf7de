/*
 * Binds the add-patient layout to twenty typed child views under a ConstraintLayout root. These
 * include share, publish and save-image buttons, an edit-mark button with its RecyclerView, a back
 * button, a shortcut view and a title-bar frame. Most card views appear twice, once under a plain
 * ID and once under an ID ending in _save or _sava, and bind requires both copies. inflate builds
 * R.layout.wt_activity_add_patient and passes the root to bind. bind checks the IDs in declaration
 * order and throws on the first absent one. The binding only holds references, so all later reads
 * and writes go to views in the inflated tree.
 */
package com.aldavik.working.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.base.mvvm.widget.MediumTextView;
import com.aldavik.base.mvvm.widget.ShapeTextView;
import com.aldavik.common.widgets.CircleImageView;
import com.aldavik.working.R;

public final class WtActivityAddPatientBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout here, unlike the LinearLayout roots of the sibling bindings, so
   * getRoot returns that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView actAddPatientShareBtn;

  @NonNull
  public final TextView actAddPatientStudioEditMarkBtn;

  @NonNull
  public final RecyclerView actAddPatientStudioEditMarkRecycler;

  @NonNull
  public final ImageView actAddPatientStudioQr;

  @NonNull
  public final CircleImageView actAddPatientStudioQrIcon;

  /**
   * Second copy of the QR icon view, bound from a separate ID ending in _save; changes to one copy
   * do not reach the other.
   */
  @NonNull
  public final CircleImageView actAddPatientStudioQrIconSave;

  /**
   * Bound from an ID spelled with _sava; the lookup uses that exact spelling, so the layout ID and
   * this reference must match character for character.
   */
  @NonNull
  public final ImageView actAddPatientStudioQrSava;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final LinearLayout llCard;

  /**
   * Second card container, paired with llCard; each has its own ID, and the two are looked up
   * independently.
   */
  @NonNull
  public final LinearLayout llCardSave;

  @NonNull
  public final TextView tvClinicAddress;

  @NonNull
  public final TextView tvClinicAddressSave;

  @NonNull
  public final MediumTextView tvClinicName;

  /**
   * Field and ID both end in Sava, matching R.id.tv_clinic_name_sava, while the paired doctor-name
   * and address views end in Save.
   */
  @NonNull
  public final MediumTextView tvClinicNameSava;

  @NonNull
  public final MediumTextView tvDoctorName;

  @NonNull
  public final MediumTextView tvDoctorNameSave;

  @NonNull
  public final ShapeTextView tvPublishFriends;

  @NonNull
  public final ShapeTextView tvSaveImage;

  @NonNull
  public final ImageView wtActAddPatientBack;

  @NonNull
  public final TextView wtActAddPatientShortcut;

  /**
   * The twenty view parameters follow bind's lookup order. Runs of the same type, such as four
   * MediumTextViews in a row, let a swapped argument compile and bind the wrong view silently.
   */
  public WtActivityAddPatientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView actAddPatientShareBtn,
      @NonNull TextView actAddPatientStudioEditMarkBtn,
      @NonNull RecyclerView actAddPatientStudioEditMarkRecycler,
      @NonNull ImageView actAddPatientStudioQr,
      @NonNull CircleImageView actAddPatientStudioQrIcon,
      @NonNull CircleImageView actAddPatientStudioQrIconSave,
      @NonNull ImageView actAddPatientStudioQrSava, @NonNull FrameLayout flTitleBar,
      @NonNull LinearLayout llCard, @NonNull LinearLayout llCardSave,
      @NonNull TextView tvClinicAddress, @NonNull TextView tvClinicAddressSave,
      @NonNull MediumTextView tvClinicName, @NonNull MediumTextView tvClinicNameSava,
      @NonNull MediumTextView tvDoctorName, @NonNull MediumTextView tvDoctorNameSave,
      @NonNull ShapeTextView tvPublishFriends, @NonNull ShapeTextView tvSaveImage,
      @NonNull ImageView wtActAddPatientBack, @NonNull TextView wtActAddPatientShortcut) {
    this.rootView = rootView;
    this.actAddPatientShareBtn = actAddPatientShareBtn;
    this.actAddPatientStudioEditMarkBtn = actAddPatientStudioEditMarkBtn;
    this.actAddPatientStudioEditMarkRecycler = actAddPatientStudioEditMarkRecycler;
    this.actAddPatientStudioQr = actAddPatientStudioQr;
    this.actAddPatientStudioQrIcon = actAddPatientStudioQrIcon;
    this.actAddPatientStudioQrIconSave = actAddPatientStudioQrIconSave;
    this.actAddPatientStudioQrSava = actAddPatientStudioQrSava;
    this.flTitleBar = flTitleBar;
    this.llCard = llCard;
    this.llCardSave = llCardSave;
    this.tvClinicAddress = tvClinicAddress;
    this.tvClinicAddressSave = tvClinicAddressSave;
    this.tvClinicName = tvClinicName;
    this.tvClinicNameSava = tvClinicNameSava;
    this.tvDoctorName = tvDoctorName;
    this.tvDoctorNameSave = tvDoctorNameSave;
    this.tvPublishFriends = tvPublishFriends;
    this.tvSaveImage = tvSaveImage;
    this.wtActAddPatientBack = wtActAddPatientBack;
    this.wtActAddPatientShortcut = wtActAddPatientShortcut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityAddPatientBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityAddPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately below so that root is always the inflated ConstraintLayout;
    // passing true for attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.wt_activity_add_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityAddPatientBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks here with id unchanged, so the exception names the first of the
    // twenty IDs that is missing, not the last.
    missingId: {
      id = R.id.act_add_patient_share_btn;
      // The target type comes from this assignment. A view with this ID that is not a
      // ShapeTextView throws ClassCastException here instead of taking the missing-view path.
      ShapeTextView actAddPatientShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (actAddPatientShareBtn == null) {
        break missingId;
      }

      id = R.id.act_add_patient_studio_edit_mark_btn;
      TextView actAddPatientStudioEditMarkBtn = ViewBindings.findChildViewById(rootView, id);
      if (actAddPatientStudioEditMarkBtn == null) {
        break missingId;
      }

      id = R.id.act_add_patient_studio_edit_mark_recycler;
      // Only finds the RecyclerView; its adapter and layout manager are set up by whatever code
      // uses the binding.
      RecyclerView actAddPatientStudioEditMarkRecycler = ViewBindings.findChildViewById(rootView, id);
      if (actAddPatientStudioEditMarkRecycler == null) {
        break missingId;
      }

      id = R.id.act_add_patient_studio_qr;
      ImageView actAddPatientStudioQr = ViewBindings.findChildViewById(rootView, id);
      if (actAddPatientStudioQr == null) {
        break missingId;
      }

      id = R.id.act_add_patient_studio_qr_icon;
      CircleImageView actAddPatientStudioQrIcon = ViewBindings.findChildViewById(rootView, id);
      if (actAddPatientStudioQrIcon == null) {
        break missingId;
      }

      id = R.id.act_add_patient_studio_qr_icon_save;
      // The save-copy lookups use their own IDs, so a layout that defines only the plain copies
      // fails at the first save ID, which is this one.
      CircleImageView actAddPatientStudioQrIconSave = ViewBindings.findChildViewById(rootView, id);
      if (actAddPatientStudioQrIconSave == null) {
        break missingId;
      }

      id = R.id.act_add_patient_studio_qr_sava;
      ImageView actAddPatientStudioQrSava = ViewBindings.findChildViewById(rootView, id);
      if (actAddPatientStudioQrSava == null) {
        break missingId;
      }

      id = R.id.fl_title_bar;
      // The title bar is bound as a plain FrameLayout, so whatever sits inside it is reached
      // through this container, not through a field of its own.
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.ll_card_save;
      LinearLayout llCardSave = ViewBindings.findChildViewById(rootView, id);
      if (llCardSave == null) {
        break missingId;
      }

      id = R.id.tv_clinic_address;
      TextView tvClinicAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicAddress == null) {
        break missingId;
      }

      id = R.id.tv_clinic_address_save;
      TextView tvClinicAddressSave = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicAddressSave == null) {
        break missingId;
      }

      id = R.id.tv_clinic_name;
      MediumTextView tvClinicName = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicName == null) {
        break missingId;
      }

      id = R.id.tv_clinic_name_sava;
      MediumTextView tvClinicNameSava = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicNameSava == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      MediumTextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name_save;
      MediumTextView tvDoctorNameSave = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorNameSave == null) {
        break missingId;
      }

      id = R.id.tv_publish_friends;
      ShapeTextView tvPublishFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishFriends == null) {
        break missingId;
      }

      id = R.id.tv_save_image;
      ShapeTextView tvSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImage == null) {
        break missingId;
      }

      id = R.id.wt_act_add_patient_back;
      ImageView wtActAddPatientBack = ViewBindings.findChildViewById(rootView, id);
      if (wtActAddPatientBack == null) {
        break missingId;
      }

      id = R.id.wt_act_add_patient_shortcut;
      TextView wtActAddPatientShortcut = ViewBindings.findChildViewById(rootView, id);
      if (wtActAddPatientShortcut == null) {
        break missingId;
      }

      // Runs only after all twenty lookups return non-null. The root cast to ConstraintLayout
      // throws ClassCastException if the layout's root is any other type.
      return new WtActivityAddPatientBinding((ConstraintLayout) rootView, actAddPatientShareBtn,
          actAddPatientStudioEditMarkBtn, actAddPatientStudioEditMarkRecycler,
          actAddPatientStudioQr, actAddPatientStudioQrIcon, actAddPatientStudioQrIconSave,
          actAddPatientStudioQrSava, flTitleBar, llCard, llCardSave, tvClinicAddress,
          tvClinicAddressSave, tvClinicName, tvClinicNameSava, tvDoctorName, tvDoctorNameSave,
          tvPublishFriends, tvSaveImage, wtActAddPatientBack, wtActAddPatientShortcut);
    }
    // Turns the numeric ID left in id into its resource name for the message. For example, if only
    // wt_act_add_patient_shortcut is missing, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
