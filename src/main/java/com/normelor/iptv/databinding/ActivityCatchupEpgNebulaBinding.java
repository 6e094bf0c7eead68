/*
 * Binds the nebula variant of the catch-up programme guide layout. Alongside the same kinds of
 * views as the plain guide binding, it holds a nested ViewNebulaRailBinding for the rail child.
 * inflate inflates R.layout.activity_catchup_epg_nebula and passes the root to bind. bind resolves
 * nine children in order, wraps the rail view in its own binding as soon as it is found, and
 * constructs the holder only after every lookup succeeds. Any missing child ends bind with an
 * exception naming the first absent id.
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

public final class ActivityCatchupEpgNebulaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout dayTabContainer;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the rail's own binding rather than the rail View, so the rail's children are reached
   * through this object.
   */
  @NonNull
  public final ViewNebulaRailBinding rail;

  @NonNull
  public final RecyclerView rvProgrammes;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final View viewAccent;

  /**
   * Receives the rail binding already built by bind, not the raw rail view.
   */
  private ActivityCatchupEpgNebulaBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout dayTabContainer, @NonNull LinearLayout layoutHeader,
      @NonNull ProgressBar progressBar, @NonNull ViewNebulaRailBinding rail,
      @NonNull RecyclerView rvProgrammes, @NonNull TextView tvChannelName,
      @NonNull TextView tvEmpty, @NonNull View viewAccent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dayTabContainer = dayTabContainer;
    this.layoutHeader = layoutHeader;
    this.progressBar = progressBar;
    this.rail = rail;
    this.rvProgrammes = rvProgrammes;
    this.tvChannelName = tvChannelName;
    this.tvEmpty = tvEmpty;
    this.viewAccent = viewAccent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatchupEpgNebulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatchupEpgNebulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so parent's LayoutParams apply and bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_catchup_epg_nebula, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatchupEpgNebulaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.day_tab_container;
      LinearLayout dayTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayTabContainer == null) {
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
      // Looked up as a plain View because its only use is as input to ViewNebulaRailBinding.bind.
      // A null result here reports rail as the missing id.
      View rail = ViewBindings.findChildViewById(rootView, id);
      if (rail == null) {
        break missingId;
      }
      // The nested binding is built before the remaining four lookups. If one of those then fails,
      // this local binding is dropped along with the thrown exception.
      ViewNebulaRailBinding railBinding = ViewNebulaRailBinding.bind(rail);

      id = R.id.rv_programmes;
      RecyclerView rvProgrammes = ViewBindings.findChildViewById(rootView, id);
      if (rvProgrammes == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.view_accent;
      View viewAccent = ViewBindings.findChildViewById(rootView, id);
      if (viewAccent == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; the nested railBinding is passed in place of the
      // rail view.
      return new ActivityCatchupEpgNebulaBinding((LinearLayout) rootView, btnBack, dayTabContainer,
          layoutHeader, progressBar, railBinding, rvProgrammes, tvChannelName, tvEmpty, viewAccent);
    }
    // Example: with rail absent, id is R.id.rail, ViewNebulaRailBinding.bind is never called, and
    // the later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
