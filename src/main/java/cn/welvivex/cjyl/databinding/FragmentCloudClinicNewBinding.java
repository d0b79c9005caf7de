/*
 * Exposes the views of the fragment_cloud_clinic_new layout as typed fields. The inflate overloads
 * build the tree and pass its root to bind, which looks up the required children by id in a fixed
 * order and throws at the first one missing, naming its id. The root ConstraintLayout is held
 * twice, as rootLayout and as root; both fields refer to the view bind received, and getRoot
 * returns rootLayout.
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

import com.drake.brv.PageRefreshLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.aldavik.base.mvvm.widget.MediumTextView;

public final class FragmentCloudClinicNewBinding implements ViewBinding {
      @NonNull
      public final ConstraintLayout rootLayout;
      @NonNull
      public final ConstraintLayout clUserCard;
      @NonNull
      public final RoundedImageView ivAvatar;
      @NonNull
      public final ImageView ivPosterPic;
      @NonNull
      public final PageRefreshLayout mPageRefreshLayout;
      /**
       * Same object as rootLayout; bind sets it by casting the root, not by an id lookup.
       */
      @NonNull
      public final ConstraintLayout root;
      @NonNull
      public final RecyclerView rvList;
      @NonNull
      public final TextView tvClinicName;
      @NonNull
      public final MediumTextView tvNickname;
      @NonNull
      public final ImageView wtHolderPosterTemplateViewerQr;
      /**
       * bind passes the same view as both rootLayout and root.
       */
      public FragmentCloudClinicNewBinding(@NonNull ConstraintLayout rootLayout,
          @NonNull ConstraintLayout clUserCard, @NonNull RoundedImageView ivAvatar,
          @NonNull ImageView ivPosterPic, @NonNull PageRefreshLayout mPageRefreshLayout,
          @NonNull ConstraintLayout root, @NonNull RecyclerView rvList,
          @NonNull TextView tvClinicName, @NonNull MediumTextView tvNickname,
          @NonNull ImageView wtHolderPosterTemplateViewerQr) {
        this.rootLayout = rootLayout;
        this.clUserCard = clUserCard;
        this.ivAvatar = ivAvatar;
        this.ivPosterPic = ivPosterPic;
        this.mPageRefreshLayout = mPageRefreshLayout;
        this.root = root;
        this.rvList = rvList;
        this.tvClinicName = tvClinicName;
        this.tvNickname = tvNickname;
        this.wtHolderPosterTemplateViewerQr = wtHolderPosterTemplateViewerQr;
      }

      @Override
      @NonNull
      public ConstraintLayout getRoot() {
        return rootLayout;
      }

      @NonNull
      public static FragmentCloudClinicNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @NonNull
      public static FragmentCloudClinicNewBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params here; attaching is done next by hand so that bind
        // receives the inflated root, not the parent.
        View root = inflater.inflate(R.layout.fragment_cloud_clinic_new, parent, false);
        // A true attachToParent needs a non-null parent, since parent.addView is called.
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

      @NonNull
      public static FragmentCloudClinicNewBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // A break skips the return and leaves id naming the first view not found, which the code
        // after the block reports.
        missingId: {
          id = R.id.clUserCard;
          ConstraintLayout clUserCard = ViewBindings.findChildViewById(rootView, id);
          if (clUserCard == null) {
            break missingId;
          }

          // Looked up under R.id.iv_avatar but stored as ivAvatar, so renaming the id means
          // changing this line as well as the layout.
          id = R.id.iv_avatar;
          // The result is cast to RoundedImageView; a view of another class under this id throws
          // ClassCastException rather than reaching the null check.
          RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
          if (ivAvatar == null) {
            break missingId;
          }

          id = R.id.ivPosterPic;
          ImageView ivPosterPic = ViewBindings.findChildViewById(rootView, id);
          if (ivPosterPic == null) {
            break missingId;
          }

          id = R.id.mPageRefreshLayout;
          PageRefreshLayout mPageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
          if (mPageRefreshLayout == null) {
            break missingId;
          }

          // This cast comes before the remaining lookups, so a root that is not a ConstraintLayout
          // throws ClassCastException even when later views are also missing.
          ConstraintLayout root = (ConstraintLayout) rootView;

          id = R.id.rv_list;
          RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
          if (rvList == null) {
            break missingId;
          }

          id = R.id.tv_clinic_name;
          TextView tvClinicName = ViewBindings.findChildViewById(rootView, id);
          if (tvClinicName == null) {
            break missingId;
          }

          id = R.id.tv_nickname;
          MediumTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
          if (tvNickname == null) {
            break missingId;
          }

          id = R.id.wt_holder_poster_template_viewer_qr;
          ImageView wtHolderPosterTemplateViewerQr = ViewBindings.findChildViewById(rootView, id);
          if (wtHolderPosterTemplateViewerQr == null) {
            break missingId;
          }

          // The first argument casts rootView again, giving the same object as root.
          return new FragmentCloudClinicNewBinding((ConstraintLayout) rootView, clUserCard, ivAvatar,
              ivPosterPic, mPageRefreshLayout, root, rvList, tvClinicName, tvNickname,
              wtHolderPosterTemplateViewerQr);
        }
        // getResourceName gives the package:type/entry name, and throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
}
