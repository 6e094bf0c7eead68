/*
 * Binds the views of the activity_home_nebula layout to typed final fields, in the same way as the
 * home binding but with a nested binding for a rail section. inflate builds the tree from
 * R.layout.activity_home_nebula and passes its root to bind. bind looks up each id in a fixed
 * order and stops at the first one that is absent. For the rail it wraps the found view with
 * ViewNebulaRailBinding.bind, so the rail's own children are reached through that object rather
 * than through fields here. No view in this layout is treated as optional: every field is non-null
 * once bind returns.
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
 * Unlike the plain home binding, this one has no nullable fields, so the bottom status bar, logo
 * container and status hint are not part of it at all.
 */
public final class ActivityHomeNebulaBinding implements ViewBinding {
  /**
   * The tree's outer LinearLayout; bind's cast means a layout whose root is another class cannot
   * be bound here.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final EpgView epgView;

  @NonNull
  public final TextView headerTvListings;

  @NonNull
  public final LinearLayout layoutNavBar;

  @NonNull
  public final LinearLayout originalCatContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested binding rather than a View; use rail.getRoot() for the rail's container itself and
   * the rail binding's own fields for its children.
   */
  @NonNull
  public final ViewNebulaRailBinding rail;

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

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewTopAccent;

  @NonNull
  public final View viewVerticalDivider;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private ActivityHomeNebulaBinding(@NonNull LinearLayout rootView, @NonNull TextView catChildren,
      @NonNull TextView catEntertainment, @NonNull TextView catMovies, @NonNull TextView catMusic,
      @NonNull TextView catNews, @NonNull TextView catOther, @NonNull TextView catSports,
      @NonNull EpgView epgView, @NonNull TextView headerTvListings,
      @NonNull LinearLayout layoutNavBar, @NonNull LinearLayout originalCatContainer,
      @NonNull ProgressBar progressBar, @NonNull ViewNebulaRailBinding rail,
      @NonNull TextView tabBoxOffice, @NonNull TextView tabInteractive, @NonNull TextView tabRadio,
      @NonNull TextView tabServices, @NonNull TextView tabTvGuide, @NonNull TextView tvChannelCount,
      @NonNull TextView tvCurrentCategory, @NonNull TextView tvError, @NonNull TextView tvTime,
      @NonNull View viewTopAccent, @NonNull View viewVerticalDivider) {
    this.rootView = rootView;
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
    this.originalCatContainer = originalCatContainer;
    this.progressBar = progressBar;
    this.rail = rail;
    this.tabBoxOffice = tabBoxOffice;
    this.tabInteractive = tabInteractive;
    this.tabRadio = tabRadio;
    this.tabServices = tabServices;
    this.tabTvGuide = tabTvGuide;
    this.tvChannelCount = tvChannelCount;
    this.tvCurrentCategory = tvCurrentCategory;
    this.tvError = tvError;
    this.tvTime = tvTime;
    this.viewTopAccent = viewTopAccent;
    this.viewVerticalDivider = viewVerticalDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout passed to bind, which is the view to place on screen.
    return rootView;
  }

  @NonNull
  public static ActivityHomeNebulaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeNebulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here and done manually after inflation, so root is always the
    // layout's own root view, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_home_nebula, parent, false);
    // When this is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeNebulaBinding bind(@NonNull View rootView) {
    // Last id attempted; after a break it identifies the missing view for the message.
    int id;
    // Each required lookup breaks out of this block on null, which skips the return and falls
    // through to the exception below.
    missingId: {
      // Order matters only for error reporting: the first missing id in this sequence is the one
      // named.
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

      // The rail is checked for presence like any other required view before its nested binding is
      // built.
      id = R.id.rail;
      // Typed as plain View because only its existence is checked here; the specific handling is
      // left to the nested binding.
      View rail = ViewBindings.findChildViewById(rootView, id);
      if (rail == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view.
      ViewNebulaRailBinding binding_rail = ViewNebulaRailBinding.bind(rail);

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

      // Every argument is a view confirmed non-null above, plus the nested rail binding.
      return new ActivityHomeNebulaBinding((LinearLayout) rootView, catChildren, catEntertainment,
          catMovies, catMusic, catNews, catOther, catSports, epgView, headerTvListings, layoutNavBar,
          originalCatContainer, progressBar, binding_rail, tabBoxOffice, tabInteractive, tabRadio,
          tabServices, tabTvGuide, tvChannelCount, tvCurrentCategory, tvError, tvTime,
          viewTopAccent, viewVerticalDivider);
    }
    // Converts the numeric id of the first missing view into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning a partial binding, so a layout edit that drops an id shows
    // up when the screen is first bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
