/*
 * Holds typed references to four ShapeTextView buttons and a plain line View inside a
 * NestedScrollView root. bind, called directly or by inflate, finds the five views in order and
 * builds the instance only when all exist. The first view that is missing triggers a
 * NullPointerException with its resource name.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.base.mvvm.widget.ShapeTextView;

public final class ActivityShapeTextViewBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ShapeTextView buttonOne;

  @NonNull
  public final ShapeTextView buttonTwo;

  @NonNull
  public final ShapeTextView buttonThree;

  @NonNull
  public final ShapeTextView buttonFour;

  /**
   * Typed as a plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  public ActivityShapeTextViewBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeTextView buttonOne, @NonNull ShapeTextView buttonTwo,
      @NonNull ShapeTextView buttonThree, @NonNull ShapeTextView buttonFour,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShapeTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShapeTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters during inflation, and attachment happens
    // only through addView; attachToParent true with a null parent throws a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.activity_shape_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShapeTextViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that, on leaving the block, it names the first
    // missing view; for example, a missing buttonThree reports the third id and buttonFour and
    // lineView are skipped.
    missingId: {
      id = 2131297612;
      ShapeTextView buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = 2131297613;
      ShapeTextView buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = 2131297633;
      ShapeTextView buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = 2131297634;
      ShapeTextView buttonFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = 2131297998;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root must itself be the NestedScrollView; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityShapeTextViewBinding((NestedScrollView) rootView, buttonOne, buttonTwo,
          buttonThree, buttonFour, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
