/*
 * Wraps the item_standing layout in a holder with typed references to its logo image and eight
 * text views, so callers can fill them without repeated id lookups. Both inflate overloads build
 * the layout and hand its root to bind, which finds each child by id and returns the holder. bind
 * can also be called directly on a view inflated elsewhere. A holder is built only when all nine
 * children are found, so its view fields are never null once constructed.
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

public final class ItemStandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDrawn;

  @NonNull
  public final TextView tvGd;

  @NonNull
  public final TextView tvLost;

  @NonNull
  public final TextView tvPlayed;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvTeam;

  @NonNull
  public final TextView tvWon;

  /**
   * Private, so bind is the only caller within the class, and it calls this only after every
   * lookup has succeeded.
   */
  private ItemStandingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvDrawn, @NonNull TextView tvGd, @NonNull TextView tvLost,
      @NonNull TextView tvPlayed, @NonNull TextView tvPoints, @NonNull TextView tvPos,
      @NonNull TextView tvTeam, @NonNull TextView tvWon) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvDrawn = tvDrawn;
    this.tvGd = tvGd;
    this.tvLost = tvLost;
    this.tvPlayed = tvPlayed;
    this.tvPoints = tvPoints;
    this.tvPos = tvPos;
    this.tvTeam = tvTeam;
    this.tvWon = tvWon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStandingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the layout params declared on the XML root are
    // not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; the parent is
    // still passed so the root gets layout params suited to that container. Attaching is done on
    // the next lines, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_standing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStandingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_drawn;
      TextView tvDrawn = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawn == null) {
        break missingId;
      }

      id = R.id.tv_gd;
      TextView tvGd = ViewBindings.findChildViewById(rootView, id);
      if (tvGd == null) {
        break missingId;
      }

      id = R.id.tv_lost;
      TextView tvLost = ViewBindings.findChildViewById(rootView, id);
      if (tvLost == null) {
        break missingId;
      }

      id = R.id.tv_played;
      TextView tvPlayed = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayed == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      TextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = R.id.tv_team;
      TextView tvTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam == null) {
        break missingId;
      }

      id = R.id.tv_won;
      TextView tvWon = ViewBindings.findChildViewById(rootView, id);
      if (tvWon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemStandingBinding((LinearLayout) rootView, ivLogo, tvDrawn, tvGd, tvLost,
          tvPlayed, tvPoints, tvPos, tvTeam, tvWon);
    }
    // For example, if both tv_gd and tv_lost are absent, tv_gd is checked first, so the message
    // names only tv_gd. getResourceName gives the full package:type/name form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
