/*
 * Builds a typed holder for the views of the activity_vod layout, so callers reach each child
 * through a final field instead of repeated lookups. Either inflate overload creates the view tree
 * and hands its root to bind. bind finds the eleven required children by id, checks that each is
 * present and passes them with the root to the private constructor. Binding stops with an
 * exception at the first absent view, so a holder that is returned has every field set.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

public final class ActivityVodBinding implements ViewBinding {
  /**
   * This is the same view object that bind received, held as a LinearLayout because bind casts it
   * to that type before constructing the holder.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout catContainer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView headerMovies;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvMovies;

  @NonNull
  public final TextView tvCurrentCategory;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvMovieCount;

  @NonNull
  public final View viewAccent;

  private ActivityVodBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout catContainer, @NonNull EditText etSearch,
      @NonNull TextView headerMovies, @NonNull LinearLayout layoutHeader,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvMovies,
      @NonNull TextView tvCurrentCategory, @NonNull TextView tvError,
      @NonNull TextView tvMovieCount, @NonNull View viewAccent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.catContainer = catContainer;
    this.etSearch = etSearch;
    this.headerMovies = headerMovies;
    this.layoutHeader = layoutHeader;
    this.progressBar = progressBar;
    this.rvMovies = rvMovies;
    this.tvCurrentCategory = tvCurrentCategory;
    this.tvError = tvError;
    this.tvMovieCount = tvMovieCount;
    this.viewAccent = viewAccent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater no container to build the root's layout parameters for, so
    // those attributes on the layout's root element are not applied; callers that have a container
    // should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can create matching layout parameters for the
    // root. Attaching is left to the check below, so the inflater returns the new root itself,
    // which is what bind expects, rather than the parent.
    View root = inflater.inflate(R.layout.activity_vod, parent, false);
    if (attachToParent) {
      // attachToParent being true requires a non-null parent, because the parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the most recent lookup, so when a lookup returns null and the block is
    // left early, the code after it knows which view was absent. Lookups run in a fixed order and
    // stop at the first miss: if both cat_container and tv_error are absent, only cat_container is
    // reported.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the views below rootView, and its generic result is assigned to
      // a TextView. A view with this id that is not a TextView therefore fails with
      // ClassCastException instead of a null result.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cat_container;
      LinearLayout catContainer = ViewBindings.findChildViewById(rootView, id);
      if (catContainer == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.header_movies;
      TextView headerMovies = ViewBindings.findChildViewById(rootView, id);
      if (headerMovies == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_movies;
      RecyclerView rvMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvMovies == null) {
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

      id = R.id.tv_movie_count;
      TextView tvMovieCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieCount == null) {
        break missingId;
      }

      id = R.id.view_accent;
      View viewAccent = ViewBindings.findChildViewById(rootView, id);
      if (viewAccent == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here, even after every child was found.
      return new ActivityVodBinding((LinearLayout) rootView, btnBack, catContainer, etSearch,
          headerMovies, layoutHeader, progressBar, rvMovies, tvCurrentCategory, tvError,
          tvMovieCount, viewAccent);
    }
    // This is reached only through a break. getResourceName turns the failing id into its full
    // name in package:type/entry form, so the message names the absent view, for example one
    // ending in id/rv_movies when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
