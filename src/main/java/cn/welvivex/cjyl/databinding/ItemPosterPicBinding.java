/*
 * Binds the item_poster_pic layout: a ConstraintLayout root whose single required child is a
 * RoundedImageView stored as picture. inflate creates the tree and passes it to bind. bind throws
 * a NullPointerException carrying the id's resource name if the child is absent.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPosterPicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView picture;

  public ItemPosterPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView picture) {
    this.rootView = rootView;
    this.picture = picture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPosterPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPosterPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; with attachToParent true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_poster_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPosterPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is called picture but the layout id is ivPosterPic, so a failure message names
      // ivPosterPic rather than the field.
      id = R.id.ivPosterPic;
      RoundedImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemPosterPicBinding((ConstraintLayout) rootView, picture);
    }
    // Reached only when the lookup above failed, with id still set to ivPosterPic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
