/*
 * Binds the customer service dialog, whose CardView root is also exposed as
 * customerServiceBackground, to a contact Button, close and picture ImageViews, and title and
 * message TextViews. bind fetches the five children in order and casts the root only after all of
 * them are found. It then passes that one CardView as both rootView and background. A missing
 * child ends the search and raises an exception that names it.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class DialogCustomerServiceBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button contactBtn;

  /**
   * This is not a separate child: bindings made by bind hold the same CardView here as in
   * rootView, so changing one changes the other.
   */
  @NonNull
  public final CardView customerServiceBackground;

  @NonNull
  public final ImageView customerServiceClose;

  @NonNull
  public final ImageView customerServiceImg;

  @NonNull
  public final TextView customerServiceMsg;

  @NonNull
  public final TextView customerServiceTitle;

  /**
   * Parameter order follows bind's lookups and differs from field order, with the background last.
   */
  public DialogCustomerServiceBinding(@NonNull CardView rootView, @NonNull Button contactBtn,
      @NonNull ImageView customerServiceClose, @NonNull TextView customerServiceMsg,
      @NonNull TextView customerServiceTitle, @NonNull ImageView customerServiceImg,
      @NonNull CardView customerServiceBackground) {
    this.rootView = rootView;
    this.contactBtn = contactBtn;
    this.customerServiceClose = customerServiceClose;
    this.customerServiceMsg = customerServiceMsg;
    this.customerServiceTitle = customerServiceTitle;
    this.customerServiceImg = customerServiceImg;
    this.customerServiceBackground = customerServiceBackground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerServiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id tracks the current lookup. For example, if contactBtn and customerServiceClose resolve
    // but customerServiceMsg does not, the break leaves the third id for the message.
    missingId: {
      id = 2131296843;
      Button contactBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactBtn == null) {
        break missingId;
      }

      id = 2131296844;
      ImageView customerServiceClose = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceClose == null) {
        break missingId;
      }

      id = 2131296845;
      TextView customerServiceMsg = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceMsg == null) {
        break missingId;
      }

      id = 2131296846;
      TextView customerServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceTitle == null) {
        break missingId;
      }

      id = 2131296847;
      ImageView customerServiceImg = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceImg == null) {
        break missingId;
      }

      // The root view itself is also exposed as customerServiceBackground.
      CardView customerServiceBackground = (CardView) rootView;

      // customerServiceBackground fills both the rootView slot and the background slot, so getRoot
      // returns that same card.
      return new DialogCustomerServiceBinding(customerServiceBackground, contactBtn,
          customerServiceClose, customerServiceMsg, customerServiceTitle, customerServiceImg,
          customerServiceBackground);
    }
    // Reachable only through a break, since the block's normal path returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
