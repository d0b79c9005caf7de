/*
 * Binds a LinearLayout-rooted news section made of a news LinearLayout and a RecyclerView. inflate
 * builds the views and calls bind, which finds both children or throws naming the first one it
 * could not find, so any returned binding has both fields set.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class ViewMainHomeStudyNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout newsLayout;

  @NonNull
  public final RecyclerView newsList;

  public ViewMainHomeStudyNewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newsLayout, @NonNull RecyclerView newsList) {
    this.rootView = rootView;
    this.newsLayout = newsLayout;
    this.newsList = newsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainHomeStudyNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainHomeStudyNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so attaching happens once, through addView below; that call requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_home_study_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainHomeStudyNewsBinding bind(@NonNull View rootView) {
    // After a break id holds the ID whose lookup returned null; news_layout is checked first, so
    // if both are missing only news_layout is reported.
    int id;
    missingId: {
      id = R.id.news_layout;
      LinearLayout newsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.news_list;
      RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewMainHomeStudyNewsBinding((LinearLayout) rootView, newsLayout, newsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
