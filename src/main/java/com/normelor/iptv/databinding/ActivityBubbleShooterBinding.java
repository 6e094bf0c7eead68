/*
 * Binds the bubble shooter layout to typed view references: a root LinearLayout, a BubbleView and
 * six TextViews, two of which are named as buttons. Both inflate overloads inflate
 * R.layout.activity_bubble_shooter and hand the root to bind. bind resolves every child by id in a
 * fixed order and builds the holder only when all seven are found, so no public field is ever
 * null. Afterwards getRoot gives the view to attach, and the fields reach its children without
 * further lookups.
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
import com.normelor.iptv.ui.games.BubbleView;

public final class ActivityBubbleShooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnNewGame;

  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final TextView tvBest;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvScore;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private ActivityBubbleShooterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnNewGame, @NonNull BubbleView bubbleView, @NonNull TextView tvBest,
      @NonNull TextView tvLevel, @NonNull TextView tvMessage, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNewGame = btnNewGame;
    this.bubbleView = bubbleView;
    this.tvBest = tvBest;
    this.tvLevel = tvLevel;
    this.tvMessage = tvMessage;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBubbleShooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBubbleShooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachToRoot false so it can supply LayoutParams while inflate still
    // returns the layout's own root. With true, inflate would return parent, and bind would search
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_bubble_shooter, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, since addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBubbleShooterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_new_game;
      TextView btnNewGame = ViewBindings.findChildViewById(rootView, id);
      if (btnNewGame == null) {
        break missingId;
      }

      id = R.id.bubble_view;
      BubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.tv_best;
      TextView tvBest = ViewBindings.findChildViewById(rootView, id);
      if (tvBest == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, and it runs only after all seven
      // lookups succeed.
      return new ActivityBubbleShooterBinding((LinearLayout) rootView, btnBack, btnNewGame,
          bubbleView, tvBest, tvLevel, tvMessage, tvScore);
    }
    // Reached only through a break, so id holds the first missing view. If tv_best and tv_score
    // were both absent, the message would name only tv_best, in getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
