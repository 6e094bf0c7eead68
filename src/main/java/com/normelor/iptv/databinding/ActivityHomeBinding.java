/*
 * Connects the views of the activity_home layout to typed final fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.activity_home and hands its root to bind. bind searches that tree for each child id and
 * throws a NullPointerException naming the first required id it cannot find; otherwise it returns
 * one holder. Three views (the bottom status bar, the logo container and the status hint) may be
 * absent and are stored as null instead of causing a failure. Every field is final, so a binding
 * reflects the tree at bind time and is not refreshed if views are later added or removed.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;
import com.normelor.iptv.ui.epg.EpgView;

/**
 * Holds one reference per view id; the root stays private and is reached only through getRoot, as
 * the ViewBinding interface defines.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout before construction, so a layout whose root is
   * another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * May be null, because bind looks up this id without the required-view check; test it before
   * every use.
   */
  @Nullable
  public final LinearLayout bottomStatusBar;

  @NonNull
  public final TextView catChildren;

  @NonNull
  public final TextView catEntertainment;

  @NonNull
  public final TextView catMovies;

  @NonNull
  public final TextView catMusic;

  @NonNull
  public final TextView catNews;

  @NonNull
  public final TextView catOther;

  @NonNull
  public final TextView catSports;

  /**
   * A custom guide view from the app's epg package, found by id like the plain widgets; its static
   * type comes only from the local it is assigned to in bind.
   */
  @NonNull
  public final EpgView epgView;

  @NonNull
  public final TextView headerTvListings;

  @NonNull
  public final LinearLayout layoutNavBar;

  /**
   * Nullable for the same reason as bottomStatusBar: bind stores whatever the lookup returns,
   * including null.
   */
  @Nullable
  public final LinearLayout logoContainer;

  @NonNull
  public final LinearLayout originalCatContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tabBoxOffice;

  @NonNull
  public final TextView tabInteractive;

  @NonNull
  public final TextView tabRadio;

  @NonNull
  public final TextView tabServices;

  @NonNull
  public final TextView tabTvGuide;

  @NonNull
  public final TextView tvChannelCount;

  @NonNull
  public final TextView tvCurrentCategory;

  @NonNull
  public final TextView tvError;

  /**
   * Nullable: a layout without this id still binds, and this field is then null.
   */
  @Nullable
  public final TextView tvStatusHint;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewTopAccent;

  @NonNull
  public final View viewVerticalDivider;

  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @Nullable LinearLayout bottomStatusBar, @NonNull TextView catChildren,
      @NonNull TextView catEntertainment, @NonNull TextView catMovies, @NonNull TextView catMusic,
      @NonNull TextView catNews, @NonNull TextView catOther, @NonNull TextView catSports,
      @NonNull EpgView epgView, @NonNull TextView headerTvListings,
      @NonNull LinearLayout layoutNavBar, @Nullable LinearLayout logoContainer,
      @NonNull LinearLayout originalCatContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView tabBoxOffice, @NonNull TextView tabInteractive,
      @NonNull TextView tabRadio, @NonNull TextView tabServices, @NonNull TextView tabTvGuide,
      @NonNull TextView tvChannelCount, @NonNull TextView tvCurrentCategory,
      @NonNull TextView tvError, @Nullable TextView tvStatusHint, @NonNull TextView tvTime,
      @NonNull View viewTopAccent, @NonNull View viewVerticalDivider) {
    this.rootView = rootView;
    this.bottomStatusBar = bottomStatusBar;
    this.catChildren = catChildren;
    this.catEntertainment = catEntertainment;
    this.catMovies = catMovies;
    this.catMusic = catMusic;
    this.catNews = catNews;
    this.catOther = catOther;
    this.catSports = catSports;
    this.epgView = epgView;
    this.headerTvListings = headerTvListings;
    this.layoutNavBar = layoutNavBar;
    this.logoContainer = logoContainer;
    this.originalCatContainer = originalCatContainer;
    this.progressBar = progressBar;
    this.tabBoxOffice = tabBoxOffice;
    this.tabInteractive = tabInteractive;
    this.tabRadio = tabRadio;
    this.tabServices = tabServices;
    this.tabTvGuide = tabTvGuide;
    this.tvChannelCount = tvChannelCount;
    this.tvCurrentCategory = tvCurrentCategory;
    this.tvError = tvError;
    this.tvStatusHint = tvStatusHint;
    this.tvTime = tvTime;
    this.viewTopAccent = viewTopAccent;
    this.viewVerticalDivider = viewVerticalDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so it is the top of the whole tree these
    // fields point into.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters from XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below; this way
    // bind receives the layout's own root rather than the parent the inflater would return when
    // attaching.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the message names exactly the
    // required view that was absent.
    int id;
    // Labelled block: any failed required lookup breaks out of it to the throwing code at its end,
    // and only a complete set of required views reaches the return.
    missingId: {
      // Optional in some layout variants
      LinearLayout bottomStatusBar = ViewBindings.findChildViewById(rootView, R.id.bottom_status_bar);

      // Required lookups run in a fixed order; if both cat_children and cat_movies were missing,
      // the message would name cat_children because it is checked first.
      id = R.id.cat_children;
      TextView catChildren = ViewBindings.findChildViewById(rootView, id);
      if (catChildren == null) {
        break missingId;
      }

      id = R.id.cat_entertainment;
      TextView catEntertainment = ViewBindings.findChildViewById(rootView, id);
      if (catEntertainment == null) {
        break missingId;
      }

      id = R.id.cat_movies;
      TextView catMovies = ViewBindings.findChildViewById(rootView, id);
      if (catMovies == null) {
        break missingId;
      }

      id = R.id.cat_music;
      TextView catMusic = ViewBindings.findChildViewById(rootView, id);
      if (catMusic == null) {
        break missingId;
      }

      id = R.id.cat_news;
      TextView catNews = ViewBindings.findChildViewById(rootView, id);
      if (catNews == null) {
        break missingId;
      }

      id = R.id.cat_other;
      TextView catOther = ViewBindings.findChildViewById(rootView, id);
      if (catOther == null) {
        break missingId;
      }

      id = R.id.cat_sports;
      TextView catSports = ViewBindings.findChildViewById(rootView, id);
      if (catSports == null) {
        break missingId;
      }

      id = R.id.epg_view;
      EpgView epgView = ViewBindings.findChildViewById(rootView, id);
      if (epgView == null) {
        break missingId;
      }

      id = R.id.header_tv_listings;
      TextView headerTvListings = ViewBindings.findChildViewById(rootView, id);
      if (headerTvListings == null) {
        break missingId;
      }

      id = R.id.layout_nav_bar;
      LinearLayout layoutNavBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavBar == null) {
        break missingId;
      }

      // Looked up without assigning id, so a missing logo container neither stops the search nor
      // changes which id a later failure reports.
      LinearLayout logoContainer = ViewBindings.findChildViewById(rootView, R.id.logo_container);

      id = R.id.original_cat_container;
      LinearLayout originalCatContainer = ViewBindings.findChildViewById(rootView, id);
      if (originalCatContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tab_box_office;
      TextView tabBoxOffice = ViewBindings.findChildViewById(rootView, id);
      if (tabBoxOffice == null) {
        break missingId;
      }

      id = R.id.tab_interactive;
      TextView tabInteractive = ViewBindings.findChildViewById(rootView, id);
      if (tabInteractive == null) {
        break missingId;
      }

      id = R.id.tab_radio;
      TextView tabRadio = ViewBindings.findChildViewById(rootView, id);
      if (tabRadio == null) {
        break missingId;
      }

      id = R.id.tab_services;
      TextView tabServices = ViewBindings.findChildViewById(rootView, id);
      if (tabServices == null) {
        break missingId;
      }

      id = R.id.tab_tv_guide;
      TextView tabTvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tabTvGuide == null) {
        break missingId;
      }

      id = R.id.tv_channel_count;
      TextView tvChannelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelCount == null) {
        break missingId;
      }

      id = R.id.tv_current_category;
      TextView tvCurrentCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCategory == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Optional like the logo container; id still holds tv_error here, which is never reported
      // because tv_error was already found.
      TextView tvStatusHint = ViewBindings.findChildViewById(rootView, R.id.tv_status_hint);

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_top_accent;
      View viewTopAccent = ViewBindings.findChildViewById(rootView, id);
      if (viewTopAccent == null) {
        break missingId;
      }

      id = R.id.view_vertical_divider;
      View viewVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalDivider == null) {
        break missingId;
      }

      // Reached only when every required lookup returned a view; the cast to LinearLayout is the
      // one remaining step that can fail.
      return new ActivityHomeBinding((LinearLayout) rootView, bottomStatusBar, catChildren,
          catEntertainment, catMovies, catMusic, catNews, catOther, catSports, epgView,
          headerTvListings, layoutNavBar, logoContainer, originalCatContainer, progressBar,
          tabBoxOffice, tabInteractive, tabRadio, tabServices, tabTvGuide, tvChannelCount,
          tvCurrentCategory, tvError, tvStatusHint, tvTime, viewTopAccent, viewVerticalDivider);
    }
    // getResourceName turns the numeric id into its full package:type/name text, which is far
    // easier to trace back to the layout than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate overloads never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
