/*
 * Gives typed access to the views of the activity_movie_detail layout. inflate builds the view
 * tree and hands its root to bind, while bind can also be called on a tree that already exists.
 * bind finds sixteen child views by id and passes them, with the root, to the private constructor,
 * which stores them in final fields. Every path either returns a fully populated instance or
 * throws, so a caller never holds a partly bound object, and the fields keep pointing at the same
 * views for the object's whole life.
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

public final class ActivityMovieDetailBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout. getRoot returns it, and every public view field
   * below was found inside its subtree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four btn fields are declared as TextView to match the types bind asks for. If a view's
   * class changes in the layout, its type must change here, in the constructor and in bind
   * together.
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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityMovieDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnFav, @NonNull TextView btnPlay, @NonNull TextView btnSubs,
      @NonNull ProgressBar infoLoading, @NonNull ImageView ivPoster,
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
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers need no
   * cast to reach the root's own class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the new tree is left unattached and its root's layout_* attributes
   * have no parent to resolve against.
   */
  @NonNull
  public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root rather than parent.
    // parent, when given, still supplies layout params for that root. Attaching is done by hand
    // just below.
    View root = inflater.inflate(R.layout.activity_movie_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. The cast at the return runs only after all sixteen lookups
   * succeed, so a wrong root class fails there with ClassCastException rather than with the
   * missing-id message.
   */
  @NonNull
  public static ActivityMovieDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that failed.
    // Only the return inside the block leaves without an exception.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById is generic, so the found view is cast to the declared type at this
      // assignment. A view that has this id but a different class throws ClassCastException
      // instead of taking the missing-id path.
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

      // Reached only when every lookup returned a view.
      return new ActivityMovieDetailBinding((LinearLayout) rootView, btnBack, btnFav, btnPlay,
          btnSubs, infoLoading, ivPoster, posterLoading, tvCast, tvCastLabel, tvDirector,
          tvDirectorLabel, tvMeta, tvPlot, tvPlotLabel, tvRatingBadge, tvTitle);
    }
    // Example: if btn_back and btn_fav are found but btn_play is not, id still holds
    // R.id.btn_play. getResourceName turns it into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it. It signals a layout that lacks a view this
    // class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
