/*
 * Binds a layout whose root is a LinearLayout holding one RecyclerView, and exposes both as final
 * fields. Callers either inflate the layout through one of the two inflate methods, which both end
 * in bind, or call bind on a view tree they already have. bind finds the list child by its
 * resource id and throws a NullPointerException naming that id when it is absent.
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

public final class ViewWorkbenchHomeOperationPositionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView operationList;

  public ViewWorkbenchHomeOperationPositionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView operationList) {
    this.rootView = rootView;
    this.operationList = operationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkbenchHomeOperationPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkbenchHomeOperationPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while false leaves
    // attaching to the addView below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_workbench_home_operation_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkbenchHomeOperationPositionBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = 2131298010;
      RecyclerView operationList = ViewBindings.findChildViewById(rootView, id);
      if (operationList == null) {
        break missingId;
      }

      return new ViewWorkbenchHomeOperationPositionBinding((LinearLayout) rootView, operationList
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
