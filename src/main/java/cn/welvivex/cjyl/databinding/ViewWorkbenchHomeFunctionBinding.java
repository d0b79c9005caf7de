/*
 * Binds the workbench function panel: seven entries, each an ImageView icon with a RelativeLayout
 * item, plus a title TextView, all under a LinearLayout root. inflate builds the view tree from
 * the layout resource and hands it to bind. bind looks up fifteen ids in a fixed order, icon
 * before item for each entry, then the title. The first id not found ends the lookups and its
 * resource name is thrown in a NullPointerException; otherwise every view goes to the constructor
 * in field order.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class ViewWorkbenchHomeFunctionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Icon ids have no _item suffix and item ids do; for example clinicGreenIcon comes from
   * workbench_fun_clinic_green and clinicGreenItem from workbench_fun_clinic_green_item.
   */
  @NonNull
  public final ImageView clinicGreenIcon;

  @NonNull
  public final RelativeLayout clinicGreenItem;

  @NonNull
  public final ImageView clinicPhysicalIcon;

  @NonNull
  public final RelativeLayout clinicPhysicalItem;

  /**
   * The recruitPatient and training ids carry a clinic segment
   * (workbench_fun_clinic_recruit_patient, workbench_fun_clinic_training) that their field names
   * drop, so searching the layout for the field name will not find them.
   */
  @NonNull
  public final ImageView recruitPatientIcon;

  @NonNull
  public final RelativeLayout recruitPatientItem;

  @NonNull
  public final ImageView trainingIcon;

  @NonNull
  public final RelativeLayout trainingItem;

  @NonNull
  public final ImageView medicalAssistantIcon;

  @NonNull
  public final RelativeLayout medicalAssistantItem;

  @NonNull
  public final ImageView projectIcon;

  @NonNull
  public final RelativeLayout projectItem;

  @NonNull
  public final ImageView recruitDoctorsIcon;

  @NonNull
  public final RelativeLayout recruitDoctorsItem;

  /**
   * Bound to workbench_fun_title, which is the last id bind checks.
   */
  @NonNull
  public final TextView title;

  /**
   * Parameter order matches the argument order in bind; since neighbouring parameters share types,
   * swapping two ImageView or two RelativeLayout arguments still compiles but binds the wrong
   * views.
   */
  public ViewWorkbenchHomeFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clinicGreenIcon, @NonNull RelativeLayout clinicGreenItem,
      @NonNull ImageView clinicPhysicalIcon, @NonNull RelativeLayout clinicPhysicalItem,
      @NonNull ImageView recruitPatientIcon, @NonNull RelativeLayout recruitPatientItem,
      @NonNull ImageView trainingIcon, @NonNull RelativeLayout trainingItem,
      @NonNull ImageView medicalAssistantIcon, @NonNull RelativeLayout medicalAssistantItem,
      @NonNull ImageView projectIcon, @NonNull RelativeLayout projectItem,
      @NonNull ImageView recruitDoctorsIcon, @NonNull RelativeLayout recruitDoctorsItem,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.clinicGreenIcon = clinicGreenIcon;
    this.clinicGreenItem = clinicGreenItem;
    this.clinicPhysicalIcon = clinicPhysicalIcon;
    this.clinicPhysicalItem = clinicPhysicalItem;
    this.recruitPatientIcon = recruitPatientIcon;
    this.recruitPatientItem = recruitPatientItem;
    this.trainingIcon = trainingIcon;
    this.trainingItem = trainingItem;
    this.medicalAssistantIcon = medicalAssistantIcon;
    this.medicalAssistantItem = medicalAssistantItem;
    this.projectIcon = projectIcon;
    this.projectItem = projectItem;
    this.recruitDoctorsIcon = recruitDoctorsIcon;
    this.recruitDoctorsItem = recruitDoctorsItem;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkbenchHomeFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkbenchHomeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is done by addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_workbench_home_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws with the root already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewWorkbenchHomeFunctionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each entry's icon is looked up before its item, so when both are absent the message names
      // the icon id.
      id = R.id.workbench_fun_clinic_green;
      ImageView clinicGreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (clinicGreenIcon == null) {
        break missingId;
      }

      id = R.id.workbench_fun_clinic_green_item;
      RelativeLayout clinicGreenItem = ViewBindings.findChildViewById(rootView, id);
      if (clinicGreenItem == null) {
        break missingId;
      }

      id = R.id.workbench_fun_clinic_physical;
      ImageView clinicPhysicalIcon = ViewBindings.findChildViewById(rootView, id);
      if (clinicPhysicalIcon == null) {
        break missingId;
      }

      id = R.id.workbench_fun_clinic_physical_item;
      RelativeLayout clinicPhysicalItem = ViewBindings.findChildViewById(rootView, id);
      if (clinicPhysicalItem == null) {
        break missingId;
      }

      // Example: if the layout lacks workbench_fun_clinic_recruit_patient_item, the first five
      // lookups succeed, the icon here passes, id stops at the item's value, and the remaining
      // nine lookups are never made.
      id = R.id.workbench_fun_clinic_recruit_patient;
      ImageView recruitPatientIcon = ViewBindings.findChildViewById(rootView, id);
      if (recruitPatientIcon == null) {
        break missingId;
      }

      id = R.id.workbench_fun_clinic_recruit_patient_item;
      RelativeLayout recruitPatientItem = ViewBindings.findChildViewById(rootView, id);
      if (recruitPatientItem == null) {
        break missingId;
      }

      id = R.id.workbench_fun_clinic_training;
      ImageView trainingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trainingIcon == null) {
        break missingId;
      }

      id = R.id.workbench_fun_clinic_training_item;
      RelativeLayout trainingItem = ViewBindings.findChildViewById(rootView, id);
      if (trainingItem == null) {
        break missingId;
      }

      id = R.id.workbench_fun_medical_assistant;
      ImageView medicalAssistantIcon = ViewBindings.findChildViewById(rootView, id);
      if (medicalAssistantIcon == null) {
        break missingId;
      }

      id = R.id.workbench_fun_medical_assistant_item;
      RelativeLayout medicalAssistantItem = ViewBindings.findChildViewById(rootView, id);
      if (medicalAssistantItem == null) {
        break missingId;
      }

      id = R.id.workbench_fun_project;
      ImageView projectIcon = ViewBindings.findChildViewById(rootView, id);
      if (projectIcon == null) {
        break missingId;
      }

      id = R.id.workbench_fun_project_item;
      RelativeLayout projectItem = ViewBindings.findChildViewById(rootView, id);
      if (projectItem == null) {
        break missingId;
      }

      id = R.id.workbench_fun_recruit_doctors;
      ImageView recruitDoctorsIcon = ViewBindings.findChildViewById(rootView, id);
      if (recruitDoctorsIcon == null) {
        break missingId;
      }

      id = R.id.workbench_fun_recruit_doctors_item;
      RelativeLayout recruitDoctorsItem = ViewBindings.findChildViewById(rootView, id);
      if (recruitDoctorsItem == null) {
        break missingId;
      }

      id = R.id.workbench_fun_title;
      // As with every lookup here, a view with this id but a class other than TextView throws
      // ClassCastException at this assignment instead of breaking out.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast requires the layout's top element
      // to be a LinearLayout.
      return new ViewWorkbenchHomeFunctionBinding((LinearLayout) rootView, clinicGreenIcon,
          clinicGreenItem, clinicPhysicalIcon, clinicPhysicalItem, recruitPatientIcon,
          recruitPatientItem, trainingIcon, trainingItem, medicalAssistantIcon, medicalAssistantItem,
          projectIcon, projectItem, recruitDoctorsIcon, recruitDoctorsItem, title);
    }
    // id still holds the value that caused the break, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
