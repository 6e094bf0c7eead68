/*
 * Wraps the item_catchup_channel layout in a holder that exposes its icon image and its badge and
 * name text views as final fields. Both inflate overloads create the tree and delegate to bind.
 * bind looks up the three children in order and builds the holder only once all of them are found;
 * otherwise it throws, naming the first absent id.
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

public final class ItemCatchupChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChannelIcon;

  @NonNull
  public final TextView tvArchiveBadge;

  @NonNull
  public final TextView tvChannelName;

  private ItemCatchupChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChannelIcon, @NonNull TextView tvArchiveBadge,
      @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.ivChannelIcon = ivChannelIcon;
    this.tvArchiveBadge = tvArchiveBadge;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatchupChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameter attributes of the root are not applied by the
    // inflater, so callers that have a container should prefer the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatchupChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the root's layout parameters while
    // leaving the return value as the new root, which bind needs. Attaching afterwards requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_catchup_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatchupChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each assignment to id comes before its lookup, so the exception after the block reports the
    // view that was missing. A miss on tv_archive_badge, for example, skips the tv_channel_name
    // lookup entirely.
    missingId: {
      id = R.id.iv_channel_icon;
      ImageView ivChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.tv_archive_badge;
      TextView tvArchiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvArchiveBadge == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // This throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemCatchupChannelBinding((LinearLayout) rootView, ivChannelIcon, tvArchiveBadge,
          tvChannelName);
    }
    // The resource name of the last assigned id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
