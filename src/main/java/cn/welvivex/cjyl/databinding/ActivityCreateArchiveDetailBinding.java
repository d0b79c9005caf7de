/*
 * Holds typed references to the views of the activity_create_archive_detail layout, whose root is
 * a ConstraintLayout. Callers reach an instance through either inflate overload, which both end in
 * bind, or by passing an already inflated tree straight to bind. bind looks up seven required
 * children in a fixed order and builds the instance only when all are found. The first failed
 * lookup stops the search and is reported as a NullPointerException naming that id. All fields are
 * final, so an instance stays tied to the one tree it was bound to.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.aldavik.base.mvvm.widget.TitleBar;
import com.aldavik.working.mvp.ui.view.AZHintSideBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCreateArchiveDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; every other field is a view found below
   * it by bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TitleBar mTitleBar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final AZHintSideBar wtFragmentPatientAddressBookLetterBar;

  @NonNull
  public final RecyclerView wtFragmentPatientListLetterRecycler;

  @NonNull
  public final SmartRefreshLayout wtFragmentPatientListLetterRefresh;

  /**
   * Stores the references as given without checking them; bind is the path that first ensures each
   * one was found.
   */
  public ActivityCreateArchiveDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull ImageView ivEmpty, @NonNull TitleBar mTitleBar,
      @NonNull TextView tvEmpty, @NonNull AZHintSideBar wtFragmentPatientAddressBookLetterBar,
      @NonNull RecyclerView wtFragmentPatientListLetterRecycler,
      @NonNull SmartRefreshLayout wtFragmentPatientListLetterRefresh) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.ivEmpty = ivEmpty;
    this.mTitleBar = mTitleBar;
    this.tvEmpty = tvEmpty;
    this.wtFragmentPatientAddressBookLetterBar = wtFragmentPatientAddressBookLetterBar;
    this.wtFragmentPatientListLetterRecycler = wtFragmentPatientListLetterRecycler;
    this.wtFragmentPatientListLetterRefresh = wtFragmentPatientListLetterRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateArchiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateArchiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params for the root,
    // while attaching happens in the next step. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_create_archive_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateArchiveDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block with id still set to the failed view, skipping the
    // constructor and falling through to the throw.
    missingId: {
      id = R.id.clEmpty;
      // findChildViewById returns a generic type, so an id that names a view of another class
      // fails with ClassCastException at this assignment rather than returning null.
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.m_title_bar;
      TitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.wt_fragment_patient_address_book_letter_bar;
      AZHintSideBar wtFragmentPatientAddressBookLetterBar = ViewBindings.findChildViewById(rootView, id);
      if (wtFragmentPatientAddressBookLetterBar == null) {
        break missingId;
      }

      id = R.id.wt_fragment_patient_list_letter_recycler;
      RecyclerView wtFragmentPatientListLetterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wtFragmentPatientListLetterRecycler == null) {
        break missingId;
      }

      id = R.id.wt_fragment_patient_list_letter_refresh;
      SmartRefreshLayout wtFragmentPatientListLetterRefresh = ViewBindings.findChildViewById(rootView, id);
      if (wtFragmentPatientListLetterRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all seven children were found.
      return new ActivityCreateArchiveDetailBinding((ConstraintLayout) rootView, clEmpty, ivEmpty,
          mTitleBar, tvEmpty, wtFragmentPatientAddressBookLetterBar,
          wtFragmentPatientListLetterRecycler, wtFragmentPatientListLetterRefresh);
    }
    // Example: if tv_empty is absent, id still holds R.id.tv_empty, getResourceName returns a name
    // of the form package:id/tv_empty, and the message ends with it; the three later ids are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
