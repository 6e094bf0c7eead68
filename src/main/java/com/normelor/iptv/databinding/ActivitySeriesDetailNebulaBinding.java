/*
 * Wraps the activity_series_detail_nebula layout in the same eleven typed, non-null handles as the
 * plain series detail binding: a back control, poster image, poster_loading and progress_bar
 * progress bars, episode list, season tab container, and error, meta, plot, rating badge and title
 * texts. Unlike the nebula recordings binding, it holds no nested rail binding. Both inflate
 * overloads end in bind, which finds the children in a fixed order and throws naming the first
 * missing ID, so a built instance never has a null field. getRoot returns the LinearLayout passed
 * to bind.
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

public final class ActivitySeriesDetailNebulaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView, not a Button, so this layout's btn_back only has to be some TextView.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ProgressBar posterLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvEpisodes;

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

  private ActivitySeriesDetailNebulaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBack, @NonNull ImageView ivPoster, @NonNull ProgressBar posterLoading,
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
  public static ActivitySeriesDetailNebulaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesDetailNebulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so inflate returns the layout root rather than parent. attachToParent
    // is honoured by the addView below, which needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_series_detail_nebula, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesDetailNebulaBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_back;
      // Order matters only for the error: with both btn_back and tv_title missing, id still holds
      // btn_back when the break fires, so that is the ID reported.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      // Reached only when all eleven lookups succeeded; the cast then requires the layout's top
      // element to be a LinearLayout, or ClassCastException is thrown.
      return new ActivitySeriesDetailNebulaBinding((LinearLayout) rootView, btnBack, ivPoster,
          posterLoading, progressBar, rvEpisodes, seasonTabContainer, tvError, tvMeta, tvPlot,
          tvRatingBadge, tvTitle);
    }
    // Evaluated after a break, when id holds the failed lookup's ID; a missing iv_poster, for
    // example, leaves the nine lookups after it unrun.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the full resource name, e.g.
    // com.normelor.iptv:id/tv_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
