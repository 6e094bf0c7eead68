/*
 * Binds the view_nebula_rail layout, whose LinearLayout root holds eleven LinearLayout containers
 * and two text views, to a holder that exposes each one as a final field. The inflate overloads
 * create the layout and pass its root to bind. bind resolves all thirteen ids in a fixed order and
 * returns the holder, or throws a NullPointerException naming the first id it could not find.
 * Callers keep the holder and reach the views through its fields instead of searching the view
 * tree again.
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

public final class ViewNebulaRailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navClock;

  /**
   * These nav_ fields are typed LinearLayout, so the views carrying these ids in the layout must
   * be LinearLayouts. findChildViewById returns them through a generic type, so a mismatch
   * surfaces as a ClassCastException when bind assigns the result.
   */
  @NonNull
  public final LinearLayout navFavs;

  @NonNull
  public final LinearLayout navGuide;

  @NonNull
  public final LinearLayout navHome;

  @NonNull
  public final LinearLayout navItems;

  @NonNull
  public final LinearLayout navLive;

  @NonNull
  public final LinearLayout navMore;

  @NonNull
  public final LinearLayout navMovies;

  @NonNull
  public final LinearLayout navSearch;

  @NonNull
  public final LinearLayout navSeries;

  @NonNull
  public final LinearLayout navSettings;

  @NonNull
  public final LinearLayout navSports;

  @NonNull
  public final TextView navWordmark;

  /**
   * Only bind calls this, after all thirteen lookups have returned views, so none of the arguments
   * is null.
   */
  private ViewNebulaRailBinding(@NonNull LinearLayout rootView, @NonNull TextView navClock,
      @NonNull LinearLayout navFavs, @NonNull LinearLayout navGuide, @NonNull LinearLayout navHome,
      @NonNull LinearLayout navItems, @NonNull LinearLayout navLive, @NonNull LinearLayout navMore,
      @NonNull LinearLayout navMovies, @NonNull LinearLayout navSearch,
      @NonNull LinearLayout navSeries, @NonNull LinearLayout navSettings,
      @NonNull LinearLayout navSports, @NonNull TextView navWordmark) {
    this.rootView = rootView;
    this.navClock = navClock;
    this.navFavs = navFavs;
    this.navGuide = navGuide;
    this.navHome = navHome;
    this.navItems = navItems;
    this.navLive = navLive;
    this.navMore = navMore;
    this.navMovies = navMovies;
    this.navSearch = navSearch;
    this.navSeries = navSeries;
    this.navSettings = navSettings;
    this.navSports = navSports;
    this.navWordmark = navWordmark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind was given. When inflate was called with attachToParent set
    // to false, adding this root to a container is left to the caller.
    return rootView;
  }

  @NonNull
  public static ViewNebulaRailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNebulaRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflation. The inflater uses the parent only for
    // layout params, and addView then attaches the root as the parent's last child. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_nebula_rail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNebulaRailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The checks run alphabetically by id name, from nav_clock to nav_wordmark. For example, if
      // nav_home and nav_sports are both absent, nav_home is reached first and is the one
      // reported.
      id = R.id.nav_clock;
      TextView navClock = ViewBindings.findChildViewById(rootView, id);
      if (navClock == null) {
        break missingId;
      }

      id = R.id.nav_favs;
      LinearLayout navFavs = ViewBindings.findChildViewById(rootView, id);
      if (navFavs == null) {
        break missingId;
      }

      id = R.id.nav_guide;
      LinearLayout navGuide = ViewBindings.findChildViewById(rootView, id);
      if (navGuide == null) {
        break missingId;
      }

      id = R.id.nav_home;
      LinearLayout navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.nav_items;
      LinearLayout navItems = ViewBindings.findChildViewById(rootView, id);
      if (navItems == null) {
        break missingId;
      }

      id = R.id.nav_live;
      LinearLayout navLive = ViewBindings.findChildViewById(rootView, id);
      if (navLive == null) {
        break missingId;
      }

      id = R.id.nav_more;
      LinearLayout navMore = ViewBindings.findChildViewById(rootView, id);
      if (navMore == null) {
        break missingId;
      }

      id = R.id.nav_movies;
      LinearLayout navMovies = ViewBindings.findChildViewById(rootView, id);
      if (navMovies == null) {
        break missingId;
      }

      id = R.id.nav_search;
      LinearLayout navSearch = ViewBindings.findChildViewById(rootView, id);
      if (navSearch == null) {
        break missingId;
      }

      id = R.id.nav_series;
      LinearLayout navSeries = ViewBindings.findChildViewById(rootView, id);
      if (navSeries == null) {
        break missingId;
      }

      id = R.id.nav_settings;
      LinearLayout navSettings = ViewBindings.findChildViewById(rootView, id);
      if (navSettings == null) {
        break missingId;
      }

      id = R.id.nav_sports;
      LinearLayout navSports = ViewBindings.findChildViewById(rootView, id);
      if (navSports == null) {
        break missingId;
      }

      id = R.id.nav_wordmark;
      TextView navWordmark = ViewBindings.findChildViewById(rootView, id);
      if (navWordmark == null) {
        break missingId;
      }

      // The root cast requires the layout to start with a LinearLayout; every other argument is a
      // view found above.
      return new ViewNebulaRailBinding((LinearLayout) rootView, navClock, navFavs, navGuide,
          navHome, navItems, navLive, navMore, navMovies, navSearch, navSeries, navSettings,
          navSports, navWordmark);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
