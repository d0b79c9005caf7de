/*
 * Binds holder_dialog_inquiry_item_view, a layout that is a single TextView, so getRoot and
 * tvContent return the same view. bind only checks for null and casts, since there are no children
 * to look up.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.welvivex.cjyl.R;

public final class HolderDialogInquiryItemViewBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvContent;

  public HolderDialogInquiryItemViewBinding(@NonNull TextView rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderDialogInquiryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderDialogInquiryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_dialog_inquiry_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderDialogInquiryItemViewBinding bind(@NonNull View rootView) {
    // The explicit null check gives a named exception, because there is no id whose resource name
    // could be reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvContent is the root cast again, not a separate view, so setting its text changes the root
    // itself.
    TextView tvContent = (TextView) rootView;

    return new HolderDialogInquiryItemViewBinding((TextView) rootView, tvContent);
  }
}
