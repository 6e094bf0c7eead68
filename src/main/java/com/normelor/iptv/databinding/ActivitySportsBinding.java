/*
 * Holds typed references to the views of the activity_sports layout, so callers avoid repeated id
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind resolves all
 * seventeen required children by id and constructs the binding only when every one is found. The
 * first absent child aborts with a NullPointerException naming its resource. The rail child is
 * kept as its own ViewNebulaRailBinding rather than as a raw view, and all fields are final once
 * constructed.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

public final class ActivitySportsBinding implements ViewBinding {
  /**
   * The inflated root is typed as LinearLayout because bind casts to it. A root of any other type
   * fails in bind with a ClassCastException, after all the child lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrev;

  @NonNull
  public final HorizontalScrollView categoryScroll;

  @NonNull
  public final LinearLayout categoryTabContainer;

  @NonNull
  public final TextView headerDrawn;

  @NonNull
  public final TextView headerGd;

  @NonNull
  public final LinearLayout nav;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is a nested binding, not a View. Its inner views are reached through this object, and the
   * rail's own root view through rail.getRoot().
   */
  @NonNull
  public final ViewNebulaRailBinding rail;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final LinearLayout sportTabContainer;

  @NonNull
  public final LinearLayout standingsHeader;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNavLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final LinearLayout viewTabContainer;

  /**
   * Private, so instances come only from bind, which passes every argument only after its lookup
   * returned non-null.
   */
  private ActivitySportsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnNext, @NonNull TextView btnPrev,
      @NonNull HorizontalScrollView categoryScroll, @NonNull LinearLayout categoryTabContainer,
      @NonNull TextView headerDrawn, @NonNull TextView headerGd, @NonNull LinearLayout nav,
      @NonNull ProgressBar progressBar, @NonNull ViewNebulaRailBinding rail,
      @NonNull RecyclerView rvContent, @NonNull LinearLayout sportTabContainer,
      @NonNull LinearLayout standingsHeader, @NonNull TextView tvEmpty, @NonNull TextView tvNavLabel,
      @NonNull TextView tvSubtitle, @NonNull LinearLayout viewTabContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.categoryScroll = categoryScroll;
    this.categoryTabContainer = categoryTabContainer;
    this.headerDrawn = headerDrawn;
    this.headerGd = headerGd;
    this.nav = nav;
    this.progressBar = progressBar;
    this.rail = rail;
    this.rvContent = rvContent;
    this.sportTabContainer = sportTabContainer;
    this.standingsHeader = standingsHeader;
    this.tvEmpty = tvEmpty;
    this.tvNavLabel = tvNavLabel;
    this.tvSubtitle = tvSubtitle;
    this.viewTabContainer = viewTabContainer;
  }

  /**
   * Returns the root stored at construction; it is the same object bind received, cast to
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent supplied, the root's layout_ attributes have no container to build LayoutParams
   * from, and nothing is attached.
   */
  @NonNull
  public static ActivitySportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while refusing the inflater's own attach lets parent generate LayoutParams
    // for root, and leaves attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_sports, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySportsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Checks run in field order, so when several views are absent, only the first one reached is
    // reported; for example, btn_back is reported before tv_empty.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      TextView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.category_scroll;
      HorizontalScrollView categoryScroll = ViewBindings.findChildViewById(rootView, id);
      if (categoryScroll == null) {
        break missingId;
      }

      id = R.id.category_tab_container;
      LinearLayout categoryTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabContainer == null) {
        break missingId;
      }

      id = R.id.header_drawn;
      TextView headerDrawn = ViewBindings.findChildViewById(rootView, id);
      if (headerDrawn == null) {
        break missingId;
      }

      id = R.id.header_gd;
      TextView headerGd = ViewBindings.findChildViewById(rootView, id);
      if (headerGd == null) {
        break missingId;
      }

      id = R.id.nav;
      LinearLayout nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rail;
      // Looked up as a plain View and handed to ViewNebulaRailBinding.bind; the nested binding it
      // returns is what gets stored, not this view.
      View rail = ViewBindings.findChildViewById(rootView, id);
      if (rail == null) {
        break missingId;
      }
      ViewNebulaRailBinding binding_rail = ViewNebulaRailBinding.bind(rail);

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.sport_tab_container;
      LinearLayout sportTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (sportTabContainer == null) {
        break missingId;
      }

      id = R.id.standings_header;
      LinearLayout standingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (standingsHeader == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_nav_label;
      TextView tvNavLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNavLabel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.view_tab_container;
      LinearLayout viewTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewTabContainer == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, and the cast requires the layout's root
      // to be a LinearLayout.
      return new ActivitySportsBinding((LinearLayout) rootView, btnBack, btnNext, btnPrev,
          categoryScroll, categoryTabContainer, headerDrawn, headerGd, nav, progressBar,
          binding_rail, rvContent, sportTabContainer, standingsHeader, tvEmpty, tvNavLabel,
          tvSubtitle, viewTabContainer);
    }
    // getResourceName gives the full "package:type/name" form, e.g.
    // "com.normelor.iptv:id/tv_empty", so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches this line, and each break follows an assignment to id. So id here is
    // always the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
