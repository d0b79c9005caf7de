/*
 * Gives typed access to the fragment_check_room layout, whose root is a NestedScrollView. It binds
 * ten views: five LinearLayouts, a PageRefreshLayout, two RecyclerViews and two TextViews. The
 * inflate methods create the tree and pass it to bind, which looks up the ten ids one after
 * another. Bind either constructs the binding from all of them or stops at the first absent id and
 * throws a NullPointerException naming it. Every field is final and non-null once construction
 * succeeds.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.drake.brv.PageRefreshLayout;

public final class FragmentCheckRoomBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llCheckReport;

  @NonNull
  public final LinearLayout llCourse;

  @NonNull
  public final LinearLayout llMedicineApply;

  @NonNull
  public final LinearLayout llQuickCheck;

  @NonNull
  public final LinearLayout llStartCheck;

  /**
   * Bound to the view with id mTodayItemRefreshLayout, whose name differs from this field's, so
   * search the layout by that id rather than by the field name.
   */
  @NonNull
  public final PageRefreshLayout todayItemRefreshLayout;

  @NonNull
  public final RecyclerView rvQuickCheck;

  @NonNull
  public final RecyclerView rvTodayItem;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvToday;

  /**
   * Does no lookups of its own; callers must pass every view already resolved and non-null, and
   * the root must be the NestedScrollView that contains them.
   */
  public FragmentCheckRoomBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llCheckReport, @NonNull LinearLayout llCourse,
      @NonNull LinearLayout llMedicineApply, @NonNull LinearLayout llQuickCheck,
      @NonNull LinearLayout llStartCheck, @NonNull PageRefreshLayout todayItemRefreshLayout,
      @NonNull RecyclerView rvQuickCheck, @NonNull RecyclerView rvTodayItem,
      @NonNull TextView textView, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.llCheckReport = llCheckReport;
    this.llCourse = llCourse;
    this.llMedicineApply = llMedicineApply;
    this.llQuickCheck = llQuickCheck;
    this.llStartCheck = llStartCheck;
    this.todayItemRefreshLayout = todayItemRefreshLayout;
    this.rvQuickCheck = rvQuickCheck;
    this.rvTodayItem = rvTodayItem;
    this.textView = textView;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no parent-derived layout parameters and
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, so the inflater returns the
    // NestedScrollView root, never the parent. This keeps bind working on the layout root.
    View root = inflater.inflate(R.layout.fragment_check_room, parent, false);
    // A true flag requires a non-null parent. The root is attached before bind, so if bind throws,
    // the root remains in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The ten lookups run in field order, each searching the root's descendants, and the first
    // absent id ends the block. No view after it is looked up.
    missingId: {
      id = R.id.llCheckReport;
      LinearLayout llCheckReport = ViewBindings.findChildViewById(rootView, id);
      if (llCheckReport == null) {
        break missingId;
      }

      id = R.id.llCourse;
      LinearLayout llCourse = ViewBindings.findChildViewById(rootView, id);
      if (llCourse == null) {
        break missingId;
      }

      id = R.id.llMedicineApply;
      LinearLayout llMedicineApply = ViewBindings.findChildViewById(rootView, id);
      if (llMedicineApply == null) {
        break missingId;
      }

      id = R.id.llQuickCheck;
      LinearLayout llQuickCheck = ViewBindings.findChildViewById(rootView, id);
      if (llQuickCheck == null) {
        break missingId;
      }

      id = R.id.llStartCheck;
      LinearLayout llStartCheck = ViewBindings.findChildViewById(rootView, id);
      if (llStartCheck == null) {
        break missingId;
      }

      // The id checked here is mTodayItemRefreshLayout, while the local and field are named
      // todayItemRefreshLayout.
      id = R.id.mTodayItemRefreshLayout;
      PageRefreshLayout todayItemRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayItemRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rvQuickCheck;
      RecyclerView rvQuickCheck = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickCheck == null) {
        break missingId;
      }

      id = R.id.rvTodayItem;
      RecyclerView rvTodayItem = ViewBindings.findChildViewById(rootView, id);
      if (rvTodayItem == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only here, after all ten views are found. A wrongly
      // typed root therefore surfaces as ClassCastException only when every child exists.
      return new FragmentCheckRoomBinding((NestedScrollView) rootView, llCheckReport, llCourse,
          llMedicineApply, llQuickCheck, llStartCheck, todayItemRefreshLayout, rvQuickCheck,
          rvTodayItem, textView, tvToday);
    }
    // id names the lookup that broke out. For example, if mTodayItemRefreshLayout is absent, the
    // five LinearLayouts before it were already found, the message names mTodayItemRefreshLayout,
    // and the RecyclerViews and TextViews are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
