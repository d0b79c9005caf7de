/*
 * Gives typed access to the eighteen children of the item_audio layout plus its LinearLayout root.
 * bind resolves the rows, icons, captions, labels, details and two divider Views by id, in the
 * order the fields are declared. The constructor only stores what it receives. Both inflate
 * overloads end in bind, so every instance made that way has all fields non-null. One absent child
 * stops the lookups and raises a NullPointerException naming its resource.
 */
package cn.welvivex.cjyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvivex.cjyl.R;

public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final TextView caption;

  /**
   * divider and divider2 are typed as plain View, so bind accepts any view class at those ids.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final TextView caption2;

  @NonNull
  public final TextView label2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView detail2;

  /**
   * Does no lookups and no null checks; the guarantee that every field is non-null comes from
   * bind.
   */
  public ItemAudioBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull AppCompatImageView icon, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull TextView label, @NonNull TextView value, @NonNull LinearLayout row,
      @NonNull AppCompatImageView icon2, @NonNull TextView caption, @NonNull View divider,
      @NonNull View divider2, @NonNull LinearLayout row2, @NonNull AppCompatImageView icon3,
      @NonNull TextView caption2, @NonNull TextView label2, @NonNull LinearLayout row3,
      @NonNull TextView detail, @NonNull TextView detail2) {
    this.rootView = rootView;
    this.layout = layout;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.label = label;
    this.value = value;
    this.row = row;
    this.icon2 = icon2;
    this.caption = caption;
    this.divider = divider;
    this.divider2 = divider2;
    this.row2 = row2;
    this.icon3 = icon3;
    this.caption2 = caption2;
    this.label2 = label2;
    this.row3 = row3;
    this.detail = detail;
    this.detail2 = detail2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only to build layout params; attaching happens through addView.
    // addView throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported in the exception below.
    int id;
    // Eighteen lookups run in field order, and each one overwrites id first. After a break, id
    // names the first absent child, and nothing after it is searched. For example, if row2 is
    // absent, icon3 through detail2 are never looked up.
    missingId: {
      // Apart from item_audio_line, the ids here are integer literals. findChildViewById compares
      // them directly with view ids, and getResourceName below turns whichever one fails into its
      // resource name for the message.
      id = 2131297113;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131297114;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297115;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131297116;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131297117;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131297118;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = 2131297119;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = 2131297120;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131297121;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // This is the only lookup in this method that uses an R.id constant. The view found here may
      // be any View subclass.
      id = R.id.item_audio_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297123;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131297124;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = 2131297125;
      AppCompatImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = 2131297126;
      TextView caption2 = ViewBindings.findChildViewById(rootView, id);
      if (caption2 == null) {
        break missingId;
      }

      id = 2131297127;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131297128;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = 2131297129;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = 2131297130;
      TextView detail2 = ViewBindings.findChildViewById(rootView, id);
      if (detail2 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type raises ClassCastException here
      // after all eighteen lookups succeed.
      return new ItemAudioBinding((LinearLayout) rootView, layout, icon, title, subtitle, label,
          value, row, icon2, caption, divider, divider2, row2, icon3, caption2, label2, row3, detail,
          detail2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
