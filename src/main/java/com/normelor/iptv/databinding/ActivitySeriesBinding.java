/*
 * Wraps the activity_series layout in eleven typed, non-null view handles: a back control,
 * category container, search field, header text, header layout, accent view, progress bar, show
 * list, current-category text, error text and count text. The no-parent inflate delegates to the
 * three-argument one, which inflates, attaches if asked, then calls bind; bind also serves trees
 * inflated elsewhere. bind checks the children in a fixed order and stops at the first missing one
 * with an exception naming it. It builds the instance only after every check passes, so no field
 * is ever null. getRoot returns the LinearLayout passed to bind.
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

public final class ActivitySeriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, unlike the Button back control of the recordings bindings, so only TextView
   * methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout catContainer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView headerSeries;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvShows;

  @NonNull
  public final TextView tvCurrentCategory;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvShowCount;

  /**
   * Kept as a plain View because bind looks it up with no narrower type; any View with the
   * view_accent ID satisfies it.
   */
  @NonNull
  public final View viewAccent;

  private ActivitySeriesBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout catContainer, @NonNull EditText etSearch,
      @NonNull TextView headerSeries, @NonNull LinearLayout layoutHeader,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvShows,
      @NonNull TextView tvCurrentCategory, @NonNull TextView tvError, @NonNull TextView tvShowCount,
      @NonNull View viewAccent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.catContainer = catContainer;
    this.etSearch = etSearch;
    this.headerSeries = headerSeries;
    this.layoutHeader = layoutHeader;
    this.progressBar = progressBar;
    this.rvShows = rvShows;
    this.tvCurrentCategory = tvCurrentCategory;
    this.tvError = tvError;
    this.tvShowCount = tvShowCount;
    this.viewAccent = viewAccent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means this call returns the layout root itself, which is what
    // bind needs; with attach true, inflate would return the parent instead. The addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, btn_back first and view_accent last, so when several views are
      // absent the message names the earliest of them in this order.
      id = R.id.btn_back;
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

      id = R.id.header_series;
      TextView headerSeries = ViewBindings.findChildViewById(rootView, id);
      if (headerSeries == null) {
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

      id = R.id.rv_shows;
      RecyclerView rvShows = ViewBindings.findChildViewById(rootView, id);
      if (rvShows == null) {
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

      id = R.id.tv_show_count;
      TextView tvShowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCount == null) {
        break missingId;
      }

      id = R.id.view_accent;
      View viewAccent = ViewBindings.findChildViewById(rootView, id);
      if (viewAccent == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with ClassCastException, even though all eleven lookups succeeded.
      return new ActivitySeriesBinding((LinearLayout) rootView, btnBack, catContainer, etSearch,
          headerSeries, layoutHeader, progressBar, rvShows, tvCurrentCategory, tvError,
          tvShowCount, viewAccent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry form, e.g.
    // com.normelor.iptv:id/tv_error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
