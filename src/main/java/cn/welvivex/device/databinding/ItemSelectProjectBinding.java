/*
 * Binds the item_select_project layout to typed fields: inflate() builds the view tree, then
 * bind() looks up the two required children by ID and returns an object holding the
 * ConstraintLayout root, stvProjectName and tvPrice, or throws if either child is absent.
 */
package cn.welvivex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.device.R;

import com.aldavik.base.mvvm.widget.ShapeTextView;

public final class ItemSelectProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView stvProjectName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so instances only come from bind(), which has already checked that every view is
   * non-null.
   */
  private ItemSelectProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView stvProjectName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.stvProjectName = stvProjectName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from parent's layout
    // params while still returning the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.item_select_project, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectProjectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.stv_project_name;
      ShapeTextView stvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (stvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemSelectProjectBinding((ConstraintLayout) rootView, stvProjectName, tvPrice);
    }
    // id still holds the lookup that failed, so the message names the first missing view, for
    // example tv_price when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
