/*
 * Binds the activity_my_news layout: a LinearLayout root with three text-and-layout pairs plus a
 * TitleTextBarView. bind resolves the seven children in order, each pair's TextView before its
 * LinearLayout and the title bar last. A single absent view aborts the whole bind with a
 * NullPointerException naming it. The inflate overloads inflate unattached, optionally add the
 * root to a parent, and then funnel into bind.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.common.widgets.TitleTextBarView;

public final class ActivityMyNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  /**
   * layout1, layout2 and layout3 are bound to first_layout, second_layout and third_layout, so
   * search the layout by those ids, not by the field names.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final LinearLayout layout3;

  /**
   * The title bar is found through a literal integer id rather than an R.id constant; the lookup
   * and any error message use whatever resource that integer resolves to at runtime.
   */
  @NonNull
  public final TitleTextBarView titleBar;

  /**
   * Parameters arrive in the same order bind finds the views, and they are stored without checks.
   */
  public ActivityMyNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull LinearLayout layout1, @NonNull TextView secondText, @NonNull LinearLayout layout2,
      @NonNull TextView thirdText, @NonNull LinearLayout layout3,
      @NonNull TitleTextBarView titleBar) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.layout1 = layout1;
    this.secondText = secondText;
    this.layout2 = layout2;
    this.thirdText = thirdText;
    this.layout3 = layout3;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_news, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNewsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = 2131296389;
      TitleTextBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all seven lookups succeed.
      return new ActivityMyNewsBinding((LinearLayout) rootView, firstText, layout1, secondText,
          layout2, thirdText, layout3, titleBar);
    }
    // Example: if second_text is missing, first_text and first_layout were found, id holds
    // R.id.second_text, and the four later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
