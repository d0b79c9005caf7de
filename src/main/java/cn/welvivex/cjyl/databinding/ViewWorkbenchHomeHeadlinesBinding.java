/*
 * Binds the headline card: a CardView root holding a headline TextView, a SwitcherScrollingView
 * and a LinearLayout container. inflate builds the view tree and passes it to bind, which finds
 * the three views by id in order. The first missing id is reported by resource name in a
 * NullPointerException, so a returned binding has all three set.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.common.widgets.SwitcherScrollingView;

public final class ViewWorkbenchHomeHeadlinesBinding implements ViewBinding {
  /**
   * Typed CardView, so getRoot returns a CardView and the cast in bind requires the layout's top
   * element to be one.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final SwitcherScrollingView headlineSwitcher;

  @NonNull
  public final LinearLayout moreContainer;

  public ViewWorkbenchHomeHeadlinesBinding(@NonNull CardView rootView,
      @NonNull TextView headlineText, @NonNull SwitcherScrollingView headlineSwitcher,
      @NonNull LinearLayout moreContainer) {
    this.rootView = rootView;
    this.headlineText = headlineText;
    this.headlineSwitcher = headlineSwitcher;
    this.moreContainer = moreContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkbenchHomeHeadlinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkbenchHomeHeadlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is done by addView, which throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.view_workbench_home_headlines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkbenchHomeHeadlinesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: if headline_text exists but headline_switcher does not, id is left at
      // R.id.headline_switcher and more_container is never looked up.
      id = R.id.headline_text;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.headline_switcher;
      // SwitcherScrollingView comes from com.aldavik.common.widgets; a view with this id of any other
      // class fails with ClassCastException at this assignment.
      SwitcherScrollingView headlineSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (headlineSwitcher == null) {
        break missingId;
      }

      id = R.id.more_container;
      LinearLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a CardView throws
      // ClassCastException here.
      return new ViewWorkbenchHomeHeadlinesBinding((CardView) rootView, headlineText,
          headlineSwitcher, moreContainer);
    }
    // id holds the first missing value, turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
