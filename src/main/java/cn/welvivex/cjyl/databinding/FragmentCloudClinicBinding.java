/*
 * Gives typed access to the views of the fragment_cloud_clinic layout, so callers skip repeated id
 * lookups. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * each required child by id and stops at the first one absent, throwing with its name; otherwise
 * it passes every child with the root to the constructor. The instance keeps only final references
 * taken at bind time, so a view later removed from or swapped into the tree is not reflected.
 * getRoot returns the NestedScrollView that bind received as the root.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.drake.brv.PageRefreshLayout;
import com.aldavik.base.mvvm.widget.MediumTextView;
import com.aldavik.base.mvvm.widget.ShapeTextView;

/**
 * Holds one non-null reference per required view: the root plus twenty-two children, which makes
 * twenty-three constructor arguments in the same order as the fields.
 */
public final class FragmentCloudClinicBinding implements ViewBinding {
      /**
       * The same object getRoot returns; bind takes it by casting the view it was given, not by an
       * id lookup.
       */
      @NonNull
      public final NestedScrollView rootScrollView;
      @NonNull
      public final CardView cardMyFans;
      @NonNull
      public final CardView cardTodayCalendar;
      @NonNull
      public final ConstraintLayout clPoster;
      @NonNull
      public final ImageView ivTodayCalendar;
      @NonNull
      public final ImageView ivWxLink;
      @NonNull
      public final LinearLayout llArticleMore;
      @NonNull
      public final LinearLayout llPosterMore;
      /**
       * Typed as a plain View, so only View methods are reachable without a cast, and bind accepts
       * any view class under this id.
       */
      @NonNull
      public final View mJumpClinic;
      @NonNull
      public final PageRefreshLayout mPosterRefreshLayout;
      @NonNull
      public final PageRefreshLayout mScienceRefreshLayout;
      @NonNull
      public final RecyclerView rvArticle;
      @NonNull
      public final RecyclerView rvPoster;
      @NonNull
      public final RecyclerView rvPosterType;
      @NonNull
      public final TextView textView3;
      @NonNull
      public final TextView textView4;
      @NonNull
      public final MediumTextView tvClinicName;
      @NonNull
      public final TextView tvDay;
      @NonNull
      public final TextView tvFansNum;
      @NonNull
      public final TextView tvInvitationFollow;
      @NonNull
      public final TextView tvMonth;
      @NonNull
      public final ShapeTextView tvOneKeyForward;
      @NonNull
      public final TextView tvUsername;
      public FragmentCloudClinicBinding(@NonNull NestedScrollView rootScrollView,
          @NonNull CardView cardMyFans, @NonNull CardView cardTodayCalendar,
          @NonNull ConstraintLayout clPoster, @NonNull ImageView ivTodayCalendar,
          @NonNull ImageView ivWxLink, @NonNull LinearLayout llArticleMore,
          @NonNull LinearLayout llPosterMore, @NonNull View mJumpClinic,
          @NonNull PageRefreshLayout mPosterRefreshLayout,
          @NonNull PageRefreshLayout mScienceRefreshLayout, @NonNull RecyclerView rvArticle,
          @NonNull RecyclerView rvPoster, @NonNull RecyclerView rvPosterType,
          @NonNull TextView textView3, @NonNull TextView textView4,
          @NonNull MediumTextView tvClinicName, @NonNull TextView tvDay,
          @NonNull TextView tvFansNum, @NonNull TextView tvInvitationFollow,
          @NonNull TextView tvMonth, @NonNull ShapeTextView tvOneKeyForward,
          @NonNull TextView tvUsername) {
        this.rootScrollView = rootScrollView;
        this.cardMyFans = cardMyFans;
        this.cardTodayCalendar = cardTodayCalendar;
        this.clPoster = clPoster;
        this.ivTodayCalendar = ivTodayCalendar;
        this.ivWxLink = ivWxLink;
        this.llArticleMore = llArticleMore;
        this.llPosterMore = llPosterMore;
        this.mJumpClinic = mJumpClinic;
        this.mPosterRefreshLayout = mPosterRefreshLayout;
        this.mScienceRefreshLayout = mScienceRefreshLayout;
        this.rvArticle = rvArticle;
        this.rvPoster = rvPoster;
        this.rvPosterType = rvPosterType;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.tvClinicName = tvClinicName;
        this.tvDay = tvDay;
        this.tvFansNum = tvFansNum;
        this.tvInvitationFollow = tvInvitationFollow;
        this.tvMonth = tvMonth;
        this.tvOneKeyForward = tvOneKeyForward;
        this.tvUsername = tvUsername;
      }

      /**
       * Narrows the ViewBinding return type to NestedScrollView, so callers get the scroll view
       * without casting.
       */
      @Override
      @NonNull
      public NestedScrollView getRoot() {
        return rootScrollView;
      }

