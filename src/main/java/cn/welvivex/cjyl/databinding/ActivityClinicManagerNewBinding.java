/*
 * Binds the clinic manager layout to a LinearLayout root holding two custom views and a
 * TitleTextBarView. inflate creates the tree from the layout resource and delegates to bind. bind
 * finds each required child by id, in field order, and throws on the first one missing. Callers
 * get either a fully bound object or an exception, never a binding with a null view.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;
import cn.welvivex.cjyl.mvp.ui.view.ClinicManagerBusinessView;
import cn.welvivex.cjyl.mvp.ui.view.ClinicManagerMiniSettingView;

import com.aldavik.common.widgets.TitleTextBarView;

public final class ActivityClinicManagerNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClinicManagerBusinessView businessView;

  @NonNull
  public final ClinicManagerMiniSettingView miniSettingView;

  @NonNull
  public final TitleTextBarView titleBar;

  /**
   * The constructor only stores references; bind is the path that checks they exist.
   */
  public ActivityClinicManagerNewBinding(@NonNull LinearLayout rootView,
      @NonNull ClinicManagerBusinessView businessView,
      @NonNull ClinicManagerMiniSettingView miniSettingView,
      @NonNull TitleTextBarView titleBar) {
    this.rootView = rootView;
    this.businessView = businessView;
    this.miniSettingView = miniSettingView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClinicManagerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClinicManagerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater never adds the view; the attachToParent check
    // below decides that.
    View root = inflater.inflate(R.layout.activity_clinic_manager_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClinicManagerNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search covers the views under rootView; because id is assigned first, a miss here
      // reports businessView.
      id = R.id.businessView;
      ClinicManagerBusinessView businessView = ViewBindings.findChildViewById(rootView, id);
      if (businessView == null) {
        break missingId;
      }

      id = R.id.miniSettingView;
      ClinicManagerMiniSettingView miniSettingView = ViewBindings.findChildViewById(rootView, id);
      if (miniSettingView == null) {
        break missingId;
      }

      // This child is looked up by a numeric literal id; if it is missing, its resource name still
      // appears in the message.
      id = 2131298171;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout, otherwise it throws ClassCastException.
      return new ActivityClinicManagerNewBinding((LinearLayout) rootView, businessView,
          miniSettingView, titleBar);
    }
    // Only reached after a failed lookup; it builds the message from the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
