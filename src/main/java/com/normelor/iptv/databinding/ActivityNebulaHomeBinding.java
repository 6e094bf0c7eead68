/*
 * Binds the activity_nebula_home layout to typed fields. Twelve views are found directly, and the
 * rail id is wrapped in a nested ViewNebulaRailBinding. inflate builds a detached tree and passes
 * it to bind, and bind can also be handed an existing tree. Lookups run in a fixed order with the
 * rail last, so the nested bind runs only once every other view has been found. The result is
 * either a complete, immutable set of references or an exception naming the first missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

public final class ActivityNebulaHomeBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot. bind's cast requires that the layout's root element
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nbBtnGuide;

  @NonNull
  public final TextView nbBtnWatch;

  @NonNull
  public final TextView nbEmpty;

  @NonNull
  public final ImageView nbHeroArt;

  @NonNull
  public final TextView nbHeroBadge;

  /**
   * nbHeroDots and nbRows are typed LinearLayout, so callers can add or remove child views in them
   * directly.
   */
  @NonNull
  public final LinearLayout nbHeroDots;

  @NonNull
  public final ImageView nbHeroLogo;

  @NonNull
  public final TextView nbHeroMeta;

  @NonNull
  public final TextView nbHeroPlot;

  @NonNull
  public final TextView nbHeroTitle;

  @NonNull
  public final LinearLayout nbRows;

  @NonNull
  public final NestedScrollView nbScroll;

  /**
   * A nested binding rather than a View. The rail's inner views are reached through this object.
   */
  @NonNull
  public final ViewNebulaRailBinding rail;

  /**
   * Private, so instances are built only by bind, after all thirteen views and the nested binding
   * are in hand.
   */
  private ActivityNebulaHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView nbBtnGuide,
      @NonNull TextView nbBtnWatch, @NonNull TextView nbEmpty, @NonNull ImageView nbHeroArt,
      @NonNull TextView nbHeroBadge, @NonNull LinearLayout nbHeroDots,
      @NonNull ImageView nbHeroLogo, @NonNull TextView nbHeroMeta, @NonNull TextView nbHeroPlot,
      @NonNull TextView nbHeroTitle, @NonNull LinearLayout nbRows,
      @NonNull NestedScrollView nbScroll, @NonNull ViewNebulaRailBinding rail) {
    this.rootView = rootView;
    this.nbBtnGuide = nbBtnGuide;
    this.nbBtnWatch = nbBtnWatch;
    this.nbEmpty = nbEmpty;
    this.nbHeroArt = nbHeroArt;
    this.nbHeroBadge = nbHeroBadge;
    this.nbHeroDots = nbHeroDots;
    this.nbHeroLogo = nbHeroLogo;
    this.nbHeroMeta = nbHeroMeta;
    this.nbHeroPlot = nbHeroPlot;
    this.nbHeroTitle = nbHeroTitle;
    this.nbRows = nbRows;
    this.nbScroll = nbScroll;
    this.rail = rail;
  }

  /**
   * The narrower LinearLayout return type means callers need no cast to use the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached and its layout_* attributes are not resolved
   * against a container.
   */
  @NonNull
  public static ActivityNebulaHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNebulaHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so that inflate returns the layout root that
    // bind must search, not the parent.
    View root = inflater.inflate(R.layout.activity_nebula_home, parent, false);
    // Callers passing true must also pass a parent, because addView is invoked on it without a
    // null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains all thirteen ids. A root of another class passes
   * every lookup and then fails at the cast in the return.
   */
  @NonNull
  public static ActivityNebulaHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // On a break, id still holds the id of the lookup that returned null, and the code after the
    // block reports it.
    missingId: {
      id = R.id.nb_btn_guide;
      // The generic lookup is cast to TextView at this assignment. A same-id view of another class
      // throws ClassCastException here instead of reaching the missing-id message.
      TextView nbBtnGuide = ViewBindings.findChildViewById(rootView, id);
      if (nbBtnGuide == null) {
        break missingId;
      }

      id = R.id.nb_btn_watch;
      TextView nbBtnWatch = ViewBindings.findChildViewById(rootView, id);
      if (nbBtnWatch == null) {
        break missingId;
      }

      id = R.id.nb_empty;
      TextView nbEmpty = ViewBindings.findChildViewById(rootView, id);
      if (nbEmpty == null) {
        break missingId;
      }

      id = R.id.nb_hero_art;
      ImageView nbHeroArt = ViewBindings.findChildViewById(rootView, id);
      if (nbHeroArt == null) {
        break missingId;
      }

      id = R.id.nb_hero_badge;
      TextView nbHeroBadge = ViewBindings.findChildViewById(rootView, id);
      if (nbHeroBadge == null) {
        break missingId;
      }

      id = R.id.nb_hero_dots;
      LinearLayout nbHeroDots = ViewBindings.findChildViewById(rootView, id);
      if (nbHeroDots == null) {
        break missingId;
      }

      id = R.id.nb_hero_logo;
      ImageView nbHeroLogo = ViewBindings.findChildViewById(rootView, id);
      if (nbHeroLogo == null) {
        break missingId;
      }

      id = R.id.nb_hero_meta;
      TextView nbHeroMeta = ViewBindings.findChildViewById(rootView, id);
      if (nbHeroMeta == null) {
        break missingId;
      }

      id = R.id.nb_hero_plot;
      TextView nbHeroPlot = ViewBindings.findChildViewById(rootView, id);
      if (nbHeroPlot == null) {
        break missingId;
      }

      id = R.id.nb_hero_title;
      TextView nbHeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (nbHeroTitle == null) {
        break missingId;
      }

      id = R.id.nb_rows;
      LinearLayout nbRows = ViewBindings.findChildViewById(rootView, id);
      if (nbRows == null) {
        break missingId;
      }

      id = R.id.nb_scroll;
      NestedScrollView nbScroll = ViewBindings.findChildViewById(rootView, id);
      if (nbScroll == null) {
        break missingId;
      }

      id = R.id.rail;
      // Only the rail's presence is tested here. Its contents are handled by the nested bind on
      // the next step.
      View rail = ViewBindings.findChildViewById(rootView, id);
      if (rail == null) {
        break missingId;
      }
      // Last step before construction, so the rail is bound only after all twelve direct lookups
      // have succeeded.
      ViewNebulaRailBinding binding_rail = ViewNebulaRailBinding.bind(rail);

      return new ActivityNebulaHomeBinding((LinearLayout) rootView, nbBtnGuide, nbBtnWatch, nbEmpty,
          nbHeroArt, nbHeroBadge, nbHeroDots, nbHeroLogo, nbHeroMeta, nbHeroPlot, nbHeroTitle,
          nbRows, nbScroll, binding_rail);
    }
    // Example: if every view but nb_scroll is present, the break happens before rail is looked up,
    // and id holds R.id.nb_scroll for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
