/*
 * Gives typed access to the four children of the item_channel layout: the icon image and the name,
 * number and tv_epg_now text views. Inflation and binding run in sequence. inflate builds the view
 * tree, then bind checks that every required id exists under its root and passes the views to the
 * private constructor, so no field of a returned holder is null.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

public final class ItemChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChannelIcon;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvChannelNumber;

  @NonNull
  public final TextView tvEpgNow;

  private ItemChannelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChannelIcon,
      @NonNull TextView tvChannelName, @NonNull TextView tvChannelNumber,
      @NonNull TextView tvEpgNow) {
    this.rootView = rootView;
    this.ivChannelIcon = ivChannelIcon;
    this.tvChannelName = tvChannelName;
    this.tvChannelNumber = tvChannelNumber;
    this.tvEpgNow = tvEpgNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root's layout parameter attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; this call never attaches, so the result is the
    // new root. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so the code after the block can name whichever view ended
    // it. With tv_channel_number absent, the lookups stop there and tv_epg_now is never searched.
    missingId: {
      id = R.id.iv_channel_icon;
      // The result type is inferred from the local variable, so a view with this id that is not an
      // ImageView throws ClassCastException rather than being treated as missing.
      ImageView ivChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_channel_number;
      TextView tvChannelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNumber == null) {
        break missingId;
      }

      id = R.id.tv_epg_now;
      TextView tvEpgNow = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgNow == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a LinearLayout.
      return new ItemChannelBinding((LinearLayout) rootView, ivChannelIcon, tvChannelName,
          tvChannelNumber, tvEpgNow);
    }
    // The message is built from the full resource name of the id that was being looked up when the
    // block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
