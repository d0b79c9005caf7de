/*
 * Binds the activity_open_check_room layout, a ConstraintLayout root with twenty-seven required
 * descendant views, and exposes each one as a final typed field. Both inflate overloads inflate
 * the layout unattached, optionally add it to a parent, and then pass the root to bind. bind
 * searches the ids one at a time in the constructor's parameter order and stops at the first view
 * it cannot find. Several field names differ from their ids, so the bind lookups are the reference
 * for which view each field holds.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.aldavik.base.mvvm.widget.ShapeTextView;
import com.aldavik.base.mvvm.widget.TitleBar;

public final class ActivityOpenCheckRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etName;

  /**
   * ivAuthorization and ivAuthorizationAgain come from iv_authorization and
   * iv_authorization_again; each field ending in Again is a separate view with its own id, not a
   * second reference to the first.
   */
  @NonNull
  public final RoundedImageView ivAuthorization;

  @NonNull
  public final RoundedImageView ivAuthorizationAgain;

  @NonNull
  public final RoundedImageView ivBusinessLicense;

  @NonNull
  public final RoundedImageView ivBusinessLicenseAgain;

  /**
   * cardBackImage, cardBackAgainImage, cardPositiveImage and cardPositiveAgainImage are bound to
   * iv_card_back, iv_card_back_again, iv_card_positive and iv_card_positive_again.
   */
  @NonNull
  public final RoundedImageView cardBackImage;

  @NonNull
  public final RoundedImageView cardBackAgainImage;

  @NonNull
  public final RoundedImageView cardPositiveImage;

  @NonNull
  public final RoundedImageView cardPositiveAgainImage;

  @NonNull
  public final RoundedImageView ivLicence;

  /**
   * bottomLayout is bound to the id llBottom, which does not match its field name.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout llFour;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTwo;

  /**
   * llone keeps the id llone as its field name, while llTwo, llThree and llFour come from ll_two,
   * ll_three and ll_four.
   */
  @NonNull
  public final LinearLayout llone;

  @NonNull
  public final TitleBar mTitleBar;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * tvAuthor is bound to tv_authorization_example, and tvBusinessLicense to
   * tv_look_business_license_example, so both names are shortened from their ids.
   */
  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvBusinessLicense;

  @NonNull
  public final TextView tvLookLicenceExample;

  /**
   * faceAuthenTxv is bound to tv_open and typed as ShapeTextView rather than TextView; look it up
   * under tv_open in the layout.
   */
  @NonNull
  public final ShapeTextView faceAuthenTxv;

  @NonNull
  public final TextView tvUserIdCard;

  /**
   * view1 to view4 are typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Takes twenty-eight views in field order and stores them unchecked. Several parameters share a
   * type, such as the nine RoundedImageViews, so swapping two of them still compiles; bind is
   * where each id is paired with its field.
   */
  public ActivityOpenCheckRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etName, @NonNull RoundedImageView ivAuthorization,
      @NonNull RoundedImageView ivAuthorizationAgain, @NonNull RoundedImageView ivBusinessLicense,
      @NonNull RoundedImageView ivBusinessLicenseAgain, @NonNull RoundedImageView cardBackImage,
      @NonNull RoundedImageView cardBackAgainImage, @NonNull RoundedImageView cardPositiveImage,
      @NonNull RoundedImageView cardPositiveAgainImage, @NonNull RoundedImageView ivLicence,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout llFour,
      @NonNull LinearLayout llName, @NonNull LinearLayout llThree, @NonNull LinearLayout llTwo,
      @NonNull LinearLayout llone, @NonNull TitleBar mTitleBar, @NonNull ScrollView scrollView2,
      @NonNull TextView tvAuthor, @NonNull TextView tvBusinessLicense,
      @NonNull TextView tvLookLicenceExample, @NonNull ShapeTextView faceAuthenTxv,
      @NonNull TextView tvUserIdCard, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivAuthorization = ivAuthorization;
    this.ivAuthorizationAgain = ivAuthorizationAgain;
    this.ivBusinessLicense = ivBusinessLicense;
    this.ivBusinessLicenseAgain = ivBusinessLicenseAgain;
    this.cardBackImage = cardBackImage;
    this.cardBackAgainImage = cardBackAgainImage;
    this.cardPositiveImage = cardPositiveImage;
    this.cardPositiveAgainImage = cardPositiveAgainImage;
    this.ivLicence = ivLicence;
    this.bottomLayout = bottomLayout;
    this.llFour = llFour;
    this.llName = llName;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.llone = llone;
    this.mTitleBar = mTitleBar;
    this.scrollView2 = scrollView2;
    this.tvAuthor = tvAuthor;
    this.tvBusinessLicense = tvBusinessLicense;
    this.tvLookLicenceExample = tvLookLicenceExample;
    this.faceAuthenTxv = faceAuthenTxv;
    this.tvUserIdCard = tvUserIdCard;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenCheckRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the returned root detached, so the caller must add it to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenCheckRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_open_check_room, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenCheckRoomBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each step sets id before searching, so whenever a break happens, id names the view that
      // was just missed.
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_authorization;
      RoundedImageView ivAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorization == null) {
        break missingId;
      }

      id = R.id.iv_authorization_again;
      RoundedImageView ivAuthorizationAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorizationAgain == null) {
        break missingId;
      }

      id = R.id.iv_business_license;
      RoundedImageView ivBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessLicense == null) {
        break missingId;
      }

      id = R.id.iv_business_license_again;
      RoundedImageView ivBusinessLicenseAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessLicenseAgain == null) {
        break missingId;
      }

      id = R.id.iv_card_back;
      RoundedImageView cardBackImage = ViewBindings.findChildViewById(rootView, id);
      if (cardBackImage == null) {
        break missingId;
      }

      id = R.id.iv_card_back_again;
      RoundedImageView cardBackAgainImage = ViewBindings.findChildViewById(rootView, id);
      if (cardBackAgainImage == null) {
        break missingId;
      }

      id = R.id.iv_card_positive;
      RoundedImageView cardPositiveImage = ViewBindings.findChildViewById(rootView, id);
      if (cardPositiveImage == null) {
        break missingId;
      }

      id = R.id.iv_card_positive_again;
      RoundedImageView cardPositiveAgainImage = ViewBindings.findChildViewById(rootView, id);
      if (cardPositiveAgainImage == null) {
        break missingId;
      }

      id = R.id.iv_licence;
      RoundedImageView ivLicence = ViewBindings.findChildViewById(rootView, id);
      if (ivLicence == null) {
        break missingId;
      }

      // From here the six LinearLayouts are checked, starting with llBottom, which feeds
      // bottomLayout.
      id = R.id.llBottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_four;
      LinearLayout llFour = ViewBindings.findChildViewById(rootView, id);
      if (llFour == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_three;
      LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.llone;
      LinearLayout llone = ViewBindings.findChildViewById(rootView, id);
      if (llone == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      TitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // The four example TextViews and tv_open are looked up by ids that differ from their field
      // names; the local variable names match the fields, not the ids.
      id = R.id.tv_authorization_example;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_look_business_license_example;
      TextView tvBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessLicense == null) {
        break missingId;
      }

      id = R.id.tv_look_licence_example;
      TextView tvLookLicenceExample = ViewBindings.findChildViewById(rootView, id);
      if (tvLookLicenceExample == null) {
        break missingId;
      }

      // The result is assigned straight to a ShapeTextView, so tv_open must be a ShapeTextView or
      // a subclass of it, or a ClassCastException follows.
      id = R.id.tv_open;
      ShapeTextView faceAuthenTxv = ViewBindings.findChildViewById(rootView, id);
      if (faceAuthenTxv == null) {
        break missingId;
      }

      id = R.id.tv_user_id_card_example;
      TextView tvUserIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdCard == null) {
        break missingId;
      }

      // view1 to view4 are looked up last; they have no narrower type, so any view type under
      // these ids satisfies the lookup.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty-seven lookups succeed; a
      // different root type throws ClassCastException here.
      return new ActivityOpenCheckRoomBinding((ConstraintLayout) rootView, etName,
          ivAuthorization, ivAuthorizationAgain, ivBusinessLicense, ivBusinessLicenseAgain,
          cardBackImage, cardBackAgainImage, cardPositiveImage, cardPositiveAgainImage, ivLicence,
          bottomLayout, llFour, llName, llThree, llTwo, llone, mTitleBar, scrollView2, tvAuthor,
          tvBusinessLicense, tvLookLicenceExample, faceAuthenTxv, tvUserIdCard, view1, view2,
          view3, view4);
    }
    // Example: if iv_licence is absent, the nine earlier lookups succeeded, id holds
    // R.id.iv_licence, and the seventeen lookups after it are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
