/*
 * Gives typed access to the views of the item_nebula_card layout: a frame, an image, a progress
 * bar and two text views under a LinearLayout root. inflate builds the tree and delegates to bind,
 * which finds each child by ID. bind returns an instance only if all five children are found.
 * Otherwise it throws and names the first ID it could not find, so callers never see a partially
 * filled binding.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

public final class ItemNebulaCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout nbCardFrame;

  @NonNull
  public final ImageView nbCardImg;

  @NonNull
  public final ProgressBar nbCardProgress;

  @NonNull
  public final TextView nbCardSub;

  @NonNull
  public final TextView nbCardTitle;

  /**
   * Reached only from bind, after all five lookups have succeeded.
   */
  private ItemNebulaCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout nbCardFrame, @NonNull ImageView nbCardImg,
      @NonNull ProgressBar nbCardProgress, @NonNull TextView nbCardSub,
      @NonNull TextView nbCardTitle) {
    this.rootView = rootView;
    this.nbCardFrame = nbCardFrame;
    this.nbCardImg = nbCardImg;
    this.nbCardProgress = nbCardProgress;
    this.nbCardSub = nbCardSub;
    this.nbCardTitle = nbCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNebulaCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNebulaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view while still using the parent for layout
    // params. A true attachToParent with a null parent fails at addView, so callers that attach
    // must pass a container.
    View root = inflater.inflate(R.layout.item_nebula_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNebulaCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The lookups run in field order and stop at the first miss. If both nb_card_img and
    // nb_card_sub are absent, only nb_card_img is reported.
    missingId: {
      id = R.id.nb_card_frame;
      FrameLayout nbCardFrame = ViewBindings.findChildViewById(rootView, id);
      if (nbCardFrame == null) {
        break missingId;
      }

      id = R.id.nb_card_img;
      ImageView nbCardImg = ViewBindings.findChildViewById(rootView, id);
      if (nbCardImg == null) {
        break missingId;
      }

      id = R.id.nb_card_progress;
      ProgressBar nbCardProgress = ViewBindings.findChildViewById(rootView, id);
      if (nbCardProgress == null) {
        break missingId;
      }

      id = R.id.nb_card_sub;
      TextView nbCardSub = ViewBindings.findChildViewById(rootView, id);
      if (nbCardSub == null) {
        break missingId;
      }

      id = R.id.nb_card_title;
      TextView nbCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (nbCardTitle == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top view is anything other
      // than a LinearLayout.
      return new ItemNebulaCardBinding((LinearLayout) rootView, nbCardFrame, nbCardImg,
          nbCardProgress, nbCardSub, nbCardTitle);
    }
    // getResourceName produces the "package:id/name" form, for example ending in
    // ":id/nb_card_title" when the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
