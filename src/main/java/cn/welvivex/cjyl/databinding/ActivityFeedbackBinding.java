/*
 * Binds the activity_feedback layout, whose root is a LinearLayout, to eight typed child
 * references. Both inflate overloads inflate the layout and then call bind, which can also be
 * given an existing tree. bind finds each child by id in declaration order and constructs the
 * instance only when none is missing. Otherwise it throws a NullPointerException that names the
 * first id it could not find.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.common.widgets.TitleTextBarView;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The same view getRoot returns; the eight child fields are all descendants of it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleTextBarView feedbackTitleBar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvPicTitle;

  @NonNull
  public final TextView tvMonthYearSelectTitle;

  @NonNull
  public final RecyclerView rvPics;

  @NonNull
  public final TextView tvSend;

  /**
   * Performs no null checks of its own; the non-null guarantee comes from bind, which only calls
   * this constructor after every lookup has succeeded.
   */
  public ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TitleTextBarView feedbackTitleBar, @NonNull LinearLayout llContent,
      @NonNull TextView tvContentTitle, @NonNull EditText etContent, @NonNull TextView tvPicTitle,
      @NonNull TextView tvMonthYearSelectTitle, @NonNull RecyclerView rvPics,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.feedbackTitleBar = feedbackTitleBar;
    this.llContent = llContent;
    this.tvContentTitle = tvContentTitle;
    this.etContent = etContent;
    this.tvPicTitle = tvPicTitle;
    this.tvMonthYearSelectTitle = tvMonthYearSelectTitle;
    this.rvPics = rvPics;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container, so the root is neither attached nor given a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout
    // params; the separate addView means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Each null result jumps past the constructor to the error path below, carrying the id of the
    // view that was not found.
    missingId: {
      id = R.id.feedbackTitleBar;
      TitleTextBarView feedbackTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.et_content;
      // The result is cast to the declared type on assignment, so etContent's id must name an
      // EditText or this line throws ClassCastException.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_pic_title;
      TextView tvPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicTitle == null) {
        break missingId;
      }

      id = R.id.tv_month_year_select_title;
      TextView tvMonthYearSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthYearSelectTitle == null) {
        break missingId;
      }

      id = R.id.rv_pics;
      RecyclerView rvPics = ViewBindings.findChildViewById(rootView, id);
      if (rvPics == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed; a layout with a different root
      // would fail here.
      return new ActivityFeedbackBinding((LinearLayout) rootView, feedbackTitleBar, llContent,
          tvContentTitle, etContent, tvPicTitle, tvMonthYearSelectTitle, rvPics, tvSend);
    }
    // Only the first missing id in lookup order is reported: if both tv_pic_title and tv_send are
    // absent, the message names tv_pic_title and the tv_send lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
