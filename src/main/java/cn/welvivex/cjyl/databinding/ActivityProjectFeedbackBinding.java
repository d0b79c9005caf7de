/*
 * Gives typed access to a text label, an edit field and a title bar in the project feedback
 * layout. bind, reached directly or through inflate, checks the three ids in the listed order and
 * builds the instance only when each lookup succeeds. The first failure ends in a
 * NullPointerException carrying that id's resource name.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.common.widgets.TitleTextBarView;

public final class ActivityProjectFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatEditText inputEditText;

  @NonNull
  public final TitleTextBarView titleTextBar;

  /**
   * Only stores references; the arguments are expected to come from one inflated tree, as bind
   * provides.
   */
  public ActivityProjectFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull AppCompatEditText inputEditText,
      @NonNull TitleTextBarView titleTextBar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.inputEditText = inputEditText;
    this.titleTextBar = titleTextBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout parameters without attaching; attaching happens only
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_project_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = 2131296470;
      // findChildViewById searches the views below the root rather than the root itself, so a root
      // that is not a ViewGroup finds nothing and reaches the throw.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296471;
      AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = 2131296472;
      TitleTextBarView titleTextBar = ViewBindings.findChildViewById(rootView, id);
      if (titleTextBar == null) {
        break missingId;
      }

      return new ActivityProjectFeedbackBinding((LinearLayout) rootView, titleText, inputEditText,
          titleTextBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
