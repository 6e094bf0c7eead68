/*
 * Binds the item_episode layout to a holder with four text view fields, btnPlayEp among them, plus
 * the root. inflate creates the tree and calls bind. bind looks up btn_play_ep, tv_ep_duration,
 * tv_ep_num and tv_ep_title in that order, and either builds the holder with all of them or throws
 * NullPointerException naming the first id that found nothing.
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

public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPlayEp;

  @NonNull
  public final TextView tvEpDuration;

  @NonNull
  public final TextView tvEpNum;

  @NonNull
  public final TextView tvEpTitle;

  private ItemEpisodeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPlayEp,
      @NonNull TextView tvEpDuration, @NonNull TextView tvEpNum, @NonNull TextView tvEpTitle) {
    this.rootView = rootView;
    this.btnPlayEp = btnPlayEp;
    this.tvEpDuration = tvEpDuration;
    this.tvEpNum = tvEpNum;
    this.tvEpTitle = tvEpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameter attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps layout parameters and makes the inflater return the new
    // root. A parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a miss, the break skips the remaining lookups and the construction, and control reaches
    // the exception code with id still set to the missing view.
    missingId: {
      id = R.id.btn_play_ep;
      // btn_play_ep is stored as a TextView, so the view with that id must be a TextView or a
      // subclass, or this assignment throws ClassCastException.
      TextView btnPlayEp = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayEp == null) {
        break missingId;
      }

      id = R.id.tv_ep_duration;
      TextView tvEpDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvEpDuration == null) {
        break missingId;
      }

      id = R.id.tv_ep_num;
      TextView tvEpNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEpNum == null) {
        break missingId;
      }

      id = R.id.tv_ep_title;
      TextView tvEpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ItemEpisodeBinding((LinearLayout) rootView, btnPlayEp, tvEpDuration, tvEpNum,
          tvEpTitle);
    }
    // For example, a layout without tv_ep_num produces a message ending in id/tv_ep_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
