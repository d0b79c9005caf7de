/*
 * Gives typed access to the seven required views of the activity_printer_manager layout. These
 * include a RadarView, three ShapeTextView buttons and two text views under a ConstraintLayout
 * root. Either inflate overload inflates the layout and calls bind. bind resolves each view by id
 * in turn and constructs the binding only when all of them are present; otherwise it throws on the
 * first absent one.
 */
package cn.welvivex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.device.R;
import cn.welvivex.device.printer.widget.RadarView;

import com.aldavik.base.mvvm.widget.MediumTextView;
import com.aldavik.base.mvvm.widget.ShapeTextView;

public final class ActivityPrinterManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final RadarView radarView;

  @NonNull
  public final ShapeTextView stvBreakOffPrinter;

  @NonNull
  public final ShapeTextView stvConnectPrinter;

  @NonNull
  public final ShapeTextView stvTestPrinter;

  @NonNull
  public final MediumTextView tvPrinterName;

  @NonNull
  public final TextView tvTestText;

  /**
   * Private, so every instance comes from bind with all seven views already checked as non-null.
   */
  private ActivityPrinterManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTest, @NonNull RadarView radarView,
      @NonNull ShapeTextView stvBreakOffPrinter, @NonNull ShapeTextView stvConnectPrinter,
      @NonNull ShapeTextView stvTestPrinter, @NonNull MediumTextView tvPrinterName,
      @NonNull TextView tvTestText) {
    this.rootView = rootView;
    this.ivTest = ivTest;
    this.radarView = radarView;
    this.stvBreakOffPrinter = stvBreakOffPrinter;
    this.stvConnectPrinter = stvConnectPrinter;
    this.stvTestPrinter = stvTestPrinter;
    this.tvPrinterName = tvPrinterName;
    this.tvTestText = tvTestText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's root rather than the parent. The
    // attach step below is then left to the caller's flag, and it needs a non-null parent when
    // that flag is true.
    View root = inflater.inflate(R.layout.activity_printer_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. For example, if stv_test_printer is missing, four
    // views are found, id becomes R.id.stv_test_printer and the break runs. tv_printer_name and
    // tv_test_text are then skipped, and the exception names stv_test_printer.
    missingId: {
      id = R.id.iv_test;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.radar_view;
      // Assigned to RadarView without an explicit cast. If the view with this id is of another
      // class, this line throws a ClassCastException.
      RadarView radarView = ViewBindings.findChildViewById(rootView, id);
      if (radarView == null) {
        break missingId;
      }

      id = R.id.stv_break_off_printer;
      ShapeTextView stvBreakOffPrinter = ViewBindings.findChildViewById(rootView, id);
      if (stvBreakOffPrinter == null) {
        break missingId;
      }

      id = R.id.stv_connect_printer;
      ShapeTextView stvConnectPrinter = ViewBindings.findChildViewById(rootView, id);
      if (stvConnectPrinter == null) {
        break missingId;
      }

      id = R.id.stv_test_printer;
      ShapeTextView stvTestPrinter = ViewBindings.findChildViewById(rootView, id);
      if (stvTestPrinter == null) {
        break missingId;
      }

      id = R.id.tv_printer_name;
      MediumTextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      id = R.id.tv_test_text;
      TextView tvTestText = ViewBindings.findChildViewById(rootView, id);
      if (tvTestText == null) {
        break missingId;
      }

      return new ActivityPrinterManagerBinding((ConstraintLayout) rootView, ivTest, radarView,
          stvBreakOffPrinter, stvConnectPrinter, stvTestPrinter, tvPrinterName, tvTestText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
