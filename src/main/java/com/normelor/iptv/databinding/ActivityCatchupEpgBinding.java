/*
 * Binds the catch-up programme guide layout to typed references: a root LinearLayout, a btnBack
 * TextView, day tab and header LinearLayouts, a ProgressBar, a RecyclerView, two TextViews and an
 * accent View. The inflate overloads inflate R.layout.activity_catchup_epg and delegate to bind.
 * bind finds eight children in a fixed order and builds the holder only if none is missing;
 * otherwise it throws, naming the first gap. Fields are final and set once, so an instance keeps
 * pointing at the same views.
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

public final class ActivityCatchupEpgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  /**
   * Typed as LinearLayout, so bind fails with ClassCastException if the view under
   * day_tab_container is another type.
   */
  @NonNull
  public final LinearLayout dayTabContainer;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvProgrammes;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final View viewAccent;

  /**
   * Reached only from bind, once all eight lookups have succeeded.
   */
  private ActivityCatchupEpgBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout dayTabContainer, @NonNull LinearLayout layoutHeader,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvProgrammes,
      @NonNull TextView tvChannelName, @NonNull TextView tvEmpty, @NonNull View viewAccent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dayTabContainer = dayTabContainer;
    this.layoutHeader = layoutHeader;
    this.progressBar = progressBar;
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
  public static ActivityCatchupEpgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container LayoutParams apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatchupEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams but attachment is deferred, so the returned view is the layout
    // root rather than parent.
    View root = inflater.inflate(R.layout.activity_catchup_epg, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatchupEpgBinding bind(@NonNull View rootView) {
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

      // rv_programmes may sit anywhere beneath rootView, since findChildViewById searches each
      // child's subtree, but it never matches rootView itself.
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

      // Because rootView is cast here, bind also fails with ClassCastException when given a root
      // that is not a LinearLayout, even if every child is present.
      return new ActivityCatchupEpgBinding((LinearLayout) rootView, btnBack, dayTabContainer,
          layoutHeader, progressBar, rvProgrammes, tvChannelName, tvEmpty, viewAccent);
    }
    // Example: if only tv_empty is absent, seven lookups pass, id is left at R.id.tv_empty, and
    // the message ends with id/tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
