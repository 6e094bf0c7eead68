/*
 * Binds the activity_movie_detail_nebula layout, looking up the same ids and exposing the same
 * fields as ActivityMovieDetailBinding. Only the inflated layout resource differs. inflate
 * produces a detached tree and passes it to bind, and bind is also usable on its own for an
 * existing tree. bind resolves each required view in a fixed order and either builds the instance
 * from all of them or throws on the first one it cannot find.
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

public final class ActivityMovieDetailNebulaBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. The bind cast requires that the layout's root
   * element is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and non-null once construction finishes. A view whose class in the
   * layout differs from the type declared here makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnFav;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final TextView btnSubs;

  @NonNull
  public final ProgressBar infoLoading;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ProgressBar posterLoading;

  @NonNull
  public final TextView tvCast;

  @NonNull
  public final TextView tvCastLabel;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvDirectorLabel;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvPlot;

  @NonNull
  public final TextView tvPlotLabel;

  @NonNull
  public final TextView tvRatingBadge;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, after all seventeen references have been found and cast.
   */
  private ActivityMovieDetailNebulaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBack, @NonNull TextView btnFav, @NonNull TextView btnPlay,
      @NonNull TextView btnSubs, @NonNull ProgressBar infoLoading, @NonNull ImageView ivPoster,
      @NonNull ProgressBar posterLoading, @NonNull TextView tvCast, @NonNull TextView tvCastLabel,
      @NonNull TextView tvDirector, @NonNull TextView tvDirectorLabel, @NonNull TextView tvMeta,
      @NonNull TextView tvPlot, @NonNull TextView tvPlotLabel, @NonNull TextView tvRatingBadge,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFav = btnFav;
    this.btnPlay = btnPlay;
    this.btnSubs = btnSubs;
    this.infoLoading = infoLoading;
    this.ivPoster = ivPoster;
    this.posterLoading = posterLoading;
    this.tvCast = tvCast;
    this.tvCastLabel = tvCastLabel;
    this.tvDirector = tvDirector;
    this.tvDirectorLabel = tvDirectorLabel;
    this.tvMeta = tvMeta;
    this.tvPlot = tvPlot;
    this.tvPlotLabel = tvPlotLabel;
    this.tvRatingBadge = tvRatingBadge;
    this.tvTitle = tvTitle;
  }

  /**
   * The covariant LinearLayout return lets callers use the root's layout features without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached to any container, and layout_* attributes on the root
   * element are not turned into layout params.
   */
  @NonNull
  public static ActivityMovieDetailNebulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieDetailNebulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so that inflate returns the inflated root
    // instead of parent. bind needs that root to search from.
    View root = inflater.inflate(R.layout.activity_movie_detail_nebula, parent, false);
    // Attaching by hand after inflating gives the same result as letting inflate attach. A null
    // parent with true here throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view, whether inflated here or elsewhere, as long as it is a LinearLayout and
   * contains all sixteen ids below.
   */
  @NonNull
  public static ActivityMovieDetailNebulaBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // id is reassigned before each lookup. A break therefore leaves the id of the first missing
    // view in it for the message after the block.
    missingId: {
      id = R.id.btn_back;
      // The generic return is cast to TextView at this assignment. A view with this id but an
      // unrelated class throws here rather than counting as missing.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_fav;
      TextView btnFav = ViewBindings.findChildViewById(rootView, id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.btn_play;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_subs;
      TextView btnSubs = ViewBindings.findChildViewById(rootView, id);
      if (btnSubs == null) {
        break missingId;
      }

      id = R.id.info_loading;
      ProgressBar infoLoading = ViewBindings.findChildViewById(rootView, id);
      if (infoLoading == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.poster_loading;
      ProgressBar posterLoading = ViewBindings.findChildViewById(rootView, id);
      if (posterLoading == null) {
        break missingId;
      }

      id = R.id.tv_cast;
      TextView tvCast = ViewBindings.findChildViewById(rootView, id);
      if (tvCast == null) {
        break missingId;
      }

      id = R.id.tv_cast_label;
      TextView tvCastLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCastLabel == null) {
        break missingId;
      }

      id = R.id.tv_director;
      TextView tvDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvDirector == null) {
        break missingId;
      }

      id = R.id.tv_director_label;
      TextView tvDirectorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectorLabel == null) {
        break missingId;
      }

      id = R.id.tv_meta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tv_plot;
      TextView tvPlot = ViewBindings.findChildViewById(rootView, id);
      if (tvPlot == null) {
        break missingId;
      }

      id = R.id.tv_plot_label;
      TextView tvPlotLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlotLabel == null) {
        break missingId;
      }

      id = R.id.tv_rating_badge;
      TextView tvRatingBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingBadge == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all lookups, so a non-LinearLayout root
      // with all ids present fails at this point.
      return new ActivityMovieDetailNebulaBinding((LinearLayout) rootView, btnBack, btnFav, btnPlay,
          btnSubs, infoLoading, ivPoster, posterLoading, tvCast, tvCastLabel, tvDirector,
          tvDirectorLabel, tvMeta, tvPlot, tvPlotLabel, tvRatingBadge, tvTitle);
    }
    // Example: if only tv_title is absent, all fifteen earlier lookups pass and id holds
    // R.id.tv_title. The message then carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
