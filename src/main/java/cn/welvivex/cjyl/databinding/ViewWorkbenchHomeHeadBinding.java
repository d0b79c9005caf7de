/*
 * Binds the workbench home header: a LinearLayout root that also serves as the toolbar field, two
 * side icons, a toolbar background, line, logo and text, and two LinearLayout containers. inflate
 * builds the tree and passes it to bind. bind looks up eight ids in order, reuses the root for
 * toolbar without a lookup, and throws a NullPointerException naming the first id not found.
 */
package cn.welvivex.cjyl.databinding;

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

import cn.welvivex.cjyl.R;

public final class ViewWorkbenchHomeHeadBinding implements ViewBinding {
  /**
   * Same object as toolbar after bind, so a property set through either field changes the other.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView toolbarBackground;

  @NonNull
  public final ImageView toolbarLine;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView toolbarText;

  /**
   * Both containers are typed LinearLayout; a view with either id but another class throws
   * ClassCastException in bind instead of reporting a missing id.
   */
  @NonNull
  public final LinearLayout topAdContainer;

  @NonNull
  public final LinearLayout topHeadlinesContainer;

  /**
   * The toolbar argument is expected to be the root itself, as bind passes it; the constructor
   * does not check this.
   */
  public ViewWorkbenchHomeHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull LinearLayout toolbar,
      @NonNull ImageView toolbarBackground, @NonNull ImageView toolbarLine,
      @NonNull ImageView toolbarLogo, @NonNull TextView toolbarText,
      @NonNull LinearLayout topAdContainer, @NonNull LinearLayout topHeadlinesContainer) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
    this.toolbarLine = toolbarLine;
    this.toolbarLogo = toolbarLogo;
    this.toolbarText = toolbarText;
    this.topAdContainer = topAdContainer;
    this.topHeadlinesContainer = topHeadlinesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkbenchHomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkbenchHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_workbench_home_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkbenchHomeHeadBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // left_icon is checked first, so if left_icon and right_icon are both absent the message
      // names left_icon.
      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The toolbar is the root view itself.
      LinearLayout toolbar = (LinearLayout) rootView;

      // findChildViewById searches only the root's children and their descendants, so the root's
      // own id would never be found; that is why toolbar comes from the root above, and the id
      // lookups resume here.
      id = R.id.toolbar_background;
      ImageView toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.toolbar_line;
      ImageView toolbarLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLine == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.top_ad_container;
      LinearLayout topAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (topAdContainer == null) {
        break missingId;
      }

      id = R.id.top_headlines_container;
      LinearLayout topHeadlinesContainer = ViewBindings.findChildViewById(rootView, id);
      if (topHeadlinesContainer == null) {
        break missingId;
      }

      // toolbar and the cast root are the same reference, passed twice.
      return new ViewWorkbenchHomeHeadBinding((LinearLayout) rootView, leftIcon, rightIcon, toolbar,
          toolbarBackground, toolbarLine, toolbarLogo, toolbarText, topAdContainer,
          topHeadlinesContainer);
    }
    // Only reached through a break, so id is the first missing one; the toolbar step never sets
    // id, so it can never be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