      /**
       * Inflates with no parent: the root gets no parent-derived layout params and stays detached
       * until the caller adds it.
       */
      @NonNull
      public static FragmentCloudClinicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      /**
       * attachToParent may be true only with a non-null parent, because attaching calls
       * parent.addView.
       */
      @NonNull
      public static FragmentCloudClinicBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false while still giving the parent lets the parent supply layout params, and
        // makes inflate return the new root rather than the parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.fragment_cloud_clinic, parent, false);
        if (attachToParent) {
          // Attaching by hand keeps the same root view both in the parent and in the binding.
          parent.addView(root);
        }
        return bind(root);
      }

      /**
       * Works on any tree already inflated from this layout. Lookups follow field order, and the
       * first absent id ends the search, so only one missing view is reported even when several
       * are absent.
       */
      @NonNull
      public static FragmentCloudClinicBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // Each break jumps past the return to the throw, with id still holding the view just
        // sought; falling through to the return means every lookup succeeded. For example, if
        // cardMyFans is found but cardTodayCalendar is not, id equals R.id.cardTodayCalendar when
        // the throw runs.
        missingId: {
          id = R.id.cardMyFans;
          // findChildViewById searches below rootView and yields null when no view has the id. The
          // result is cast to the variable's type, so a view of another class under this id fails
          // with ClassCastException instead of reaching the null check.
          CardView cardMyFans = ViewBindings.findChildViewById(rootView, id);
          if (cardMyFans == null) {
            break missingId;
          }

          id = R.id.cardTodayCalendar;
          CardView cardTodayCalendar = ViewBindings.findChildViewById(rootView, id);
          if (cardTodayCalendar == null) {
            break missingId;
          }

          id = R.id.clPoster;
          ConstraintLayout clPoster = ViewBindings.findChildViewById(rootView, id);
          if (clPoster == null) {
            break missingId;
          }

          id = R.id.ivTodayCalendar;
          ImageView ivTodayCalendar = ViewBindings.findChildViewById(rootView, id);
          if (ivTodayCalendar == null) {
            break missingId;
          }

          id = R.id.ivWxLink;
          ImageView ivWxLink = ViewBindings.findChildViewById(rootView, id);
          if (ivWxLink == null) {
            break missingId;
          }

          id = R.id.llArticleMore;
          LinearLayout llArticleMore = ViewBindings.findChildViewById(rootView, id);
          if (llArticleMore == null) {
            break missingId;
          }

          id = R.id.llPosterMore;
          LinearLayout llPosterMore = ViewBindings.findChildViewById(rootView, id);
          if (llPosterMore == null) {
            break missingId;
          }

          id = R.id.mJumpClinic;
          View mJumpClinic = ViewBindings.findChildViewById(rootView, id);
          if (mJumpClinic == null) {
            break missingId;
          }

          id = R.id.mPosterRefreshLayout;
          PageRefreshLayout mPosterRefreshLayout = ViewBindings.findChildViewById(rootView, id);
          if (mPosterRefreshLayout == null) {
            break missingId;
          }

          id = R.id.mScienceRefreshLayout;
          PageRefreshLayout mScienceRefreshLayout = ViewBindings.findChildViewById(rootView, id);
          if (mScienceRefreshLayout == null) {
            break missingId;
          }

          id = R.id.rvArticle;
          RecyclerView rvArticle = ViewBindings.findChildViewById(rootView, id);
          if (rvArticle == null) {
            break missingId;
          }

          id = R.id.rvPoster;
          RecyclerView rvPoster = ViewBindings.findChildViewById(rootView, id);
          if (rvPoster == null) {
            break missingId;
          }

          id = R.id.rvPosterType;
          RecyclerView rvPosterType = ViewBindings.findChildViewById(rootView, id);
          if (rvPosterType == null) {
            break missingId;
          }

          id = R.id.textView3;
          TextView textView3 = ViewBindings.findChildViewById(rootView, id);
          if (textView3 == null) {
            break missingId;
          }

          id = R.id.textView4;
          TextView textView4 = ViewBindings.findChildViewById(rootView, id);
          if (textView4 == null) {
            break missingId;
          }

          id = R.id.tvClinicName;
          MediumTextView tvClinicName = ViewBindings.findChildViewById(rootView, id);
          if (tvClinicName == null) {
            break missingId;
          }

          id = R.id.tvDay;
          TextView tvDay = ViewBindings.findChildViewById(rootView, id);
          if (tvDay == null) {
            break missingId;
          }

          id = R.id.tvFansNum;
          TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
          if (tvFansNum == null) {
            break missingId;
          }

          id = R.id.tvInvitationFollow;
          TextView tvInvitationFollow = ViewBindings.findChildViewById(rootView, id);
          if (tvInvitationFollow == null) {
            break missingId;
          }

          id = R.id.tvMonth;
          TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
          if (tvMonth == null) {
            break missingId;
          }

          id = R.id.tvOneKeyForward;
          ShapeTextView tvOneKeyForward = ViewBindings.findChildViewById(rootView, id);
          if (tvOneKeyForward == null) {
            break missingId;
          }

          id = R.id.tvUsername;
          TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
          if (tvUsername == null) {
            break missingId;
          }

          // The root is cast, not looked up; a tree whose outermost view is not a NestedScrollView
          // throws ClassCastException here, and only after all twenty-two children were found.
          return new FragmentCloudClinicBinding((NestedScrollView) rootView, cardMyFans,
              cardTodayCalendar, clPoster, ivTodayCalendar, ivWxLink, llArticleMore, llPosterMore,
              mJumpClinic, mPosterRefreshLayout, mScienceRefreshLayout, rvArticle, rvPoster,
              rvPosterType, textView3, textView4, tvClinicName, tvDay, tvFansNum,
              tvInvitationFollow, tvMonth, tvOneKeyForward, tvUsername);
        }
        // getResourceName gives the id in package:type/entry form for the message, and throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
}
