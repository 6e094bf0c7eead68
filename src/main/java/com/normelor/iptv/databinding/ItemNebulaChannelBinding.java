/*
 * Exposes the seven views of the item_nebula_channel row: favourite, name, now, number and logo
 * views, a progress bar, and the root LinearLayout, which is also exposed as nbChRoot. inflate
 * builds the view tree and calls bind. bind looks up six children in field order and builds the
 * instance only when every one is present. A failed lookup ends in an exception that names the
 * missing ID, so a changed layout shows up the first time the row is bound rather than as a later
 * null access.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

public final class ItemNebulaChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nbChFav;

  @NonNull
  public final ImageView nbChLogo;

  @NonNull
  public final TextView nbChName;

  @NonNull
  public final TextView nbChNow;

  @NonNull
  public final TextView nbChNum;

  @NonNull
  public final ProgressBar nbChProgress;

  @NonNull
  public final LinearLayout nbChRoot;

  private ItemNebulaChannelBinding(@NonNull LinearLayout rootView, @NonNull TextView nbChFav,
      @NonNull ImageView nbChLogo, @NonNull TextView nbChName, @NonNull TextView nbChNow,
      @NonNull TextView nbChNum, @NonNull ProgressBar nbChProgress,
      @NonNull LinearLayout nbChRoot) {
    this.rootView = rootView;
    this.nbChFav = nbChFav;
    this.nbChLogo = nbChLogo;
    this.nbChName = nbChName;
    this.nbChNow = nbChNow;
    this.nbChNum = nbChNum;
    this.nbChProgress = nbChProgress;
    this.nbChRoot = nbChRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNebulaChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNebulaChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and addView is used only on request. Passing true for
    // attachToParent with a null parent throws at that call.
    View root = inflater.inflate(R.layout.item_nebula_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNebulaChannelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The order of lookups decides which ID the error names. With nb_ch_num and nb_ch_progress
    // both absent, the message cites nb_ch_num.
    missingId: {
      id = R.id.nb_ch_fav;
      TextView nbChFav = ViewBindings.findChildViewById(rootView, id);
      if (nbChFav == null) {
        break missingId;
      }

      id = R.id.nb_ch_logo;
      ImageView nbChLogo = ViewBindings.findChildViewById(rootView, id);
      if (nbChLogo == null) {
        break missingId;
      }

      id = R.id.nb_ch_name;
      TextView nbChName = ViewBindings.findChildViewById(rootView, id);
      if (nbChName == null) {
        break missingId;
      }

      id = R.id.nb_ch_now;
      TextView nbChNow = ViewBindings.findChildViewById(rootView, id);
      if (nbChNow == null) {
        break missingId;
      }

      id = R.id.nb_ch_num;
      TextView nbChNum = ViewBindings.findChildViewById(rootView, id);
      if (nbChNum == null) {
        break missingId;
      }

      id = R.id.nb_ch_progress;
      ProgressBar nbChProgress = ViewBindings.findChildViewById(rootView, id);
      if (nbChProgress == null) {
        break missingId;
      }

      // The root is reused rather than looked up, because the root view itself is the nb_ch_root
      // view; this cast cannot return null.
      LinearLayout nbChRoot = (LinearLayout) rootView;

      // The same LinearLayout is passed twice, so getRoot() and nbChRoot return one shared view.
      return new ItemNebulaChannelBinding((LinearLayout) rootView, nbChFav, nbChLogo, nbChName,
          nbChNow, nbChNum, nbChProgress, nbChRoot);
    }
    // id still holds the last ID tried, which is exactly the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
