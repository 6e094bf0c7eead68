/*
 * Binds the nebula variant of the catch-up channel layout. It has the same channel list, category
 * and status views as the plain catch-up binding, plus a nested ViewNebulaRailBinding for the rail
 * child. inflate inflates R.layout.activity_catchup_nebula and hands the root to bind. bind
 * resolves ten children in field order, builds the rail binding as soon as the rail view is found,
 * and creates the holder only when nothing is missing. A missing child instead ends in an
 * exception naming its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

public final class ActivityCatchupNebulaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout catContainer;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Nested binding built in bind from the view found under rail; this layout stores that binding,
   * not the rail view itself.
   */
  @NonNull
  public final ViewNebulaRailBinding rail;

  @NonNull
  public final RecyclerView rvChannels;

  @NonNull
  public final TextView tvChannelCount;

  @NonNull
  public final TextView tvCurrentCategory;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final View viewAccent;

  /**
   * Only bind calls this, with the rail already wrapped in its binding and every other view
   * confirmed non-null.
   */
  private ActivityCatchupNebulaBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout catContainer, @NonNull LinearLayout layoutHeader,
      @NonNull ProgressBar progressBar, @NonNull ViewNebulaRailBinding rail,
      @NonNull RecyclerView rvChannels, @NonNull TextView tvChannelCount,
      @NonNull TextView tvCurrentCategory, @NonNull TextView tvError, @NonNull View viewAccent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.catContainer = catContainer;
    this.layoutHeader = layoutHeader;
    this.progressBar = progressBar;
    this.rail = rail;
    this.rvChannels = rvChannels;
    this.tvChannelCount = tvChannelCount;
    this.tvCurrentCategory = tvCurrentCategory;
    this.tvError = tvError;
    this.viewAccent = viewAccent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatchupNebulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatchupNebulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets parent shape the LayoutParams, and inflate still
    // returns the layout root for bind.
    View root = inflater.inflate(R.layout.activity_catchup_nebula, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatchupNebulaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cat_container;
      // The assignment casts the generic lookup result, so a non-LinearLayout under cat_container
      // throws ClassCastException rather than the missing-view exception.
      LinearLayout catContainer = ViewBindings.findChildViewById(rootView, id);
      if (catContainer == null) {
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

      id = R.id.rail;
      // Kept as plain View because it is only handed on to ViewNebulaRailBinding.bind.
      View rail = ViewBindings.findChildViewById(rootView, id);
      if (rail == null) {
        break missingId;
      }
      // Built before rv_channels and the later views are checked, so a later missing view discards
      // this binding with the exception.
      ViewNebulaRailBinding railBinding = ViewNebulaRailBinding.bind(rail);

      id = R.id.rv_channels;
      // rv_channels must be a RecyclerView; a view of another type fails at this assignment's
      // cast.
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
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

      id = R.id.view_accent;
      View viewAccent = ViewBindings.findChildViewById(rootView, id);
      if (viewAccent == null) {
        break missingId;
      }

      // The root cast needs activity_catchup_nebula's top element to be a LinearLayout, and it
      // runs only after all ten lookups succeed.
      return new ActivityCatchupNebulaBinding((LinearLayout) rootView, btnBack, catContainer,
          layoutHeader, progressBar, railBinding, rvChannels, tvChannelCount, tvCurrentCategory,
          tvError, viewAccent);
    }
    // Example: if tv_channel_count and view_accent are both absent, id stops at
    // R.id.tv_channel_count, and only that id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
