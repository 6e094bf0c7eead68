/*
 * Holds typed references to the two text views of the item_teletext_headline layout, whose root
 * must be a LinearLayout. The inflate overloads build that layout and pass it to bind, which looks
 * up both children and either returns the holder or throws, naming the first id it could not find.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

public final class ItemTeletextHeadlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvNumber;

  private ItemTeletextHeadlineBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeadline,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.tvHeadline = tvHeadline;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeletextHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeletextHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only supplies layout params, and
    // attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_teletext_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeletextHeadlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // tv_headline is checked before tv_number, so when both are absent the exception names
      // tv_headline.
      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Reaching this line means both lookups returned views; a root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new ItemTeletextHeadlineBinding((LinearLayout) rootView, tvHeadline, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
