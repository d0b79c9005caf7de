/*
 * Holds typed references to the rows, labels and title bar of the settings layout: five
 * LinearLayout rows, three TextView labels and one TitleTextBarView. inflate creates the tree and
 * calls bind. bind looks up nine ids in a fixed order and builds the instance only when all are
 * found; otherwise it throws a NullPointerException naming the first id that was not found.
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

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final TextView label1;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final TextView label2;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final TitleTextBarView titleTextBar;

  @NonNull
  public final TextView label3;

  /**
   * The parameter order matches the lookup order in bind, which interleaves rows and labels; a
   * direct caller has to keep that order, since several parameters share a type and a swap would
   * still compile.
   */
  public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2, @NonNull TextView label1, @NonNull LinearLayout row3,
      @NonNull LinearLayout row4, @NonNull TextView label2, @NonNull LinearLayout row5,
      @NonNull TitleTextBarView titleTextBar, @NonNull TextView label3) {
    this.rootView = rootView;
    this.row1 = row1;
    this.row2 = row2;
    this.label1 = label1;
    this.row3 = row3;
    this.row4 = row4;
    this.label2 = label2;
    this.row5 = row5;
    this.titleTextBar = titleTextBar;
    this.label3 = label3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the parent's layout parameters but defers attachment to addView
    // below, which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so if the third lookup fails, id holds the third
    // literal when the block is left, the message names it, and the six later views are not
    // searched.
    missingId: {
      id = 2131296396;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = 2131296397;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = 2131296398;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131296399;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = 2131296400;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = 2131296401;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131296402;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = 2131296403;
      TitleTextBarView titleTextBar = ViewBindings.findChildViewById(rootView, id);
      if (titleTextBar == null) {
        break missingId;
      }

      id = 2131296404;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, row1, row2, label1, row3, row4,
          label2, row5, titleTextBar, label3);
    }
    // getResourceName maps the stored literal id back to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
