/*
 * Wraps the activity_series_detail layout in eleven typed, non-null handles: a back control,
 * poster image, two progress bars (poster_loading and progress_bar), episode list, season tab
 * container, and error, meta, plot, rating badge and title texts. Both inflate overloads end in
 * bind, which can also bind a tree inflated elsewhere. bind looks the children up in a fixed order
 * and throws on the first absent one, so an instance exists only when all eleven were found.
 * getRoot returns the LinearLayout handed to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

public final class ActivitySeriesDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView ivPoster;

  /**
   * A ProgressBar distinct from progressBar below: the two are found under separate IDs,
   * poster_loading and progress_bar, so each can be shown or hidden on its own.
   */
  @NonNull
  public final ProgressBar posterLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvEpisodes;

  /**
   * A LinearLayout, so callers can add child views to it directly; bind checks only that it
   * exists, not what it contains.
   */
  @NonNull
  public final LinearLayout seasonTabContainer;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvPlot;

  @NonNull
  public final TextView tvRatingBadge;

  @NonNull
  public final TextView tvTitle;

  private ActivitySeriesDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull ImageView ivPoster, @NonNull ProgressBar posterLoading,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvEpisodes,
      @NonNull LinearLayout seasonTabContainer, @NonNull TextView tvError, @NonNull TextView tvMeta,
      @NonNull TextView tvPlot, @NonNull TextView tvRatingBadge, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivPoster = ivPoster;
    this.posterLoading = posterLoading;
    this.progressBar = progressBar;
    this.rvEpisodes = rvEpisodes;
    this.seasonTabContainer = seasonTabContainer;
    this.tvError = tvError;
    this.tvMeta = tvMeta;
    this.tvPlot = tvPlot;
    this.tvRatingBadge = tvRatingBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root has no container layout params, and the caller must add
    // it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call returns the layout root rather than parent. A requested
    // attach is done by addView instead, which requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_series_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      // The declared type comes from this local variable; if the view with this ID is of another
      // class, the assignment throws ClassCastException instead of breaking out with a
      // missing-view error.
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.poster_loading;
      ProgressBar posterLoading = ViewBindings.findChildViewById(rootView, id);
      if (posterLoading == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      RecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.season_tab_container;
      LinearLayout seasonTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (seasonTabContainer == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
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

      // Built only after all eleven lookups pass; the cast needs the layout's top element to be a
      // LinearLayout.
      return new ActivitySeriesDetailBinding((LinearLayout) rootView, btnBack, ivPoster,
          posterLoading, progressBar, rvEpisodes, seasonTabContainer, tvError, tvMeta, tvPlot,
          tvRatingBadge, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. com.normelor.iptv:id/tv_plot.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
